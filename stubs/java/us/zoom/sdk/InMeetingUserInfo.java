/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.InMeetingUserInfo (not served): one participant. */
package us.zoom.sdk;

public class InMeetingUserInfo {
    public enum InMeetingUserRole { USERROLE_NONE, USERROLE_HOST, USERROLE_COHOST, USERROLE_ATTENDEE, USERROLE_PANELIST }

    private final long userId;
    private final String userName;
    private final InMeetingUserRole role;

    public InMeetingUserInfo(long userId, String userName, InMeetingUserRole role) {
        this.userId = userId;
        this.userName = userName;
        this.role = role;
    }
    public long getUserId() { return userId; }
    public String getUserName() { return userName; }
    public InMeetingUserRole getInMeetingUserRole() { return role; }
}
