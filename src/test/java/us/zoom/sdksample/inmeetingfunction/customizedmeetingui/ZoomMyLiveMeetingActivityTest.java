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
    private org.robolectric.android.controller.ActivityController<us.zoom.sdksample.ui.ZoomLiveAuthSDKActivity> preJoinScreen;
    private us.zoom.sdksample.ui.ZoomLiveAuthSDKActivity preJoin;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        ZoomSDK.reset();
        Const.finish_session = "";
        preJoinScreen = MeetingFlow.joinedFrom(MeetingFlow.layer3Intent("u2", "501", "81234567890", "polity1", "1"));
        preJoin = preJoinScreen.get();
        meeting = MeetingFlow.meetingScreen(preJoinScreen);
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

        DBHelper db = new DBHelper(meeting);
        Cursor rows = db.getReadableDatabase().rawQuery(
                "Select * from ChatTable where meeting_id = ? And user_id= ? ", new String[]{"81234567890", "u2"});
        assertTrue(rows.getCount() >= 2);
        rows.close();
        db.close();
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

    @Test
    public void tappingATileInTheStripPinsTheHostVideo() {
        meeting.showhideusercamera(1, true);
        RecyclerView strip = meeting.findViewById(R.id.videoList);
        strip.measure(0, 0);
        strip.layout(0, 0, 1000, 300);
        assertEquals(2, strip.getAdapter().getItemCount());
        strip.getChildAt(1).performClick();
        MobileRTCVideoView main = meeting.findViewById(R.id.videoView);
        assertEquals(java.util.Collections.singletonList("attendee:" + meeting.hostid), main.getVideoViewManager().units);
    }

    @Test
    public void hostAskingToUnmuteOrStartVideoNeedsConsent() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        MeetingHost.askUnmute();
        idle();
        Dialog ask = latest();
        assertEquals("Allow your microphone permission for live session", ((TextView) ask.findViewById(R.id.txt)).getText().toString());
        ask.findViewById(R.id.submit).performClick();
        idle();
        assertFalse(ZoomSDK.getInstance().getInMeetingService().getInMeetingAudioController().isMyAudioMuted());

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        MeetingHost.askStartVideo();
        idle();
        ask = latest();
        assertEquals("Allow your camera permission for live session", ((TextView) ask.findViewById(R.id.txt)).getText().toString());
        ask.findViewById(R.id.cancel).performClick();
        idle();
        assertTrue(ZoomSDK.getInstance().getInMeetingService().getInMeetingVideoController().isMyVideoMuted());
    }

    @Test
    public void breakoutInvitationJoinsTheRoomOrWaitsForLater() {
        MeetingHost.invitesToBreakoutRoom("Room 1");
        idle();
        AlertDialog invite = (AlertDialog) latest();
        assertEquals("The host is inviting you to join Breakout Room: Room 1", shadowOf(invite).getMessage().toString());
        invite.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(View.VISIBLE, meeting.findViewById(R.id.btn_join_bo).getVisibility());
        tap(meeting.findViewById(R.id.btn_join_bo));
        assertTrue(ZoomSDK.getInstance().getInMeetingService().getInMeetingBOController().isInBOMeeting());
    }

    @Test
    public void passwordPromptRepeatsUntilFilledThenAnswers() {
        MeetingHost.asksPasswordOrName(true, false);
        idle();
        Dialog prompt = latest();
        assertEquals(View.GONE, prompt.findViewById(R.id.layout_name).getVisibility());
        prompt.findViewById(R.id.btn_ok).performClick();
        idle();
        Dialog again = latest();
        assertTrue(again.isShowing());
        assertFalse(prompt.isShowing());
        ((EditText) again.findViewById(R.id.edit_pwd)).setText("polity1");
        again.findViewById(R.id.btn_ok).performClick();
        idle();
        assertEquals("polity1", MeetingHost.givenPassword);
        assertEquals("", MeetingHost.givenName);
    }

    @Test
    public void hostEndingRemovingOrRestartingClosesWithItsMessage() {
        String[][] cases = {{"2", "Thank You Meeting has been ended", "1", "Doubt session has ended."},
                {"1", "Thank You Meeting host has been removed you", "2", "Host has been removed you"},
                {"6", "Thank You Meeting end. Meeting host start another meeting", "3", "Host has been start another meeting"}};
        for (String[] c : cases) {
            if (!c[0].equals("2")) {
                setUpAgain();
            }
            MeetingHost.endsMeetingFor(Long.parseLong(c[0]));
            idle();
            AlertDialog end = (AlertDialog) latest();
            assertEquals(c[1], shadowOf(end).getTitle().toString());
            end.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle();
            assertTrue(meeting.isFinishing());
            assertEquals(c[2], Const.finish_session);
            // back on the pre-join screen, which then blocks a re-join
            preJoinScreen.pause().resume();
            assertEquals("Meeting Ended", ((TextView) preJoin.findViewById(R.id.joinmeetinf_txt)).getText().toString());
            assertEquals(c[3], ((TextView) preJoin.findViewById(R.id.text)).getText().toString());
            assertEquals("", Const.finish_session);
        }
        preJoin.findViewById(R.id.joinmeetinf_txt).performClick();
        idle();
        AlertDialog ended = (AlertDialog) latest();
        assertEquals("Meeting has been ended. If you want to go back press Ok", shadowOf(ended).getTitle().toString());
        ended.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(preJoin.isFinishing());
        assertEquals(MeetingStatus.MEETING_STATUS_IDLE, ZoomSDK.getInstance().getMeetingService().getMeetingStatus());
    }

    private void setUpAgain() {
        try {
            setUp();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void failedMeetingExplainsAndCloses() {
        MeetingHost.meetingFails(5);
        idle();
        AlertDialog failed = (AlertDialog) latest();
        assertEquals("Error code: 5", shadowOf(failed).getMessage().toString());
        assertEquals(View.GONE, meeting.findViewById(R.id.meetingVideoView).getVisibility());
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(meeting.isFinishing());
    }

    @Test
    public void interpreterGetsTheLanguageButtons() {
        MeetingHost.makesMeInterpreter("English", "Hindi");
        idle();
        View lans = meeting.findViewById(R.id.layout_lans);
        assertEquals(View.VISIBLE, lans.getVisibility());
        assertEquals("Hindi", ((TextView) lans.findViewById(R.id.btn_lan2)).getText().toString());
        lans.findViewById(R.id.btn_lan2).performClick();
        assertEquals(2, ZoomSDK.getInstance().getInMeetingService().getInMeetingInterpretationController().getInterpreterActiveLan());
    }

    @Test
    public void mirroringToAPresentationDisplayRaisesTheGuard() throws Exception {
        assertFalse(meeting.mirrorstatus);
        // an external (type 2) presentation display, as a cast or mirroring target shows up
        int id = org.robolectric.shadows.ShadowDisplayManager.addDisplay("w480dp-h800dp");
        java.lang.reflect.Method change = org.robolectric.shadows.ShadowDisplayManager.class
                .getDeclaredMethod("changeDisplay", int.class, java.util.function.Consumer.class);
        change.setAccessible(true);
        change.invoke(null, id, (java.util.function.Consumer<org.robolectric.android.internal.DisplayConfig>) c -> {
            c.type = 2;
            c.flags |= android.view.Display.FLAG_PRESENTATION;
        });
        MeetingFlow.waitFor(() -> meeting.mirrorstatus);
        assertTrue(meeting.mirrorstatus);
        assertTrue(meeting.dialog.isShowing());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3100));
        assertNotNull(latest().findViewById(R.id.submit));
    }
}
