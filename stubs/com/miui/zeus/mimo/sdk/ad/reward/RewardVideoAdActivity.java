// Stand-in for the ad SDK's reward video player screen (outside code, not rebuilt): it finds its
// ad by the "id" extra and shows nothing.
package com.miui.zeus.mimo.sdk.ad.reward;

import android.app.Activity;
import android.os.Bundle;

import app.common.AdRegistry;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class RewardVideoAdActivity extends Activity {
    public BaseAdInfo adInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adInfo = AdRegistry.get(getIntent().getStringExtra("id"));
    }
}
