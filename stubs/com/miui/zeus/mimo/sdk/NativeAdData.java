// Stand-in for the ad SDK's public native ad data (outside code).
package com.miui.zeus.mimo.sdk;

import java.util.List;

public interface NativeAdData {
    String getAdMark();

    int getAdStyle();

    int getAdType();

    String getButtonText();

    String getDesc();

    String getIconUrl();

    List<String> getImageList();

    String getTitle();

    String getVideoUrl();
}
