// Stand-in for the Zeus ad SDK's reward video unit (ad service, not rebuilt): a full view plays
// the video to its end, grants the reward and closes.
package com.zeus.ads.api.reward;

import android.app.Activity;

import com.zeus.ads.api.ZeusAdUnit;
import com.zeus.ads.api.plugin.AdPlatform;

public class ZeusRewardVideoAd extends ZeusAdUnit<IRewardVideoAdListener> {
    private static final ZeusRewardVideoAd INSTANCE = new ZeusRewardVideoAd();

    public static ZeusRewardVideoAd getInstance() {
        return INSTANCE;
    }

    public void loadAndShow(Activity activity, String scene) {
        show(scene, "full screen");
    }

    @Override
    protected void onViewed(IRewardVideoAdListener listener, String scene) {
        listener.onVideoPlayStart();
        listener.onVideoPlayFinish();
        listener.onAdReward();
        listener.onAdClose(AdPlatform.LOCAL, scene);
    }
}
