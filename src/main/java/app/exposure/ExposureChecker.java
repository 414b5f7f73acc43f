/*
 * Reports the first moment a view is actually visible on screen. Posted to a Handler, run checks
 * the view and either calls the listener once or posts itself again after the delay.
 */
package app.exposure;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

/**
 * Reports the show once the view is on screen; until then it checks again after a short delay.
 */
public class ExposureChecker implements Runnable {
    private static final long RECHECK_DELAY_MILLIS = 500;

    public interface ExposureListener {
        void onAdShow();
    }

    private final Handler handler;
    private final View view;
    private final ExposureListener listener;

    public ExposureChecker(Handler handler, View view, ExposureListener listener) {
        this.handler = handler;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void run() {
        // isShown needs the view and all its ancestors to be visible and attached, and
        // getGlobalVisibleRect is false when the view is entirely clipped. Posted at time 0 for a
        // view that appears at 1.2 s, the check passes on its run at 1.5 s.
        if (view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            listener.onAdShow();
        } else {
            handler.postDelayed(this, RECHECK_DELAY_MILLIS);
        }
    }
}
