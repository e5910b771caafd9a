package l1;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collection;
import java.util.List;

import r1.f_2;

/**
 * Bridge for Room's entity adapters under their shrunk name: kind 1 is an EntityInsertionAdapter
 * (h inserts one, g all, i all returning their ids), kind 0 an EntityDeletionOrUpdateAdapter (f
 * updates or deletes one). e binds an entity to the statement of c().
 */
public abstract class e_2 extends z_2 {
    private final EntityInsertionAdapter<Object> insertion;
    private final EntityDeletionOrUpdateAdapter<Object> deletionOrUpdate;

    protected e_2(RoomDatabase database, int kind) {
        super(database);
        insertion = kind != 1 ? null : new EntityInsertionAdapter<Object>(database) {
            @Override
            protected String createQuery() {
                return c();
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                e(new f_2(statement), entity);
            }
        };
        deletionOrUpdate = kind != 0 ? null : new EntityDeletionOrUpdateAdapter<Object>(database) {
            @Override
            protected String createQuery() {
                return c();
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                e(new f_2(statement), entity);
            }
        };
    }

    public abstract void e(f_2 statement, Object entity);

    public final int f(Object entity) {
        return deletionOrUpdate.handle(entity);
    }

    public final void g(Iterable<?> entities) {
        insertion.insert(entities);
    }

    public final void h(Object entity) {
        insertion.insert(entity);
    }

    public final List<Long> i(Collection<?> entities) {
        return insertion.insertAndReturnIdsList(entities);
    }
}
