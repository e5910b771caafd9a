/*
 * Supplies the UPDATE OR ABORT statement for illusts and binds one IllustEntity to it: six SET
 * values, with the illust serialized through Converters.illustToJson, followed by uid again for
 * the WHERE clause. The entity's uid therefore both selects the row and is written back into it.
 */
package app.data.dao;

import entity.IllustEntity;
import onlymash.materixiv.data.db.Converters;
import onlymash.materixiv.data.db.MyDatabase;

public final class IllustUpdateAdapter extends l1.e_2 {

   public final IllustDaoImpl owner;

   public IllustUpdateAdapter(IllustDaoImpl owner, MyDatabase database) {
      super(database, 0);
      this.owner = owner;
   }

   @Override
   public final String c() {
      // OR ABORT makes a constraint violation cancel this statement's changes and raise an error.
      // A uid that matches no row updates nothing.
      return "UPDATE OR ABORT `illusts` SET `uid` = ?,`token_uid` = ?,`query` = ?,`id` = ?,`next_url` = ?,`illust` = ? WHERE `uid` = ?";
   }

   @Override
   public final void e(r1.f_2 stmt, Object o) {
      IllustEntity value = (IllustEntity) o;
      stmt.K(1, value.uid);
      stmt.K(2, value.tokenUid);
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
      // Position 7 feeds the WHERE clause. With uid 15, only the row whose uid is 15 has all six
      // columns rewritten, including uid, which keeps the value 15.
      stmt.K(7, value.uid);
   }
}
