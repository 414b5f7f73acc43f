/*
 * Receives the result of one ad request, either as a list of ads or as an error.
 */
package app.request;

import app.util.error.AdError;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

/**
 * The answer to one ad request, given on the loader's thread.
 */
public interface AdRequestCallback {
    void onSuccess(List<BaseAdInfo> adInfoList);

    void onFailed(AdError error);
}
