package us.zoom.sdksample;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.ZoomMyLiveMeetingActivity;
import us.zoom.sdksample.ui.ZoomLiveAuthSDKActivity;

/** The way into a live class as the app takes it, for the meeting tests. */
public final class MeetingFlow {
    private MeetingFlow() {
    }

    /** The extras ExamPrepLayer3Adapter.joinZoomMeeting / HomeFragment.requestZoomJoinUrl pass on a granted join. */
    public static Intent layer3Intent(String userId, String videoId, String meetingNo, String password, String meetingType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZoomLiveAuthSDKActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("first_name", "Asha");
        intent.putExtra("last_name", "Rao");
        intent.putExtra("email", "asha@example.com");
        intent.putExtra("course_id", "11");
        intent.putExtra("stream_id", "");
        intent.putExtra("topic_id", "7");
        intent.putExtra("subject_id", "3");
        intent.putExtra("video_id", videoId);
        intent.putExtra("main_node", "");
        intent.putExtra("zoom_token", "tk-" + userId);
        intent.putExtra("video_type", "6");
        intent.putExtra("meetingtype", meetingType);
        intent.putExtra("doubtsessionid", meetingNo);
        intent.putExtra("getDoubtsessionpassword", password);
        intent.putExtra("username", "Asha Rao");
        intent.putExtra("userid", userId);
        intent.putExtra("mobile", "9876543210");
        intent.putExtra("profilepic", "");
        intent.putExtra("videoname", "");
        intent.putExtra("subname", "");
        intent.putExtra("cname", "");
        intent.putExtra("jwt", "jwt-" + userId);
        intent.putExtra("language", "1");
        intent.putExtra("appKey", "local-meeting-key");
        intent.putExtra("appSecret", "local-meeting-secret");
        return intent;
    }

    public static void grantAll() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static void locationOn(boolean on) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap after the screens' one-second double-tap guard has passed. */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        v.performClick();
        idle();
    }

    /** Lets the app's network calls (OkHttp threads) finish while the main looper runs. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        idle();
    }

    /** Starts the pre-join screen with the callers' extras, taps Join and returns it. */
    public static ActivityController<ZoomLiveAuthSDKActivity> joinedFrom(Intent preJoin) {
        grantAll();
        locationOn(true);
        ActivityController<ZoomLiveAuthSDKActivity> auth = Robolectric.buildActivity(ZoomLiveAuthSDKActivity.class, preJoin).setup();
        idle();
        auth.get().findViewById(R.id.joinmeetinf_txt).performClick();
        idle();
        return auth;
    }

    /** The meeting screen the pre-join screen opened, started with that intent. */
    public static ZoomMyLiveMeetingActivity meetingScreen(ActivityController<ZoomLiveAuthSDKActivity> preJoin) {
        ZoomLiveAuthSDKActivity auth = preJoin.get();
        Intent next;
        do {
            next = shadowOf(auth).getNextStartedActivity();
        } while (next != null && !ZoomMyLiveMeetingActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(ZoomMyLiveMeetingActivity.class.getName(), next.getComponent().getClassName());
        ZoomMyLiveMeetingActivity m = Robolectric.buildActivity(ZoomMyLiveMeetingActivity.class, next).setup().get();
        idle();
        return m;
    }
}
