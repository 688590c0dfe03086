// Stand-in for the meeting SDK's internal GroupCallbackEvent (SDK not available): the EventBus event
// that a group got a new message.
package us.zoom.proguard;

public class GroupCallbackEvent {
    public final String groupId;
    public final String messageId;

    public GroupCallbackEvent(String groupId, String messageId) {
        this.groupId = groupId;
        this.messageId = messageId;
    }
}
