/*
 * Runs a task on the Android main thread.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

public class MainThread {

    /**
     * Runs the task at once when already on the main thread, else posts it there.
     */
    public static void runOnMainThread(Runnable runnable) {
        // When already on the main thread, the task runs before this method returns, not after the
        // current message.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
