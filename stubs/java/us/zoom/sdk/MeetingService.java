/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.MeetingService (not served): joining and the meeting status. A join with a meeting number goes connecting -> in meeting; leaving goes disconnecting -> idle. */
package us.zoom.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MeetingService {
    final List<MeetingServiceListener> listeners = new ArrayList<>();
    private final ZoomSDK sdk;
    private MeetingStatus status = MeetingStatus.MEETING_STATUS_IDLE;
    private boolean joining;
    /** The parameters of the last join, as the meeting service received them. */
    public JoinMeetingParams joinedParams;
    public JoinMeetingOptions joinedOptions;

    MeetingService(ZoomSDK sdk) { this.sdk = sdk; }

    public void addListener(MeetingServiceListener l) { if (!listeners.contains(l)) listeners.add(l); }
    public void removeListener(MeetingServiceListener l) { listeners.remove(l); }
    public MeetingStatus getMeetingStatus() { return status; }

    /** 0 when the join starts; 1 without a meeting number, 2 while already joining or in a meeting. */
    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        if (params == null || params.meetingNo == null || !params.meetingNo.trim().matches("\\d+")) return 1;
        if (joining || status != MeetingStatus.MEETING_STATUS_IDLE) return 2;
        joining = true;
        joinedParams = params;
        joinedOptions = options;
        setStatus(MeetingStatus.MEETING_STATUS_CONNECTING, 0);
        sdk.main.post(() -> {
            joining = false;
            InMeetingService in = sdk.getInMeetingService();
            in.enter(params.displayName, sdk.getMeetingSettingsHelper());
            status = MeetingStatus.MEETING_STATUS_INMEETING;
            notifyStatus(status, 0);
            List<Long> all = in.getInMeetingUserList();
            in.post(l -> l.onMeetingUserJoin(all));
        });
        return 0;
    }

    void setStatus(MeetingStatus s, int error) {
        sdk.main.post(() -> {
            status = s;
            notifyStatus(s, error);
        });
    }

    private void notifyStatus(MeetingStatus s, int error) {
        for (MeetingServiceListener l : new ArrayList<>(listeners)) l.onMeetingStatusChanged(s, error, error);
    }

    /** Ends my part in the meeting; reason as onMeetingLeaveComplete reports it (0 = I left). */
    void leave(long reason) {
        if (status != MeetingStatus.MEETING_STATUS_INMEETING) return;
        setStatus(MeetingStatus.MEETING_STATUS_DISCONNECTING, 0);
        sdk.main.post(() -> sdk.getInMeetingService().exit(reason));
        setStatus(MeetingStatus.MEETING_STATUS_IDLE, 0);
    }

    void fail(int error) {
        setStatus(MeetingStatus.MEETING_STATUS_FAILED, error);
        sdk.main.post(() -> sdk.getInMeetingService().exit(-1));
        setStatus(MeetingStatus.MEETING_STATUS_IDLE, 0);
    }
}
