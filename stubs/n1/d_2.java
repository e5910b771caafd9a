package n1;

import android.database.Cursor;

import androidx.room.paging.LimitOffsetPagingSource;

import java.util.List;

import l1.q_2;
import l1.v_2;

/**
 * Bridge for Room's LimitOffsetPagingSource under its shrunk name: pages the rows of query by
 * limit and offset, invalidated when one of tables changes; d converts a page's rows.
 */
public abstract class d_2<T> extends LimitOffsetPagingSource<T> {
    protected d_2(v_2 query, q_2 database, String... tables) {
        super(query, database, tables);
    }

    public abstract List<T> d(Cursor cursor);

    @Override
    protected final List<T> convertRows(Cursor cursor) {
        return d(cursor);
    }
}
