package com.welmelix.widevinelibrary;

/**
 * The local store could not be opened or its records could not be read.
 */
public class DatabaseDecryptException extends Exception {
    public DatabaseDecryptException(Throwable cause) {
        super(cause);
    }
}
