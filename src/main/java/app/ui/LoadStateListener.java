/*
 * Load-state callback that lets a PagingStateAdapter resume state restoration once a refresh has
 * finished. It then unregisters itself from the adapter's differ.
 */
package app.ui;

import ui.illust.ItemPagerAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;

public final class LoadStateListener implements Function1 {
    public final PagingStateAdapter<Object> adapter;
    public boolean skipFirst;

    public LoadStateListener(ItemPagerAdapter adapter) {
        this.adapter = (PagingStateAdapter<Object>)(PagingStateAdapter)adapter;
        skipFirst = true;
    }

    @Override
    public final Object invoke(Object o) {
        CombinedLoadStates loadStates = (CombinedLoadStates) o;
        // The first call is ignored whatever its states are, so only a later report of a finished
        // refresh counts.
        if (skipFirst) {
            skipFirst = false;
            return Unit.INSTANCE;
        }

        // A Loading or Error refresh leaves the listener registered for the next report.
        if (loadStates.getSource().getRefresh() instanceof LoadState.NotLoading) {
            PagingStateAdapter.notifyResumed(adapter);

            // stop listening once the first load has finished
            adapter.differ.removeLoadStateListener(this);
        }
        return Unit.INSTANCE;
    }
}
