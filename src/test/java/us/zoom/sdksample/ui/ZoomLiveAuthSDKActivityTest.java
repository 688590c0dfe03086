package us.zoom.sdksample.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdksample.R;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.ZoomMyLiveMeetingActivity;

@RunWith(RobolectricTestRunner.class)
public class ZoomLiveAuthSDKActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        ZoomSDK.reset();
    }

    /** The extras ExamPrepLayer3Adapter.joinZoomMeeting passes for a granted join. */
    static Intent layer3Intent(String userId, String videoId, String meetingNo, String password) {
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
        intent.putExtra("meetingtype", "1");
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

    static void grantAll() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static void gpsOn(boolean on) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's network calls (OkHttp threads) finish while the main looper runs. */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        idle();
    }

    @Test
    public void joinFromLayer3OpensTheMeetingAndRecordsAttendanceIn() throws Exception {
        grantAll();
        gpsOn(true);
        ActivityController<ZoomLiveAuthSDKActivity> c = Robolectric.buildActivity(ZoomLiveAuthSDKActivity.class,
                layer3Intent("u1", "501", "81234567890", "polity1")).setup();
        ZoomLiveAuthSDKActivity a = c.get();
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_join).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.timer_layout).getVisibility());

        Button join = a.findViewById(R.id.joinmeetinf_txt);
        assertEquals("Join Live Class", join.getText().toString());
        join.performClick();
        idle();

        assertEquals(MeetingStatus.MEETING_STATUS_INMEETING, ZoomSDK.getInstance().getMeetingService().getMeetingStatus());
        assertEquals("81234567890", ZoomSDK.getInstance().getMeetingService().joinedParams.meetingNo);
        assertEquals("polity1", ZoomSDK.getInstance().getMeetingService().joinedParams.password);
        assertEquals("tk-u1", ZoomSDK.getInstance().getMeetingService().joinedParams.webinarToken);
        Intent meeting = shadowOf(a).getNextStartedActivity();
        assertEquals(ZoomMyLiveMeetingActivity.class.getName(), meeting.getComponent().getClassName());
        assertEquals(1, meeting.getIntExtra("from", 0));
        assertEquals("81234567890", meeting.getStringExtra("meeting_id"));
        assertEquals("1", meeting.getStringExtra("meeting_type"));

        waitFor(() -> backend.state.liveTracking.stream().anyMatch(r -> r.get("user_id").getAsString().equals("u1")));
        JsonObject in = backend.state.liveTracking.stream().filter(r -> r.get("user_id").getAsString().equals("u1")).findFirst().get();
        assertEquals("In", in.get("location_Value").getAsString());
        assertEquals("501", in.get("video_id").getAsString());
    }
}
