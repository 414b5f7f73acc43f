/*
 * Sends analytics events to every channel service and keeps level and player progress in the cache
 * database. init builds the database helper and the channel list, and the event methods loop over
 * that list. Level and user saves need the helper, so init must run before them. destroy empties
 * the list, so events sent afterwards reach no service until init runs again.
 */
package com.zeus.analytics.api;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zeus.analytics.impl.db.CacheDbHelper;
import com.zeus.analytics.impl.db.model.LevelInfo;
import com.zeus.analytics.impl.ifc.AnalyticsServiceAdapter;
import com.zeus.analytics.impl.ifc.entity.AdEvent;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.analytics.impl.ifc.entity.PayEvent;
import com.zeus.analytics.reyun.ReyunAnalyticsService;
import com.zeus.core.impl.ZeusSDK;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The analytics module's front: every event goes to each channel service of this build, and the
 * level and player progress is kept in the cache database.
 */
public class ZeusAnalytics {
    /**
     * Level states stored through LevelInfo.setLevelState. Each call of onLevelStart,
     * onLevelFinish or onLevelFailed writes one of them.
     */
    public static final int LEVEL_START = 1;
    public static final int LEVEL_FINISH = 2;
    public static final int LEVEL_FAILED = 3;
    private static final String LEVEL_TABLE = "zeus_level_info";
    private static final String USER_TABLE = "zeus_user_info";
    private static final ZeusAnalytics INSTANCE = new ZeusAnalytics();

    /**
     * Copy-on-write, so events can be sent from any thread while init or destroy changes the list.
     */
    private final List<AnalyticsServiceAdapter> services = new CopyOnWriteArrayList<>();
    private CacheDbHelper dbHelper;

    public static ZeusAnalytics getInstance() {
        return INSTANCE;
    }

    /**
     * Creates and starts the channel services; services of an earlier init are destroyed first.
     */
    public void init() {
        // Destroying first keeps a second init from adding a second ReyunAnalyticsService next to
        // the first one.
        destroy();
        // The context comes from ZeusSDK, so the platform has to be set up before this runs.
        dbHelper = new CacheDbHelper(ZeusSDK.getInstance().getContext());
        services.add(new ReyunAnalyticsService());
        for (AnalyticsServiceAdapter service : services) {
            service.init();
        }
    }

    public void customEvent(String eventId) {
        // Every service gets the event in list order, and the services decide what they do with
        // it.
        for (AnalyticsServiceAdapter service : services) {
            service.customEvent(eventId);
        }
    }

    public void customEvent(String eventId, Map<String, String> params) {
        for (AnalyticsServiceAdapter service : services) {
            service.customEvent(eventId, params);
        }
    }

    public void customEventValue(String eventId, Map<String, String> params, int value) {
        for (AnalyticsServiceAdapter service : services) {
            service.customEventValue(eventId, params, value);
        }
    }

    public void customEventObject(String eventId, Map<String, Object> params) {
        for (AnalyticsServiceAdapter service : services) {
            service.customEventObject(eventId, params);
        }
    }

    public void loginEvent(LoginEvent event) {
        for (AnalyticsServiceAdapter service : services) {
            service.loginEvent(event);
        }
    }

    public void payEvent(PayEvent event) {
        for (AnalyticsServiceAdapter service : services) {
            service.payEvent(event);
        }
    }

    public void adEvent(AdEvent event) {
        for (AnalyticsServiceAdapter service : services) {
            service.adEvent(event);
        }
    }

    public void onLevelStart(String levelId, String from) {
        saveLevel(levelId, from, LEVEL_START);
    }

    public void onLevelFinish(String levelId) {
        saveLevel(levelId, null, LEVEL_FINISH);
    }

    public void onLevelFailed(String levelId) {
        saveLevel(levelId, null, LEVEL_FAILED);
    }

    /**
     * Keeps one row a level: a start (with its scene) counts a play, every call sets the state.
     */
    private void saveLevel(String levelId, String scene, int state) {
        // Reads the stored row first so that a finish or failure keeps the scene and play count of
        // the last start.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String[] args = new String[]{levelId};
        LevelInfo info = new LevelInfo();
        info.setLevelId(levelId);
        info.setLevelState(state);
        boolean exists;
        try (Cursor cursor = db.query(LEVEL_TABLE, new String[]{"scene", "level_count"}, "level_id = ?", args, null, null, null)) {
            // moveToFirst is false when the level has no row yet, which leads to an insert further
            // down.
            exists = cursor.moveToFirst();
            if (exists) {
                info.setScene(cursor.getString(0));
                info.setLevelCount(cursor.getInt(1));
            }
        }
        // Only a start passes a scene. For example, starting level "3" from "menu" for the first
        // time stores scene "menu" with count 1. Finishing it keeps "menu" and count 1 with state
        // 2. Starting it again from "map" stores "map" with count 2.
        if (scene != null) {
            info.setScene(scene);
            info.setLevelCount(info.getLevelCount() + 1);
        }
        if (exists) {
            db.update(LEVEL_TABLE, info.toContentValues(), "level_id = ?", args);
        } else {
            db.insert(LEVEL_TABLE, null, info.toContentValues());
        }
    }

    public void onUserLv(int lv) {
        ContentValues values = new ContentValues();
        values.put("user_lv", lv);
        saveUser(values);
    }

    public void onUnlockLevel(String levelId) {
        ContentValues values = new ContentValues();
        values.put("user_max_round", levelId);
        saveUser(values);
    }

    /**
     * The player has one row.
     */
    private void saveUser(ContentValues values) {
        // Every save sets the timestamp, whichever field it changes.
        values.put("timestamp", System.currentTimeMillis());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // An update with no where clause changes every row. When no row exists yet, 0 rows change
        // and the values are inserted, so after the first save the table has one row. Later saves
        // change only the columns they pass, so onUserLv followed by onUnlockLevel keeps both
        // values.
        if (db.update(USER_TABLE, values, null, null) == 0) {
            db.insert(USER_TABLE, null, values);
        }
    }

    public void destroy() {
        for (AnalyticsServiceAdapter service : services) {
            service.destroy();
        }
        // Clearing after destroy means each service is destroyed only once, even when destroy runs
        // again from init.
        services.clear();
    }
}
