// Stand-in for the Zeus SDK's debug log result (outside code).
package com.zeus.core.impl.base;

public enum LogResult {
    UNKNOWN, OK, ERROR
}
