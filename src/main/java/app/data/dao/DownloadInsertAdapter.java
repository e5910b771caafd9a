/*
 * Holds the INSERT for one download row; e casts each object to DownloadEntity and fills its ten
 * parameters through bind.
 */
package app.data.dao;

import entity.DownloadEntity;
import onlymash.materixiv.data.db.MyDatabase;

public final class DownloadInsertAdapter extends l1.e_2 {

  public DownloadInsertAdapter(MyDatabase db) {
    super(db, 1);
  }

  @Override
  public final String c() {
    // nullif(?, 0) stores a uid of 0 as NULL and any other uid as given, so 0 becomes NULL and 5
    // stays 5; OR ABORT fails the statement on a constraint conflict.
    return "INSERT OR ABORT INTO `downloads` (`uid`,`id`,`url`,`preview_url`,`authority`,`tree_id`,`dir_name`,`file_name`,`file_size`,`downloaded_size`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void e(r1.f_2 stmt, Object o) {
    bind(stmt, (DownloadEntity) o);
  }

  /** Binds every column in the order of the INSERT, for this adapter and the upsert one. */
  static void bind(r1.f_2 stmt, DownloadEntity value) {
    stmt.K(1, value.uid);
    stmt.K(2, value.id);
    bindText(stmt, 3, value.url);
    bindText(stmt, 4, value.previewUrl);
    bindText(stmt, 5, value.authority);
    bindText(stmt, 6, value.treeId);
    bindText(stmt, 7, value.dirName);
    bindText(stmt, 8, value.fileName);
    stmt.K(9, value.fileSize);
    stmt.K(10, value.downloadedSize);
  }

  /**
   * A null text goes to u with only the index, and other text goes to W, which takes the value
   * before the index.
   */
  private static void bindText(r1.f_2 stmt, int index, String value) {
    if (value == null) {
      stmt.u(index);
    } else {
      stmt.W(value, index);
    }
  }
}
