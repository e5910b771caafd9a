/*
 * Holds a delete statement for a single tokens row, matched by uid through its one placeholder.
 */
package app.data.dao;

import onlymash.materixiv.data.db.MyDatabase;

public final class TokenDeleteQuery extends l1.z_2 {

  public TokenDeleteQuery(MyDatabase database) {
    super(database);
  }

  @Override
  public final String c() {
    return "DELETE FROM `tokens` WHERE `uid` = ?";
  }
}
