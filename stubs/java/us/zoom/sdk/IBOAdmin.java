/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.IBOAdmin (not served): breakout admin rights. */
package us.zoom.sdk;

public interface IBOAdmin {
    boolean joinBOByUserRequest(String userId);
    boolean ignoreUserHelpRequest(String userId);
}
