/*
 * Loads a single native ad and hands it to the caller. loadAd stores the load listener and
 * requests one ad from the shared AdLoader; both the success and failure callbacks are moved to
 * the main thread before onAdListLoaded or notifyLoadFailed runs. On success the first ad info
 * goes to the mediation bridge, then to the UI controller that bindView uses for clicks and
 * exposure, and finally to the listener wrapped in a NativeAdDataWrapper. destroy releases the
 * controller's cached events and pending exposure check.
 */
package app.ad.feed;

import app.request.AdRequestCallback;
import app.request.model.AdRequest;
import app.request.loader.AdLoader;
import app.util.AdLog;
import app.util.MainThread;
import app.util.error.AdError;

import android.view.View;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

/**
 * 原生广告实现，SDK内部使用
 */
public class NativeAdImpl {

    public NativeAd.NativeAdLoadListener loadListener;
    public NativeAdUIController controller;

    /**
     * The controller exists from construction, so bindView may run before or after a load; clicks
     * or exposures tracked before setAdInfo carry a null ad info.
     */
    public NativeAdImpl() {
        controller = new NativeAdUIController();
    }

    public void destroy() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /**
     * Passes on the error's code and message, and does nothing when no listener was given.
     */
    public final void notifyLoadFailed(AdError error) {
        if (loadListener != null) {
            loadListener.onAdLoadFailed(error.getCode(), error.getMessage());
        }
    }

    public void bindView(View nativeView, NativeAd.NativeAdInteractionListener interactionListener) {
        controller.bindView(nativeView, interactionListener);
    }

    /**
     * 调用中台接口，回传dspWeight字段
     */
    public final void callBackToMediation(BaseAdInfo adInfo) {
        if (adInfo.getDspWeight() == null) {
            AdLog.d("NativeAdImpl", "callBackDataToMediation:  jsonArray is null");
        } else {
            try {
                // Only a listener whose class string contains the adapter name gets the weight;
                // the method is looked up by name on the mediation listener class and invoked
                // reflectively, so a missing class or method ends in the catch and loading
                // continues.
                if (loadListener.getClass().toString().contains("MiMoAdFeedAdapter")) {
                    Class<?> cls = Class.forName("com.xiaomi.ad.mediation.mimo.MediationFeedAdLoadListener");
                    Method method = cls.getMethod("setDspWeight", JSONArray.class);
                    method.setAccessible(true);
                    method.invoke(loadListener, adInfo.getDspWeight());
                }
            } catch (Exception e) {
                AdLog.d("NativeAdImpl", "callBackDataToMediation:", e);
            }
        }
    }

    public void loadAd(String posId, NativeAd.NativeAdLoadListener loadListener) {
        this.loadListener = loadListener;
        AdRequestCallback adCallback = new AdRequestCallback() {
            @Override
            public void onSuccess(final List<BaseAdInfo> adInfoList) {
                MainThread.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        onAdListLoaded(adInfoList);
                    }
                });
            }

            @Override
            public void onFailed(final AdError error) {
                MainThread.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyLoadFailed(error);
                    }
                });
            }
        };
        AdRequest request = new AdRequest();
        // One ad is requested, matching onAdListLoaded, which only reads the first entry.
        request.adCount = 1;
        request.adId = posId;
        request.callback = adCallback;
        AdLoader.getInstance().load(request);
    }

    /**
     * 广告列表加载成功
     */
    public final void onAdListLoaded(List<BaseAdInfo> adInfoList) {
        if (adInfoList == null || adInfoList.size() == 0) {
            notifyLoadFailed(new AdError(MimoAdError.ERROR_2001));
        } else {
            // Any further entries are ignored, and a null first entry is reported the same way as
            // an empty list.
            BaseAdInfo adInfo = adInfoList.get(0);
            if (adInfo == null) {
                notifyLoadFailed(new AdError(MimoAdError.ERROR_2001));
            } else {
                //兼容中台sdk接口
                callBackToMediation(adInfo);

                // 数据填充到UI控制器
                controller.setAdInfo(adInfo);
                // 传给调用方广告内容
                NativeAdDataWrapper nativeAdData = new NativeAdDataWrapper();
                nativeAdData.setAdInfo(adInfo);
                if (loadListener != null) {
                    loadListener.onAdLoadSuccess(nativeAdData);
                }
            }
        }
    }
}
