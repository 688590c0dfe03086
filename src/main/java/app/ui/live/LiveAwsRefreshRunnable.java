/*
 * Runnable that reaches the activity through a RefreshTask and calls the static refreshLiveData
 * with its course, live status, video, user and stream ids. These are read when run executes, not
 * when the runnable is created.
 */
package app.ui.live;

import com.quarofen.app.customviews.exospeeddemo.LiveAwsActivity;

public final class LiveAwsRefreshRunnable implements Runnable {

    public final LiveAwsActivity.RefreshTask refreshTask;

    public LiveAwsRefreshRunnable(LiveAwsActivity.RefreshTask refreshTask) {
        this.refreshTask = refreshTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LiveAwsActivity activity = refreshTask.activity;
        LiveAwsActivity.refreshLiveData(activity, activity.courseId, activity.liveStatus, activity.videoId, activity.userId, activity.streamId);
    }
}
