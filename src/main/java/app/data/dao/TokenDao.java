/*
 * Declares token storage: a Flow of all tokens, a single insert that returns an id, update, and
 * delete-all.
 */
package app.data.dao;

import java.util.List;

import entity.TokenEntity;
import kotlinx.coroutines.flow.Flow;

public interface TokenDao {

  Flow<List<TokenEntity>> getAllAscending();

  void deleteAll();

  long insertOne(TokenEntity token);

  void updateOne(TokenEntity token);
}
