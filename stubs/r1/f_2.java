package r1;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Bridge for SupportSQLiteStatement under its shrunk name: K, W (value first) and u bind a long, a
 * string and NULL; g0 executes an insert, r an update or delete.
 */
public final class f_2 {
    public final SupportSQLiteStatement statement;

    public f_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void K(int index, long value) {
        statement.bindLong(index, value);
    }

    public void W(String value, int index) {
        statement.bindString(index, value);
    }

    public void u(int index) {
        statement.bindNull(index);
    }

    public long g0() {
        return statement.executeInsert();
    }

    public int r() {
        return statement.executeUpdateDelete();
    }
}
