/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.InMeetingService (not served): the meeting I am in: its participants (me and the host), hands, chat log and controllers. */
package us.zoom.sdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Consumer;

public class InMeetingService {
    static final long HOST_ID = 1, MY_ID = 2;

    final List<InMeetingServiceListener> listeners = new ArrayList<>();
    final LinkedHashMap<Long, InMeetingUserInfo> users = new LinkedHashMap<>();
    /** Every message the meeting carried, in order. */
    public final List<InMeetingChatMessage> chatLog = new ArrayList<>();
    public final List<Long> raisedHands = new ArrayList<>();
    private final ZoomSDK sdk;
    private final MeetingService meeting;
    private long nextId = 3;
    private final InMeetingVideoController video = new InMeetingVideoController(this);
    private final InMeetingAudioController audio = new InMeetingAudioController(this);
    private final InMeetingChatController chat = new InMeetingChatController(this);
    private final InMeetingBOController bo = new InMeetingBOController(this);
    private final InMeetingInterpretationController interpretation = new InMeetingInterpretationController();
    private final InMeetingLiveTranscriptionController transcription = new InMeetingLiveTranscriptionController();
    public boolean webinar;
    long activeShareUserId;

    InMeetingService(ZoomSDK sdk, MeetingService meeting) {
        this.sdk = sdk;
        this.meeting = meeting;
    }

    void post(Consumer<InMeetingServiceListener> event) {
        sdk.main.post(() -> {
            for (InMeetingServiceListener l : new ArrayList<>(listeners)) event.accept(l);
        });
    }

    void main(Runnable r) { sdk.main.post(r); }

    boolean inMeeting() { return meeting.getMeetingStatus() == MeetingStatus.MEETING_STATUS_INMEETING; }

    long hostId() { return users.containsKey(HOST_ID) ? HOST_ID : 0; }

    void enter(String displayName, MeetingSettingsHelper settings) {
        users.clear();
        raisedHands.clear();
        users.put(HOST_ID, new InMeetingUserInfo(HOST_ID, "Host", InMeetingUserInfo.InMeetingUserRole.USERROLE_HOST));
        users.put(MY_ID, new InMeetingUserInfo(MY_ID, displayName, InMeetingUserInfo.InMeetingUserRole.USERROLE_ATTENDEE));
        video.myVideoMuted = settings.stopVideoOnJoin;
        audio.myAudioMuted = settings.muteMicOnJoin;
    }

    long addUser(String name) {
        long id = nextId++;
        users.put(id, new InMeetingUserInfo(id, name, InMeetingUserInfo.InMeetingUserRole.USERROLE_ATTENDEE));
        return id;
    }

    void exit(long reason) {
        users.clear();
        raisedHands.clear();
        if (reason >= 0) {
            for (InMeetingServiceListener l : new ArrayList<>(listeners)) l.onMeetingLeaveComplete(reason);
        }
    }

    void deliverChat(long from, String toName, String content) {
        InMeetingChatMessage m = new InMeetingChatMessage(from, users.get(from).getUserName(), toName, content);
        chatLog.add(m);
        post(l -> l.onChatMessageReceived(m));
    }

    public void addListener(InMeetingServiceListener l) { if (!listeners.contains(l)) listeners.add(l); }
    public void removeListener(InMeetingServiceListener l) { listeners.remove(l); }

    public int leaveCurrentMeeting(boolean end) {
        if (!inMeeting()) return 1;
        meeting.leave(0);
        return 0;
    }

    public List<Long> getInMeetingUserList() { return inMeeting() || !users.isEmpty() ? new ArrayList<>(users.keySet()) : null; }
    public long getMyUserID() { return users.containsKey(MY_ID) ? MY_ID : 0; }
    public InMeetingUserInfo getMyUserInfo() { return users.get(MY_ID); }
    public InMeetingUserInfo getUserInfoById(long userId) { return users.get(userId); }
    public boolean isMyself(long userId) { return userId == MY_ID && users.containsKey(MY_ID); }
    public boolean isWebinarMeeting() { return webinar; }
    public long activeShareUserID() { return activeShareUserId; }

    public int raiseMyHand() {
        if (!inMeeting()) return 1;
        if (!raisedHands.contains(MY_ID)) raisedHands.add(MY_ID);
        post(l -> l.onLowOrRaiseHandStatusChanged(MY_ID, true));
        return 0;
    }

    public int lowerHand(long userId) {
        if (!inMeeting() || !raisedHands.remove(userId)) return 1;
        post(l -> l.onLowOrRaiseHandStatusChanged(userId, false));
        return 0;
    }

    public InMeetingVideoController getInMeetingVideoController() { return video; }
    public InMeetingAudioController getInMeetingAudioController() { return audio; }
    public InMeetingChatController getInMeetingChatController() { return chat; }
    public InMeetingBOController getInMeetingBOController() { return bo; }
    public InMeetingInterpretationController getInMeetingInterpretationController() { return interpretation; }
    public InMeetingLiveTranscriptionController getInMeetingLiveTranscriptionController() { return transcription; }
}
