/*
 * Fetches a position's ads from a server address that is set at runtime, on the background pool.
 * It reads the whole JSON answer, parses at most adCount entries of "ads" through
 * BaseAdInfo.parse, and answers the request's callback on that pool thread, not the main thread.
 * setServerAddress must be called before load.
 */
package app.request.loader;

import app.request.model.AdRequest;
import app.util.AdLog;
import app.util.ThreadPool;
import app.util.error.AdError;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the ad server for a position's ads. The server answers GET &lt;address&gt;/&lt;posId&gt;.json
 * with {"ads":[...]}; its address is a setting, with no built-in host.
 */
public class AdLoader {
    private static final AdLoader INSTANCE = new AdLoader();
    /**
     * Volatile, so an address set on one thread is seen by the pool thread that builds the URL.
     */
    private volatile String serverAddress;

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    /**
     * Off the main thread: the callback hears at most adCount ads, or the failed-request error when
     * the server can't be reached or its answer can't be read.
     */
    public void load(final AdRequest request) {
        ThreadPool.executor.execute(new Runnable() {
            @Override
            public void run() {
                List<BaseAdInfo> adInfoList = new ArrayList<>();
                try {
                    // The address can carry any scheme URL understands. With "file:/tmp/ads" and
                    // adId "feed", it reads /tmp/ads/feed.json.
                    URL url = new URL(serverAddress + "/" + request.adId + ".json");
                    StringBuilder body = new StringBuilder();
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
                        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                            // Lines are joined without their line breaks, which JSON does not
                            // need.
                            body.append(line);
                        }
                    }
                    JSONArray ads = new JSONObject(body.toString()).getJSONArray("ads");
                    // The count caps the list. With adCount 1 and two ads served, only the first
                    // is parsed. An empty "ads" array, or adCount 0, still ends in onSuccess with
                    // an empty list.
                    for (int i = 0; i < ads.length() && i < request.adCount; i++) {
                        adInfoList.add(BaseAdInfo.parse(ads.getJSONObject(i)));
                    }
                } catch (Exception e) {
                    AdLog.e("AdLoader", "load failed: " + request.adId, e);
                    request.callback.onFailed(new AdError(MimoAdError.ERROR_2000));
                    return;
                }
                request.callback.onSuccess(adInfoList);
            }
        });
    }
}
