/*
 * Implements TokenDao over the `tokens` table. Insert, update and delete-all each call b() and c()
 * on the database, do their statement work inside try, call o() only on success and call j() in
 * finally. getAllAscending returns a Flow from Room's CoroutinesRoom that runs TokenListCallable
 * and runs it again when the tokens table changes while the Flow is collected. Writes use adapter
 * and query objects built once in the constructor and reused on every call.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import java.util.List;

import entity.TokenEntity;
import onlymash.materixiv.data.db.Converters;
import onlymash.materixiv.data.db.MyDatabase;

import androidx.room.CoroutinesRoom;

import kotlinx.coroutines.flow.Flow;

public final class TokenDaoImpl implements TokenDao {

    public final Converters converter = new Converters();

    public final l1.q_2 __db;

    public final TokenInsertAdapter $insertAdapter;

    public final TokenUpdateAdapter $updateAdapter;

    public final TokenDeleteAllQuery $deleteAllQuery;

    public TokenDaoImpl(MyDatabase __db) {
        this.__db = __db;
        this.$insertAdapter = new TokenInsertAdapter(this, __db);
        // Created but not kept.
        new TokenDeleteAdapter(__db);
        this.$updateAdapter = new TokenUpdateAdapter(this, __db);
        // Created but not kept.
        new TokenDeleteQuery(__db);
        this.$deleteAllQuery = new TokenDeleteAllQuery(__db);
    }

    @Override
    public final long insertOne(TokenEntity token) {
        this.__db.b();
        this.__db.c();
        long _id;
        try {
            TokenInsertAdapter _adapter = this.$insertAdapter;
            r1.f_2 _stmt = _adapter.a();
            try {
                _adapter.e(_stmt, token);
                // The value g0() yields for this insert is what insertOne returns, and it is kept
                // only if the statement completes.
                _id = _stmt.g0();
            } finally {
                // The statement goes back through d() in the inner finally even if binding or
                // execution throws.
                _adapter.d(_stmt);
            }
            this.__db.o();
        } finally {
            this.__db.j();
        }
        return _id;
    }

    @Override
    public final void updateOne(TokenEntity token) {
        this.__db.b();
        this.__db.c();
        try {
            // The update adapter binds uid into its WHERE clause, so only the row with the
            // entity's uid changes.
            this.$updateAdapter.f(token);
            this.__db.o();
        } finally {
            this.__db.j();
        }
    }

    @Override
    public final void deleteAll() {
        this.__db.b();

        // The statement is taken before c() and is returned through d() after j() in finally.
        r1.f_2 _stmt = this.$deleteAllQuery.a();

        this.__db.c();

        try {
            _stmt.r();

            this.__db.o();
        } finally {
            this.__db.j();
            this.$deleteAllQuery.d(_stmt);
        }

    }

    @Override
    public final Flow<List<TokenEntity>> getAllAscending() {
        // The explicit aliases fix the column order as uid, user_id, time, data, which
        // TokenListCallable reads by positions 0 to 3.
        final String _sql = "SELECT `tokens`.`uid` AS `uid`, `tokens`.`user_id` AS `user_id`, `tokens`.`time` AS `time`, `tokens`.`data` AS `data` FROM `tokens` ORDER BY `uid` ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means the query is not run inside a transaction. From here the statement belongs
        // to the callable.
        return CoroutinesRoom.Companion.createFlow(__db, false, new String[]{"tokens"},
            new TokenListCallable(this, _statement));
    }

}
