package com.welmelix.widevinelibrary;

/**
 * RequestEncrypter could not be set up, or could not encrypt or decrypt a text.
 */
public class WelmelixEncrypterException extends Exception {
    public WelmelixEncrypterException(Throwable cause) {
        super(cause);
    }
}
