/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.ZoomSDKRawDataMemoryMode (not served): raw-data memory modes. */
package us.zoom.sdk;

public enum ZoomSDKRawDataMemoryMode { ZoomSDKRawDataMemoryModeStack, ZoomSDKRawDataMemoryModeHeap }
