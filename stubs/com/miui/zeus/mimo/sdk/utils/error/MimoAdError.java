// Stand-in for the ad SDK's error codes (outside code).
package com.miui.zeus.mimo.sdk.utils.error;

public class MimoAdError {
    public static final MimoAdError ERROR_2000 = new MimoAdError(2000, "ad request failed");
    public static final MimoAdError ERROR_2001 = new MimoAdError(2001, "no ad");
    public static final MimoAdError ERROR_3000 = new MimoAdError(3000, "ad resource failed");

    public final int code;
    public final String message;

    public MimoAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
