/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.ZoomError (not served): init error codes. */
package us.zoom.sdk;

public interface ZoomError {
    int ZOOM_ERROR_SUCCESS = 0;
    int ZOOM_ERROR_INVALID_ARGUMENTS = 1;
}
