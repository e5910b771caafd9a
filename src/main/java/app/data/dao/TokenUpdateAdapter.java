/*
 * Supplies the UPDATE OR ABORT statement for tokens and binds one TokenEntity to it: four SET
 * values, with data encoded as JSON, followed by uid again for the WHERE clause.
 */
package app.data.dao;

import kotlinx.serialization.json.Json;
import entity.TokenEntity;
import model.Token;
import onlymash.materixiv.data.db.MyDatabase;

public final class TokenUpdateAdapter extends l1.e_2 {

  public final TokenDaoImpl owner;

  public TokenUpdateAdapter(TokenDaoImpl owner, MyDatabase db) {
    super(db, 0);
    this.owner = owner;
  }

  @Override
  public final String c() {
    // OR ABORT makes a constraint violation cancel this statement's changes and raise an error.
    return "UPDATE OR ABORT `tokens` SET `uid` = ?,`user_id` = ?,`time` = ?,`data` = ? WHERE `uid` = ?";
  }

  @Override
  public final void e(r1.f_2 stmt, Object o) {
    TokenEntity value = (TokenEntity) o;
    stmt.K(1, value.uid);
    if (value.userId == null) {
      stmt.u(2);
    } else {
      stmt.W(value.userId, 2);
    }
    stmt.K(3, value.time);
    stmt.W(Json.Default.encodeToString(Token.Data.Companion.serializer(), value.data), 4);
    // Position 5 selects the row. For uid 3, only the row whose uid is 3 is rewritten, and nothing
    // changes if no such row exists.
    stmt.K(5, value.uid);
  }
}
