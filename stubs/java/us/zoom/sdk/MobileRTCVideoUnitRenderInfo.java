/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.MobileRTCVideoUnitRenderInfo (not served): a video unit's render area. */
package us.zoom.sdk;

public class MobileRTCVideoUnitRenderInfo extends MobileRTCRenderInfo {
    public MobileRTCVideoUnitRenderInfo(int x, int y, int w, int h) { super(x, y, w, h); }
}
