/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.BOControllerError (not served): breakout-room errors. */
package us.zoom.sdk;

public enum BOControllerError { BO_ERROR_SUCCESS, BO_ERROR_NULL_POINTER, BO_ERROR_WRONG_CURRENT_STATUS, BO_ERROR_UNKNOWN }
