// Stand-in for the Zeus SDK's debug log panel (outside code): the line goes to the log.
package com.zeus.core.impl;

import com.zeus.core.impl.base.LogResult;
import com.zeus.log.api.LogUtils;

public class DebugLogManager {
    public static void log(Object module, LogResult result, String msg) {
        LogUtils.d("ZeusDebugLog", "[" + module + "] " + result + " " + msg);
    }
}
