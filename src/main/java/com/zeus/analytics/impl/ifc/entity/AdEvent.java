/*
 * Immutable record of one ad event. Services read it through the getters, and toString is there
 * for logs.
 */
package com.zeus.analytics.impl.ifc.entity;

/**
 * An ad step, such as "show_ad" or "click_ad", with the platform and position it happened on.
 */
public class AdEvent {
    private final String adEvent;
    private final String adPlat;
    private final String adSourcePlat;
    private final String adPosId;
    private final String adExtraPosId;

    /**
     * All five arguments are Strings, so passing them in the wrong order still compiles. The order
     * is event, platform, source platform, position, extra position.
     */
    public AdEvent(String adEvent, String adPlat, String adSourcePlat, String adPosId, String adExtraPosId) {
        this.adEvent = adEvent;
        this.adPlat = adPlat;
        this.adSourcePlat = adSourcePlat;
        this.adPosId = adPosId;
        this.adExtraPosId = adExtraPosId;
    }

    public String getAdEvent() {
        return adEvent;
    }

    public String getAdPlat() {
        return adPlat;
    }

    public String getAdSourcePlat() {
        return adSourcePlat;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public String getAdExtraPosId() {
        return adExtraPosId;
    }

    @Override
    public String toString() {
        // Null fields print as 'null' inside the quotes.
        return "AdEvent{adEvent='" + adEvent + "', adPlat='" + adPlat + "', adSourcePlat='" + adSourcePlat
                + "', adPosId='" + adPosId + "', adExtraPosId='" + adExtraPosId + "'}";
    }
}
