/*
 * Wraps a private named SharedPreferences file behind a lazily created shared instance. Typed
 * getters fall back to defaults when a key is missing: true, 0 or an empty string. Every setter
 * goes through one shared editor and commits synchronously.
 */
package us.zoom.sdksample.inmeetingfunction;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import us.zoom.sdksample.Const;

public class AppPreference {

    private static AppPreference appPreference;
    private static Context mContext;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    private SharedPreferences settingsPreferences;


    /**
     * Only the first call's context is kept; contexts passed later are ignored.
     */
    public static AppPreference getInstance(Context context) {
        if (appPreference == null) {
            mContext = context;
            appPreference = new AppPreference();
        }
        return appPreference;
    }

    /**
     * Reads the static mContext, so getInstance must have set it before this runs.
     */
    public AppPreference() {
        this.sharedPreferences = mContext.getSharedPreferences("MY_PREFERENCES", Context.MODE_PRIVATE);
        settingsPreferences=PreferenceManager.getDefaultSharedPreferences(mContext);
        editor = sharedPreferences.edit();
    }

    public boolean getBoolean(String key) {
        // A missing key reads as true, not false.
        return (sharedPreferences.getBoolean(key, true));
    }

    public Integer getInt(String key) {
        return (sharedPreferences.getInt(key, 0));
    }

    public String getString(String key) {
        return (sharedPreferences.getString(key, ""));
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void remove(String key) {
        editor.remove(key).commit();
    }

    public void setInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void setString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Stores an empty string instead of removing the key, so getString returns the same value as
     * for a key never set.
     */
    public void ClearLoggedInUser() {
        editor.putString(Const.USER_LOGGED_IN, "");
        editor.commit();
    }
}
