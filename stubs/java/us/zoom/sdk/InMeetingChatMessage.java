/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.InMeetingChatMessage (not served): one chat message. */
package us.zoom.sdk;

public class InMeetingChatMessage {
    private final long senderUserId;
    private final String senderDisplayName, receiverDisplayName, content;

    public InMeetingChatMessage(long senderUserId, String senderDisplayName, String receiverDisplayName, String content) {
        this.senderUserId = senderUserId;
        this.senderDisplayName = senderDisplayName;
        this.receiverDisplayName = receiverDisplayName;
        this.content = content;
    }
    public long getSenderUserId() { return senderUserId; }
    public String getSenderDisplayName() { return senderDisplayName; }
    public String getReceiverDisplayName() { return receiverDisplayName; }
    public String getContent() { return content; }
}
