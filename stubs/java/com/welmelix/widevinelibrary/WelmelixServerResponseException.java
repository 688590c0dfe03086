// Stand-in for the public API of the Widevine DRM SDK (com.welmelix.widevinelibrary), which is not
// served: the licence server's refusal, with its error code.
package com.welmelix.widevinelibrary;

public class WelmelixServerResponseException extends Exception {
    private final int errorCode;

    public WelmelixServerResponseException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
