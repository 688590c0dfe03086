/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.MobileRTCRenderInfo (not served): a render area in percent. */
package us.zoom.sdk;

public class MobileRTCRenderInfo {
    public int xPercent, yPercent, widthPercent, heightPercent;
    public MobileRTCRenderInfo(int x, int y, int w, int h) { xPercent = x; yPercent = y; widthPercent = w; heightPercent = h; }
}
