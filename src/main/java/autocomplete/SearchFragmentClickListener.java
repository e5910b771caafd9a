/*
 * Each listener is bound to one SearchFragment and one index. Index 0 shows a SearchInputDialog
 * for the fragment's search type. Any other index shows a date range picker, whose confirmation
 * passes the chosen times to a DateRangeHandler and rewrites the title.
 */
package autocomplete;

import android.view.View;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.MaterialDatePicker;

/** The search bar's title (0) opens the search input; the fab (1) picks a date range. */
public final class SearchFragmentClickListener implements View.OnClickListener {
    public final SearchFragment fragment;
    public final int index;

    public SearchFragmentClickListener(SearchFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 0) {
            SearchInputDialog.Companion.newInstance(fragment.searchType).show(fragment.getChildFragmentManager(), "search_input");
            return;
        }
        // A new picker is built on each click, with no starting selection.
        MaterialDatePicker<Pair<Long, Long>> picker = MaterialDatePicker.Builder.dateRangePicker().build();
        picker.addOnPositiveButtonClickListener(times -> {
            new DateRangeHandler(fragment).invoke(times);
            // Read right after DateRangeHandler runs, so the title shows the texts the view model
            // holds at that point.
            Pair<String, String> texts = fragment.sharedViewModel.dateRangeTexts.getValue();
            // The title becomes the word, two spaces, the start text, an en dash and the end text.
            fragment.title.setText(fragment.searchWord + "  " + texts.first + " – " + texts.second);
        });
        picker.show(fragment.getChildFragmentManager(), "date_range");
    }
}
