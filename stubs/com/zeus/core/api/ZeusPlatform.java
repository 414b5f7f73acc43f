// Stand-in for the Zeus SDK's platform front (outside code). The real-name sign-in service is not
// rebuilt: the player is not certified until a caller marks it with setRealNameCertification.
package com.zeus.core.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zeus.config.api.ZeusConfig;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.realname.api.OnRealNameCertificationListener;

public class ZeusPlatform {
    private static final ZeusPlatform INSTANCE = new ZeusPlatform();
    private static final String REAL_NAME = "zeus_real_name_certified";
    private Activity activity;

    public static ZeusPlatform getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        this.activity = activity;
        ZeusSDK.getInstance().init(activity.getApplication());
    }

    public Activity getActivity() {
        return activity;
    }

    public void setRealNameCertification(boolean certified) {
        ZeusCache.getInstance().saveBoolean(REAL_NAME, certified);
    }

    public boolean isRealNameCertification() {
        return ZeusCache.getInstance().getBoolean(REAL_NAME);
    }

    public void realNameCertification(OnRealNameCertificationListener listener) {
        if (isRealNameCertification()) {
            listener.onCertificationSuccess(0);
        } else {
            listener.onCertificationFailed(-1);
        }
    }

    public void gotoMarket(OnRewardCallback callback) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        callback.onReward("market");
    }

    public void exitGame() {
        activity.finish();
    }

    public boolean getSwitchState(String key) {
        return ZeusConfig.local().getBoolean(key, false);
    }

    public String getChannelName() {
        return ZeusSDK.getInstance().getChannelNameTag();
    }
}
