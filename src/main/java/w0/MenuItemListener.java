/*
 * Handles the search bar menu's all-dates item. It resets the shared search view model's date
 * range to all, clears its stored times and texts, and puts the plain search word back as the
 * title. Any other item returns false and is left unhandled.
 */
package w0;

import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;

import a9.SearchViewModel;
import autocomplete.SearchFragment;
import b8.SearchDateRange;
import onlymash.materixiv.you.R;

/** The search bar's menu; the index names the call site. Its one action clears the date range. */
public final class MenuItemListener implements ActionMenuView.OnMenuItemClickListener {
    public final int index;
    public final SearchFragment fragment;

    public MenuItemListener(int index, SearchFragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() != R.id.action_all_dates) {
            return false;
        }
        SearchViewModel viewModel = fragment.sharedViewModel;
        viewModel.dateRange.setValue(SearchDateRange.ALL);
        viewModel.dateRangeTimes.setValue(null);
        viewModel.dateRangeTexts.setValue(null);
        fragment.title.setText(fragment.searchWord);
        return true;
    }
}
