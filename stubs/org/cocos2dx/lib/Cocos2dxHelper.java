// Stand-in for the Cocos2d-x engine's Java helper (host program, not rebuilt). There is no GL
// thread here, so a task runs at once; values go to the engine's SharedPreferences file.
package org.cocos2dx.lib;

import android.content.Context;

import com.zeus.core.impl.ZeusSDK;

public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        // The task runs on the caller's thread before this returns, unlike Cocos2d-x, which queues
        // it to run later on its GL thread.
        runnable.run();
    }

    public static void setBoolForKey(String key, boolean value) {
        ZeusSDK.getInstance().getContext().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).apply();
    }
}
