// Stand-in for the Zeus SDK's core (outside code): the app's context and the build's settings,
// read from the manifest's meta-data (ZEUS_APP_KEY, ZEUS_CHANNEL_ID, ZEUS_CHANNEL_NAME, ZEUS_DEBUG).
package com.zeus.core.impl;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

public class ZeusSDK {
    private static final ZeusSDK INSTANCE = new ZeusSDK();
    private Application application;

    public static ZeusSDK getInstance() {
        return INSTANCE;
    }

    /** Takes the application anew; listeners of an earlier start are dropped. */
    public void init(Application application) {
        this.application = application;
        ActivityLifecycleManager.getInstance().clear();
    }

    public Context getContext() {
        return application;
    }

    public Application getApplication() {
        return application;
    }

    /** A value of the app's manifest meta-data, or null. */
    public static String getMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public String getAppKey() {
        return getMetaData(application, "ZEUS_APP_KEY");
    }

    public String getChannelId() {
        return getMetaData(application, "ZEUS_CHANNEL_ID");
    }

    public String getChannelNameTag() {
        return getMetaData(application, "ZEUS_CHANNEL_NAME");
    }

    public boolean isDebugMode() {
        return Boolean.parseBoolean(getMetaData(application, "ZEUS_DEBUG"));
    }

    public String getAID() {
        return Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public void post(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
