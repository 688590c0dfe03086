/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.ZoomApiError (not served): API call result codes. */
package us.zoom.sdk;

public interface ZoomApiError {
    int ZOOM_API_ERROR_SUCCESS = 0;
    int ZOOM_API_ERROR_FAILED_NOT_LOGGED_IN = 1;
}
