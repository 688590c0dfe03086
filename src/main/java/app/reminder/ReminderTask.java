/*
 * Handles one reminder when run: if a messenger holder exists and the reminder has a session, the
 * helper's isSuppressed check on that session and server time chooses between calling suppress and
 * posting a notification.
 */
package app.reminder;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.util.NotificationMgr;

import us.zoom.proguard.SessionReminderHelper;
import us.zoom.proguard.ZoomMessengerHolder;

public final class ReminderTask implements Runnable {
    public final IMProtos.ReminderInfo reminderInfo;

    public ReminderTask(IMProtos.ReminderInfo reminderInfo) {
        this.reminderInfo = reminderInfo;
    }

    @Override
    public final void run() {
        IMProtos.ReminderInfo info = this.reminderInfo;
        // Any null here, including a null reminder passed to the constructor, makes run do
        // nothing.
        if (ZoomMessengerHolder.getInstance() != null && info != null && info.getSession() != null) {
            SessionReminderHelper helper = SessionReminderHelper.INSTANCE;
            if (helper.isSuppressed(info.getSession(), info.getSvrTime())) {
                helper.suppress(info.getSession(), info.getSvrTime());
            } else {
                NotificationMgr.a(VideoBoxApplication.getGlobalContext(), true, info);
            }
        }
    }
}
