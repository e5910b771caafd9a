package l1;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import r1.f_2;

/**
 * Bridge for Room's SharedSQLiteStatement under its shrunk name: c() gives the SQL, a() acquires
 * the shared statement and d() releases it.
 */
public abstract class z_2 extends SharedSQLiteStatement {
    protected z_2(RoomDatabase database) {
        super(database);
    }

    public abstract String c();

    @Override
    protected final String createQuery() {
        return c();
    }

    public final f_2 a() {
        return new f_2(acquire());
    }

    public final void d(f_2 statement) {
        release(statement.statement);
    }
}
