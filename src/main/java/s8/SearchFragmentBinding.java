/*
 * Holds the search fragment layout's views, including the nested search bar binding, exactly as
 * they are passed to the constructor. It does no lookups of its own, so the caller must supply
 * views from one inflated layout. getRoot returns the coordinator layout it was given.
 */
package s8;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding of layout/fragment_search. */
public final class SearchFragmentBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appBar;
    public final FragmentContainerView childFragmentContainer;
    public final FloatingActionButton fab;
    public final SearchBarBinding layoutSearchbar;

    public SearchFragmentBinding(CoordinatorLayout root, AppBarLayout appBar, FragmentContainerView childFragmentContainer,
                                 FloatingActionButton fab, SearchBarBinding layoutSearchbar) {
        this.root = root;
        this.appBar = appBar;
        this.childFragmentContainer = childFragmentContainer;
        this.fab = fab;
        this.layoutSearchbar = layoutSearchbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
