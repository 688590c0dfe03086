// Stand-in for the meeting SDK's internal string helper us.zoom.proguard.lx1 (SDK not available).
package us.zoom.proguard;

public final class lx1 {
    public static String a(String format, Object... args) {
        return String.format(format, args);
    }
}
