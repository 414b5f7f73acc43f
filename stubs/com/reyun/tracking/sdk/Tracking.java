// Stand-in for the Reyun Tracking SDK (outside code): its server can't be had, so each call logs
// what would be reported, under the tag "Tracking".
package com.reyun.tracking.sdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class Tracking {
    private static final String TAG = "Tracking";
    private static String deviceId;

    private static void report(String what) {
        Log.i(TAG, what);
    }

    public static void setDebugMode(boolean debug) {
        report("setDebugMode " + debug);
    }

    /** The device id is made once and kept in the app's own file, so it stays the same. */
    public static void initWithKeyAndChannelId(Application application, String appKey, String channelId) {
        SharedPreferences prefs = application.getSharedPreferences("reyun_tracking", Context.MODE_PRIVATE);
        deviceId = prefs.getString("device_id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", deviceId).apply();
        }
        report("init appKey=" + appKey + " channelId=" + channelId);
    }

    public static String getDeviceId() {
        return deviceId == null ? "unknown" : deviceId;
    }

    public static void setRegisterWithAccountID(String accountId) {
        report("register accountId=" + accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        report("login accountId=" + accountId);
    }

    public static void setPaymentStart(String orderId, String payPlat, String currency, float money) {
        report("paymentStart orderId=" + orderId + " payPlat=" + payPlat + " currency=" + currency + " money=" + money);
    }

    public static void setPayment(String orderId, String payPlat, String currency, float money) {
        report("payment orderId=" + orderId + " payPlat=" + payPlat + " currency=" + currency + " money=" + money);
    }

    public static void setEvent(String eventName) {
        report("event " + eventName);
    }

    public static void setAdShow(String adPlat, String adId, String result) {
        report("adShow adPlat=" + adPlat + " adId=" + adId + " result=" + result);
    }

    public static void setAdClick(String adPlat, String adId) {
        report("adClick adPlat=" + adPlat + " adId=" + adId);
    }

    public static void setPageDuration(String page, long duration) {
        report("pageDuration " + page + " " + duration);
    }

    public static void setAppDuration(long duration) {
        report("appDuration " + duration);
    }

    public static void exitSdk() {
        deviceId = null;
        report("exitSdk");
    }
}
