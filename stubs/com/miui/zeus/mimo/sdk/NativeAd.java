// Stand-in for the ad SDK's public native ad types (outside code): the listeners its callers hand in.
package com.miui.zeus.mimo.sdk;

public class NativeAd {
    public interface NativeAdLoadListener {
        void onAdLoadSuccess(NativeAdData nativeAdData);

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface NativeAdInteractionListener {
        void onAdClick();

        void onAdShow();
    }
}
