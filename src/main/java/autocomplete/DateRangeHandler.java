/*
 * Takes a chosen pair of epoch-millisecond times, start first and end second, and hands it to the
 * owning fragment's SearchViewModel. It stores the raw pair and a pair of display strings, then
 * marks the date range as CUSTOM. The fragment's sharedViewModel must already be set, or the call
 * throws an uninitialized-property exception before any value is written.
 */
package autocomplete;

import a9.SearchViewModel;
import b8.SearchDateRange;
import kotlin.jvm.functions.Function1;
import androidx.core.util.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateRangeHandler extends Lambda<Unit> implements Function1<Pair<Long, Long>, Unit> {

    public final SearchFragment fragment;

    public DateRangeHandler(SearchFragment fragment) {
        // Lambda takes the arity, which is one here to match the single Pair argument.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Pair<Long, Long> times) {
        SearchViewModel sharedViewModel = fragment.sharedViewModel;
        if (sharedViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(times, "times");
        sharedViewModel.dateRangeTimes.setValue(times);
        // Formats each bound separately with its own formatter, using the device's default locale.
        sharedViewModel.dateRangeTexts.setValue(new Pair<>(
                new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(times.first)),
                new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(times.second))
        ));
        SearchDateRange targetValue = SearchDateRange.CUSTOM;
        // Writes only on a change, so observers of dateRange are not notified again when the range
        // is already CUSTOM.
        if (sharedViewModel.dateRange.getValue() != targetValue) {
            sharedViewModel.dateRange.setValue(targetValue);
        }
        return Unit.INSTANCE;
    }
}
