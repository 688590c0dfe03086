package us.zoom.sdksample.inmeetingfunction.customizedmeetingui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static us.zoom.sdksample.MeetingFlow.idle;
import static us.zoom.sdksample.MeetingFlow.tap;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import us.zoom.sdk.MeetingHost;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.MobileRTCVideoView;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdksample.Const;
import us.zoom.sdksample.MeetingFlow;
import us.zoom.sdksample.R;
import us.zoom.sdksample.localdb.DBHelper;

@RunWith(RobolectricTestRunner.class)
public class ZoomMyLiveMeetingActivityTest {

    private ZoomMyLiveMeetingActivity meeting;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        ZoomSDK.reset();
        Const.finish_session = "";
        meeting = MeetingFlow.meetingScreen(MeetingFlow.joinedFrom(
                MeetingFlow.layer3Intent("u2", "501", "81234567890", "polity1", "1")));
    }

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void leaveAsksFirstThenLeavesTheMeeting() {
        tap(meeting.findViewById(R.id.btnLeaveZoomMeeting));
        Dialog confirm = latest();
        assertTrue(confirm.isShowing());
        tap(confirm.findViewById(R.id.cancel));
        assertEquals(MeetingStatus.MEETING_STATUS_INMEETING, ZoomSDK.getInstance().getMeetingService().getMeetingStatus());

        tap(meeting.findViewById(R.id.btnLeaveZoomMeeting));
        tap(latest().findViewById(R.id.submit));
        assertTrue(meeting.isFinishing());
        assertEquals(MeetingStatus.MEETING_STATUS_IDLE, ZoomSDK.getInstance().getMeetingService().getMeetingStatus());
    }

    @Test
    public void micAndCameraChangeOnlyAfterYes() {
        assertTrue(ZoomSDK.getInstance().getInMeetingService().getInMeetingAudioController().isMyAudioMuted());
        tap(meeting.findViewById(R.id.btnAudio));
        AlertDialog ask = (AlertDialog) latest();
        assertEquals("Do you really want to mute?", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(ZoomSDK.getInstance().getInMeetingService().getInMeetingAudioController().isMyAudioMuted());
        tap(meeting.findViewById(R.id.btnAudio));
        ((AlertDialog) latest()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(ZoomSDK.getInstance().getInMeetingService().getInMeetingAudioController().isMyAudioMuted());
        assertEquals(View.GONE, meeting.findViewById(R.id.btnAudio).getVisibility());

        boolean videoMuted = ZoomSDK.getInstance().getInMeetingService().getInMeetingVideoController().isMyVideoMuted();
        tap(meeting.findViewById(R.id.btnvideo));
        assertEquals("Do you really want to close the camera?", shadowOf((AlertDialog) latest()).getMessage().toString());
        ((AlertDialog) latest()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(!videoMuted, ZoomSDK.getInstance().getInMeetingService().getInMeetingVideoController().isMyVideoMuted());
    }

    @Test
    public void raiseThenLowerHandShowsTheRightIcon() {
        tap(meeting.findViewById(R.id.btnRaiseHandimage));
        assertTrue(ZoomSDK.getInstance().getInMeetingService().raisedHands.contains(ZoomSDK.getInstance().getInMeetingService().getMyUserID()));
        assertEquals(View.VISIBLE, meeting.findViewById(R.id.handup).getVisibility());
        assertEquals(View.GONE, meeting.findViewById(R.id.btnRaiseHandimage).getVisibility());

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        meeting.findViewById(R.id.handup).performClick();
        // the tap itself shows the raise icon again, before the meeting service confirms
        assertEquals(View.GONE, meeting.findViewById(R.id.handup).getVisibility());
        assertEquals(View.VISIBLE, meeting.findViewById(R.id.btnRaiseHandimage).getVisibility());
        idle();
        assertTrue(ZoomSDK.getInstance().getInMeetingService().raisedHands.isEmpty());
    }

    @Test
    public void chatReceivesSendsAndKeepsHistory() {
        MeetingHost.sendChat("Welcome to the class");
        idle();
        assertEquals(View.VISIBLE, meeting.findViewById(R.id.chatNotify).getVisibility());

        tap(meeting.findViewById(R.id.btnChats));
        assertEquals(View.VISIBLE, meeting.findViewById(R.id.chatwindow).getVisibility());
        assertEquals(View.GONE, meeting.findViewById(R.id.chatNotify).getVisibility());
        RecyclerView list = meeting.findViewById(R.id.chatlist);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Welcome to the class", ((TextView) list.getChildAt(0).findViewById(R.id.receivetext)).getText().toString());

        ((EditText) meeting.findViewById(R.id.masses)).setText("Thank you");
        meeting.findViewById(R.id.send).performClick();
        idle();
        assertEquals("Thank you", ZoomSDK.getInstance().getInMeetingService().chatLog.get(1).getContent());
        assertEquals("Host", ZoomSDK.getInstance().getInMeetingService().chatLog.get(1).getReceiverDisplayName());
        assertEquals("", ((EditText) meeting.findViewById(R.id.masses)).getText().toString());

        Cursor rows = new DBHelper(meeting).getReadableDatabase().rawQuery(
                "Select * from ChatTable where meeting_id = ? And user_id= ? ", new String[]{"81234567890", "u2"});
        assertTrue(rows.getCount() >= 2);
        rows.close();
    }

    @Test
    public void menuSheetHidesButtonsAndFullScreenTurnsTheScreen() {
        tap(meeting.findViewById(R.id.menu));
        Dialog sheet = latest();
        assertTrue(sheet.isShowing());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.hidebutton).getVisibility());
        sheet.findViewById(R.id.hidebutton).performClick();
        idle();
        assertFalse(sheet.isShowing());
        assertEquals(1, meeting.menubar);

        meeting.findViewById(R.id.fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, meeting.getRequestedOrientation());
        meeting.findViewById(R.id.unfullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, meeting.getRequestedOrientation());
    }
}
