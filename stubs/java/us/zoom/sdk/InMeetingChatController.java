/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.InMeetingChatController (not served): chat: a message goes to its receiver(s) and comes back to the sender as an echo. */
package us.zoom.sdk;

public class InMeetingChatController {
    public enum MobileRTCChatGroup { MobileRTCChatGroup_All, MobileRTCChatGroup_Panelists, MobileRTCChatGroup_WaitingRoomUsers }
    public enum MobileRTCWebinarPanelistChatPrivilege { Panelist_Chat_Privilege_All, Panelist_Chat_Privilege_Host_Only }

    private final InMeetingService service;

    InMeetingChatController(InMeetingService service) { this.service = service; }

    public int sendChatToGroup(MobileRTCChatGroup group, String content) {
        if (!service.inMeeting() || content == null || content.isEmpty()) return 1;
        String to = group == MobileRTCChatGroup.MobileRTCChatGroup_Panelists ? "Panelists" : "Everyone";
        service.deliverChat(service.getMyUserID(), to, content);
        return 0;
    }
    public int sendChatToUser(long userId, String content) {
        InMeetingUserInfo to = service.getUserInfoById(userId);
        if (!service.inMeeting() || to == null || content == null || content.isEmpty()) return 1;
        service.deliverChat(service.getMyUserID(), to.getUserName(), content);
        return 0;
    }
}
