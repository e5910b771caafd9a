package app.data.dao;

import entity.DownloadEntity;
import onlymash.materixiv.data.db.MyDatabase;

public final class DownloadUpsertAdapter extends l1.e_2 {

  public DownloadUpsertAdapter(MyDatabase db) {
    super(db, 1);
  }

  @Override
  public final String c() {
    return "INSERT OR REPLACE INTO `downloads` (`uid`,`id`,`url`,`preview_url`,`authority`,`tree_id`,`dir_name`,`file_name`,`file_size`,`downloaded_size`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void e(r1.f_2 stmt, Object o) {
    // Same columns as DownloadInsertAdapter; OR REPLACE replaces the row with the same uid.
    DownloadInsertAdapter.bind(stmt, (DownloadEntity) o);
  }
}
