/*
 * Supplies the INSERT OR REPLACE statement for illusts and binds one IllustEntity to its six
 * placeholders. The illust itself is serialized to JSON through Converters.illustToJson. A row
 * that conflicts with a unique constraint is replaced.
 */
package app.data.dao;

import entity.IllustEntity;
import onlymash.materixiv.data.db.Converters;
import onlymash.materixiv.data.db.MyDatabase;

public final class IllustInsertAdapter extends l1.e_2 {

  public final IllustDaoImpl owner;

  public IllustInsertAdapter(IllustDaoImpl owner, MyDatabase db) {
    super(db, 1);
    this.owner = owner;
  }

  @Override
  public final String c() {
    // nullif(?, 0) turns a uid of 0 into NULL, so the literal 0 is never inserted as uid; any
    // other uid, such as 42, is written as 42.
    return "INSERT OR REPLACE INTO `illusts` (`uid`,`token_uid`,`query`,`id`,`next_url`,`illust`) VALUES (nullif(?, 0),?,?,?,?,?)";
  }

  @Override
  public final void e(r1.f_2 stmt, Object o) {
    IllustEntity value = (IllustEntity) o;
    stmt.K(1, value.uid);
    stmt.K(2, value.tokenUid);
    // query and nextUrl are the two fields that take the u() branch when they are null. The illust
    // at position 6 is always serialized.
    if (value.query == null) {
      stmt.u(3);
    } else {
      stmt.W(value.query, 3);
    }
    stmt.K(4, value.id);
    if (value.nextUrl == null) {
      stmt.u(5);
    } else {
      stmt.W(value.nextUrl, 5);
    }
   stmt.W(Converters.illustToJson(value.illust), 6);
  }
}
