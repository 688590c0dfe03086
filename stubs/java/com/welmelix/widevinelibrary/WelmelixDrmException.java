// Stand-in for the public API of the Widevine DRM SDK (com.welmelix.widevinelibrary), which is not
// served: the error the SDK reports for a failed DRM set-up.
package com.welmelix.widevinelibrary;

public class WelmelixDrmException extends Exception {
    public WelmelixDrmException(String message) {
        super(message);
    }
}
