package us.zoom.sdksample.inmeetingfunction.livetranscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static us.zoom.sdksample.MeetingFlow.idle;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import us.zoom.sdk.InMeetingLiveTranscriptionController;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdksample.MeetingFlow;
import us.zoom.sdksample.R;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.MyMeetingActivity;

@RunWith(RobolectricTestRunner.class)
public class LiveTranscriptionDialogsTest {

    private MyMeetingActivity host;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        ZoomSDK.reset();
        MeetingFlow.joinedFrom(MeetingFlow.layer3Intent("u9", "501", "81234567890", "polity1", "1"));
        host = Robolectric.buildActivity(MyMeetingActivity.class).setup().get();
    }

    @Test
    public void requestIsSentNamedOrAnonymouslyAndAnswerCanStartOrStopRequests() {
        InMeetingLiveTranscriptionController c = ZoomSDK.getInstance().getInMeetingService().getInMeetingLiveTranscriptionController();
        RequestLiveTranscriptionDialog.show(host);
        idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.anonymouslyRequestBtn).performClick();
        assertTrue(c.requested);
        assertTrue(c.requestedAnonymously);
        assertFalse(ask.isShowing());

        LiveTranscriptionRequestHandleDialog.show(host, null);
        idle();
        Dialog handle = ShadowDialog.getLatestDialog();
        assertEquals("some one request to start live transcription", ((TextView) handle.findViewById(R.id.requestTv)).getText().toString());
        handle.findViewById(R.id.disableBtn).performClick();
        assertFalse(c.requestsEnabled);
        assertFalse(c.started);

        LiveTranscriptionRequestHandleDialog.show(host, "Asha");
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.enableBtn).performClick();
        assertTrue(c.started);
    }
}
