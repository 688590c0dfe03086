// Stand-in for the meeting SDK's internal us.zoom.proguard.c03 (SDK not available): the aspect mode
// new rendering units get (0, fit the video into the area).
package us.zoom.proguard;

public final class c03 {
    public static int a() {
        return 0;
    }
}
