/*
 * Declares the illust cache operations, nearly all scoped by a token uid plus a query string,
 * covering inserts, next-URL lookup, existence, deletion, paging, live lookup by id and update.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import java.util.List;

import entity.IllustEntity;

public interface IllustDao {

    void insertAll(List<IllustEntity> illusts);

    String getNextUrl(long tokenUid, String query);

    boolean existsByTokenAndQuery(long tokenUid, String query);

    void deleteByTokenAndQuery(long tokenUid, String query);

    void insertOne(IllustEntity illust);

    IllustPagingSource getPagingSource(long tokenUid, String query);

    LiveData getLiveById(long tokenUid, String query, long id);

    void updateOne(IllustEntity illust);
}
