// Stand-in for the meeting SDK's internal render rectangle us.zoom.proguard.ll2 (SDK not available).
package us.zoom.proguard;

public class ll2 {
    public final int left, top, width, height;

    public ll2(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
}
