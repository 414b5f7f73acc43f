// Stand-in for the Zeus ad SDK's interstitial unit (ad service, not rebuilt): a full view ends
// with the close.
package com.zeus.ads.api.interstitial;

import android.app.Activity;

import com.zeus.ads.api.ZeusAdUnit;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.IAdListener;

public class ZeusInterstitialAd extends ZeusAdUnit<IAdListener> {
    private static final ZeusInterstitialAd INSTANCE = new ZeusInterstitialAd();

    public static ZeusInterstitialAd getInstance() {
        return INSTANCE;
    }

    public void loadAndShow(Activity activity, String scene) {
        show(scene, "full screen");
    }

    @Override
    protected void onViewed(IAdListener listener, String scene) {
        listener.onAdClose(AdPlatform.LOCAL, scene);
    }
}
