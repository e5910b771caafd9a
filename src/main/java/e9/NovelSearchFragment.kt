package e9

import a9.SearchResultFragment
import android.os.Bundle
import android.view.View
import app.data.api.AppApi
import org.kodein.di.instance

/** Novels for the word, in pages linked by next_url, narrowed by the chosen dates. */
class NovelSearchFragment : SearchResultFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val api = di.instance<AppApi>()
        showTitles(
            { range -> api.searchNovels(searchWord.orEmpty(), range?.first, range?.second).let { TitlePage(it.novels.map { n -> n.title }, it.nextUrl) } },
            { url -> api.getNovelsByUrl(url).let { TitlePage(it.novels.map { n -> n.title }, it.nextUrl) } }
        )
    }

    object Factory {
        /** The extra argument is always left out by the callers. */
        @JvmStatic
        fun newInstance(factory: Factory, type: Int, word: String?, extra: String?, mask: Int) =
            NovelSearchFragment().apply { arguments = arguments(type, word, 0, mask) }
    }

    companion object {
        @JvmField
        val FACTORY = Factory
    }
}
