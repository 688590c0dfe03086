/*
 * Builds an HTTP user-agent string from the app's version name, the Android release, the device
 * model and the build ID.
 */
package app.playback.error;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.util.AppHelpers;

public final class UserAgents {
    public static String buildUserAgent(Context context) {
        String baseOs;
        // Stays "?" when the package lookup fails. A null versionName is appended as "null".
        String version = "?";

        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The version stays "?".
        }

        StringBuilder userAgent = new StringBuilder()
                .append("JW Player SDK for Android/")
                .append(version)
                .append(" (Linux; Android ")
                .append(Build.VERSION.RELEASE)
                .append("; ");
        baseOs = Build.ID;

        // The helper gets the builder, the model, a " Build/" separator, the build ID and the
        // closing library token.
        return AppHelpers.appendFourBuild(userAgent, Build.MODEL, " Build/", baseOs, ") ExoPlayerLib/2.16.1");
    }
}
