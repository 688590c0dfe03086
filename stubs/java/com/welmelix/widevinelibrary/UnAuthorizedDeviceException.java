// Stand-in for the public API of the Widevine DRM SDK (com.welmelix.widevinelibrary), which is not
// served: the error for a device the SDK does not authorise.
package com.welmelix.widevinelibrary;

public class UnAuthorizedDeviceException extends Exception {
    public UnAuthorizedDeviceException(String message) {
        super(message);
    }
}
