package app.data.dao;

import entity.TokenEntity;
import w6.j0_2;

/**
 * This interface has no single-token delete, only deleteAll.
 */
public interface TokenDao {

  j0_2 getAllAscending();

  void deleteAll();

  long insertOne(TokenEntity token);

  void updateOne(TokenEntity token);
}
