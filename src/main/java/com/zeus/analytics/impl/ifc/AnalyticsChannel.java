/*
 * Lists the analytics channels that this build reports to.
 */
package com.zeus.analytics.impl.ifc;

/**
 * The analytics channels this build reports to.
 */
public enum AnalyticsChannel {
    REYUN
}
