/*
 * Loads one reward video ad, caches its image, icon and video locally, and launches the playback
 * activity. loadAd resets the three readiness flags and requests one ad; onAdListLoaded moves to
 * the thread pool, reports request success, passes the weight to mediation and starts
 * cacheResources. Each resource is marked ready either at once (absent URL, already cached, or a
 * non-video ad) or when ResourceListener hears its download finish, and checkResourcesReady
 * reports load success on the main thread once all three flags are set. A failed download
 * belonging to this ad reports ERROR_3000 instead, and showAd registers the ad and its interaction
 * listener before starting the activity.
 */
package app.ad.reward;

import app.common.AdRegistry;
import app.request.AdRequestCallback;
import app.request.model.AdRequest;
import app.request.download.ResourceDownloader;
import app.request.download.ResourceDownloaderFactory;
import app.request.loader.AdLoader;
import app.util.AdLog;
import app.util.MainThread;
import app.util.ThreadPool;
import app.util.error.AdError;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

/**
 * 激励视频广告实现，SDK内部使用
 */
public class RewardVideoAdImpl {
    public RewardVideoAd.RewardVideoLoadListener loadListener;
    /**
     * Non-null only while this load has a listener registered on the downloader; downloadResource
     * creates it lazily, and both the success check and the failure path clear it.
     */
    public ResourceListener resourceListener;
    public Intent intent;
    public BaseAdInfo adInfo;
    /**
     * Obtained from the factory's getInstance; listeners are added to and removed from it per load
     * rather than being owned by this object.
     */
    public ResourceDownloader downloader;
    /**
     * Each flag marks one resource as available locally; loadAd resets all three and success needs
     * all three true.
     */
    public boolean assetReady = false;
    public boolean videoReady = false;
    public boolean iconReady = false;

    public RewardVideoAdImpl() {
        downloader = ResourceDownloaderFactory.getInstance();
    }

    public void clearAdCache() {
        RewardVideoListenerRegistry.getInstance().clear();
    }

    /**
     * Success is reported once. The pool thread and the download callbacks both check, so the
     * check holds the lock and clears a flag once it reports. The listener is then detached, so
     * later events from the shared downloader cannot repeat it.
     */
    public final synchronized void checkResourcesReady() {
        if (assetReady && videoReady && iconReady) {
            assetReady = false;
            notifyLoadSuccessOnMain();
            downloader.removeListener(resourceListener);
            resourceListener = null;
        }
    }

    /**
     * The activity receives only the ad id. It relies on the registry entry made in showAd under
     * that id.
     */
    public final void createIntent(Activity launchActivity) {
        intent = new Intent(launchActivity, RewardVideoAdActivity.class);
        intent.putExtra("id", adInfo.getId());
    }

