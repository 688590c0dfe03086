package us.zoom.sdksample.inmeetingfunction.customizedmeetingui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import us.zoom.sdk.IZoomRetrieveSMSVerificationCodeHandler;

/**
 * Asks for a phone number when the meeting requires real-name authentication; Cancel leaves the
 * meeting.
 */
public class RealNameAuthDialog {

    public static void show(Activity activity, IZoomRetrieveSMSVerificationCodeHandler handler) {
        final EditText number = new EditText(activity);
        number.setInputType(InputType.TYPE_CLASS_PHONE);
        new AlertDialog.Builder(activity)
                .setTitle("Verify your phone number")
                .setView(number)
                .setCancelable(false)
                .setPositiveButton("Send code", (dialog, which) -> {
                    if (!TextUtils.isEmpty(number.getText())) {
                        handler.retrieve("", number.getText().toString());
                    }
                })
                .setNegativeButton("Cancel", (dialog, which) -> handler.cancelAndLeaveMeeting())
                .show();
    }
}
