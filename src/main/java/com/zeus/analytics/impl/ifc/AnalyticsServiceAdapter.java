/*
 * Base class for one analytics channel. Subclasses override only the events they report.
 */
package com.zeus.analytics.impl.ifc;

import com.zeus.analytics.impl.ifc.entity.AdEvent;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.analytics.impl.ifc.entity.PayEvent;

import java.util.Map;

/**
 * One analytics channel. Every event does nothing until the channel overrides it; the custom events
 * with parameters fall back to customEvent(eventId), so a channel that reports names only still
 * reports them.
 */
public abstract class AnalyticsServiceAdapter {

    /**
     * The only method a channel must implement, telling which channel it is.
     */
    public abstract AnalyticsChannel getAnalyticsChannel();

    public void init() {
    }

    public void loginEvent(LoginEvent event) {
    }

    public void payEvent(PayEvent event) {
    }

    public void adEvent(AdEvent event) {
    }

    public void customEvent(String eventId) {
    }

    public void customEvent(String eventId, Map<String, String> params) {
        customEvent(eventId);
    }

    public void customEventValue(String eventId, Map<String, String> params, int value) {
        // The value is dropped along with the parameters in this fallback.
        customEvent(eventId);
    }

    public void customEventObject(String eventId, Map<String, Object> params) {
        customEvent(eventId);
    }

    public void destroy() {
    }
}
