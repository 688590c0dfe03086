/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.IBOAssistant (not served): breakout assistant rights. */
package us.zoom.sdk;

public interface IBOAssistant {
    boolean leaveBO();
}
