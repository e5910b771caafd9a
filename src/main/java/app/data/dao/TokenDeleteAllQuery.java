/*
 * Holds the parameterless statement that empties the tokens table; TokenDaoImpl.deleteAll runs it.
 */
package app.data.dao;

import onlymash.materixiv.data.db.MyDatabase;

public final class TokenDeleteAllQuery extends l1.z_2 {

  public TokenDeleteAllQuery(MyDatabase database) {
    super(database);
  }

  @Override
  public final String c() {
    return "DELETE FROM `tokens`";
  }
}
