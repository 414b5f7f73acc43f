// Stand-in for one ad unit of the Zeus ad SDK (ad service, not rebuilt): load makes the unit ready,
// a show reports onAdShow with the scene and then what a full view of the unit reports. Listener
// calls come on the main thread; each show and hide is logged under the tag "ZeusAds".
package com.zeus.ads.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.IAdListener;
import com.zeus.log.api.LogUtils;

import java.util.function.Consumer;

public abstract class ZeusAdUnit<L extends IAdListener> {
    private L listener;
    private boolean ready;
    private String scene = "";

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void load(Activity activity) {
        ready = true;
        post(l -> l.onAdLoaded());
    }

    /** Shows the unit at the given place (a banner's gravity, a native box, or full screen). */
    protected void show(String scene, String place) {
        LogUtils.d("ZeusAds", getClass().getSimpleName() + " show scene=" + scene + " at " + place);
        ready = false;
        this.scene = scene;
        post(l -> {
            l.onAdShow(AdPlatform.LOCAL, scene);
            onViewed(l, scene);
        });
    }

    /** What a full view of this unit reports after onAdShow; a unit that stays on screen reports nothing. */
    protected void onViewed(L listener, String scene) {
    }

    public void hide() {
        LogUtils.d("ZeusAds", getClass().getSimpleName() + " hide");
        post(l -> l.onAdClose(AdPlatform.LOCAL, scene));
    }

    public void destroy() {
        listener = null;
        ready = false;
    }

    private void post(Consumer<L> call) {
        final L l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> call.accept(l));
        }
    }
}
