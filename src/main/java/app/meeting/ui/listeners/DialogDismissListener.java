/*
 * A stateless handler for dialog buttons; since it has no fields, the single shared INSTANCE can
 * be attached to many dialogs.
 */
package app.meeting.ui.listeners;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public static final DialogDismissListener INSTANCE;

    static {
        INSTANCE = new DialogDismissListener();
    }

    // Dismisses only on the positive button
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE; negative (-2) and neutral (-3) clicks leave the
        // dialog open.
        if (which == -1) {
            dialog.dismiss();
        }
    }
}
