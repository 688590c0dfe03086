/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.ShareSettingType (not served): share settings. */
package us.zoom.sdk;

public enum ShareSettingType { LOCK_SHARE, HOST_GRAB_SHARE, ANYONE_GRAB_SHARE, MULTI_SHARE }
