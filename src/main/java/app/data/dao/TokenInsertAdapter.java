/*
 * Supplies the INSERT OR REPLACE statement for tokens and binds one TokenEntity to it. The data
 * field is serialized to JSON with kotlinx.serialization's default Json instance.
 */
package app.data.dao;

import kotlinx.serialization.json.Json;
import entity.TokenEntity;
import model.Token;
import onlymash.materixiv.data.db.MyDatabase;

public final class TokenInsertAdapter extends l1.e_2 {

  public final TokenDaoImpl owner;

  public TokenInsertAdapter(TokenDaoImpl owner, MyDatabase db) {
    super(db, 1);
    this.owner = owner;
  }

  @Override
  public final String c() {
    // nullif maps a uid of 0 to NULL, and a row that conflicts with a unique constraint is
    // replaced.
    return "INSERT OR REPLACE INTO `tokens` (`uid`,`user_id`,`time`,`data`) VALUES (nullif(?, 0),?,?,?)";
  }

  @Override
  public final void e(r1.f_2 stmt, Object o) {
    TokenEntity value = (TokenEntity) o;
    stmt.K(1, value.uid);
    // userId is the only field bound through the u() branch when it is null. data is always
    // encoded, so position 4 receives JSON text.
    if (value.userId == null) {
      stmt.u(2);
    } else {
      stmt.W(value.userId, 2);
    }
    stmt.K(3, value.time);
    stmt.W(Json.Default.encodeToString(Token.Data.Companion.serializer(), value.data), 4);
  }
}
