// Stand-in for the Zeus SDK's key-value cache (outside code): one SharedPreferences file.
package com.zeus.core.impl.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.zeus.core.impl.ZeusSDK;

public class ZeusCache {
    private static final ZeusCache INSTANCE = new ZeusCache();

    public static ZeusCache getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return ZeusSDK.getInstance().getContext().getSharedPreferences("zeus_cache", Context.MODE_PRIVATE);
    }

    public void saveString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void saveBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }
}
