/*
 * Pages illusts rows through Room's LimitOffsetPagingSource. The base class runs the bound query
 * with a limit and offset and hands each page's cursor to convertRows, which maps every row into
 * an IllustEntity. The illust column holds JSON and is decoded with kotlinx.serialization's
 * default Json instance against Illust's serializer, so a malformed value throws out of
 * convertRows.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import kotlinx.serialization.json.Json;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import java.util.ArrayList;

import entity.Illust;
import entity.IllustEntity;

public final class IllustPagingSource extends LimitOffsetPagingSource<IllustEntity> {

  public final IllustDaoImpl owner;

  /**
   * tables names the tables whose changes invalidate this source. IllustDaoImpl passes only
   * illusts, together with a query already bound to a token and a query string.
   */
  public IllustPagingSource(IllustDaoImpl owner, RoomSQLiteQuery query, l1.q_2 db, String... tables) {
    super(query, db, tables);
    this.owner = owner;
  }

  @Override
  protected final ArrayList convertRows(Cursor cursor) {
    // Column indexes are resolved by name once per page, before the loop, and a missing column
    // throws before any row is read.
    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
    final int _cursorIndexOfTokenUid = CursorUtil.getColumnIndexOrThrow(cursor, "token_uid");
    final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(cursor, "query");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfNextUrl = CursorUtil.getColumnIndexOrThrow(cursor, "next_url");
    final int _cursorIndexOfIllust = CursorUtil.getColumnIndexOrThrow(cursor, "illust");
    // Capacity is set to the page's row count. A cursor with no rows yields an empty list, not
    // null.
    final ArrayList _result = new ArrayList<>(cursor.getCount());
    while(cursor.moveToNext()) {
      final IllustEntity _item;
      final long _tmpUid;
      _tmpUid = cursor.getLong(_cursorIndexOfUid);
      final long _tmpTokenUid;
      _tmpTokenUid = cursor.getLong(_cursorIndexOfTokenUid);
      final String _tmpQuery;
      if (cursor.isNull(_cursorIndexOfQuery)) {
        _tmpQuery = null;
      }
      else {
        _tmpQuery = cursor.getString(_cursorIndexOfQuery);
      }
      final long _tmpId;
      _tmpId = cursor.getLong(_cursorIndexOfId);
      final String _tmpNextUrl;
      if (cursor.isNull(_cursorIndexOfNextUrl)) {
        _tmpNextUrl = null;
      }
      else {
        _tmpNextUrl = cursor.getString(_cursorIndexOfNextUrl);
      }
      final Illust _tmpIllust;
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfIllust)) {
        _tmp = null;
      }
      else {
        _tmp = cursor.getString(_cursorIndexOfIllust);
      }
      // JSON is decoded for each row, so a page of 20 rows performs 20 decodes.
      _tmpIllust = Json.Default.decodeFromString(Illust.Companion.serializer(), _tmp);
      _item = new IllustEntity(_tmpUid,_tmpTokenUid,_tmpQuery,_tmpId,_tmpNextUrl,_tmpIllust);
      _result.add(_item);
    }
    return _result;
  }
}
