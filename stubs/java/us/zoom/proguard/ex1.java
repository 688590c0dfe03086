// Stand-in for the meeting SDK's internal us.zoom.proguard.ex1 (SDK not available): a trace point
// the join/leave state machine passes; it only logs.
package us.zoom.proguard;

import android.util.Log;

public final class ex1 {
    public static void a() {
        Log.d("ex1", "join or leave state checked");
    }
}
