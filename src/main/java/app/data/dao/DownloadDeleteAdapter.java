/*
 * Deletes the download row that matches an entity's uid; e casts the object to DownloadEntity and
 * gives its uid as parameter 1, the only ?.
 */
package app.data.dao;

import entity.DownloadEntity;
import onlymash.materixiv.data.db.MyDatabase;

public final class DownloadDeleteAdapter extends l1.e_2 {

  public DownloadDeleteAdapter(MyDatabase db) {
    super(db, 0);
  }

  @Override
  public final String c() {
    return "DELETE FROM `downloads` WHERE `uid` = ?";
  }

  @Override
  public final void e(r1.f_2 stmt, Object o) {
    stmt.K(1, ((DownloadEntity) o).uid);
  }
}
