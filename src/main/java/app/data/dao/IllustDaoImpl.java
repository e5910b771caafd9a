/*
 * Implements IllustDao over the `illusts` table, where rows are grouped by token_uid and query and
 * each row holds a next_url and a JSON-serialized illust. Writes use adapter objects built once in
 * the constructor. Each write calls b() and c(), then o() on success and j() in finally. Reads
 * bind Room queries in which a null query string becomes SQL NULL; because `query` = NULL is never
 * true in SQL, a null query matches no rows. getPagingSource and getLiveById hand their bound
 * statements to IllustPagingSource and IllustQueryCallable, which map rows back into IllustEntity.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import java.util.List;

import entity.IllustEntity;
import onlymash.materixiv.data.db.Converters;
import onlymash.materixiv.data.db.MyDatabase;

public final class IllustDaoImpl implements IllustDao {

    public final l1.q_2 database;
    public final Converters converter;
    public final IllustInsertAdapter insertAdapter;
    public final IllustInsertIgnoreAdapter insertIgnoreAdapter;
    public final IllustUpdateAdapter updateAdapter;
    public final IllustDeleteQuery deleteQuery;

    /**
     * Each adapter is passed this DAO and the same database, so all of them share one handle.
     */
    public IllustDaoImpl(MyDatabase __db) {
        this.converter = new Converters();
        this.database = __db;
        this.insertAdapter = new IllustInsertAdapter(this, __db);
        this.insertIgnoreAdapter = new IllustInsertIgnoreAdapter(this, __db);
        this.updateAdapter = new IllustUpdateAdapter(this, __db);
        this.deleteQuery = new IllustDeleteQuery(__db);
    }

    @Override
    public final void insertAll(List<IllustEntity> illusts) {
        this.database.b();
        this.database.c();

        try {
            // Batch insert goes through the INSERT OR IGNORE adapter, so rows that conflict with a
            // unique constraint are skipped; insertOne instead uses INSERT OR REPLACE.
            insertIgnoreAdapter.g(illusts);
            this.database.o();
        } finally {
            this.database.j();
        }

    }

    @Override
    public final String getNextUrl(long tokenUid, String query) {
        // Returns the next_url of the row with the greatest uid for this token and query. For
        // example, if rows with uid 3, 7 and 9 match, the next_url of uid 9 is returned.
        String _sql = "SELECT `next_url` FROM `illusts` WHERE `uid` in (SELECT MAX(`uid`) FROM `illusts` WHERE `token_uid` = ? AND `query` = ?)";

        int _argIndex = 2;
        // acquire is given the placeholder count, which is two here. The same variable is then
        // reused as the 1-based bind index.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argIndex);
        _argIndex = 1;
        _statement.bindLong(_argIndex, tokenUid);
        _argIndex = 2;
        String _result;
        // With a null query, the inner WHERE matches nothing, MAX returns NULL, `uid` in (NULL)
        // selects no row, and the method returns null.
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        this.database.b();

        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // null is returned both when no row matches and when the matched row's next_url is
            // NULL, and callers cannot tell these two cases apart.
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final boolean existsByTokenAndQuery(long tokenUid, String query) {
        // The constant 1 and LIMIT 1 make this a pure existence check that stops at the first
        // matching row.
        String _sql = "SELECT 1 FROM `illusts` WHERE `token_uid` = ? AND `query` = ? LIMIT 1";

        int _argIndex = 2;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argIndex);
        _argIndex = 1;
        _statement.bindLong(_argIndex, tokenUid);
        _argIndex = 2;
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        database.b();

        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            boolean _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0) != 0;
            } else {
                _result = false;
            }

            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final void deleteByTokenAndQuery(long tokenUid, String query) {
        database.b();

        // Both placeholders are bound before c(). The statement goes back through d() after j() in
        // finally, even if the delete throws.
        r1.f_2 _stmt = deleteQuery.a();

        int _argIndex = 1;
        _stmt.K(_argIndex, tokenUid);
        _argIndex = 2;
        if (query == null) {
            _stmt.u(_argIndex);
        } else {
            _stmt.W(query, _argIndex);
        }

        database.c();

        try {
            _stmt.r();
            database.o();
        } finally {
            database.j();
            deleteQuery.d(_stmt);
        }
    }

    @Override
    public final void insertOne(IllustEntity illust) {
        this.database.b();
        this.database.c();
        try {
            // Single insert uses the INSERT OR REPLACE adapter, so a conflicting existing row is
            // replaced.
            insertAdapter.h(illust);
            this.database.o();
        } finally {
            this.database.j();
        }
    }

    @Override
    public final IllustPagingSource getPagingSource(long tokenUid, String query) {
        // Rows come in ascending uid order. From here the paging source owns the bound statement,
        // so this method does not release it.
        String _sql = "SELECT * FROM `illusts` WHERE `token_uid` = ? AND `query` = ? ORDER BY `uid` ASC";
        int _argIndex = 2;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argIndex);
        _argIndex = 1;
        _statement.bindLong(_argIndex, tokenUid);
        _argIndex = 2;
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }

        // The table list tells the paging source which table's changes should invalidate it.
        return new IllustPagingSource(this, _statement, this.database, new String[]{"illusts"});
    }

    @Override
    public final LiveData getLiveById(long tokenUid, String query, long id) {
        // This matches the illust id within one token and query, not uid. If several rows match,
        // the callable maps only the first.
        String _sql = "SELECT * FROM `illusts` WHERE `token_uid` = ? AND `query` = ? AND `id` = ?";

        int _argIndex = 3;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argIndex);
        _argIndex = 1;
        _statement.bindLong(_argIndex, tokenUid);
        _argIndex = 2;
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, id);

        // Room re-runs IllustQueryCallable when illusts changes while the LiveData is observed.
        // The callable keeps this statement, so it is not released here.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"illusts"}, false, new IllustQueryCallable(this, _statement));
    }

    @Override
    public final void updateOne(IllustEntity illust) {
        this.database.b();
        this.database.c();

        try {
            // The update adapter's WHERE clause uses the entity's uid, so a uid that names no row
            // changes nothing.
            updateAdapter.f(illust);
            this.database.o();
        } finally {
            this.database.j();
        }
    }
}
