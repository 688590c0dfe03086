/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.IBODataEvent (not served): breakout data events. */
package us.zoom.sdk;

public interface IBODataEvent {
    void onUnAssignedUserUpdated();
    void onBOInfoUpdated(String boId);
}
