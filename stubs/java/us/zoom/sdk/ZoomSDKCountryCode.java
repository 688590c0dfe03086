/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.ZoomSDKCountryCode (not served): a phone country code. */
package us.zoom.sdk;

public class ZoomSDKCountryCode {
    public String code, name;
}
