/*
 * Adapts a BaseAdInfo to the public NativeAdData interface by forwarding each getter to the held
 * ad info. Every getter tolerates an unset ad info, returning null for object values and 0 for
 * ints, so callers see empty data rather than an exception before setAdInfo is called.
 */
package app.ad.feed;

import com.miui.zeus.mimo.sdk.NativeAdData;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

public class NativeAdDataWrapper implements NativeAdData {
    public BaseAdInfo adInfo;

    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public String getAdMark() {
        return adInfo != null ? adInfo.getAdMark() : null;
    }

    @Override
    public int getAdStyle() {
        return adInfo != null ? adInfo.getAdStyle() : 0;
    }

    @Override
    public int getAdType() {
        // The ad type reported here is the ad info's target type, not its style.
        return adInfo != null ? adInfo.getTargetType() : 0;
    }

    @Override
    public String getButtonText() {
        return adInfo != null ? adInfo.getButtonName() : null;
    }

    @Override
    public String getDesc() {
        return adInfo != null ? adInfo.getSummary() : null;
    }

    @Override
    public String getIconUrl() {
        return adInfo != null ? adInfo.getIconUrl() : null;
    }

    @Override
    public List<String> getImageList() {
        return adInfo != null ? adInfo.getImageList() : null;
    }

    @Override
    public String getTitle() {
        return adInfo != null ? adInfo.getTitle() : null;
    }

    @Override
    public String getVideoUrl() {
        return adInfo != null ? adInfo.getVideoUrl() : null;
    }

}
