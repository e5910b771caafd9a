/*
 * Declares history operations keyed by a token uid and a query string: inserting, lookups, deletes
 * and paging.
 */
package app.data.dao;

import java.util.List;

import entity.HistoryEntity;

public interface HistoryDao {

    void insertAll(List<HistoryEntity> histories);

    String getNextValue(long tokenUid, String query);

    boolean exists(long tokenUid, String query);

    void deleteOne(HistoryEntity history);

    HistoryPagingSource getPagingSource(long tokenUid, String query);

    void deleteByKey(long tokenUid, String query);
}
