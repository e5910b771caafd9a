/*
 * Holds the statement that empties the downloads table; it has no parameters, so nothing is bound.
 */
package app.data.dao;

import onlymash.materixiv.data.db.MyDatabase;

public final class DownloadDeleteAllQuery extends l1.z_2 {

  public DownloadDeleteAllQuery(MyDatabase database) {
    super(database);
  }

  @Override
  public final String c() {
    return "DELETE FROM `downloads`";
  }
}
