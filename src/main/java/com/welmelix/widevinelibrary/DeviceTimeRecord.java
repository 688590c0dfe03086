package com.welmelix.widevinelibrary;

/**
 * The reference time kept by DeviceTimeStore: who set it, the trusted time in seconds since the
 * epoch, and SystemClock.elapsedRealtime() in milliseconds when it was taken.
 */
public class DeviceTimeRecord {
    public String source;
    public long serverTime;
    public long elapsedTime;
}
