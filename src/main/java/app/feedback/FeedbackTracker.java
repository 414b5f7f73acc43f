/*
 * Keeps a per-event counter in a SharedPreferences file whose name is given, keyed by the event's
 * value, and logs each new count.
 */
package app.feedback;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.AdLog;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

/**
 * Counts the ad events, each by its value, in its own SharedPreferences file.
 */
public class FeedbackTracker<T> {
    private final SharedPreferences prefs;
    private final String name;

    public FeedbackTracker(Context context, String name) {
        this.name = name;
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void track(AdEvent event, T info) {
        // A missing key starts from 0, so the first "view" event stores 1. apply writes to disk
        // later, but the in-memory value is updated at once, so the next track already reads the
        // new count.
        int count = prefs.getInt(event.value(), 0) + 1;
        prefs.edit().putInt(event.value(), count).apply();
        AdLog.d("FeedbackTracker", name, " ", event.value(), " #", count, " ", info);
    }
}
