/*
 * Thin wrappers over android.util.Log that add varargs message building.
 */
package app.util;

import android.util.Log;

/**
 * The ad library's log, written onto android.util.Log.
 */
public class AdLog {

    /**
     * The parts are joined as they are, so callers put their own separators.
     */
    public static void d(String tag, Object... parts) {
        // Each part goes through StringBuilder.append, so d("T", "count ", 3) logs "count 3" and a
        // null part logs "null".
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        Log.d(tag, sb.toString());
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
