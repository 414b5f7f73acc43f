/*
 * Tracks which activity of the application is in the foreground by listening to its lifecycle
 * callbacks. start must run before getActivity can answer. Only resume and pause matter: resume
 * stores the activity and pause clears it, so an ad screen can be opened from whatever activity
 * the user currently sees.
 */
package app.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the application's activities and holds the one that is resumed.
 */
public class ActivityHolder implements Application.ActivityLifecycleCallbacks {
    private static final ActivityHolder INSTANCE = new ActivityHolder();
    private Application application;
    private Activity activity;

    public static ActivityHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Starting again with another application stops following the earlier one.
     */
    public void start(Application application) {
        // Unregistering first stops an earlier application from sending callbacks twice into this
        // one instance.
        if (this.application != null) {
            this.application.unregisterActivityLifecycleCallbacks(this);
        }
        this.application = application;
        // A held activity may belong to the previous application, so it is dropped until the next
        // resume.
        activity = null;
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * The resumed activity, or null when none is.
     */
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // A pause clears the field only for the activity that is held, so a late pause of an older
        // activity does not wipe out a newer one that has already resumed.
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
