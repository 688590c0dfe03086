package com.belrozo.videobox.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.belrozo.videobox.ptapp.IMProtos;

/**
 * Posts the meeting side's notifications.
 */
public final class NotificationMgr {
    private static final String REMINDER_CHANNEL = "zm_reminders";

    /**
     * Posts a reminder for the reminder's session (one notification per session, replaced by the
     * next one); with alert false it is posted silently.
     */
    public static void a(Context context, boolean alert, IMProtos.ReminderInfo info) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(REMINDER_CHANNEL, "Reminders",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, REMINDER_CHANNEL)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle("Reminder")
                .setContentText(info.getSession())
                .setWhen(info.getSvrTime())
                .setSilent(!alert)
                .setAutoCancel(true);
        manager.notify(info.getSession().hashCode(), builder.build());
    }
}
