// Stand-in for the Zeus ad SDK's native unit (ad service, not rebuilt): shown in its box, it
// stays up until hidden.
package com.zeus.ads.api.nativead;

import android.app.Activity;

import com.zeus.ads.api.ZeusAdUnit;

public class ZeusNativeAd extends ZeusAdUnit<INativeAdListener> {
    private static final ZeusNativeAd INSTANCE = new ZeusNativeAd();

    public static ZeusNativeAd getInstance() {
        return INSTANCE;
    }

    public void loadAndShow(Activity activity, String scene, int x, int y, int width, int height) {
        show(scene, x + "," + y + " " + width + "x" + height);
    }
}
