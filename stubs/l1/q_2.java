package l1;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

/**
 * Bridge for Room's RoomDatabase under its shrunk name: b() asserts a background thread, c(), o()
 * and j() begin, mark successful and end a transaction, and e is its invalidation tracker.
 */
public abstract class q_2 extends RoomDatabase {
    public final Tracker e = new Tracker();

    public final void b() {
        assertNotMainThread();
    }

    public final void c() {
        beginTransaction();
    }

    public final void o() {
        setTransactionSuccessful();
    }

    public final void j() {
        endTransaction();
    }

    public final class Tracker {
        /** LiveData of callable's result, computed again whenever one of tables changes. */
        public <T> x_2<T> b(String[] tables, Callable<T> callable) {
            return new x_2<>(getInvalidationTracker().createLiveData(tables, false, callable));
        }
    }
}
