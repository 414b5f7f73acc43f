/*
 * Opens the SQLite cache database for the analytics module and keeps its schema current. On a
 * fresh install onCreate builds three tables: user totals, per-day counters and level records. On
 * an older file onUpgrade first creates any table that is still absent, then adds the columns that
 * earlier schemas lacked. Each open switches the connection to write-ahead logging where the
 * platform supports it. columnExists backs the column checks by searching the stored CREATE
 * statement text in sqlite_master.
 */
package com.zeus.analytics.impl.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.zeus.log.api.LogUtils;

/**
 * 数据库帮助类
 */

public class CacheDbHelper extends SQLiteOpenHelper {
    private static final String TAG = CacheDbHelper.class.getName();

    public CacheDbHelper(Context context) {
        // Defaults to the file zeus_analytics_cache.db at schema version 6 with no cursor factory;
        // raising this number is what makes SQLiteOpenHelper call onUpgrade on devices that hold
        // an older file.
        this(context, "zeus_analytics_cache.db", null, 6);
    }

    public CacheDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        this(context, name, factory, version, null);
    }

    public CacheDbHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version,
                          DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.d(TAG, "[zeus analytics db create] " + db.getVersion());
        // Runs when the file has no schema yet; the CREATE statements already carry every column
        // that addMissingColumns would add, so no ALTER step is needed on this path.
        createPreTables(db);
        createTables(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // On API 16 and up, the helper setter keeps WAL on for later opens; the helper has not
        // stored this connection yet, so the database method switches it. API 11 to 15 only have
        // the database method. Below 11 the journal mode stays as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setWriteAheadLoggingEnabled(true);
            db.enableWriteAheadLogging();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            db.enableWriteAheadLogging();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.d(TAG, "[zeus analytics db upgrade] " + db.getVersion());
        LogUtils.d(TAG, "[zeus analytics db upgrade] oldVersion=" + oldVersion + " ,newVersion=" + newVersion);
        // Tables are created first so the ALTER statements below never target a missing table; a
        // table created at this point already has the newer columns, so each columnExists check on
        // it returns true and its ALTER is skipped.
        createTables(db);
        addMissingColumns(db);
    }

    /**
     * Each column is checked on its own, so a database that has some of the three columns only
     * receives the ones it lacks; new columns get DEFAULT 0, so rows that already exist read as
     * zero rather than null.
     */
    private void addMissingColumns(SQLiteDatabase sqLiteDatabase) {
        if (!columnExists(sqLiteDatabase, "zeus_user_info", "total_play_duration")) {
            String sql = "ALTER TABLE zeus_user_info ADD COLUMN total_play_duration INTEGER DEFAULT 0";
            sqLiteDatabase.execSQL(sql);
        }
        if (!columnExists(sqLiteDatabase, "zeus_everyday_info", "today_launch_count")) {
            String sql = "ALTER TABLE zeus_everyday_info ADD COLUMN today_launch_count INTEGER DEFAULT 0";
            sqLiteDatabase.execSQL(sql);
        }
        if (!columnExists(sqLiteDatabase, "zeus_everyday_info", "today_play_duration")) {
            String sql = "ALTER TABLE zeus_everyday_info ADD COLUMN today_play_duration INTEGER DEFAULT 0";
            sqLiteDatabase.execSQL(sql);
        }
    }

    /**
     * 检查表中是否存在指定列
     */
    private boolean columnExists(SQLiteDatabase db, String tableName, String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            // sqlite_master keeps the CREATE text of each table, which SQLite rewrites on ADD
            // COLUMN; any row whose sql contains the column name as a substring counts as a match,
            // for example name zeus_everyday_info with pattern %today_launch_count%.
            String sql = "SELECT * FROM sqlite_master WHERE name = ? AND sql LIKE ?";
            String[] selectionArgs = new String[]{tableName, "%" + columnName + "%"};
            cursor = db.rawQuery(sql, selectionArgs);
            if (null != cursor && cursor.moveToFirst()) {
                result = true;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "[checkColumnExists Exception] " + e.getMessage());
        } finally {
            // Closing in finally releases the cursor on the found, not-found and exception paths
            // alike.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 建立相关表之前的处理操作
     */
    private void createPreTables(final SQLiteDatabase db) {

    }

    /**
     * 创建相关表
     *
     * @param db 数据库对象
     */
    private void createTables(final SQLiteDatabase db) {

        // _id is filled by AUTOINCREMENT, which is why the model classes never put an id into
        // their ContentValues.
        String userInfoTableSQL = "CREATE TABLE IF NOT EXISTS zeus_user_info("
                + " _id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " user_id VARCHAR,"
                + " user_create_time INTEGER,"
                + " user_source VARCHAR,"
                + " user_tag VARCHAR,"
                + " user_lv INTEGER,"
                + " user_stage VARCHAR,"
                + " user_max_round VARCHAR,"
                + " user_vip INTEGER,"
                + " total_recharge_count INTEGER,"
                + " total_recharge_money INTEGER,"
                + " total_launch_count INTEGER,"
                + " total_play_duration INTEGER,"
                + " total_show_reward_ad_count INTEGER,"
                + " app_version_code INTEGER,"
                + " app_version_name VARCHAR,"
                + " timestamp INTEGER"
                + " )";

        String everyDayInfoTableSQL = "CREATE TABLE IF NOT EXISTS zeus_everyday_info("
                + " _id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " date VARCHAR,"
                + " today_recharge_count INTEGER,"
                + " today_recharge_money INTEGER,"
                + " today_show_reward_ad_count INTEGER,"
                + " today_launch_count INTEGER,"
                + " today_play_duration INTEGER,"
                + " timestamp INTEGER"
                + " )";

        String levelModelSql = "CREATE TABLE IF NOT EXISTS zeus_level_info("
                + " _id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " level_id VARCHAR,"
                + " scene VARCHAR,"
                + " level_count INTEGER,"
                + " level_state INTEGER,"
                + " timestamp INTEGER"
                + " )";

        // CREATE TABLE IF NOT EXISTS makes each statement a no-op on an existing table, which lets
        // onCreate and onUpgrade share this method.
        db.execSQL(userInfoTableSQL);
        db.execSQL(everyDayInfoTableSQL);
        db.execSQL(levelModelSql);
    }
}
