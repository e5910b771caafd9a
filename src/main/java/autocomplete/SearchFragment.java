/*
 * Builds a search screen that shows illust, novel or article results. onCreate reads the search
 * type, word and illust id from the arguments, and onBeforeCreateView obtains the SearchViewModel.
 * createBinding inflates and checks the layout, and onViewCreated then wires up the search bar and
 * places the matching result fragment in the child container. The token observer and
 * DateRangeHandler both read sharedViewModel, so it must be set before the view is created. The
 * search-bar view fields are assigned only in onViewCreated, and every listener and observer
 * relies on them.
 */
package autocomplete;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import ui.illust.IllustSearchResultFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import h9.ArticleSearchFragment;

import s8.SearchBarBinding;
import s8.SearchFragmentBinding;

import app.ui.PreparingBindingDialogFragment;

import kotlin.Unit;

import a9.ObserverCallback;
import a9.SearchResultFragment;
import a9.SearchViewModel;
import entity.TokenEntity;
import e9.NovelSearchFragment;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import onlymash.materixiv.you.R;
import s4.IndexedClickListener;
import w0.MenuItemListener;

public final class SearchFragment extends PreparingBindingDialogFragment<SearchFragmentBinding> {

    /**
     * Used when the arguments carry no "search_type". In onViewCreated, 0 selects illust results,
     * 1 selects novel results and any other value selects article results.
     */
    public static final int DEFAULT_SEARCH_TYPE = 0;

    public int searchType;
    @NonNull
    public String searchWord = "";
    /**
     * -1 means no illust. The menu setup tests for a value below 0 and the child-fragment setup
     * tests for a value above 0, so an id of 0 gets no menu but still takes the word-search path.
     */
    public long illustId = -1;

    public AppCompatImageButton leftButton;
    public MaterialTextView title;
    public ShapeableImageView rightIcon;
    public ActionMenuView menuView;
    public FragmentContainerView childFragmentContainer;

