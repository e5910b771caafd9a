/*
 * Loads one IllustEntity for the LiveData built in IllustDaoImpl.getLiveById. Each call runs the
 * same bound query, maps the first row if there is one, and returns null when no row matches. The
 * query object is shared across calls, because Room calls this again whenever illusts changes. The
 * illust column is stored as JSON and is decoded with kotlinx.serialization's default Json
 * instance.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import kotlinx.serialization.json.Json;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import java.util.concurrent.Callable;

import entity.Illust;
import entity.IllustEntity;

public final class IllustQueryCallable implements Callable {

    /**
     * The query is bound once by getLiveById and never rebound here, so every call repeats the
     * same token, query and id lookup.
     */
    public final RoomSQLiteQuery query;
    /**
     * The owner is used only to reach its database handle.
     */
    public final IllustDaoImpl owner;

    public IllustQueryCallable(IllustDaoImpl owner, RoomSQLiteQuery query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public final Object call() {
        // The statement is not handed back in call(), so the same callable can run repeatedly.
        // query.release() happens only in finalize().
        Cursor _cursor = DBUtil.query(owner.database, this.query, false, null);

        IllustEntity _found;
        try {
            // Columns are located by name, so a missing column throws before any row is read.
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            int _cursorIndexOfTokenUid = CursorUtil.getColumnIndexOrThrow(_cursor, "token_uid");
            int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfNextUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "next_url");
            int _cursorIndexOfIllust = CursorUtil.getColumnIndexOrThrow(_cursor, "illust");
            IllustEntity _result;
            // Only the first row is used; if two rows share the same token, query and id, the
            // second is ignored.
            if (_cursor.moveToFirst()) {
                long _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                long _tmpTokenUid = _cursor.getLong(_cursorIndexOfTokenUid);
                String _tmpQuery;
                if (_cursor.isNull(_cursorIndexOfQuery)) {
                    _tmpQuery = null;
                } else {
                    _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
                }

                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                String _tmpNextUrl;
                if (_cursor.isNull(_cursorIndexOfNextUrl)) {
                    _tmpNextUrl = null;
                } else {
                    _tmpNextUrl = _cursor.getString(_cursorIndexOfNextUrl);
                }

                Illust _tmpIllust;
                String _tmp;
                if (_cursor.isNull(_cursorIndexOfIllust)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfIllust);
                }

                // Decoding the stored JSON rebuilds the Illust, and a decode failure propagates
                // out of call after the cursor is closed.
                _tmpIllust = Json.Default.decodeFromString(Illust.Companion.serializer(), _tmp);
                _result = new IllustEntity(_tmpUid, _tmpTokenUid, _tmpQuery, _tmpId, _tmpNextUrl, _tmpIllust);
            } else {
                _result = null;
            }

            _found = _result;
        } finally {
            _cursor.close();
        }

        // The result is returned outside try, so the cursor is already closed. It is null when no
        // row matched.
        return _found;
    }

    /**
     * This runs at garbage collection, so when query.release() happens cannot be predicted.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
