package a9;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** An Observer that hands each value to a function; the index names the call site. */
public final class ObserverCallback<T> implements Observer<T> {
    public final int index;
    public final Function1<T, ?> function;

    public ObserverCallback(int index, Function1<T, ?> function) {
        this.index = index;
        this.function = function;
    }

    @Override
    public void onChanged(T value) {
        function.invoke(value);
    }
}
