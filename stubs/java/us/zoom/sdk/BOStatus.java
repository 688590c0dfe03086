/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.BOStatus (not served): breakout-room states. */
package us.zoom.sdk;

public enum BOStatus { BO_STATUS_INVALID, BO_STATUS_EDIT, BO_STATUS_STARTED, BO_STATUS_STOPPING, BO_STATUS_ENDED }