    public SearchViewModel sharedViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the field defaults stay in place: type 0, an empty word and id -1.
        Bundle args = getArguments();
        if (args != null) {
            searchType = args.getInt("search_type", DEFAULT_SEARCH_TYPE);
            String word = args.getString("search_word", "");
            Intrinsics.checkNotNullExpressionValue(word, "getString(Keys.SEARCH_WORD, \"\")");
            searchWord = word;
            illustId = args.getLong("illust_id", -1);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Caches each search-bar view in a field after a non-null check, so the listeners and the
        // token observer can reach them later.
        AppCompatImageButton leftButtonView = getSearchBarBinding().leftButton;
        Intrinsics.checkNotNullExpressionValue(leftButtonView, "searchBarBinding.leftButton");
        leftButton = leftButtonView;
        ShapeableImageView rightIconView = getSearchBarBinding().rightIcon;
        Intrinsics.checkNotNullExpressionValue(rightIconView, "searchBarBinding.rightIcon");
        rightIcon = rightIconView;
        ActionMenuView actionMenuView = getSearchBarBinding().menuView;
        Intrinsics.checkNotNullExpressionValue(actionMenuView, "searchBarBinding.menuView");
        menuView = actionMenuView;
        MaterialTextView titleView = getSearchBarBinding().title;
        Intrinsics.checkNotNullExpressionValue(titleView, "searchBarBinding.title");
        title = titleView;
        FragmentContainerView child = binding.childFragmentContainer;
        Intrinsics.checkNotNullExpressionValue(child, "binding.childFragmentContainer");
        childFragmentContainer = child;
        // Once laid out, pull the container up under the app bar and grow it by the app bar's height
        childFragmentContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes the listener first so the adjustment runs once. Otherwise the layout
                // pass triggered by setLayoutParams would shift and grow the container again on
                // every pass.
                childFragmentContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int appBarHeight = binding.appBar.getHeight();
                // For example, with an app bar 168px tall and a container 1000px tall, the
                // container moves up 168px and grows to 1168px. Its top then sits under the app
                // bar while its bottom edge stays where it was.
                childFragmentContainer.setTranslationY(-appBarHeight);
                ViewGroup.LayoutParams layoutParams = childFragmentContainer.getLayoutParams();
                layoutParams.height = childFragmentContainer.getHeight() + appBarHeight;
                childFragmentContainer.setLayoutParams(layoutParams);
            }
        });
        title.setText(searchWord);
        DrawerArrowDrawable drawerArrowDrawable = new DrawerArrowDrawable(requireContext());
        // Progress 1 draws the drawable fully as an arrow instead of the three-line menu icon.
        drawerArrowDrawable.setProgress(1);
        leftButton.setImageDrawable(drawerArrowDrawable);
        leftButton.setOnClickListener(new IndexedClickListener(16, this));
        title.setOnClickListener(new SearchFragmentClickListener(this, 0));

        // Bound to the view lifecycle, so updates stop when the view is destroyed. Each emitted
        // token reloads the avatar into rightIcon, center-cropped.
        sharedViewModel.token.observe(getViewLifecycleOwner(), new ObserverCallback(13, new Function1<TokenEntity, Unit>() {
            @Override
            public Unit invoke(TokenEntity token) {
                // Assumes the emitted token has a user with a profile image URL. The avatar
                // placeholder shows while it loads.
                RequestBuilder<Drawable> builder = Glide.with(rightIcon).load(token.data.user.profileImage.url);
                Context context = rightIcon.getContext();
                RequestBuilder<Drawable> request = builder.placeholder(AppCompatResources.getDrawable(context, R.drawable.placeholder_avatar))
                        .apply(RequestOptions.centerCropTransform());
                request.into(rightIcon);
                return Unit.INSTANCE;
            }
        }));
        menuView.setOnMenuItemClickListener(new MenuItemListener(14, this));
        rightIcon.setOnClickListener(new RightIconClickListener());
        // Only type 0 without an illust id gets the illust menu, and type 1 gets the novel menu.
        // Type 0 with an id, and the article type, keep an empty menu.
        if (searchType == 0 && illustId < 0) {
            Activity activity = getActivity();
            if (activity != null) {
                MenuInflater inflater = activity.getMenuInflater();
                if (inflater != null) {
                    inflater.inflate(R.menu.searchbar_illust_search, menuView.getMenu());
                }
            }
            Menu actionMenu = menuView.getMenu();
            // setOptionalIconsVisible is a restricted API, which is why the method carries
            // @SuppressLint("RestrictedApi"). It makes menu icons show in overflow entries.
            if (actionMenu instanceof MenuBuilder) {
                MenuBuilder menuBuilder = (MenuBuilder) actionMenu;
                menuBuilder.setOptionalIconsVisible(true);
            }
        } else if (searchType == 1) {
            Activity activity = getActivity();
            if (activity != null) {
                MenuInflater inflater = activity.getMenuInflater();
                if (inflater != null) {
                    inflater.inflate(R.menu.searchbar_novel_search, menuView.getMenu());
                }
            }
            Menu actionMenu = menuView.getMenu();
            if (actionMenu instanceof MenuBuilder) {
                MenuBuilder menuBuilder = (MenuBuilder) actionMenu;
                menuBuilder.setOptionalIconsVisible(true);
            }
        }

        // Runs only on first creation. After recreation, the child fragment manager restores the
        // existing child, and replacing it here would throw away that child's state.
        if (savedInstanceState == null) {
            SearchResultFragment fragment;
            switch (searchType) {
                case 0:
                    // An illust id above 0 sends the id and no search word. Otherwise the search
                    // word is sent with id 0, and the other numeric arguments also change between
                    // the two cases.
                    fragment = IllustSearchResultFragment.Factory.newInstance(
                            IllustSearchResultFragment.FACTORY,
                            illustId > 0 ? 8 : 3,
                            illustId > 0 ? null : searchWord,
                            null,
                            illustId > 0 ? illustId : 0,
                            illustId > 0 ? 6 : 12
                    );
                    break;
                case 1: {
                    fragment = NovelSearchFragment.Factory.newInstance(NovelSearchFragment.FACTORY, 3, searchWord, null, 4);
                    break;
                }
                default: {
                    fragment = ArticleSearchFragment.Factory.newInstance(ArticleSearchFragment.FACTORY, 3, searchWord, null, 4);
                    break;
                }
            }
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // Replace rather than add, so the container holds a single result fragment.
            transaction.replace(R.id.child_fragment_container, fragment);
            transaction.commit();
        }

        binding.fab.setOnClickListener(new SearchFragmentClickListener(this, 1));
    }

    @NonNull
    @Override
    public SearchFragmentBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflated without attaching to the container. The root is later cast to
        // CoordinatorLayout, so the layout's root must be one.
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // missingId follows the view being looked up, so the exception names the first required
        // view that is missing. For example, if app_bar and child_fragment_container exist but fab
        // does not, the message names R.id.fab.
        int missingId = R.id.app_bar;
        AppBarLayout appBar = ViewBindings.findChildViewById(view, R.id.app_bar);
        if (appBar != null) {
            missingId = R.id.child_fragment_container;
            FragmentContainerView childContainer = ViewBindings.findChildViewById(view, R.id.child_fragment_container);
            if (childContainer != null) {
                missingId = R.id.fab;
                FloatingActionButton fab = ViewBindings.findChildViewById(view, R.id.fab);
                if (fab != null) {
                    missingId = R.id.layout_searchbar;
                    View searchBar = ViewBindings.findChildViewById(view, R.id.layout_searchbar);
                    if (searchBar != null) {
                        // The search bar is an included layout, so it gets its own nested binding
                        // inside the fragment binding.
                        SearchBarBinding searchBarBinding = SearchBarBinding.bind(searchBar);
                        return new SearchFragmentBinding((CoordinatorLayout) view, appBar, childContainer, fab, searchBarBinding);
                    }
                }
            }
        }
        // Converts the id into its resource name so the error message is readable.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBeforeCreateView() {
        // Scoped to this fragment, so the view model lives as long as the fragment and survives
        // configuration changes. DateRangeHandler and the token observer both depend on this
        // assignment.
        sharedViewModel = (SearchViewModel) new ViewModelProvider(this).get(SearchViewModel.class);
    }

    @NonNull
    public final SearchBarBinding getSearchBarBinding() {
        // Returns the nested search-bar binding after a non-null check. It needs binding, so it
        // may be called only once the view has been created.
        SearchBarBinding searchBarBinding = binding.layoutSearchbar;
        Intrinsics.checkNotNullExpressionValue(searchBarBinding, "binding.layoutSearchbar");
        return searchBarBinding;
    }
}
