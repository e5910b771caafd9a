/*
 * Builds the Room database by hand. The schema is created from raw SQL when the file is first
 * opened at version 1, and each DAO is made lazily against this instance. On every open, the
 * open-helper callback starts the invalidation tracker over the same table names that clearing
 * uses, so DAO queries that are observed see writes. create is the entry point. The DAO getters
 * are synchronized, so concurrent callers share one instance of each.
 */
package onlymash.materixiv.data.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.DownloadDao;
import app.data.dao.DownloadDaoImpl;
import app.data.dao.IllustDao;
import app.data.dao.IllustDaoImpl;
import app.data.dao.TokenDao;
import app.data.dao.TokenDaoImpl;
import kotlin.jvm.JvmClassMappingKt;

/**
 * The app's database: stored illust search results, signed-in tokens and download records.
 */
public final class MyDatabase extends l1.q_2 {

    /**
     * Observers and clearAllTables only know these names, so each table created in SCHEMA must
     * also be listed here.
     */
    private static final String[] TABLES = {"illusts", "tokens", "downloads"};

    private static final String[] SCHEMA = {
        "CREATE TABLE IF NOT EXISTS `illusts` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `token_uid` INTEGER NOT NULL, `query` TEXT, `id` INTEGER NOT NULL, `next_url` TEXT, `illust` TEXT NOT NULL)",
        // One row per illust in a stored search, so the OR IGNORE insert skips one seen before.
        "CREATE UNIQUE INDEX IF NOT EXISTS `index_illusts_token_uid_query_id` ON `illusts` (`token_uid`, `query`, `id`)",
        "CREATE TABLE IF NOT EXISTS `tokens` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `time` INTEGER NOT NULL, `data` TEXT NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `downloads` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `url` TEXT, `preview_url` TEXT, `authority` TEXT, `tree_id` TEXT, `dir_name` TEXT, `file_name` TEXT, `file_size` INTEGER NOT NULL, `downloaded_size` INTEGER NOT NULL)"
    };

    private IllustDao illustDao;
    private TokenDao tokenDao;
    private DownloadDao downloadDao;

    public static MyDatabase create(Context context, String name) {
        return new RoomDatabase.Builder<>(JvmClassMappingKt.getKotlinClass(MyDatabase.class), name, MyDatabase::new, context).build();
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The helper is told version 1 and calls onCreate when the file has no schema yet, running
        // the statements in order so the index follows its table.
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(1) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                for (String sql : SCHEMA) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The tracker is set up on this connection before any Room callback hears that the
                // database is open.
                internalInitInvalidationTracker(db);
                // Room's own callbacks learn here that the database is open.
                if (config.callbacks != null) {
                    for (RoomDatabase.Callback roomCallback : config.callbacks) {
                        roomCallback.onOpen(db);
                    }
                }
            }
        };
        // The factory from the builder's configuration opens the file under the name given to
        // create.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        performClear(false, TABLES);
    }

    /**
     * Made on first call and then shared. synchronized keeps two threads from each building their
     * own DAO.
     */
    public synchronized IllustDao illustDao() {
        if (illustDao == null) illustDao = new IllustDaoImpl(this);
        return illustDao;
    }

    public synchronized TokenDao tokenDao() {
        if (tokenDao == null) tokenDao = new TokenDaoImpl(this);
        return tokenDao;
    }

    public synchronized DownloadDao downloadDao() {
        if (downloadDao == null) downloadDao = new DownloadDaoImpl(this);
        return downloadDao;
    }
}
