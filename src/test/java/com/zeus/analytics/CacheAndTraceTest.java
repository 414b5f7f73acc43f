/*
 * Checks two parts of the analytics cache under Robolectric. The first is a trace id generator:
 * its id must be 32 lowercase hex digits, stay the same on each call and differ between
 * generators. The second is the cache database helper, which must create or upgrade its SQLite
 * file to version 6. The database tests read rows back with raw SQL and the shared count helper.
 * They therefore depend on the table and column names written in the queries, not on model
 * getters.
 */
package com.zeus.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zeus.analytics.impl.db.CacheDbHelper;
import com.zeus.analytics.impl.db.model.EverydayInfo;
import com.zeus.analytics.impl.db.model.LevelInfo;
import com.zeus.analytics.impl.trace.TraceIdGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.gamelg.AppActivity;

@RunWith(RobolectricTestRunner.class)
public class CacheAndTraceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aTraceIdIsMadeOncePerGenerator() {
        Robolectric.buildActivity(AppActivity.class).setup();
        TraceIdGenerator generator = new TraceIdGenerator();
        String traceId = generator.getTraceId();
        // The regex checks both the length, 32, and that only lowercase hex digits appear; passing
        // traceId as the message shows the bad id when it fails.
        assertTrue(traceId, traceId.matches("[0-9a-f]{32}"));
        // A second call on the same generator must return the stored id, while a new generator
        // must produce a different one.
        assertEquals(traceId, generator.getTraceId());
        assertNotEquals(traceId, new TraceIdGenerator().getTraceId());
    }

    /**
     * The table name is concatenated into the SQL, and every caller here passes a fixed literal;
     * count(*) always yields exactly one row, so moveToFirst never meets an empty cursor.
     */
    private static long count(SQLiteDatabase db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT count(*) FROM " + table, null)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    @Test
    public void aNewDatabaseHasTheThreeTablesAndTakesRows() {
        SQLiteDatabase db = new CacheDbHelper(context).getWritableDatabase();
        // A fresh file is created directly at version 6, and the user table starts empty.
        assertEquals(6, db.getVersion());
        assertEquals(0, count(db, "zeus_user_info"));

        EverydayInfo day = new EverydayInfo();
        day.setDate("2026-12-16");
        day.setTodayLaunchCount(3);
        // Rows go in through each model's toContentValues, so the reads below also check the
        // column names those methods produce.
        db.insert("zeus_everyday_info", null, day.toContentValues());
        LevelInfo level = new LevelInfo();
        level.setLevelId("level_1_1");
        level.setTimestamp(42);
        db.insert("zeus_level_info", null, level.toContentValues());

        try (Cursor cursor = db.rawQuery("SELECT date, today_launch_count, timestamp FROM zeus_everyday_info", null)) {
            cursor.moveToFirst();
            assertEquals("2026-12-16", cursor.getString(0));
            assertEquals(3, cursor.getInt(1));
            // The everyday row was given no timestamp, yet a value above zero is expected, so one
            // must be filled in on insert.
            assertTrue(cursor.getLong(2) > 0);
        }
        try (Cursor cursor = db.rawQuery("SELECT level_id, scene, timestamp FROM zeus_level_info", null)) {
            cursor.moveToFirst();
            assertEquals("level_1_1", cursor.getString(0));
            // scene was never set on the level, and the test expects an empty string rather than
            // null.
            assertEquals("", cursor.getString(1));
            assertEquals(42, cursor.getLong(2));
        }
    }

    @Test
    public void anOlderDatabaseGetsTheAddedColumnsAndKeepsItsRows() {
        // Builds a version-5 file by hand at the path the helper opens, with fewer columns and no
        // level table, and closes it so the helper reopens it and runs its upgrade.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("zeus_analytics_cache.db"), null);
        old.execSQL("CREATE TABLE zeus_user_info(_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id VARCHAR, user_lv INTEGER)");
        old.execSQL("CREATE TABLE zeus_everyday_info(_id INTEGER PRIMARY KEY AUTOINCREMENT, date VARCHAR)");
        old.execSQL("INSERT INTO zeus_user_info(user_id, user_lv) VALUES ('u1', 7)");
        old.execSQL("INSERT INTO zeus_everyday_info(date) VALUES ('2026-12-15')");
        old.setVersion(5);
        old.close();

        SQLiteDatabase db = new CacheDbHelper(context).getWritableDatabase();
        // The upgrade must raise the version to 6, create the missing level table and keep the old
        // rows.
        assertEquals(6, db.getVersion());
        assertEquals(0, count(db, "zeus_level_info"));
        try (Cursor cursor = db.rawQuery("SELECT user_id, user_lv, total_play_duration FROM zeus_user_info", null)) {
            cursor.moveToFirst();
            assertEquals("u1", cursor.getString(0));
            assertEquals(7, cursor.getInt(1));
            // getInt also returns 0 for NULL, so these zero checks prove the added columns exist
            // and the rows survived, not what their exact default is.
            assertEquals(0, cursor.getInt(2));
        }
        try (Cursor cursor = db.rawQuery("SELECT date, today_launch_count, today_play_duration FROM zeus_everyday_info", null)) {
            cursor.moveToFirst();
            assertEquals("2026-12-15", cursor.getString(0));
            assertEquals(0, cursor.getInt(1));
            assertEquals(0, cursor.getInt(2));
        }
    }
}
