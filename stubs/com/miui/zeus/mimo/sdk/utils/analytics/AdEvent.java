// Stand-in for the ad SDK's tracked ad events (outside code).
package com.miui.zeus.mimo.sdk.utils.analytics;

public enum AdEvent {
    VIEW("view"), CLICK("click");

    private final String value;

    AdEvent(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
