// Stand-in for the meeting SDK's internal ZmDialogUtils (SDK not available): shows a message dialog
// with an OK button and returns it.
package us.zoom.proguard;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

public final class ZmDialogUtils {
    public static Dialog createDialog(Activity activity, String message) {
        Dialog dialog = new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).create();
        dialog.show();
        return dialog;
    }
}
