/*
 * Tracks whether casting-related notifications are showing and stores the result as the
 * "is_chromecast_running" boolean in SharedPreference, which SensorService reads on its timer.
 * When the listener connects it scans the notifications already active. After that, each posted or
 * removed notification has its package name matched, ignoring case, against the list in the stored
 * registration response, and a match sets the flag true or false.
 */
package com.quarofen.app.service;

import android.content.Context;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.quarofen.app.Utils.SharedPreference;

public class NotificationService extends NotificationListenerService {
    /**
     * Set in onCreate, so it is null until the service has been created.
     */
    public Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        // Only one fixed package name is checked here, not the registration list used by the later
        // callbacks; the loop stops at the first match and leaves the flag unchanged when nothing
        // matches.
        StatusBarNotification[] notiList = getActiveNotifications();
        for (int i = 0; i < notiList.length; i++) {
            StatusBarNotification notification = notiList[i];
            String packageName = notification.getPackageName();
            if (packageName.equalsIgnoreCase("com.google.android.gms")) {
                SharedPreference.getInstance().putBoolean("is_chromecast_running", true);
                return;
            }
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Any exception in the lookup chain is caught and logged, so it never propagates out of
        // the callback.
        try {
            String packageName = sbn.getPackageName();
            for (String chromeCast : SharedPreference.getInstance().getRegistrationResponse().getChromecast().getChromeCast()) {
                if (chromeCast.equalsIgnoreCase(packageName)) {
                    SharedPreference.getInstance().putBoolean("is_chromecast_running", true);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        try {
            // The flag is cleared when any one matching notification goes away; other matching
            // notifications still posted are not rechecked.
            String packageName = sbn.getPackageName();
            for (String chromeCast : SharedPreference.getInstance().getRegistrationResponse().getChromecast().getChromeCast()) {
                if (chromeCast.equalsIgnoreCase(packageName)) {
                    SharedPreference.getInstance().putBoolean("is_chromecast_running", false);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
