package com.quarofen.app;

/**
 * The app's hidden settings (server addresses, keys, the body-cipher token). The bodies live in the
 * native library loaded by the static block, which always runs before the first call.
 */
public class Constent {
    public static native String tokenFromJNI();
    public static native String baseUrlFromJNI();
    public static native String mainUrlFromJNI();
    public static native String bearerFromJNI();
    public static native String accesscodeccavenueFromJNI();
    public static native String midccavenueFromJNI();
    public static native String ccavenueurlFromJNI();
    public static native String paytymMidFromJNI();
    public static native String siteIdFromJNI();
    public static native String siteKeyFromJNI();
    public static native String zoomapikeyfomJNI();
    public static native String zoomsecretkeyFromJNI();

    static {
        System.loadLibrary("native");
    }
}
