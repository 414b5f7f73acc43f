/*
 * Holds one row of zeus_level_info: a level identifier with its scene, play count and state. It
 * converts that row to ContentValues keyed by the table's columns for insert or update.
 */
package com.zeus.analytics.impl.db.model;

import android.content.ContentValues;

public class LevelInfo {

    private int id;//自增id
    private String levelId;//关卡名称
    /**
     * Starts as an empty string rather than null, so a level saved without a scene stores an empty
     * value; setScene can still put null back.
     */
    private String scene = "";//场景
    private int levelCount;//关卡次数
    private int levelState;//关卡状态
    private long timestamp; //上报的时间戳

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public int getLevelCount() {
        return levelCount;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setLevelCount(int levelCount) {
        this.levelCount = levelCount;
    }

    public int getLevelState() {
        return levelState;
    }

    public void setLevelState(int levelState) {
        this.levelState = levelState;
    }

    public String getScene() {
        return scene;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Follows the same pattern as the daily model: _id is left to AUTOINCREMENT, and a zero
     * timestamp is stamped with the current time and kept in the field, so getTimestamp afterwards
     * returns the value that was written.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("level_id", levelId);
        values.put("scene", scene);
        values.put("level_count", levelCount);
        values.put("level_state", levelState);
        if (timestamp == 0) {
            timestamp = System.currentTimeMillis();
        }
        values.put("timestamp", timestamp);
        return values;
    }

    @Override
    public String toString() {
        return "LevelModel{" +
                "id=" + id +
                ", levelId='" + levelId + '\'' +
                ", scene='" + scene + '\'' +
                ", levelCount=" + levelCount +
                ", levelState=" + levelState +
                ", timestamp=" + timestamp +
                '}';
    }
}
