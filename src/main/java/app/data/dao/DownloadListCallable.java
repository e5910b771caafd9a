/*
 * Runs a prepared download query against the owner's database and turns every row into a
 * DownloadEntity, returned in an ArrayList. The cursor is closed in finally, whether reading
 * succeeds or throws.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import entity.DownloadEntity;

public final class DownloadListCallable implements Callable {

  public final RoomSQLiteQuery query;
  public final DownloadDaoImpl owner;

  public DownloadListCallable(DownloadDaoImpl owner, RoomSQLiteQuery query) {
    this.owner = owner;
    this.query = query;
  }

  @Override
  public final Object call() {
    // false asks Room not to copy the cursor, and null passes no cancellation signal.
    Cursor _cursor = DBUtil.query(owner.__db, query, false, null);
    try {
      // Sized from the row count; an empty result gives an empty list.
      ArrayList _list = new ArrayList<>(_cursor.getCount());
      // Columns are read by position, in the order of getAllOrdered's SELECT.
      while (_cursor.moveToNext()) {
        _list.add(new DownloadEntity(_cursor.getLong(0), _cursor.getLong(1), text(_cursor, 2), text(_cursor, 3),
            text(_cursor, 4), text(_cursor, 5), text(_cursor, 6), text(_cursor, 7), _cursor.getLong(8), _cursor.getLong(9)));
      }
      return _list;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Checks isNull first, so a NULL text column comes back as null.
   */
  private static String text(Cursor cursor, int index) {
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  @Override
  public final void finalize() {
    // call() leaves the statement in place so it can run again.
    query.release();
  }
}
