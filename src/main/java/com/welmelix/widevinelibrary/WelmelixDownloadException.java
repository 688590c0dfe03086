package com.welmelix.widevinelibrary;

/**
 * A download could not be set up, checked or completed.
 */
public class WelmelixDownloadException extends Exception {
    public WelmelixDownloadException(String message) {
        super(message);
    }

    public WelmelixDownloadException(Throwable cause) {
        super(cause);
    }
}
