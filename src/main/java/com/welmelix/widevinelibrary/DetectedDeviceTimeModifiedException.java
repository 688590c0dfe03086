package com.welmelix.widevinelibrary;

/**
 * The device clock stands more than a day behind the last trusted time.
 */
public class DetectedDeviceTimeModifiedException extends Exception {
    public DetectedDeviceTimeModifiedException(String message) {
        super(message);
    }
}
