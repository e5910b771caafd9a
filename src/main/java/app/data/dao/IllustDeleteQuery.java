/*
 * Holds the statement that deletes every illusts row for one token_uid and query. IllustDaoImpl
 * binds both placeholders before running it.
 */
package app.data.dao;

import onlymash.materixiv.data.db.MyDatabase;

public final class IllustDeleteQuery extends l1.z_2 {

  public IllustDeleteQuery(MyDatabase database) {
    super(database);
  }

  @Override
  public final String c() {
    return "DELETE FROM `illusts` WHERE `token_uid` = ? AND `query` = ?";
  }
}
