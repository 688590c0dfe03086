// Stand-in for the meeting SDK's internal us.zoom.proguard.mw1 (SDK not available): names the
// in-meeting activity class; none is set here unless a test sets confActivityClass.
package us.zoom.proguard;

public final class mw1 {
    public static Class<?> confActivityClass;

    public static Class<?> n() {
        return confActivityClass;
    }
}
