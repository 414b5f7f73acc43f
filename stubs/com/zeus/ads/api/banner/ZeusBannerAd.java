// Stand-in for the Zeus ad SDK's banner unit (ad service, not rebuilt): shown, it stays up.
package com.zeus.ads.api.banner;

import android.app.Activity;

import com.zeus.ads.api.ZeusAdUnit;

public class ZeusBannerAd extends ZeusAdUnit<IBannerAdListener> {
    private static final ZeusBannerAd INSTANCE = new ZeusBannerAd();

    public static ZeusBannerAd getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, BannerGravity gravity, String scene) {
        show(scene, gravity.name());
    }
}
