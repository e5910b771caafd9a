/*
 * Implements DownloadDao over the `downloads` table. Writes go through adapter and query objects
 * that the constructor builds once and every call reuses. Reads bind Room queries and map cursor
 * rows into DownloadEntity. Each write calls b() and c() on the database, does its work inside
 * try, calls o() only if that work finishes without throwing, and calls j() in finally so it runs
 * on every exit path. getById is a one-shot read. getAllOrdered returns LiveData that re-runs
 * DownloadListCallable whenever Room reports the downloads table changed.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import java.util.Iterator;
import java.util.List;

import entity.DownloadEntity;
import onlymash.materixiv.data.db.MyDatabase;

public final class DownloadDaoImpl implements DownloadDao {

  /**
   * Every method here calls into this handle. The adapters and queries below are built on the same
   * instance that was passed to the constructor.
   */
  public final l1.q_2 __db;

  public final DownloadInsertAdapter $insertAdapter;

  public final DownloadUpsertAdapter $upsertAdapter;

  public final DownloadDeleteAdapter $deleteAdapter;

  public final DownloadDeleteAllQuery $deleteAllQuery;

  public final DownloadDeleteByIdQuery $deleteByIdQuery;

  /**
   * The concrete MyDatabase is stored as the shared handle, and each statement holder is built
   * once so that later calls reuse it.
   */
  public DownloadDaoImpl(MyDatabase __db) {
    this.__db = __db;
    this.$insertAdapter = new DownloadInsertAdapter(__db);
    this.$upsertAdapter = new DownloadUpsertAdapter(__db);
    this.$deleteAdapter = new DownloadDeleteAdapter(__db);
    this.$deleteAllQuery = new DownloadDeleteAllQuery(__db);
    this.$deleteByIdQuery = new DownloadDeleteByIdQuery(__db);
  }

  @Override
  public final long insertOne(DownloadEntity entity) {
    __db.b();
    __db.c();
    long _id;
    try {
      DownloadInsertAdapter _adapter = $insertAdapter;
      // The statement comes from the adapter's a() and is handed back through d() in the inner
      // finally, so it is returned even if binding or execution throws.
      r1.f_2 _stmt = _adapter.a();
      try {
        _adapter.e(_stmt, entity);
        // The id this method returns is whatever g0() yields for this one statement, and it is
        // assigned only if execution gets this far.
        _id = _stmt.g0();
      }
      finally {
        _adapter.d(_stmt);
      }
      // This is reached only when binding and execution succeeded; if either throws, control skips
      // it and goes straight to j().
      __db.o();
    }
    finally {
      __db.j();
    }
    return _id;
  }

  @Override
  public final void insertAll(List<DownloadEntity> entities) {
    __db.b();
    __db.c();
    try {
      // insertAll binds through $upsertAdapter, whereas insertOne and insertAllReturningIds use
      // $insertAdapter.
      DownloadUpsertAdapter _adapter = $upsertAdapter;
      r1.f_2 _stmt = _adapter.a();
      try {
        // Binds and executes the shared statement once per entity.
        Iterator<DownloadEntity> _iterator = entities.iterator();
        // An empty list executes nothing, but o() and j() are still called.
        while (_iterator.hasNext()) {
          _adapter.e(_stmt, _iterator.next());
          _stmt.r();
        }
      }
      finally {
        _adapter.d(_stmt);
      }
      __db.o();
    }
    finally {
      __db.j();
    }
  }

  @Override
  public final List<Long> insertAllReturningIds(List entities) {
    __db.b();
    List<Long> ret;
    __db.c();
    try {
      // The id list comes from the insert adapter's i(), and ret is returned only when no
      // exception escaped the try.
      ret = $insertAdapter.i(entities);
      __db.o();
    }
    finally {
      __db.j();
    }
    return ret;
  }

  @Override
  public final void deleteOne(DownloadEntity entity) {
    __db.b();
    __db.c();
    try {
      $deleteAdapter.f(entity);
      __db.o();
    }
    finally {
      __db.j();
    }
  }

  @Override
  public final void deleteAll() {
    __db.b();
    // Unlike the insert paths, the statement is taken before c() and is handed back through d() in
    // the same finally, after j().
    r1.f_2 _stmt = $deleteAllQuery.a();
    __db.c();
    try {
      _stmt.r();
      __db.o();
    }
    finally {
      __db.j();
      $deleteAllQuery.d(_stmt);
    }
  }

  @Override
  public final void deleteById(long id) {
    __db.b();
    r1.f_2 _stmt = $deleteByIdQuery.a();
    int _argIndex = 1;
    // Position 1 is bound before c(), so the statement is ready when the try block runs it.
    _stmt.K(_argIndex, id);
    __db.c();
    try {
      _stmt.r();
      __db.o();
    }
    finally {
      __db.j();
      $deleteByIdQuery.d(_stmt);
    }
  }

  @Override
  public final DownloadEntity getById(long id) {
    // This matches on uid, not on the id column, even though the parameter is named id.
    final String _sql = "SELECT * FROM `downloads` WHERE `uid` = ?";
    // Room pooled query with one bind slot. It is released in finally together with the cursor on
    // every path.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.b();
    // Passing false means the cursor is not copied into memory first, so it stays open until it is
    // closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name rather than by SELECT * position, and any of these ten that is
      // missing throws before a row is read.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
      final int _cursorIndexOfAuthority = CursorUtil.getColumnIndexOrThrow(_cursor, "authority");
      final int _cursorIndexOfTreeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tree_id");
      final int _cursorIndexOfDirName = CursorUtil.getColumnIndexOrThrow(_cursor, "dir_name");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_size");
      final DownloadEntity _result;
      // Only the first row is mapped; when no row matches, the method returns null. The six text
      // columns turn SQL NULL into a Java null.
      if (_cursor.moveToFirst()) {
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        }
        else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpPreviewUrl;
        if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
          _tmpPreviewUrl = null;
        }
        else {
          _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
        }
        final String _tmpAuthority;
        if (_cursor.isNull(_cursorIndexOfAuthority)) {
          _tmpAuthority = null;
        }
        else {
          _tmpAuthority = _cursor.getString(_cursorIndexOfAuthority);
        }
        final String _tmpTreeId;
        if (_cursor.isNull(_cursorIndexOfTreeId)) {
          _tmpTreeId = null;
        }
        else {
          _tmpTreeId = _cursor.getString(_cursorIndexOfTreeId);
        }
        final String _tmpDirName;
        if (_cursor.isNull(_cursorIndexOfDirName)) {
          _tmpDirName = null;
        }
        else {
          _tmpDirName = _cursor.getString(_cursorIndexOfDirName);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        }
        else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final long _tmpDownloadedSize;
        _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
        _result = new DownloadEntity(_tmpUid,_tmpId,_tmpUrl,_tmpPreviewUrl,_tmpAuthority,_tmpTreeId,_tmpDirName,_tmpFileName,_tmpFileSize,_tmpDownloadedSize);
      }
      else {
        _result = null;
      }
      return _result;
    }
    finally {
      // The cursor is closed before the query is released, on both the found and the not-found
      // paths.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final LiveData getAllOrdered() {
    // Newest first: rows are sorted by uid in descending order, so uid 9 comes before uid 4.
    final String _sql = "SELECT `downloads`.`uid` AS `uid`, `downloads`.`id` AS `id`, `downloads`.`url` AS `url`, `downloads`.`preview_url` AS `preview_url`, `downloads`.`authority` AS `authority`, `downloads`.`tree_id` AS `tree_id`, `downloads`.`dir_name` AS `dir_name`, `downloads`.`file_name` AS `file_name`, `downloads`.`file_size` AS `file_size`, `downloads`.`downloaded_size` AS `downloaded_size` FROM `downloads` ORDER BY `uid` DESC";
    // There are no parameters, so there are zero bind slots. The statement is handed to
    // DownloadListCallable and is not released here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's invalidation tracker re-runs the callable when `downloads` changes while the LiveData
    // is observed; false means no wrapping transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"downloads"}, false, new DownloadListCallable(this, _statement));
  }
}
