// Stand-in for the ad SDK's public reward video types (outside code): the listeners its callers hand in.
package com.miui.zeus.mimo.sdk;

public class RewardVideoAd {
    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface RewardVideoInteractionListener {
    }
}
