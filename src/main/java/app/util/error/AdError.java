/*
 * Carries an SDK error's code and message to the ad's caller.
 */
package app.util.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

/**
 * An error handed to the ad's caller, with the SDK's code and message.
 */
public class AdError {
    private final int code;
    private final String message;

    public AdError(MimoAdError error) {
        // Both are copied at construction, so the getters return the values the error had when
        // this object was built.
        this.code = error.code;
        this.message = error.message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
