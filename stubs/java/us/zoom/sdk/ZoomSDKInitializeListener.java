/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.ZoomSDKInitializeListener (not served): the init result listener. */
package us.zoom.sdk;

public interface ZoomSDKInitializeListener {
    void onZoomSDKInitializeResult(int errorCode, int internalErrorCode);
    void onZoomAuthIdentityExpired();
}
