// Stand-in for the meeting SDK's internal ZMAlertDialog (SDK not available): its builder is the
// AppCompat alert dialog builder.
package us.zoom.proguard;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class ZMAlertDialog {
    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
