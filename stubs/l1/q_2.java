package l1;

import androidx.room.RoomDatabase;

/**
 * Bridge for Room's RoomDatabase under its shrunk name: b() asserts a background thread, c(), o()
 * and j() begin, mark successful and end a transaction.
 */
public abstract class q_2 extends RoomDatabase {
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
}
