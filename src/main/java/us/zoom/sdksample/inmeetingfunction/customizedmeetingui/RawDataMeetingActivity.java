package us.zoom.sdksample.inmeetingfunction.customizedmeetingui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.ZoomSDK;

/**
 * The meeting screen chosen by the UI_Setting/enable_rawdata preference; it lists the participants
 * and leaves the meeting on back.
 */
public class RawDataMeetingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        int count = inMeetingService == null || inMeetingService.getInMeetingUserList() == null ? 0
                : inMeetingService.getInMeetingUserList().size();
        text.setText(count + " in meeting");
        setContentView(text);
    }

    @Override
    public void onBackPressed() {
        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        if (inMeetingService != null) {
            inMeetingService.leaveCurrentMeeting(false);
        }
        super.onBackPressed();
    }
}
