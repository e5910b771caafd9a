/*
 * Builds the paged illust grid for a search. On each call from showPages it reads the first stored
 * account and derives a query key. It then returns a Pager whose source reads the database while
 * the mediator fetches from the API. The same query key is passed to the pager activity, so
 * tapping an item opens the same rows at the same position. A related search keys on the illust
 * id. Otherwise the word and the optional date range are joined.
 */
package ui.illust

import a9.SearchResultFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.api.AppApi
import app.data.dao.IllustDao
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.repository.token.TokenRepositoryImpl
import entity.IllustEntity
import kotlinx.coroutines.flow.first
import onlymash.materixiv.you.R
import org.kodein.di.instance

/**
 * Illusts for the word (type 3) or related to the illust (type 8), stored per signed-in account
 * and query, so that a stored search shows before it is refreshed.
 */
class IllustSearchResultFragment : SearchResultFragment() {
    @OptIn(ExperimentalPagingApi::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list.layoutManager = GridLayoutManager(requireContext(), 2)
        val api = di.instance<AppApi>()
        val dao = di.instance<IllustDao>()
        val adapter = IllustAdapter()
        showPages(adapter) { range ->
            val token = di.instance<TokenRepositoryImpl>().observeTokens().first().first()
            val related = searchType == TYPE_RELATED
            // Example: word cat with range bounds s and e gives "cat s e". A null range leaves
            // "cat", and a related search on illust 42 gives "related:42".
            val query = if (related) "related:$illustId" else listOfNotNull(searchWord, range?.first, range?.second).joinToString(" ")
            // Set each time pages are built, so a click uses the current account and query.
            adapter.open = { position -> startActivity(IllustPagerActivity.intent(requireContext(), token.uid, query, position)) }
            val mediator = IllustRemoteMediator(di.instance(), dao, token.uid, query, {
                if (related) api.getRelatedIllusts(illustId) else api.searchIllusts(searchWord.orEmpty(), range?.first, range?.second)
            }, api::getIllustsByUrl)
            Pager(PagingConfig(PAGE_SIZE), remoteMediator = mediator) { dao.getPagingSource(token.uid, query) }.flow
        }
    }

    private class IllustAdapter : PagingDataAdapter<IllustEntity, RecyclerView.ViewHolder>(ItemPagerAdapter.DiffCallback()) {
        /** Opens the pager over these results at a position. */
        var open: (Int) -> Unit = {}

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_illust, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Set before the null check, so a placeholder row also opens the pager. The position
            // is read at click time, so it stays right after items shift.
            holder.itemView.setOnClickListener { open(holder.bindingAdapterPosition) }
            val illust = getItem(position)?.illust ?: return
            holder.itemView.findViewById<TextView>(R.id.title)?.text = illust.title
            val preview = holder.itemView.findViewById<AppCompatImageView>(R.id.preview) ?: return
            Glide.with(preview.context).load(illust.imageUrls.small)
                .placeholder(AppCompatResources.getDrawable(preview.context, R.drawable.placeholder_background))
                .apply(RequestOptions.centerCropTransform())
                .into(preview)
        }
    }

    object Factory {
        /** The extra argument is always left out by the callers. */
        @JvmStatic
        fun newInstance(factory: Factory, type: Int, word: String?, extra: String?, illustId: Long, mask: Int) =
            IllustSearchResultFragment().apply { arguments = arguments(type, word, illustId, mask) }
    }

    companion object {
        /**
         * Type value for related searches. Any other type searches by word.
         */
        const val TYPE_RELATED = 8

        @JvmField
        val FACTORY = Factory
    }
}
