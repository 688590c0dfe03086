// Stand-in for the meeting SDK's internal ToastUtils (SDK not available): shows a toast on the
// application context (duration 1 = long).
package us.zoom.proguard;

import android.widget.Toast;

import com.belrozo.videobox.VideoBoxApplication;

public final class ToastUtils {
    public static void showToast(String text, int duration) {
        Toast.makeText(VideoBoxApplication.getGlobalContext(), text, duration).show();
    }

    public static void showToast(String text, int duration, int gravity) {
        Toast toast = Toast.makeText(VideoBoxApplication.getGlobalContext(), text, duration);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    public static void show(String text, int duration) {
        showToast(text, duration);
    }
}
