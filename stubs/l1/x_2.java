package l1;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * Bridge for Room's table-tracking LiveData under its shrunk name: it follows Room's own LiveData
 * while it has active observers.
 */
public final class x_2<T> extends MediatorLiveData<T> {
    public x_2(LiveData<T> source) {
        addSource(source, this::setValue);
    }
}
