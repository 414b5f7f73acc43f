// Stand-in for the Zeus ad SDK's reward video listener (outside code).
package com.zeus.ads.api.reward;

import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;

public interface IRewardVideoAdListener extends IFullScreenVideoAdListener {
    void onAdReward();

    void onAdRewardFailed();
}
