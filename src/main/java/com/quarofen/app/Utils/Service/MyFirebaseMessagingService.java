/*
 * Receives Firebase Cloud Messaging pushes and turns them into system notifications.
 * onMessageReceived handles the notification payload and the data payload separately, so one
 * message can produce two notifications. Both paths show a notification only when
 * "is_user_logged_in" is true and "is_notification_blocked" is false. A data payload with both
 * "message" and "type" is parsed as JSON, and handleDataMessage picks the activity to open from
 * notification_code and message_target. showNotification downloads an optional image, then posts
 * the notification on a channel it creates, using one random ID for both the notification and its
 * PendingIntent.
 */
package com.quarofen.app.Utils.Service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.quarofen.app.R;
import com.quarofen.app.Utils.Notification.NotificationUtils;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.common.WebFragActivity;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.feeds.activity.FeedsActivity;
import com.quarofen.app.feeds.activity.PostActivity;
import com.quarofen.app.model.CourseNotiJSON;
import com.quarofen.app.model.Courses.Course;
import com.quarofen.app.video.Activity.Video_Detail_IBT;

import app.callback.OnBooleanResult;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * The builder in showNotification and the channel in createNotificationChannel must use this
     * same ID, or notifications on API 26+ have no registered channel to post to.
     */
    public static final String CHANNEL_ID = "Madeeasy";
    /**
     * Replaced with a new instance each time one of the showNotificationMessage helpers runs.
     */
    private NotificationUtils notificationUtils;
    private OnBooleanResult serviceCallbacks;
    public Boolean ischeck = false;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Returns early so that a null message reaches none of the payload handling below.
        if (remoteMessage == null)
            return;

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // The in-app broadcast is sent before the login and blocked checks, so receivers get
            // the text even when no system notification is shown.
            handleNotification(remoteMessage.getNotification().getBody());

            remoteMessage.getNotification().getBody();
            Intent resultIntent = new Intent(this, FeedsActivity.class);

            if (SharedPreference.getInstance().getBoolean("is_user_logged_in") && !SharedPreference.getInstance().getBoolean("is_notification_blocked")) {
                showNotification(remoteMessage.getNotification().getBody(), getString(R.string.app_name), resultIntent, null);
            }
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            remoteMessage.getData().toString();

            try {
                // Only the presence of "type" is checked. The "message" value must be a JSON
                // object string, or the JSONException lands in the catch below.
                if (remoteMessage.getData().containsKey("message") && remoteMessage.getData().containsKey("type")) {

                    JSONObject mObj = new JSONObject(remoteMessage.getData().get("message"));
                    if (SharedPreference.getInstance().getBoolean("is_user_logged_in") && !SharedPreference.getInstance().getBoolean("is_notification_blocked")) {
                        handleDataMessage(mObj);
                    }
                } else if (remoteMessage.getData().containsKey("message") && remoteMessage.getData().size() == 1) {
                    Intent resultIntent = new Intent(this, FeedsActivity.class);
                    if (SharedPreference.getInstance().getBoolean("is_user_logged_in") && !SharedPreference.getInstance().getBoolean("is_notification_blocked")) {
                        showNotification(remoteMessage.getData().get("message"), getString(R.string.app_name), resultIntent, null);
                    }
                }
            } catch (Exception e) {
                // Any failure while parsing or routing the data payload ends here, and no
                // notification is shown for that payload.
                e.getMessage();
            }
        }
    }

    public void setCallbacks(OnBooleanResult callbacks) {
        serviceCallbacks = callbacks;
    }

    /**
     * Showing notification with text only
     */
    private void showNotificationMessage(Context context, String title, String message, String imageUrl, Intent intent) {
        notificationUtils = new NotificationUtils(context);
        // NEW_TASK lets the activity start from this non-activity context, and CLEAR_TASK clears
        // any task it would join before it launches.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, imageUrl, intent);
    }

    /**
     * Showing notification with text and image
     */
    private void showNotificationMessageWithBigImage(Context context, String title, String message, String imageUrl, Intent intent, String bigImageUrl) {
        notificationUtils = new NotificationUtils(context);
        // Uses the same flags as the text-only helper. The extra bigImageUrl is passed on to
        // NotificationUtils.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, imageUrl, intent, bigImageUrl);
    }

    /**
     * Handle only text message[simple notification]
     */
    private void handleNotification(String message) {
        // The text is broadcast as an ACTION_MAIN intent under the "message" extra, limited to
        // this app's package.
        Intent pushNotification = new Intent();
        pushNotification.setAction(Intent.ACTION_MAIN);
        pushNotification.setPackage(getPackageName());
        pushNotification.putExtra("message", message);
        sendBroadcast(pushNotification);
    }

    /**
     * Handle text, images, and url message
     * It also places the message into notification bar
     */
    private void handleDataMessage(JSONObject json) {
        try {
            // optString gives an empty string when "message" is absent, so the notification can
            // have empty text.
            String message = json.optString("message");

            // optInt returns 0 when the code is absent, and 0 falls through to the last branch,
            // which opens PostActivity.
            int notification_code = json.optInt("notification_code");

            // These stay null when the payload has no "data" object, and upcoming_date stays 0.
            String subject_id = null, message_target = null, comment_id = null, desc_header_image = null,
                    image_ive = null, webUrl = null, subject_name = null, user_id = null, post_id = null;
            long upcoming_date = 0;

            JSONObject dataObj = json.optJSONObject("data");
            if (dataObj != null) {
                JSONObject object = json.getJSONObject("data");
                post_id = object.optString("post_id");
                subject_id = object.optString("subject_id");
                subject_name = object.optString("subject_name");
                user_id = object.optString("user_id");
                comment_id = object.optString("comment_id");
                message_target = object.optString("message_target");
                // The "url" value serves as the image to download in showNotification, the video
                // extra, and the ACTION_VIEW data. Any non-empty value therefore gives a
                // big-picture notification.
                image_ive = object.optString("url");
                webUrl = object.optString("web_url");
            }

            // Broadcasting here, before routing, means the in-app broadcast is sent even if a
            // later step throws.
            handleNotification(message);

            Intent resultIntent = null;
            if (notification_code == 90002) {
                // If "data" is missing, optJSONObject returns null and the call throws
                // NullPointerException, caught at the end. If "additional_json" is missing,
                // getJSONObject throws JSONException. In both cases no notification is shown.
                JSONObject additionalJsonObj = json.optJSONObject("data").getJSONObject("additional_json");
                String course_id = additionalJsonObj.optString("course_id");
                String file_id = additionalJsonObj.optString("file_id");
                String topic_id = additionalJsonObj.optString("topic_id");
                String tile_type = additionalJsonObj.optString("tile_type");
                String revert_api = additionalJsonObj.optString("revert_api");
                String tile_id = additionalJsonObj.optString("tile_id");

                resultIntent = new Intent(this, FeedsActivity.class);
                resultIntent.putExtra("notification_code", notification_code);
                resultIntent.putExtra("course_id", course_id);
                resultIntent.putExtra("file_id", file_id);
                resultIntent.putExtra("topic_id", topic_id);
                resultIntent.putExtra("tile_type", tile_type);
                resultIntent.putExtra("tile_id", tile_id);
                resultIntent.putExtra("revert_api", revert_api);
            } else if (notification_code == 90001) {

                JSONObject additionalJsonObj = json.optJSONObject("data").getJSONObject("additional_json");
                // Gson maps the additional_json object onto CourseNotiJSON to read the course ID,
                // header image and upcoming date.
                CourseNotiJSON courseNotiJSON = new Gson().fromJson(additionalJsonObj.toString(), CourseNotiJSON.class);
                String course_id = courseNotiJSON.getCourseId();
                desc_header_image = courseNotiJSON.getDesc_header_image();
                upcoming_date = courseNotiJSON.getUpcoming_date();

                // message_target comes from optString, so a missing key gives an empty string,
                // which matches none of the targets and opens FeedsActivity.
                if (message_target.equalsIgnoreCase("url")) {
                    resultIntent = new Intent(this, WebFragActivity.class);
                    resultIntent.putExtra("title", getString(R.string.app_name));
                    resultIntent.putExtra("url", webUrl);
                } else if (message_target.equalsIgnoreCase("video_channel")) {
                    resultIntent = new Intent(this, Video_Detail_IBT.class);
                    resultIntent.putExtra("url", image_ive);
                    resultIntent.putExtra("type", "notification");
                } else if (message_target.equalsIgnoreCase("course_section")) {
                    Course anItem = new Course();
                    anItem.setId(course_id);
                    anItem.setDesc_header_image(desc_header_image);
                    anItem.setUpcoming_date(upcoming_date);

                    resultIntent = new Intent(this, CourseActivity.class);
                    resultIntent.putExtra("frag_type", "single_study");
                    resultIntent.putExtra("image", anItem.getDesc_header_image());
                    resultIntent.putExtra("type", "notification");

                    // The course ID and upcoming date are passed through shared preferences under
                    // "id" and "upcoming_date". Only the image and type travel as extras.
                    SharedPreference.getInstance().putString("id", anItem.getId());
                    SharedPreference.getInstance().putLong("upcoming_date", anItem.getUpcoming_date());
                } else if (message_target.equalsIgnoreCase("image")) {
                    resultIntent = new Intent();
                    resultIntent.setAction(Intent.ACTION_VIEW);
                    // With ACTION_VIEW and an image MIME type, any installed app that can view
                    // images may handle the tap.
                    resultIntent.setDataAndType(Uri.parse(image_ive), "image/*");
                } else {
                    resultIntent = new Intent(this, FeedsActivity.class);
                }
            } else if (notification_code == 20) {
                resultIntent = new Intent(this, FeedsActivity.class);
                resultIntent.putExtra("notification_code", notification_code);
                // For code 20 the subject ID is passed under the "course_id" extra key, beside the
                // subject name.
                resultIntent.putExtra("course_id", subject_id);
                resultIntent.putExtra("subject_name", subject_name);
            } else if (notification_code == 1090) {
                // Code 1090 builds the same intent as the default branch.
                resultIntent = new Intent(this, PostActivity.class);
                resultIntent.putExtra("frag_type", "notification");
            } else {
                resultIntent = new Intent(this, PostActivity.class);
                resultIntent.putExtra("frag_type", "notification");
            }

            // image_ive is passed as the image URL, so a non-empty "url" in data causes a download
            // before the notification is built.
            showNotification(message, getString(R.string.app_name), resultIntent, image_ive);
        } catch (JSONException e) {
            Log.e(TAG, "Invalid data message", e);
        } catch (Exception e) {
            Log.e(TAG, "Could not handle data message", e);
        }
    }

    /**
     * Shows one notification whose tap launches resultIntent. When image_ive is non-empty, the
     * image is fetched first and shown in a big-picture layout; otherwise the message appears as
     * expandable text.
     */
    public void showNotification(String msg, String title, Intent resultIntent, String image_ive) {
        Bitmap bitmap = null;
        // The download runs synchronously on the calling thread. Any failure leaves bitmap null,
        // and the notification is still posted.
        if (image_ive != null && !image_ive.equalsIgnoreCase("")) {
            HttpURLConnection connection = null;
            try {
                URL url = new URL(image_ive);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                try {
                    bitmap = BitmapFactory.decodeStream(input);
                } finally {
                    // The stream is closed in its own finally, so it is released even if decoding
                    // throws, before the connection is disconnected below.
                    input.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        // CLEAR_TOP removes any activities above the target when it is already in the task.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The notification's ID is also its pending intent's request code, so each keeps its own extras.
        int random = new Random().nextInt(10000);
        PendingIntent pending = null;
        // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is given here.
        // Older versions use FLAG_ONE_SHOT, which lets the intent be sent only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pending = PendingIntent.getActivity(this, random, resultIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pending = PendingIntent.getActivity(this, random, resultIntent, PendingIntent.FLAG_ONE_SHOT);
        }

        Uri soundUri = Uri.parse(new StringBuilder("android.resource://")
                .append(getPackageName())
                .append("/raw/sound").toString());
        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        // The image branch puts msg only in the big-picture summary text. The text branch sets it
        // as content text and as expandable big text.
        if (image_ive != null && !image_ive.equalsIgnoreCase("")) {
            mNotifyBuilder.setSmallIcon(R.mipmap.ic_launcher);
            mNotifyBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            mNotifyBuilder.setAutoCancel(true);
            mNotifyBuilder.setSound(soundUri);
            // The pattern is in milliseconds: a 500 ms delay, then vibrate 500, pause 500, vibrate
            // 500, pause 500.
            mNotifyBuilder.setVibrate(new long[]{500, 500, 500, 500, 500});
            mNotifyBuilder.setContentIntent(pending);

            // bitmap is null here if the download failed or decoding returned nothing.
            NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle().bigPicture(bitmap);
            pictureStyle.setSummaryText(msg);
            mNotifyBuilder.setStyle(pictureStyle);
        } else {
            mNotifyBuilder.setSmallIcon(R.mipmap.ic_launcher);
            mNotifyBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            mNotifyBuilder.setContentText(msg);
            mNotifyBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(msg));
            mNotifyBuilder.setAutoCancel(true);
            mNotifyBuilder.setSound(soundUri);
            mNotifyBuilder.setVibrate(new long[]{500, 500, 500, 500, 500});
            mNotifyBuilder.setContentIntent(pending);
        }
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created before every notify. Creating a channel whose ID already exists
        // only updates its name and description.
        createNotificationChannel(mNotificationManager);
        // Using random as the ID matches the request code of the PendingIntent, so each tap opens
        // the intent built for that notification.
        mNotificationManager.notify(random, mNotifyBuilder.build());
    }

    private void createNotificationChannel(NotificationManager mNotificationManager) {
        // Create the NotificationChannel, only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            // Default importance makes a sound but does not pop the notification up on screen.
            // After the channel exists, the app cannot change its importance.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);

            // Register the channel with the system
            mNotificationManager.createNotificationChannel(channel);
        }
    }
}
