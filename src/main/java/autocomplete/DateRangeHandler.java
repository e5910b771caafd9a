package autocomplete;

import a9.SearchViewModel;
import b8.SearchDateRange;
import j6.Function1;
import k0.Pair;
import k6.Intrinsics;
import k6.Lambda;
import y5.Unit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateRangeHandler extends Lambda implements Function1<Pair<Long, Long>, Unit> {

    public final SearchFragment fragment;

    public DateRangeHandler(SearchFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Pair<Long, Long> times) {
        SearchViewModel sharedViewModel = fragment.sharedViewModel;
        // Fails fast if this runs before the fragment has created its view model.
        if (sharedViewModel == null) {
            Intrinsics.l("sharedViewModel");
            throw null;
        }
        Intrinsics.e(times, "times");
        sharedViewModel.dateRangeTimes.k(times);
        // Start and end millis are formatted as dates in the default time zone. For example, 0
        // gives "1970-01-01" under UTC but "1969-12-31" west of it.
        sharedViewModel.dateRangeTexts.k(new Pair<>(
                new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(times.a)),
                new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(times.b))
        ));
        SearchDateRange targetValue = SearchDateRange.CUSTOM;
        // Set CUSTOM only when it changes, so observers of dateRange are not triggered again for
        // the same value.
        if (sharedViewModel.dateRange.d() != targetValue) {
            sharedViewModel.dateRange.i(targetValue);
        }
        return Unit.a;
    }
}
