/*
 * Adapter observer that, on the first item insertion, asks its PagingStateAdapter to resume state
 * restoration and then unregisters. Other change callbacks keep their default behaviour.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import ui.illust.ItemPagerAdapter;

public final class PagingDataObserver extends RecyclerView.AdapterDataObserver {
    public final PagingStateAdapter<Object> adapter;

    public PagingDataObserver(ItemPagerAdapter adapter) {
        this.adapter = (PagingStateAdapter<Object>)(PagingStateAdapter)adapter;
    }

    // reacts once, then stops observing
    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        PagingStateAdapter.notifyResumed(adapter);
        adapter.unregisterAdapterDataObserver(this);
    }
}
