/*
 * Declares the stored operations on download records: single and batch inserts, deletes by entity,
 * by id or of all rows, a lookup by id and an observable ordered list.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import java.util.List;

import entity.DownloadEntity;

/**
 * Download records, keyed by uid.
 */
public interface DownloadDao {

  long insertOne(DownloadEntity entity);

  void insertAll(List<DownloadEntity> entities);

  List<Long> insertAllReturningIds(List entities);

  void deleteOne(DownloadEntity entity);

  void deleteAll();

  void deleteById(long id);

  DownloadEntity getById(long id);

  LiveData getAllOrdered();
}
