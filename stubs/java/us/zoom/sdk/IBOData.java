/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.IBOData (not served): breakout-room data. */
package us.zoom.sdk;

import java.util.List;

public interface IBOData {
    void setEvent(IBODataEvent event);
    String getCurrentBoName();
    List<String> getBOMeetingIDList();
    IBOMeeting getBOMeetingByID(String boId);
    String getBOUserName(String userId);
}
