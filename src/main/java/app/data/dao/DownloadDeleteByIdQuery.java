/*
 * Holds the delete of a single download row by one parameter; a value that matches no row deletes
 * nothing.
 */
package app.data.dao;

import onlymash.materixiv.data.db.MyDatabase;

public final class DownloadDeleteByIdQuery extends l1.z_2 {

  public DownloadDeleteByIdQuery(MyDatabase database) {
    super(database);
  }

  @Override
  public final String c() {
    // Keys on `uid`, as getById reads.
    return "DELETE FROM `downloads` WHERE `uid` = ?";
  }
}
