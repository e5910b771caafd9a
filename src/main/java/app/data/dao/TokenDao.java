package app.data.dao;

import java.util.List;

import entity.TokenEntity;
import w6.j0_2;

/**
 * This interface has no single-token delete, only deleteAll.
 */
public interface TokenDao {

  j0_2<List<TokenEntity>> getAllAscending();

  void deleteAll();

  long insertOne(TokenEntity token);

  void updateOne(TokenEntity token);
}
