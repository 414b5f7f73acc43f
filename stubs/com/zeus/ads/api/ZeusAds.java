// Stand-in for the Zeus ad SDK's front (ad and billing service, not rebuilt): the player has paid
// nothing; the no-ad price and whether this build has ads come from the local config.
package com.zeus.ads.api;

import android.app.Activity;

import com.zeus.config.api.ZeusConfig;
import com.zeus.log.api.LogUtils;

public class ZeusAds {
    private static final ZeusAds INSTANCE = new ZeusAds();

    public static ZeusAds getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        LogUtils.d("ZeusAds", "init " + activity.getComponentName().getClassName());
    }

    public float getPayAmount() {
        return 0f;
    }

    public float getNoAdAmount() {
        return ZeusConfig.local().getFloat("no_ad_amount", 0f);
    }

    public boolean isIncludeAd() {
        return ZeusConfig.local().getBoolean("include_ad", true);
    }
}
