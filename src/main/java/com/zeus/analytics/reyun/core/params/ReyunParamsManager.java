/*
 * Builds the Reyun channel's parameters from manifest meta-data. initAnalyticsParams must run
 * before getAnalyticsParams gives anything other than null.
 */
package com.zeus.analytics.reyun.core.params;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.analytics.impl.ifc.entity.AnalyticsParams;
import com.zeus.core.impl.ZeusSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * Reyun's channel parameters, read from the manifest's meta-data (REYUN_APP_KEY becomes "appKey").
 */
public class ReyunParamsManager {
    private static AnalyticsParams sAnalyticsParams;

    public static void initAnalyticsParams(Context context) {
        String appKey = ZeusSDK.getMetaData(context, "REYUN_APP_KEY");
        // Reset first, so an init without a key clears parameters left over from an earlier init.
        // With REYUN_APP_KEY unset or empty the result is null, and with "k1" it is {appKey=k1}.
        sAnalyticsParams = null;
        if (!TextUtils.isEmpty(appKey)) {
            Map<String, String> params = new HashMap<>();
            params.put("appKey", appKey);
            sAnalyticsParams = new AnalyticsParams(params);
        }
    }

    /**
     * Null when the channel has no parameters.
     */
    public static AnalyticsParams getAnalyticsParams() {
        return sAnalyticsParams;
    }
}
