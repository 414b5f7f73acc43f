/*
 * Keeps, in one process-wide registry, the interaction listener of each reward video being shown,
 * keyed by the ad's upId, so that the video's screen can look up the listener its caller gave.
 * Setting a listener replaces the earlier one for the same upId, and clear drops them all.
 */
package app.ad.reward;

import com.miui.zeus.mimo.sdk.RewardVideoAd;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The interaction listeners of the reward videos being shown, by the ad's upId.
 */
public class RewardVideoListenerRegistry {
    private static final RewardVideoListenerRegistry INSTANCE = new RewardVideoListenerRegistry();
    /**
     * ConcurrentHashMap rejects null keys and values, so a null upId or listener throws here
     * instead of being stored.
     */
    private final Map<String, RewardVideoAd.RewardVideoInteractionListener> listeners = new ConcurrentHashMap<>();

    public static RewardVideoListenerRegistry getInstance() {
        return INSTANCE;
    }

    public RewardVideoAd.RewardVideoInteractionListener getListener(String upId) {
        return listeners.get(upId);
    }

    public void setListener(String upId, RewardVideoAd.RewardVideoInteractionListener listener) {
        listeners.put(upId, listener);
    }

    public void clear() {
        listeners.clear();
    }
}
