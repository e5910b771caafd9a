/*
 * Feeds the illust pager. The item count and items come from the paging differ, and each position
 * becomes a detail fragment built from that row's keys. Rows are matched by database uid, and full
 * equality decides whether their content changed.
 */
package ui.illust

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import app.ui.PagingStateAdapter
import entity.IllustEntity

/** One detail page per stored illust of a search. */
class ItemPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    PagingStateAdapter<IllustEntity>(fragmentManager, lifecycle, DiffCallback()) {

    override fun getItemCount() = differ.itemCount

    override fun createFragment(position: Int): Fragment = IllustDetailFragment.newInstance(differ.getItem(position)!!)

    class DiffCallback : DiffUtil.ItemCallback<IllustEntity>() {
        override fun areItemsTheSame(oldItem: IllustEntity, newItem: IllustEntity) = oldItem.uid == newItem.uid
        override fun areContentsTheSame(oldItem: IllustEntity, newItem: IllustEntity) = oldItem == newItem
    }
}
