/*
 * Reads every tokens row for the Flow returned by TokenDaoImpl.getAllAscending. Each call runs the
 * shared query, maps the rows into TokenEntity in cursor order and decodes the data column from
 * JSON. The query is kept across calls, because the Flow may run it again.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import kotlinx.serialization.json.Json;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import entity.TokenEntity;
import model.Token;

public final class TokenListCallable implements Callable {

  public final RoomSQLiteQuery query;
  public final TokenDaoImpl owner;

  public TokenListCallable(TokenDaoImpl owner, RoomSQLiteQuery query) {
    this.owner = owner;
    this.query = query;
  }

  @Override
  public final Object call() {
    // false means the cursor is not copied first, and it is closed in finally even if mapping
    // throws.
    Cursor _cursor = DBUtil.query(owner.__db, query, false, null);

    ArrayList _list;
    try {
      // The list is sized to the row count, and an empty table yields an empty list rather than
      // null.
      _list = new ArrayList<>(_cursor.getCount());

      // Columns are read by position: uid, user_id, time, data.
      while(_cursor.moveToNext()) {
        long _tmpUid = _cursor.getLong(0);
        String _tmpUserId;
        if (_cursor.isNull(1)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(1);
        }

        long _tmpTime = _cursor.getLong(2);
        Token.Data _tmpData;
        String _tmp;
        if (_cursor.isNull(3)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(3);
        }

        // A decoding failure propagates out of call after the cursor has been closed.
        _tmpData = Json.Default.decodeFromString(Token.Data.Companion.serializer(), _tmp);
        TokenEntity _item = new TokenEntity(_tmpUid, _tmpUserId, _tmpTime, _tmpData);
        _list.add(_item);
      }
    } finally {
      _cursor.close();
    }

    return _list;
  }

  @Override
  public final void finalize() {
    query.release();
  }
}
