package com.welmelix.widevinelibrary;

/**
 * A download request failed on the network or on writing what it received.
 */
public class NetworkConnectedException extends Exception {
    public NetworkConnectedException(Throwable cause) {
        super(cause);
    }
}
