/*
 * A deferred task that shows the activity's dialog when built with show true, unless the
 * activity's mirrorstatus flag is set.
 */
package app.meeting.ui.listeners;

import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.ZoomMyLiveMeetingActivity;

public final class MirrorStatusRunnable implements Runnable {

    public final ZoomMyLiveMeetingActivity activity;
    public final boolean show;

    public MirrorStatusRunnable(ZoomMyLiveMeetingActivity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public final void run() {
        // The flag is read when run() executes, not when the task is created, so a change in
        // between still suppresses the dialog.
        if (this.activity.mirrorstatus) {
            return;
        }
        if (this.show) {
            this.activity.showdialog();
        }
    }
}
