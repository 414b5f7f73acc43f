/*
 * Collects the ads clicked in one bound view, and clear empties the list when the view is
 * destroyed.
 */
package app.event;

import android.content.Context;

import app.feedback.FeedbackTracker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the clicked ads of one view until it is destroyed.
 */
public class AdEventCache<T> {
    /**
     * A CopyOnWriteArrayList, so the list can be read while clicks are still being recorded.
     */
    public final List<T> clicks = new CopyOnWriteArrayList<>();

    public AdEventCache(Context context, FeedbackTracker<T> tracker) {
    }

    public void recordClick(T info) {
        clicks.add(info);
    }

    public void clear() {
        clicks.clear();
    }
}
