/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.ReturnToMainSessionHandler (not served): the host's return-to-main-session invitation. */
package us.zoom.sdk;

public interface ReturnToMainSessionHandler {
    boolean returnToMainSession();
    boolean ignore();
}
