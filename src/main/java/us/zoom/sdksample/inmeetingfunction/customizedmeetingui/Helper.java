package us.zoom.sdksample.inmeetingfunction.customizedmeetingui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import us.zoom.sdksample.inmeetingfunction.AppPreference;

/**
 * App helpers the meeting side needs: the version code sent with its requests and the forced
 * sign-out when the server says the login is no longer valid.
 */
public class Helper {

    /**
     * Returns 0 if the package lookup fails.
     */
    public static int getVersionCode(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Clears the logged-in user and restarts the app at its launcher screen, closing every other
     * screen.
     */
    public static void SignOutUser(Context context) {
        AppPreference.getInstance(context).ClearLoggedInUser();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
