/*
 * Supplies the trace id for analytics reports.
 */
package com.zeus.analytics.impl.trace;

/**
 * Gives the trace id that ties the reports of one run together.
 */
public interface TraceIdProvider {
    String getTraceId();
}
