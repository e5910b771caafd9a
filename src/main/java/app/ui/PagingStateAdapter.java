package app.ui;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import ui.illust.ItemPagerAdapter;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import internal.MainDispatcherLoader;

import paging.AsyncPagingDataDiffer;

import scheduling.SchedulerCoroutineDispatcher;

public abstract class PagingStateAdapter<T> extends FragmentStateAdapter {
    public final AsyncPagingDataDiffer<T> differ;
    public boolean loadRequested;

    @Override
    public final long getItemId(int position) { return position; }

    public PagingStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, ItemPagerAdapter.DiffCallback diffCallback) {
        super(fragmentManager, lifecycle);

        final MainCoroutineDispatcher MAIN_DISPATCHER = MainDispatcherLoader.dispatcher;
        final SchedulerCoroutineDispatcher IO_DISPATCHER = Dispatchers.defaultDispatcher;
        final SchedulerCoroutineDispatcher DEFAULT_DISPATCHER = Dispatchers.defaultDispatcher;
        // Page diffs run on the default dispatcher; the results are applied to this adapter on the
        // main dispatcher.
        differ = new AsyncPagingDataDiffer<>(diffCallback, new AdapterListUpdateCallback(this), MAIN_DISPATCHER, DEFAULT_DISPATCHER);
        super.v(3);

        // register observers
        t(new PagingDataObserver((ItemPagerAdapter)this));
        differ.addLoadStateListener(new LoadStateListener((ItemPagerAdapter)this));
    }

    // switches the mode from 3 to 1 only once
    public static final void notifyResumed(PagingStateAdapter a) {
        // Runs only while c_3 still holds the 3 set in the constructor, and only once per adapter.
        if (a.c_3 == 3 && !a.loadRequested) {
            a.loadRequested = true;
            a.setModeFromSuper(1);
        }
    }

    /**
     * Lets the static notifyResumed make a super call, which static code cannot do itself.
     */
    private void setModeFromSuper(int mode) {
        super.v(mode);
    }
}
