// Stand-in for the meeting SDK's internal string helpers us.zoom.proguard.StringUtils2 (SDK not available).
package us.zoom.proguard;

public final class StringUtils2 {
    public static boolean isEmptyOrNull(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isSameString(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
