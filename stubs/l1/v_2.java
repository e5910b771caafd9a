package l1;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.TreeMap;

/**
 * Bridge for Room's pooled RoomSQLiteQuery under its shrunk name: l is the pool, a_2.a acquires,
 * K, W (value first) and u bind a long, a string and NULL, f releases.
 */
public final class v_2 implements SupportSQLiteQuery {
    public static final TreeMap l = RoomSQLiteQuery.queryPool;
    public final RoomSQLiteQuery query;

    private v_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static final class a_2 {
        public static v_2 a(String sql, int argCount) {
            return new v_2(RoomSQLiteQuery.acquire(sql, argCount));
        }
    }

    public void K(int index, long value) {
        query.bindLong(index, value);
    }

    public void W(String value, int index) {
        query.bindString(index, value);
    }

    public void u(int index) {
        query.bindNull(index);
    }

    public void f() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
