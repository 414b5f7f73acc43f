/*
 * Holds one row of zeus_everyday_info, the per-day counters for recharges, rewarded ad views,
 * launches and play time. toContentValues turns it into ContentValues whose keys match that
 * table's column names. Callers fill it through setters, read counters back through getters, and
 * use toContentValues as the write path into the database.
 */
package com.zeus.analytics.impl.db.model;

import android.content.ContentValues;

public class EverydayInfo {

    /**
     * Mirrors the _id primary key; toContentValues never writes it, so the database assigns it on
     * insert.
     */
    private int id;//自增id
    private String date;//当天日期
    private int todayRechargeCount;//今日充值次数
    private int todayRechargeMoney;//今日累计充值金额
    private int todayShowRewardAdCount;//每日观看激励视频广告次数
    private int todayLaunchCount; //今日累计启动次数
    /**
     * A long, matching the long value put into the INTEGER column today_play_duration.
     */
    private long todayPlayDuration; //今日总游戏时长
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

    public void setDate(String date) {
        this.date = date;
    }

    public int getTodayLaunchCount() {
        return todayLaunchCount;
    }

    public void setTodayLaunchCount(int todayLaunchCount) {
        this.todayLaunchCount = todayLaunchCount;
    }

    public void setTodayPlayDuration(long todayPlayDuration) {
        this.todayPlayDuration = todayPlayDuration;
    }

    public long getTodayPlayDuration() {
        return todayPlayDuration;
    }

    public void setTodayRechargeCount(int todayRechargeCount) {
        this.todayRechargeCount = todayRechargeCount;
    }

    public int getTodayRechargeCount() {
        return todayRechargeCount;
    }

    public void setTodayRechargeMoney(int todayRechargeMoney) {
        this.todayRechargeMoney = todayRechargeMoney;
    }

    public int getTodayRechargeMoney() {
        return todayRechargeMoney;
    }

    public void setTodayShowRewardAdCount(int todayShowRewardAdCount) {
        this.todayShowRewardAdCount = todayShowRewardAdCount;
    }

    public int getTodayShowRewardAdCount() {
        return todayShowRewardAdCount;
    }

    /**
     * Builds the insert or update map for every column except _id. A timestamp left at 0 is
     * replaced with the current time and written back to the field, so repeated calls on the same
     * object carry the same timestamp. Any nonzero value set beforehand through setTimestamp is
     * kept unchanged.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("today_recharge_count", todayRechargeCount);
        values.put("today_recharge_money", todayRechargeMoney);
        values.put("today_show_reward_ad_count", todayShowRewardAdCount);
        values.put("today_launch_count", todayLaunchCount);
        values.put("today_play_duration", todayPlayDuration);
        if (timestamp == 0) {
            timestamp = System.currentTimeMillis();
        }
        values.put("timestamp", timestamp);
        return values;
    }

    @Override
    public String toString() {
        return "EveryDayInfoModel{" +
                "id=" + id +
                ", date='" + date + '\'' +
                ", todayRechargeCount=" + todayRechargeCount +
                ", todayRechargeMoney=" + todayRechargeMoney +
                ", todayShowRewardAdCount=" + todayShowRewardAdCount +
                ", todayLaunchCount=" + todayLaunchCount +
                ", todayPlayDuration=" + todayPlayDuration +
                ", timestamp=" + timestamp +
                '}';
    }
}
