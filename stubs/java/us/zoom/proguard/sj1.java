// Stand-in for the meeting SDK's internal error reporter us.zoom.proguard.sj1 (SDK not available):
// logs the throwable.
package us.zoom.proguard;

import android.util.Log;

public final class sj1 {
    public static void a(Throwable t) {
        Log.e("sj1", String.valueOf(t), t);
    }
}
