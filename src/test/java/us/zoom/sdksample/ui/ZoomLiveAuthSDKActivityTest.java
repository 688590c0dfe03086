package us.zoom.sdksample.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static us.zoom.sdksample.MeetingFlow.idle;
import static us.zoom.sdksample.MeetingFlow.waitFor;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdksample.Const;
import us.zoom.sdksample.MeetingFlow;
import us.zoom.sdksample.R;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.ZoomMyLiveMeetingActivity;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.RawDataMeetingActivity;
import com.quarofen.app.login.activity.SplashScreen;

@RunWith(RobolectricTestRunner.class)
public class ZoomLiveAuthSDKActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        ZoomSDK.reset();
        Const.finish_session = "";
    }

    private JsonObject tracking(String user) {
        synchronized (backend.state) {
            return backend.state.liveTracking.stream().filter(r -> r.get("user_id").getAsString().equals(user)).findFirst().orElse(null);
        }
    }

    private JsonObject logoutReport(String user) {
        synchronized (backend.state) {
            return backend.state.activityLogs.stream().filter(r -> r.has("user_id") && r.get("user_id").getAsString().equals(user)
                    && r.has("status") && r.get("status").getAsString().equals("logout")).findFirst().orElse(null);
        }
    }

    private boolean hasOut(String user) {
        synchronized (backend.state) {
            return backend.state.liveTracking.stream().anyMatch(r -> r.get("user_id").getAsString().equals(user)
                    && r.get("location_Value").getAsString().equals("Out"));
        }
    }

    @Test
    public void joinFromLayer3OpensTheMeetingAndRecordsAttendanceIn() throws Exception {
        MeetingFlow.grantAll();
        MeetingFlow.locationOn(true);
        ActivityController<ZoomLiveAuthSDKActivity> c = Robolectric.buildActivity(ZoomLiveAuthSDKActivity.class,
                MeetingFlow.layer3Intent("u1", "501", "81234567890", "polity1", "1")).setup();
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
        assertEquals("Asha Rao", ZoomSDK.getInstance().getMeetingService().joinedParams.displayName);
        assertEquals("polity1", ZoomSDK.getInstance().getMeetingService().joinedParams.password);
        assertEquals("tk-u1", ZoomSDK.getInstance().getMeetingService().joinedParams.webinarToken);
        Intent meeting = shadowOf(a).getNextStartedActivity();
        assertEquals(ZoomMyLiveMeetingActivity.class.getName(), meeting.getComponent().getClassName());
        assertEquals(1, meeting.getIntExtra("from", 0));
        assertEquals("81234567890", meeting.getStringExtra("meeting_id"));
        assertEquals("1", meeting.getStringExtra("meeting_type"));
        assertEquals("u1", meeting.getStringExtra("userid"));

        waitFor(() -> tracking("u1") != null);
        JsonObject in = tracking("u1");
        assertEquals("In", in.get("location_Value").getAsString());
        assertEquals("501", in.get("video_id").getAsString());
        assertEquals("11", in.get("course_id").getAsString());
        // no device fix here, so the app's fallback point; the class's point comes from the server
        float[] metres = new float[1];
        android.location.Location.distanceBetween(28.5355, 77.3910, 28.6139, 77.2090, metres);
        assertEquals(String.valueOf(Math.round(metres[0] / 1000)), in.get("distance").getAsString());

        // the meeting screen covers the pre-join screen: attendance Out
        c.pause().stop();
        waitFor(() -> hasOut("u1"));
        assertTrue(hasOut("u1"));
    }

    @Test
    public void joiningOfflineTellsTheUser() throws Exception {
        MeetingFlow.grantAll();
        MeetingFlow.locationOn(true);
        ZoomLiveAuthSDKActivity a = Robolectric.buildActivity(ZoomLiveAuthSDKActivity.class,
                MeetingFlow.layer3Intent("u1", "501", "81234567890", "polity1", "1")).setup().get();
        idle();
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a.findViewById(R.id.joinmeetinf_txt).performClick();
        waitFor(() -> "No Internet Connection".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(MeetingStatus.MEETING_STATUS_INMEETING, ZoomSDK.getInstance().getMeetingService().getMeetingStatus());
    }

    @Test
    public void joinWithoutPermissionsAsksForAllFourAndDoesNotJoin() {
        MeetingFlow.locationOn(true);
        ZoomLiveAuthSDKActivity a = Robolectric.buildActivity(ZoomLiveAuthSDKActivity.class,
                MeetingFlow.layer3Intent("u4", "501", "81234567890", "polity1", "1")).setup().get();
        idle();
        a.findViewById(R.id.joinmeetinf_txt).performClick();
        idle();
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        assertEquals(4, asked.length);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[3]);
        assertEquals(MeetingStatus.MEETING_STATUS_IDLE, ZoomSDK.getInstance().getMeetingService().getMeetingStatus());
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void locationOffOffersTheSettingsAndCancelCloses() {
        MeetingFlow.grantAll();
        MeetingFlow.locationOn(false);
        ZoomLiveAuthSDKActivity a = Robolectric.buildActivity(ZoomLiveAuthSDKActivity.class,
                MeetingFlow.layer3Intent("u5", "501", "81234567890", "polity1", "1")).setup().get();
        idle();
        a.findViewById(R.id.joinmeetinf_txt).performClick();
        idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(ask).getMessage().toString().startsWith("Location access is mandatory"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());

        a.findViewById(R.id.joinmeetinf_txt).performClick();
        idle();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        Dialog last = ShadowDialog.getLatestDialog();
        assertTrue(last instanceof androidx.appcompat.app.AlertDialog);
        ((androidx.appcompat.app.AlertDialog) last).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
        assertEquals(MeetingStatus.MEETING_STATUS_IDLE, ZoomSDK.getInstance().getMeetingService().getMeetingStatus());
    }

    @Test
    public void serverRefusalLeavesTheMeetingAndAnEndedLoginSignsOut() throws Exception {
        ZoomLiveAuthSDKActivity a = MeetingFlow.joinedFrom(MeetingFlow.layer3Intent("u3", "501", "81234567890", "polity1", "1")).get();
        waitFor(() -> tracking("u3") != null);
        synchronized (backend.state) {
            backend.state.loggedOutUsers.add("u3");
        }
        shadowOf(a).clearNextStartedActivities();
        // the one-minute attendance check
        a.fetchLocationIfPermitted();
        waitFor(() -> ZoomSDK.getInstance().getMeetingService().getMeetingStatus() == MeetingStatus.MEETING_STATUS_IDLE
                && logoutReport("u3") != null && a.isFinishing());
        assertEquals(MeetingStatus.MEETING_STATUS_IDLE, ZoomSDK.getInstance().getMeetingService().getMeetingStatus());
        JsonObject log = logoutReport("u3");
        assertEquals("logout", log.get("status").getAsString());
        assertEquals("0", log.get("video_id").getAsString());
        Intent next = shadowOf(a).getNextStartedActivity();
        while (next != null && !SplashScreen.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(SplashScreen.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void stoppingWithoutLocationPermissionReportsNothingAndDoesNotCrash() {
        ActivityController<ZoomLiveAuthSDKActivity> c = Robolectric.buildActivity(ZoomLiveAuthSDKActivity.class,
                MeetingFlow.layer3Intent("u6", "501", "81234567890", "polity1", "1")).setup();
        idle();
        c.pause().stop();
        idle();
        assertNull(tracking("u6"));
    }

    @Test
    public void backKeepsARunningMeetingAndReturnBringsItBack() {
        ActivityController<ZoomLiveAuthSDKActivity> c = MeetingFlow.joinedFrom(MeetingFlow.layer3Intent("u7", "501", "81234567890", "polity1", "1"));
        ZoomLiveAuthSDKActivity a = c.get();
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals(MeetingStatus.MEETING_STATUS_INMEETING, ZoomSDK.getInstance().getMeetingService().getMeetingStatus());

        c.pause().resume();
        Button back = a.findViewById(R.id.btn_return);
        assertEquals(View.VISIBLE, back.getVisibility());
        shadowOf(a).clearNextStartedActivities();
        back.performClick();
        Intent again = shadowOf(a).getNextStartedActivity();
        assertEquals(ZoomMyLiveMeetingActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("action.RETURN_TO_CONF", again.getAction());

        a.findViewById(R.id.btnSettings).performClick();
        assertEquals(MeetingSettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void doubtSessionFromTheLivePlayerShowsItsSubjectAndCourse() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InitAuthSDKActivity.class);
        intent.putExtra("main_node", "node-77");
        intent.putExtra("doubtsessionid", "81234567891");
        intent.putExtra("getDoubtsessionpassword", "history2");
        intent.putExtra("username", "Ravi Kumar");
        intent.putExtra("email", "ravi@example.com");
        intent.putExtra("userid", "u8");
        intent.putExtra("profilepic", "");
        intent.putExtra("videoname", "Mughal history");
        intent.putExtra("subname", "History");
        intent.putExtra("cname", "Prelims 2026");
        MeetingFlow.grantAll();
        MeetingFlow.locationOn(true);
        InitAuthSDKActivity a = Robolectric.buildActivity(InitAuthSDKActivity.class, intent).setup().get();
        idle();
        a.findViewById(R.id.joinmeetinf_txt).performClick();
        idle();
        assertEquals("81234567891", ZoomSDK.getInstance().getMeetingService().joinedParams.meetingNo);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("meeting_type"));
        ZoomMyLiveMeetingActivity m = Robolectric.buildActivity(ZoomMyLiveMeetingActivity.class, next).setup().get();
        idle();
        assertEquals("History", ((TextView) m.findViewById(R.id.toolbarTitleTV)).getText().toString());
        assertEquals("Prelims 2026", ((TextView) m.findViewById(R.id.coursename)).getText().toString());
        waitFor(() -> tracking("u8") != null);
        assertEquals("In", tracking("u8").get("location_Value").getAsString());
    }

    @Test
    public void rawDataChosenInSettingsOpensTheRawDataMeetingScreen() {
        MeetingFlow.grantAll();
        MeetingFlow.locationOn(true);
        ZoomLiveAuthSDKActivity a = Robolectric.buildActivity(ZoomLiveAuthSDKActivity.class,
                MeetingFlow.layer3Intent("u10", "501", "81234567890", "polity1", "1")).setup().get();
        idle();
        a.findViewById(R.id.btnSettings).performClick();
        MeetingSettingActivity settings = Robolectric.buildActivity(MeetingSettingActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        android.view.ViewGroup list = (android.view.ViewGroup) settings.findViewById(android.R.id.content);
        android.view.ViewGroup boxes = (android.view.ViewGroup) list.getChildAt(0);
        android.widget.CheckBox rawData = (android.widget.CheckBox) boxes.getChildAt(1);
        assertEquals("Raw data meeting screen", rawData.getText().toString());
        rawData.performClick();
        try {
            a.findViewById(R.id.joinmeetinf_txt).performClick();
            idle();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(RawDataMeetingActivity.class.getName(), next.getComponent().getClassName());
            assertNull(next.getStringExtra("meeting_id"));
        } finally {
            rawData.performClick();
        }
    }
}
