/*
 * Hands ads to the SDK's screens by id. A caller registers an ad before it opens a screen, and
 * that screen later reads the ad back with get.
 */
package app.common;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ads handed to the SDK's screens, by ad id.
 */
public class AdRegistry {
    private static final Map<String, BaseAdInfo> ADS = new ConcurrentHashMap<>();

    public static void register(String id, BaseAdInfo info) {
        ADS.put(id, info);
    }

    /**
     * Null when no ad is registered under the id.
     */
    public static BaseAdInfo get(String id) {
        // The null check is needed because ConcurrentHashMap.get throws on a null key.
        return id == null ? null : ADS.get(id);
    }
}
