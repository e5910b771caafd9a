/*
 * Supplies a delete statement for tokens keyed on uid, and binds only the entity's uid to its
 * single placeholder.
 */
package app.data.dao;

import entity.TokenEntity;
import onlymash.materixiv.data.db.MyDatabase;

public final class TokenDeleteAdapter extends l1.e_2 {

  public TokenDeleteAdapter(MyDatabase db) {
    super(db, 0);
  }

  @Override
  public final String c() {
    return "DELETE FROM `tokens` WHERE `uid` = ?";
  }

  @Override
  public final void e(r1.f_2 stmt, Object o) {
    stmt.K(1, ((TokenEntity) o).uid);
  }
}
