/*
 * Holds shared string keys and codes used by other classes, and exposes native methods that return
 * configuration values from a bundled library. The helper reads the app key and secret through
 * these methods, and the preferences class uses keys such as USER_LOGGED_IN.
 */
package us.zoom.sdksample;

public class Const {
    public final static String AUTH_CODE = "auth_code";
    public final static String MESSAGE = "message";
    public final static String EXPIRY_AUTH_CODE = "100100";

    public static String TRUE = "true";
    public static String DATA = "data";
    public static String finish_session = "";
    public static String finish = "";
    public static String DEVICE_TYPE_ANDROID = "1";
    public static String VERSION_CODE = "version";
    public static String VERSION_CODE_HEADER = "Version";
    public static String JWT = "jwt";
    public static String AUTHORIZATION = "Authorization";
    public static String Jwt = "Jwt";
    public static String DEVICE_TYPE_HEADER = "Devicetype";
    public static String USERID = "Userid";

    public final static String USER_LOGGED_IN = "user_logged_in";
    public static String LANGUAGE = "language";
    public static String ENGLISH = "en";
    public static String APP_LANGUAGE = "app_lang";
    public static int HINDI_CODE = 2;
    public static int ENGLISH_CODE = 1;
    public static String LANG = "Lang";

    public static String STATUS = "status";

    public static String MASTER_FEED_HIT_RESPONSE="master_feed_hit_response";

    public static String MASTER_REGISTRATION_HIT_RESPONSE="master_registration_hit_response";

    public static String FEED_PREFERENCE = "feedpreference";
    public final static String TILE_TYPE = "tile_type";
    public final static String VIDEOTYPE = "video_type";

    public static String MODERATOR_SELECTED_STREAM="moderator_selected_stream";

    public static String IS_USER_LOGGED_IN = "is_user_logged_in";
    public static String IS_NOTIFICATION_BLOCKED = "is_notification_blocked";

    /**
     * Calling any of these methods first initializes the class, which runs the library load below,
     * so the native bindings exist before the first call.
     */
    public static native String zoomAppkeyFromJNI();
    public static native String zoomsecretkeyFromJNI();
    public static native String tokenFromJNI();
    public static native String bearerFromJNI();
    public static native String baseUrlFromJNI();
    public static native String mainUrlFromJNI();
    static {
        // Runs once, when the class is initialized. Reading a non-final field such as TRUE also
        // triggers it. The final String constants are inlined at compile time and do not.
        System.loadLibrary("native");
    }

}
