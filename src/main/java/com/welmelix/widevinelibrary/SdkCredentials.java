package com.welmelix.widevinelibrary;

/**
 * The site id and sdk code the licence server confirmed for this app.
 */
public class SdkCredentials {
    public String siteId;
    public String sdkCode;
}
