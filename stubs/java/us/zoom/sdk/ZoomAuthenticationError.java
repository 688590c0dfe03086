/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.ZoomAuthenticationError (not served): login result codes. */
package us.zoom.sdk;

public interface ZoomAuthenticationError {
    int ZOOM_AUTH_ERROR_SUCCESS = 0;
    int ZOOM_AUTH_ERROR_WRONG_ACCOUNTORPASSWORD = 1;
}
