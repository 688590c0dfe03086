// Stand-in for the meeting SDK's internal us.zoom.proguard.vz0 (SDK not available): holds the
// join-or-leave state of the meeting frame; b() drops a pending recreate timeout.
package us.zoom.proguard;

public final class vz0 {
    private static gl state;
    private static boolean timeoutPending;

    public static gl g() {
        return state;
    }

    public static void b() {
        timeoutPending = false;
    }
}
