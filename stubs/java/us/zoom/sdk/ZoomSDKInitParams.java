/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.ZoomSDKInitParams (not served): init parameters. */
package us.zoom.sdk;

public class ZoomSDKInitParams {
    public boolean enableLog;
    public String appKey;
    public String appSecret;
    public boolean enableGenerateDump;
    public int logSize;
    public String domain;
    public ZoomSDKRawDataMemoryMode videoRawDataMemoryMode;
}
