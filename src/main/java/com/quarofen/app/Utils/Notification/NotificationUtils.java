package com.quarofen.app.Utils.Notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.quarofen.app.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Posts a push message as a notification that opens the given intent, with an optional big picture. */
public class NotificationUtils {
    private static final String CHANNEL_ID = "quarofen_messages";
    private final Context context;

    public NotificationUtils(Context context) {
        this.context = context;
    }

    public void showNotificationMessage(String title, String message, String imageUrl, Intent intent) {
        showNotificationMessage(title, message, imageUrl, intent, null);
    }

    public void showNotificationMessage(String title, String message, String imageUrl, Intent intent, String bigImageUrl) {
        if (TextUtils.isEmpty(message)) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.channel_name), NotificationManager.IMPORTANCE_HIGH));
        }
        PendingIntent pending = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher).setContentTitle(title).setContentText(message)
                .setAutoCancel(true).setContentIntent(pending);
        Bitmap big = TextUtils.isEmpty(bigImageUrl) ? null : download(bigImageUrl);
        if (big != null) builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(big).setSummaryText(message));
        else builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        manager.notify((int) (System.currentTimeMillis() % Integer.MAX_VALUE), builder.build());
    }

    private static Bitmap download(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
