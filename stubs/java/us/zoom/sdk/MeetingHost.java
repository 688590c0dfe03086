/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.MeetingHost (not served): no SDK type: the far side of the meeting stand-in, i.e. what the host and other participants do (chat, ask, end, remove, invite), for the tests to drive. */
package us.zoom.sdk;

import java.util.Collections;

public final class MeetingHost {
    private MeetingHost() {}

    private static InMeetingService in() { return ZoomSDK.getInstance().getInMeetingService(); }

    public static void sendChat(String text) {
        InMeetingService in = in();
        InMeetingUserInfo me = in.getMyUserInfo();
        in.deliverChat(InMeetingService.HOST_ID, me == null ? "" : me.getUserName(), text);
    }

    public static long joins(String name) {
        InMeetingService in = in();
        long id = in.addUser(name);
        in.post(l -> l.onMeetingUserJoin(Collections.singletonList(id)));
        return id;
    }

    public static void askUnmute() { in().post(l -> l.onHostAskUnMute(InMeetingService.MY_ID)); }

    public static void askStartVideo() { in().post(l -> l.onHostAskStartVideo(InMeetingService.MY_ID)); }

    public static void lowerMyHand() { in().lowerHand(InMeetingService.MY_ID); }

    /** 2: the host ended the meeting, 1: the host removed me, 6: the host started another meeting. */
    public static void endsMeetingFor(long reason) { ZoomSDK.getInstance().getMeetingService().leave(reason); }

    public static void meetingFails(int error) { ZoomSDK.getInstance().getMeetingService().fail(error); }

    public static void invitesToBreakoutRoom(String boName) { in().getInMeetingBOController().assign(boName); }

    /** Asks me for a password and/or name; the answer is kept in the fields below. */
    public static String givenPassword, givenName;

    public static void asksPasswordOrName(boolean needPassword, boolean needName) {
        givenPassword = null;
        givenName = null;
        InMeetingEventHandler handler = new InMeetingEventHandler() {
            public boolean setMeetingNamePassword(String password, String displayName, boolean save) {
                givenPassword = password;
                givenName = displayName;
                return true;
            }
            public boolean setRegisterWebinarInfo(String name, String email, boolean cancel) { return false; }
            public boolean endOtherMeeting() { return false; }
        };
        in().post(l -> l.onMeetingNeedPasswordOrDisplayName(needPassword, needName, handler));
    }

    /** Starts interpretation with me as interpreter between the given languages (ids 1, 2, ...). */
    public static void makesMeInterpreter(String... languageNames) {
        InMeetingInterpretationController c = in().getInMeetingInterpretationController();
        c.languages.clear();
        c.myLanguages.clear();
        for (int i = 0; i < languageNames.length; i++) {
            final int id = i + 1;
            final String name = languageNames[i];
            c.languages.add(new IInterpretationLanguage() {
                public int getLanguageID() { return id; }
                public String getLanguageName() { return name; }
            });
            c.myLanguages.add(id);
        }
        c.enabled = true;
        c.started = true;
        c.interpreter = true;
        in().main(() -> {
            if (c.event != null) c.event.onInterpreterRoleChanged((int) InMeetingService.MY_ID, true);
        });
    }
}
