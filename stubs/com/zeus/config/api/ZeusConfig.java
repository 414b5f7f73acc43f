// Stand-in for the Zeus SDK's remote config (outside code): the remote config can't be had, so the
// values are the locally cached ones, in one SharedPreferences file that also holds the switches
// and the ad settings.
package com.zeus.config.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.zeus.core.impl.ZeusSDK;

public class ZeusConfig {
    private static final ZeusConfig INSTANCE = new ZeusConfig();

    public static ZeusConfig getInstance() {
        return INSTANCE;
    }

    /** The local config file. */
    public static SharedPreferences local() {
        return ZeusSDK.getInstance().getContext().getSharedPreferences("zeus_config", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return local().getString(key, "");
    }
}