    public void showAd(Activity activity, RewardVideoAd.RewardVideoInteractionListener interactionListener) {
        try {
            AdLog.d("RewardVideoAdImpl", "showAd()");
            // The ad info is set by cacheResources; if showAd runs before a load has cached one,
            // the resulting exception is caught and logged and no activity starts.
            adInfo.setLaunchActivity(activity);
            AdRegistry.register(adInfo.getId(), adInfo);
            createIntent(activity);

            // The interaction listener is keyed by the ad's up id and replaced only when it
            // differs from the one already registered.
            if (RewardVideoListenerRegistry.getInstance().getListener(adInfo.getUpId()) != interactionListener) {
                RewardVideoListenerRegistry.getInstance().setListener(adInfo.getUpId(), interactionListener);
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            AdLog.e("RewardVideoAdImpl", "showAd:", e);
        }
    }

    /**
     * 调用中台接口，回传dspWeight字段
     */
    public final void callBackToMediation(BaseAdInfo adInfo) {
        if (adInfo.getDspWeight() == null) {
            AdLog.d("RewardVideoAdImpl", "callBackDataToMediation:  jsonArray is null");
        } else {
            try {
                // The weight is passed only to a listener whose class string names the reward
                // adapter; lookup and invocation are reflective, and any exception, including a
                // missing class, is logged while the load goes on.
                if (loadListener.getClass().toString().contains("MiMoAdRewardVideoAdapter")) {
                    Class<?> cls = Class.forName("com.xiaomi.ad.mediation.mimo.MediationRewardVideoLoadListener");
                    Method method = cls.getMethod("setDspWeight", JSONArray.class);
                    method.setAccessible(true);
                    method.invoke(loadListener, adInfo.getDspWeight());
                }
            } catch (Exception e) {
                AdLog.d("RewardVideoAdImpl", "callBackDataToMediation:", e);
            }
        }
    }

    public final void downloadResource(String url) {
        // One listener serves every download of a load; creating it only when null keeps two or
        // three pending downloads from registering duplicates that would each set flags and run
        // the check.
        if (resourceListener == null) {
            resourceListener = new ResourceListener();
            downloader.addListener(resourceListener);
        }
        downloader.download(url);
    }

    public void loadAd(String posId, RewardVideoAd.RewardVideoLoadListener videoAdListener) {
        loadListener = videoAdListener;
        // Flags left from a previous load are cleared so stale readiness cannot complete the new
        // one.
        assetReady = false;
        videoReady = false;
        iconReady = false;
        AdRequestCallback adCallback = new AdRequestCallback() {
            @Override
            public void onSuccess(final List<BaseAdInfo> adInfoList) {
                // These callbacks are not moved to the main thread here; onAdListLoaded hands work
                // to the pool, and a failure reaches the listener on whichever thread the loader
                // calls back on.
                onAdListLoaded(adInfoList);
            }

            @Override
            public void onFailed(AdError error) {
                notifyLoadFailed(error);
            }
        };
        AdRequest request = new AdRequest();
        request.adCount = 1;
        request.adId = posId;
        request.callback = adCallback;
        AdLoader.getInstance().load(request);
    }

    /**
     * 广告列表加载成功
     */
    public final void onAdListLoaded(final List<BaseAdInfo> adInfoList) {
        ThreadPool.executor.submit(new Runnable() {
            @Override
            public void run() {
                if (adInfoList == null || adInfoList.size() == 0) {
                    notifyLoadFailed(new AdError(MimoAdError.ERROR_2001));
                } else {
                    // 先返回requestSuccess
                    if (loadListener != null) {
                        AdLog.d("RewardVideoAdImpl", "onAdRequestSuccess");
                        // Request success is reported before any download starts, so the caller
                        // hears it even if caching later fails.
                        loadListener.onAdRequestSuccess();
                    }

                    //兼容中台提前上报dspWeight字段
                    callBackToMediation(adInfoList.get(0));

                    // 再去下载资源
                    cacheResources(adInfoList.get(0));
                }
            }
        });
    }

    public final void notifyLoadSuccessOnMain() {
        MainThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyLoadSuccess();
            }
        });
    }

    public final void postLoadFailed(final AdError error) {
        MainThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyLoadFailed(error);
            }
        });
    }

    public final void notifyLoadFailed(AdError error) {
        AdLog.e("RewardVideoAdImpl", "notifyLoadFailed error.code=" + error.getCode() + ",error.msg=" + error.getMessage());
        if (loadListener != null) {
            loadListener.onAdLoadFailed(error.getCode(), error.getMessage());
        }
    }

    public final void cacheResources(BaseAdInfo adInfo) {
        // Stored first so ResourceListener can match finished URLs against this ad's image, icon
        // and video URLs.
        this.adInfo = adInfo;

        String assetImageUrl = adInfo.getAssetImageUrl();
        // Example: an ad with no asset image URL, no icon URL and an already cached video sets all
        // three flags in this method, so the final check reports success without any download.
        if (TextUtils.isEmpty(assetImageUrl)) {
            assetReady = true;
        } else {
            String localPath = downloader.getLocalPath(assetImageUrl);
            if (!TextUtils.isEmpty(localPath)) {
                AdLog.d("RewardVideoAdImpl", "Resource is cached: ", assetImageUrl);
                adInfo.setImgLocalPath(localPath);
                assetReady = true;
            } else {
                AdLog.d("RewardVideoAdImpl", "Start download resource: ", assetImageUrl);
                downloadResource(assetImageUrl);
            }
        }

        String iconUrl = adInfo.getIconUrl();
        if (TextUtils.isEmpty(iconUrl)) {
            iconReady = true;
        } else {
            String localPath = downloader.getLocalPath(iconUrl);
            if (!TextUtils.isEmpty(localPath)) {
                AdLog.d("RewardVideoAdImpl", "Resource is cached: ", iconUrl);
                adInfo.setIconLocalPath(localPath);
                iconReady = true;
            } else {
                AdLog.d("RewardVideoAdImpl", "Start download resource: ", iconUrl);
                downloadResource(iconUrl);
            }
        }

        // A non-video ad never downloads a video; its flag is set at once so the three-way check
        // does not wait for one.
        if (adInfo.isVideoAd()) {
            String videoUrl = adInfo.getVideoUrl();
            String videoPath = downloader.getLocalPath(videoUrl);
            if (!TextUtils.isEmpty(videoPath)) {
                AdLog.d("RewardVideoAdImpl", "Resource is cached: ", videoUrl);
                adInfo.setVideoLocalPath(videoPath);
                videoReady = true;
            } else {
                AdLog.d("RewardVideoAdImpl", "Start download resource: ", videoUrl);
                downloadResource(videoUrl);
            }
        } else {
            videoReady = true;
        }
        // Covers the case where every resource was absent or already cached; when downloads are
        // pending, their success callbacks run this check again instead.
        checkResourcesReady();
    }

    public final void notifyLoadSuccess() {
        AdLog.d("RewardVideoAdImpl", "notifyLoadSuccess");
        if (loadListener != null) {
            loadListener.onAdLoadSuccess();
        }
    }

    public class ResourceListener implements ResourceDownloader.DownloadListener {

        @Override
        public void onDownloadSuccess(String url) {
            AdLog.d("RewardVideoAdImpl", "Resource download successful: ", url);
            if (adInfo != null) {
                if (TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                    assetReady = true;
                    adInfo.setImgLocalPath(downloader.getLocalPath(url));
                } else if (TextUtils.equals(url, adInfo.getIconUrl())) {
                    iconReady = true;
                    adInfo.setIconLocalPath(downloader.getLocalPath(url));
                } else if (TextUtils.equals(url, adInfo.getVideoUrl())) {
                    videoReady = true;
                    adInfo.setVideoLocalPath(downloader.getLocalPath(url));
                }
            }
            checkResourcesReady();
        }

        @Override
        public void onDownloadFailed(String url) {
            AdLog.e("RewardVideoAdImpl", "Resource download failed: " + url);
            // Failures for URLs not belonging to this ad are ignored; for a matching one the
            // listener is detached after posting the error, so later download events no longer
            // reach this load.
            if (adInfo != null && (TextUtils.equals(url, adInfo.getAssetImageUrl())
                    || TextUtils.equals(url, adInfo.getVideoUrl())
                    || TextUtils.equals(url, adInfo.getIconUrl()))) {
                postLoadFailed(new AdError(MimoAdError.ERROR_3000));
                downloader.removeListener(this);
                resourceListener = null;
            }
        }
    }
}
