// Stand-in for the meeting SDK's internal preference store us.zoom.libtools.storage.PreferenceUtil
// (SDK not available): booleans in the application's shared preferences file "zm_preferences".
package us.zoom.libtools.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrozo.videobox.VideoBoxApplication;

public final class PreferenceUtil {
    private static SharedPreferences prefs() {
        return VideoBoxApplication.getGlobalContext().getSharedPreferences("zm_preferences", Context.MODE_PRIVATE);
    }

    public static void saveBooleanValue(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean readBooleanValue(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }
}
