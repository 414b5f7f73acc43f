// Stand-in for the Zeus SDK's lifecycle dispatcher (outside code): keeps the listeners and hands
// each of them what the game's activity reports.
package com.zeus.core.impl;

import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityLifecycleManager {
    private static final ActivityLifecycleManager INSTANCE = new ActivityLifecycleManager();
    private final List<ActivityLifecycleAdapter> listeners = new CopyOnWriteArrayList<>();

    public static ActivityLifecycleManager getInstance() {
        return INSTANCE;
    }

    public void addActivityLifecycleListener(ActivityLifecycleAdapter listener) {
        listeners.add(listener);
    }

    /** Drops the listeners of an earlier start. */
    void clear() {
        listeners.clear();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (ActivityLifecycleAdapter listener : listeners) {
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onResume() {
        for (ActivityLifecycleAdapter listener : listeners) {
            listener.onResume();
        }
    }

    public void onStop() {
        for (ActivityLifecycleAdapter listener : listeners) {
            listener.onStop();
        }
    }
}
