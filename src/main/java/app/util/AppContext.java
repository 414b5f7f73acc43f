/*
 * Holds the application context for the ad library.
 */
package app.util;

import android.app.Application;
import android.content.Context;

import app.common.ActivityHolder;

/**
 * The application context of the ad library. init must run before any other call of the library.
 */
public class AppContext {
    private static Context sContext;

    /**
     * Keeps the application context and starts following its activities.
     */
    public static void init(Context context) {
        // Keeping the application context, not the caller's activity, means the stored context
        // does not hold on to a destroyed activity.
        sContext = context.getApplicationContext();
        // Calling init again restarts ActivityHolder, which forgets the activity it was holding.
        ActivityHolder.getInstance().start((Application) sContext);
    }

    public static Context getContext() {
        return sContext;
    }
}
