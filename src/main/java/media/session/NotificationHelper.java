/*
 * Owns the notification channel and builds the media-style playback notification for a session.
 * The constructor registers a low-importance channel on API 26 and later. buildNotification reads
 * the title, subtitle, description and artwork from the session's current metadata, and asks the
 * callback for the transport buttons and for which of them appear in compact view. It posts the
 * result under the fixed notificationId, which the session bridge also uses to cancel it.
 */
package media.session;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import androidx.core.app.NotificationCompat;

public class NotificationHelper {
    public final NotificationManager notificationManager;
    private final int smallIcon;
    public final int notificationId;
    private final String channelId;
    private final String channelName;
    private final String channelDescription;
    /**
     * Only set on API 26 and above, since older releases have no channels.
     */
    private NotificationChannel channel;

    public NotificationHelper(NotificationManager notificationManager, int smallIcon, int notificationId, String channelId, String channelName, String channelDescription) {
        this.notificationManager = notificationManager;
        this.smallIcon = smallIcon;
        this.notificationId = notificationId;
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelDescription = channelDescription;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(channelDescription);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Expects the session to already hold metadata, because the description is read from it
     * directly; the bridge sets metadata before its first state update.
     */
    public final Notification buildNotification(Context context, MediaSessionCompat session, PlaybackCallback callback) {
        MediaControllerCompat controller = session.getController();
        MediaMetadataCompat mediaMetadata = controller.getMetadata();
        MediaDescriptionCompat description = mediaMetadata.getDescription();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

        // Actions go in first so that the compact view indices refer to them
        callback.addActions(context, builder);

        // setOnlyAlertOnce keeps the rebuild on each state change from alerting again, and swiping
        // the notification away sends a MEDIA_STOP key event to the app.
        builder.setContentTitle(description.getTitle())
                .setContentText(description.getSubtitle())
                .setSubText(description.getDescription())
                .setLargeIcon(description.getIconBitmap())
                .setOnlyAlertOnce(true)
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(session.getSessionToken()).setShowActionsInCompactView(callback.getCompactViewActions()))
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setSmallIcon(smallIcon)
                .setDeleteIntent(callback.createMediaButtonIntent(context, KeyEvent.KEYCODE_MEDIA_STOP));

        // Tapping the notification reopens the context's own class with SINGLE_TOP and CLEAR_TOP,
        // so an existing instance is reused rather than stacked.
        Intent intent = new Intent(context, context.getClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));

        Notification notification = builder.build();
        // Posting under the same id replaces the previous notification on every rebuild.
        notificationManager.notify(notificationId, notification);
        return notification;
    }
}
