/*
 * Submits the display name and password typed into a join prompt to the meeting SDK's handler, or
 * shows the prompt again if a required field is blank. The activity's builder dialog is dismissed
 * on both paths, so the old prompt is closed before any new one opens. The handler receives the
 * values only once every required field has text.
 */
package app.meeting.ui.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import us.zoom.sdk.InMeetingEventHandler;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.ZoomMyLiveMeetingActivity;

public final class MeetingPasswordClickListener implements View.OnClickListener {

    public final ZoomMyLiveMeetingActivity activity;
    public final EditText nameEdit;
    public final EditText passwordEdit;
    public final boolean isNeedPassword;
    /**
     * When a flag is false, that field may be empty and is still passed on as an empty string.
     */
    public final boolean isNeedDisplayName;
    public final InMeetingEventHandler handler;

    public MeetingPasswordClickListener(ZoomMyLiveMeetingActivity activity, EditText nameEdit, EditText passwordEdit, boolean isNeedPassword, boolean isNeedDisplayName, InMeetingEventHandler handler) {
        this.activity = activity;
        this.nameEdit = nameEdit;
        this.passwordEdit = passwordEdit;
        this.isNeedPassword = isNeedPassword;
        this.isNeedDisplayName = isNeedDisplayName;
        this.handler = handler;
    }

    // Re-opens the prompt while a required field is still empty
    @Override
    public final void onClick(View v) {
        boolean nameMissing;
        String name = this.nameEdit.getText().toString();
        String password = this.passwordEdit.getText().toString();
        // Example: with isNeedDisplayName true and a name of "", nameMissing becomes true; a
        // non-empty name or a false flag gives false.
        if (this.isNeedDisplayName && TextUtils.isEmpty(name)) {
            nameMissing = true;
        } else {
            nameMissing = false;
        }
        boolean passwordMissing;
        // TextUtils.isEmpty treats null and "" alike; a password made only of spaces counts as
        // present.
        if (!this.isNeedPassword || !TextUtils.isEmpty(password)) {
            passwordMissing = false;
        } else {
            passwordMissing = true;
        }
        if (nameMissing || passwordMissing) {
            this.activity.builder.dismiss();
            // The same flags and handler go back in, so the re-opened prompt asks for the same
            // fields; this call carries no typed text.
            this.activity.onMeetingNeedPasswordOrDisplayName(this.isNeedPassword, this.isNeedDisplayName, this.handler);
            return;
        }
        this.activity.builder.dismiss();
        // Reached only when each required field is non-empty; the third argument, true, is passed
        // unchanged.
        this.handler.setMeetingNamePassword(name, password, true);
    }
}
