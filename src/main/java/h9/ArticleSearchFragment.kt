/*
 * Shows article titles for the word through showTitles, paging by next_url.
 */
package h9

import a9.SearchResultFragment
import android.os.Bundle
import android.view.View
import app.data.api.AppApi
import org.kodein.di.instance

/** Articles for the word, in pages linked by next_url. */
class ArticleSearchFragment : SearchResultFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val api = di.instance<AppApi>()
        // The first call ignores the range because searchArticles takes no dates; a new range
        // still restarts paging from the first page.
        showTitles(
            { _ -> api.searchArticles(searchWord.orEmpty()).let { TitlePage(it.articles.map { a -> a.title }, it.nextUrl) } },
            { url -> api.getArticlesByUrl(url).let { TitlePage(it.articles.map { a -> a.title }, it.nextUrl) } }
        )
    }

    /**
     * Passes 0 as illustId, so the illust_id argument is 0 whatever mask holds.
     */
    object Factory {
        /** The extra argument is always left out by the callers. */
        @JvmStatic
        fun newInstance(factory: Factory, type: Int, word: String?, extra: String?, mask: Int) =
            ArticleSearchFragment().apply { arguments = arguments(type, word, 0, mask) }
    }

    companion object {
        @JvmField
        val FACTORY = Factory
    }
}
