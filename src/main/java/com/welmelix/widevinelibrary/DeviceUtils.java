package com.welmelix.widevinelibrary;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DeviceUtils {

    public static Toast toast;
    public static final String logTag = "welmelix_util";

    /**
     * Type of the first connected interface, or -1 when none is connected.
     */
    private static int getConnectedNetworkType(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] ifaces = connectivityManager.getAllNetworkInfo();

        for (NetworkInfo iface : ifaces) {
            if (iface.isConnected()) {
                return iface.getType();
            }
        }

        return -1;
    }

    /**
     * Seconds since the epoch to an ISO-8601 UTC string, e.g. 0 gives "1970-01-01T00:00:00Z".
     * Calendar months are zero-based, hence the +1.
     */
    public static final String formatUtc(long unixTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(unixTime * 1000);
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        return String.format("%04d-%02d-%02dT%02d:%02d:%02dZ",
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND));
    }

    /**
     * Everything before the last '/', e.g. "a/b/c.mp4" gives "a/b". A string without '/' makes
     * substring throw StringIndexOutOfBoundsException.
     */
    public static String getParentPath(String urlString) {
        int position = urlString.lastIndexOf("/");
        return urlString.substring(0, position);
    }

    /**
     * Reuses one Toast, so a new message replaces the shown one instead of queueing behind it.
     */
    public static void showToast(Context context, String message) {
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }

        toast.show();
    }

    /**
     * Any store failure becomes DatabaseDecryptException. No record gives 0.
     */
    private static final long getStoredElapsedTime(Context context) throws DatabaseDecryptException {
        DeviceTimeRecord timeRecord = null;
        DeviceTimeStore database = null;
        try {
            database = new DeviceTimeStore(context);

            timeRecord = database.read();

            database.close();
        } catch (Exception e) {
            throw new DatabaseDecryptException(e);
        }

        if (timeRecord == null)
            return 0L;
        else {
            return timeRecord.elapsedTime;
        }
    }

    /**
     * Backslashes count as separators, so "C:\\dir\\f.txt" gives "f.txt". Trailing empty parts are
     * dropped, so "a/b/" gives "b". A string of only slashes splits to nothing and is returned
     * unchanged.
     */
    public static String getFileName(String url) {
        url = url.replace('\\', '/');
        String[] parts = url.split("/");
        if (parts.length < 1) {
            return url;
        }

        String fileName = parts[parts.length - 1];

        return fileName;
    }

    private static final long getStoredTime(Context context) throws DatabaseDecryptException {
        DeviceTimeRecord timeRecord = null;
        DeviceTimeStore database = null;
        try {
            database = new DeviceTimeStore(context);

            timeRecord = database.read();

            database.close();
        } catch (Exception e) {
            throw new DatabaseDecryptException(e);
        }

        if (timeRecord == null)
            return 0L;
        else {
            return timeRecord.serverTime;
        }
    }

    /**
     * Also false when the directory already exists, because mkdirs creates nothing then.
     */
    public static boolean makeDirectories(String path) {
        boolean result = true;

        File dir = new File(path);
        if (!dir.mkdirs()) {
            result = false;
        }

        return result;
    }

    /**
     * Null when the package lookup fails.
     */
    public static String getAppVersionCode(Context context) {
        String versionCode = null;
        String packageName = context.getPackageName();
        try {
            versionCode = String.valueOf(context.getPackageManager().getPackageInfo(packageName, 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    public static String getAppVersionName(Context context) {
        String versionName = null;
        String packageName = context.getPackageName();
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * Only mobile, Wi-Fi and Ethernet count as usable.
     */
    public static boolean hasUsableNetwork(Context context) {
        int networkType = getConnectedNetworkType(context);
        return (networkType == ConnectivityManager.TYPE_MOBILE || networkType == ConnectivityManager.TYPE_WIFI ||networkType == ConnectivityManager.TYPE_ETHERNET);
    }

    /**
     * Keeps a reference time in the store and throws once the device clock is more than a day
     * behind it. The record is saved before throwing, so the next check still sees the same
     * reference.
     */
    public final static void checkDeviceTimeModified(Context context)
            throws DetectedDeviceTimeModifiedException, DatabaseDecryptException {
        DeviceTimeStore database = null;
        try {
            database = new DeviceTimeStore(context);
        } catch (Exception e) {
            throw new DatabaseDecryptException(e);
        }

        long serverTime = 0;

        long prevElapsedTime = getStoredElapsedTime(context);
        long nowElapsedTime = SystemClock.elapsedRealtime();

        // elapsedRealtime is in milliseconds and resets on reboot. The stored time is in seconds.
        long elapsedDuration = nowElapsedTime - prevElapsedTime;

        serverTime = getStoredTime(context);

        long estimatedTime = serverTime;
        // Example: stored time 1000000 s, stored elapsed 50000 ms, now 110000 ms gives 1000060.
        // After a reboot the counter is lower, so the stored time is used unchanged.
        if (prevElapsedTime <= nowElapsedTime) {
            estimatedTime = serverTime + (elapsedDuration / 1000);
        }

        // Network time is preferred. Any fetch failure falls back to the estimate.
        if (hasUsableNetwork(context)) {
            try {
                serverTime = NetworkTimeClient.getInstance().fetchTime(context);
            } catch (IOException ioe) {
                serverTime = estimatedTime;
            } catch (Exception e) {
                e.printStackTrace();
                serverTime = estimatedTime;
            }
        } else {
            serverTime = estimatedTime;
        }

        formatUtc(serverTime);
        long now = new Date().getTime() / 1000;
        formatUtc((now));

        boolean detected = false;
        // 60 * 60 * 24 = 86400 seconds of tolerance.
        if (now + (60 * 60 * 24) < serverTime) {
            // Detect invalid state
            detected = true;
        } else {
            // Never store a reference time older than the device clock
            if (now >= serverTime) {
                serverTime = now;
            }
        }

        DeviceTimeRecord timeRecord = null;

        timeRecord = database.read();

        if (timeRecord == null) {
            timeRecord = new DeviceTimeRecord();

            timeRecord.source = "admin";
            timeRecord.serverTime = serverTime;
            timeRecord.elapsedTime = nowElapsedTime;

            database.insert(timeRecord);
        } else {
            timeRecord.source = "admin";
            timeRecord.serverTime = serverTime;
            timeRecord.elapsedTime = nowElapsedTime;

            database.update(timeRecord);
        }

        database.close();

        if (detected == true) {

            throw new DetectedDeviceTimeModifiedException("Detected DeviceTime Modified");
        }

    }
}
