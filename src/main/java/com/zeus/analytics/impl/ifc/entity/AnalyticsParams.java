/*
 * Read-only view of a channel's configuration parameters.
 */
package com.zeus.analytics.impl.ifc.entity;

import java.util.Map;

/**
 * The parameters one analytics channel is configured with, such as its app key.
 */
public class AnalyticsParams {
    private final Map<String, String> params;

    public AnalyticsParams(Map<String, String> params) {
        // The caller's map is stored as it is, so later changes to it show through getString.
        this.params = params;
    }

    public String getString(String key) {
        // Null when the key is absent.
        return params.get(key);
    }

    @Override
    public String toString() {
        return "AnalyticsParams" + params;
    }
}
