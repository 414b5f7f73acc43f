// Stand-in for the Zeus ad SDK's full-screen video unit (ad service, not rebuilt): a full view
// plays the video to its end and closes.
package com.zeus.ads.api.fullscreenvideo;

import android.app.Activity;

import com.zeus.ads.api.ZeusAdUnit;
import com.zeus.ads.api.plugin.AdPlatform;

public class ZeusFullScreenVideoAd extends ZeusAdUnit<IFullScreenVideoAdListener> {
    private static final ZeusFullScreenVideoAd INSTANCE = new ZeusFullScreenVideoAd();

    public static ZeusFullScreenVideoAd getInstance() {
        return INSTANCE;
    }

    public void loadAndShow(Activity activity, String scene) {
        show(scene, "full screen");
    }

    @Override
    protected void onViewed(IFullScreenVideoAdListener listener, String scene) {
        listener.onVideoPlayStart();
        listener.onVideoPlayFinish();
        listener.onAdClose(AdPlatform.LOCAL, scene);
    }
}
