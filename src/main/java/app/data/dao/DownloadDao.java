package app.data.dao;

import java.util.List;

import entity.DownloadEntity;

/**
 * Download records, keyed by uid.
 */
public interface DownloadDao {

  long insertOne(DownloadEntity entity);

  void insertAll(List<DownloadEntity> entities);

  a6.a_2 insertAllReturningIds(List entities);

  void deleteOne(DownloadEntity entity);

  void deleteAll();

  void deleteById(long id);

  DownloadEntity getById(long id);

  l1.x_2 getAllOrdered();
}
