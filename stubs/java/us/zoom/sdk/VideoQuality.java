/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.VideoQuality (not served): video quality levels. */
package us.zoom.sdk;

public enum VideoQuality { VideoQuality_Unknown, VideoQuality_Bad, VideoQuality_Normal, VideoQuality_Good }
