package com.quarofen.app.Utils.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.quarofen.app.Flow;
import com.quarofen.app.R;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.common.WebFragActivity;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.feeds.activity.FeedsActivity;
import com.quarofen.app.feeds.activity.PostActivity;
import com.quarofen.app.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Job 11: push messages routed by notification_code; a refreshed token reported with update_device_info. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.state.users.clear();
        JsonObject u = new JsonObject();
        u.addProperty("id", "901");
        backend.state.users.add(u);
        User me = new User();
        me.setId("901");
        SharedPreference.getInstance().setLoggedInUser(me);
        SharedPreference.getInstance().putBoolean("is_user_logged_in", true);
    }

    private Intent pushed(String payload) {
        return shown(new RemoteMessage.Builder("app@fcm").addData("type", "push").addData("message", payload).build());
    }

    /** The intent that a tap on the message's notification starts. */
    private Intent shown(RemoteMessage message) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void routedByNotificationCode() {
        Intent subject = pushed("{\"message\":\"New class\",\"notification_code\":20,\"data\":{\"subject_id\":\"s7\",\"subject_name\":\"Physics\"}}");
        assertEquals(FeedsActivity.class.getName(), subject.getComponent().getClassName());
        assertEquals("s7", subject.getStringExtra("course_id"));
        assertEquals(20, subject.getIntExtra("notification_code", 0));

        Intent post = pushed("{\"message\":\"Someone liked your post\",\"notification_code\":1090}");
        assertEquals(PostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("notification", post.getStringExtra("frag_type"));

        Intent course = pushed("{\"message\":\"Course is live\",\"notification_code\":90001,\"data\":{\"message_target\":\"course_section\","
                + "\"additional_json\":{\"course_id\":\"c9\",\"desc_header_image\":\"\",\"upcoming_date\":1700000000}}}");
        assertEquals(CourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("c9", SharedPreference.getInstance().getString("id"));
    }

    @Test
    public void eachTappedPushOpensWithItsOwnData() {
        pushed("{\"message\":\"New class\",\"notification_code\":20,\"data\":{\"subject_id\":\"s7\",\"subject_name\":\"Physics\"}}");
        Intent plain = shown(new RemoteMessage.Builder("app@fcm").addData("message", "Results are out").build());
        assertEquals(FeedsActivity.class.getName(), plain.getComponent().getClassName());
        assertNull(plain.getStringExtra("course_id"));

        Intent url = pushed("{\"message\":\"Read the notice\",\"notification_code\":90001,\"data\":{\"message_target\":\"url\","
                + "\"web_url\":\"https://portal.example/notice\",\"additional_json\":{\"course_id\":\"c9\"}}}");
        WebFragActivity page = Robolectric.buildActivity(WebFragActivity.class, url).setup().get();
        assertEquals("https://portal.example/notice", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals(page.getString(R.string.app_name), page.titleText.getText().toString());
    }

    @Test
    public void nothingShownWhenSignedOut() {
        SharedPreference.getInstance().putBoolean("is_user_logged_in", false);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("type", "push").addData("message", "{\"message\":\"x\",\"notification_code\":20}").build());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }

    @Test
    public void refreshedTokenIsReported() throws Exception {
        MyFirebaseInstanceIDService service = Robolectric.setupService(MyFirebaseInstanceIDService.class);
        service.onTokenRefresh();
        Flow.await(() -> backend.state.users.get(0).has("device_type"));
        assertEquals("1", backend.state.users.get(0).get("device_type").getAsString());

        // offline, on the worker thread that refreshes run on, the user is told
        ConnectivityManager network = (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        Throwable[] thrown = new Throwable[1];
        Thread worker = new Thread(service::onTokenRefresh);
        worker.setUncaughtExceptionHandler((thread, error) -> thrown[0] = error);
        worker.start();
        worker.join();
        assertNull(thrown[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(service.getString(R.string.Retry_with_Internet_connection), ShadowToast.getTextOfLatestToast());
    }
}
