/*
 * Fragment pager adapter fed by an AsyncPagingDataDiffer. It holds back RecyclerView state
 * restoration until paged data arrives. The constructor sets the policy to PREVENT and registers a
 * PagingDataObserver and a LoadStateListener. Whichever of them first sees inserted items or a
 * finished refresh calls notifyResumed, which switches the policy to ALLOW once.
 */
package app.ui;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView.Adapter.StateRestorationPolicy;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import ui.illust.ItemPagerAdapter;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import androidx.paging.AsyncPagingDataDiffer;

public abstract class PagingStateAdapter<T> extends FragmentStateAdapter {
    public final AsyncPagingDataDiffer<T> differ;
    public boolean loadRequested;

    /**
     * Item IDs are positions, so each kept fragment is keyed by its slot, not by the item in it.
     */
    @Override
    public final long getItemId(int position) { return position; }

    public PagingStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, ItemPagerAdapter.DiffCallback diffCallback) {
        super(fragmentManager, lifecycle);

        final MainCoroutineDispatcher MAIN_DISPATCHER = Dispatchers.getMain();
        final CoroutineDispatcher IO_DISPATCHER = Dispatchers.getIO();
        final CoroutineDispatcher DEFAULT_DISPATCHER = Dispatchers.getDefault();
        // List updates reach this adapter through AdapterListUpdateCallback. Diffing runs on the
        // default dispatcher, and results are delivered on main.
        differ = new AsyncPagingDataDiffer(diffCallback, new AdapterListUpdateCallback(this), MAIN_DISPATCHER, DEFAULT_DISPATCHER);
        super.setStateRestorationPolicy(StateRestorationPolicy.PREVENT);

        // register observers
        registerAdapterDataObserver(new PagingDataObserver((ItemPagerAdapter)this));
        // These casts require this to be an ItemPagerAdapter. Any other subclass fails here with a
        // ClassCastException.
        differ.addLoadStateListener(new LoadStateListener((ItemPagerAdapter)this));
    }

    // switches the mode from 3 to 1 only once
    public static final void notifyResumed(PagingStateAdapter a) {
        // Runs only while the policy is still the PREVENT set in the constructor, and only once per
        // adapter.
        if (a.getStateRestorationPolicy() == StateRestorationPolicy.PREVENT && !a.loadRequested) {
            // Set before switching, so when both the observer and the listener fire, the second
            // call returns early.
            a.loadRequested = true;
            // values()[0] is ALLOW.
            a.setModeFromSuper(1);
        }
    }

    private void setModeFromSuper(int mode) {
        // A mode is a policy's ordinal + 1: 3 is PREVENT, 1 is ALLOW.
        super.setStateRestorationPolicy(StateRestorationPolicy.values()[mode - 1]);
    }
}
