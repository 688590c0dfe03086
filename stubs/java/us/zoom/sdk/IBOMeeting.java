/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.IBOMeeting (not served): one breakout room. */
package us.zoom.sdk;

import java.util.List;

public interface IBOMeeting {
    String getBoName();
    List<String> getBoUserList();
}
