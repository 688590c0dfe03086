package us.zoom.sdksample.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Small UI helpers of the meeting screens.
 */
public class HelperSample {

    public static void show_Toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
