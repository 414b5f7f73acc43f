// Stand-in for the Zeus SDK's activity lifecycle listener (outside code): every call does nothing
// until a listener overrides it.
package com.zeus.core.impl.base.lifecycle;

public class ActivityLifecycleAdapter {
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onResume() {
    }

    public void onStop() {
    }
}
