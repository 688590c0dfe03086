// Stand-in for the meeting SDK's internal us.zoom.proguard.td2 (SDK not available): remembers that
// the meeting UI was recreated on purpose.
package us.zoom.proguard;

public final class td2 {
    private static boolean recreated;

    public static void a(boolean value) {
        recreated = value;
    }
}
