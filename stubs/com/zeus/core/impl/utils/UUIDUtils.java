// Stand-in for the Zeus SDK's UUID helper (outside code).
package com.zeus.core.impl.utils;

import java.util.UUID;

public class UUIDUtils {
    public static String randomUUID() {
        return UUID.randomUUID().toString();
    }
}
