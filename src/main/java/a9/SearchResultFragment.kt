/*
 * Gives search result screens a RecyclerView built in code and a paging pipeline driven by the
 * parent fragment's date range. Subclasses call showPages with an adapter and a function from
 * range to a PagingData flow, or showTitles with a first-page call and a next_url call. Each range
 * the shared SearchViewModel publishes restarts collection into the same adapter. The arguments
 * bundle holds the search type, word and illust id, written by arguments and read back through the
 * getters.
 */
package a9

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.util.Pair
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.DiBindingFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.kodein.di.direct

/**
 * A list of results under the search bar, for the word or illust of its arguments and the date
 * range chosen in the parent SearchFragment; it loads again whenever that range changes.
 */
abstract class SearchResultFragment : DiBindingFragment<SearchResultFragment.ListBinding>() {
    /**
     * The RecyclerView is the whole view, so it is the binding's root and no layout file is
     * needed.
     */
    class ListBinding(private val list: RecyclerView) : ViewBinding {
        override fun getRoot() = list
    }

    /**
     * A LinearLayoutManager given only a context lays the rows out vertically.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ListBinding(RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(context) })

    protected val list get() = binding.root
    /**
     * Bundle getters give 0 for a missing int or long and null for a missing string, the same
     * values arguments stores for a masked-out word or illust id.
     */
    protected val searchType get() = requireArguments().getInt(KEY_TYPE)
    protected val searchWord get() = requireArguments().getString(KEY_WORD)
    protected val illustId get() = requireArguments().getLong(KEY_ILLUST_ID)
    protected val di get() = getDi().direct

    /** Shows in the list the pages that pager gives for the chosen yyyy-MM-dd range, or null for all dates. */
    protected fun <T : Any> showPages(adapter: PagingDataAdapter<T, *>, pager: suspend (Pair<String, String>?) -> Flow<PagingData<T>>) {
        list.adapter = adapter
        // Kept outside the observer so each new range can cancel the collection the previous one
        // started; otherwise two flows would submit pages into one adapter.
        var loading: Job? = null
        // The view model is scoped to the parent fragment, so every result list under it sees the
        // same range. dateRangeTexts starts as null and LiveData delivers that value on observing,
        // so the first load covers all dates.
        ViewModelProvider(requireParentFragment())[SearchViewModel::class.java].dateRangeTexts.observe(viewLifecycleOwner) { range ->
            loading?.cancel()
            // Launched in the view lifecycle's scope, so collection also stops when the view is
            // destroyed.
            loading = viewLifecycleOwner.lifecycleScope.launch { pager(range).collect(adapter::submitData) }
        }
    }

    /** Shows the titles of an API list whose pages are linked by next_url. */
    protected fun showTitles(first: suspend (Pair<String, String>?) -> TitlePage, byUrl: suspend (String) -> TitlePage) =
        showPages(TitleAdapter()) { range ->
            Pager(PagingConfig(PAGE_SIZE)) {
                object : PagingSource<String, String>() {
                    override suspend fun load(params: LoadParams<String>): LoadResult<String, String> = try {
                        // No key means the first page, loaded for the range; later keys are
                        // next_url strings, fetched as they are.
                        val page = params.key?.let { byUrl(it) } ?: first(range)
                        // With no previous key, nothing loads before the first page, and a null
                        // nextUrl ends the list.
                        LoadResult.Page(page.titles, null, page.nextUrl)
                    } catch (e: Exception) {
                        // The failure goes to Paging as an error result instead of escaping the
                        // load.
                        LoadResult.Error(e)
                    }

                    /**
                     * Null makes a refresh start over from the first page rather than near the
                     * current position.
                     */
                    override fun getRefreshKey(state: PagingState<String, String>): String? = null
                }
            }.flow
        }

    class TitlePage(val titles: List<String>, val nextUrl: String?)

    /**
     * Items are compared by their text alone, so two equal titles count as the same item.
     */
    private class TitleAdapter : PagingDataAdapter<String, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }) {
        // The root of simple_list_item_1 is a TextView, which the cast in onBindViewHolder relies
        // on.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

        // getItem gives null for a row that is not loaded, and that leaves the text empty.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = getItem(position)
        }
    }

    /**
     * arguments checks mask bits: with mask 10, 10 and 2 is 2 so word becomes null, and 10 and 8
     * is 8 so illustId becomes 0; mask 0 keeps both.
     */
    companion object {
        /**
         * load ignores the requested size, so each page holds whatever titles the API returns.
         */
        const val PAGE_SIZE = 30
        private const val KEY_TYPE = "search_type"
        private const val KEY_WORD = "search_word"
        private const val KEY_ILLUST_ID = "illust_id"

        /** Arguments from a Kotlin default-argument call: mask bit 1 leaves out word, bit 3 illustId. */
        fun arguments(type: Int, word: String?, illustId: Long, mask: Int): Bundle = bundleOf(
            KEY_TYPE to type,
            KEY_WORD to word.takeIf { mask and 2 == 0 },
            KEY_ILLUST_ID to if (mask and 8 == 0) illustId else 0L
        )
    }
}
