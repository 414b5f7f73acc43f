/*
 * Tracks clicks and exposure for a native ad view and reports them both to the feedback tracker
 * and to the caller's interaction listener. bindView installs a click handler on the view and
 * posts an ExposureChecker on a main-looper handler; when that checker reports the view shown, the
 * ad info gets the current activity and a VIEW event is tracked. setAdInfo supplies the ad info
 * that every tracked event carries, and destroy clears the event cache and cancels the pending
 * checker.
 */
package app.ad.feed;

import app.event.AdEventCache;
import app.common.ActivityHolder;
import app.feedback.FeedbackTracker;
import app.util.AdLog;
import app.util.AppContext;
import app.exposure.ExposureChecker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

/**
 * 原生广告UI控制器，负责处理界面交互和数据绑定
 */
public class NativeAdUIController {
    // 客户端广告View容器
    public View adView;
    // 广告数据
    public BaseAdInfo adInfo;
    public AdEventCache<BaseAdInfo> cache;
    public ExposureChecker exposureChecker;
    public Handler handler;
    public NativeAd.NativeAdInteractionListener clickListener;

    public FeedbackTracker<BaseAdInfo> feedbackTracker;

    public NativeAdUIController() {
        Context context = AppContext.getContext();
        feedbackTracker = new FeedbackTracker<>(context, "mimosdk_adfeedback");
        cache = new AdEventCache<>(context, feedbackTracker);
        // Bound to the main looper, so posted exposure checks run on the UI thread whichever
        // thread constructs the controller.
        handler = new Handler(Looper.getMainLooper());

    }

    public void bindView(View nativeView, NativeAd.NativeAdInteractionListener interactionListener) {
        adView = nativeView;
        clickListener = interactionListener;
        bindClickListener();

        // A checker from an earlier bind is cancelled before the field takes the new one.
        handler.removeCallbacks(exposureChecker);
        exposureChecker = new ExposureChecker(handler, nativeView, new ExposureChecker.ExposureListener() {
            @Override
            public void onAdShow() {
                if (adInfo != null) {
                    // The activity is read when exposure is reported, not at bind time, so it is
                    // whichever activity the holder has at that moment.
                    adInfo.setLaunchActivity(ActivityHolder.getInstance().getActivity());
                }
                notifyShow();
            }
        });
        handler.post(exposureChecker);
    }

    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void destroy() {
        if (cache != null) {
            cache.clear();
        }

        if (exposureChecker != null) {
            handler.removeCallbacks(exposureChecker);
        }
    }

    /**
     * 绑定点击监听器
     */
    public final void bindClickListener() {
        if (adView == null) {
            return;
        }
        adView.requestFocus();
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 外部点击监听
                trackAdEvent(AdEvent.CLICK);
                // A click is both tracked as a feedback event and recorded in the event cache that
                // destroy clears.
                cache.recordClick(adInfo);
                if (clickListener != null) {
                    clickListener.onAdClick();
                }
            }
        });
    }

    public final void trackAdEvent(AdEvent event) {
        AdLog.d("NativeAdUIController", "trackAdEvent ", event.name(), ",", event.value());
        feedbackTracker.track(event, adInfo);
    }

    public final void notifyShow() {
        trackAdEvent(AdEvent.VIEW);
        if (clickListener != null) {
            clickListener.onAdShow();
        }
    }
}
