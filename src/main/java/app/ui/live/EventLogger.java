package app.ui.live;

import android.app.Activity;
import android.util.Log;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The players' playback logger. It is attached to the player as a listener; with log type "1"
 * (the is_video_log_enabled preference) it logs state changes and errors for the video and times
 * each buffering spell with {@link #timer}, which the players cancel and clear when logging is
 * switched off or the screen goes away.
 */
public class EventLogger implements Player.Listener {

    private static final String TAG = "EventLogger";

    public Timer timer;
    public boolean timerRunning;

    private final DefaultTrackSelector trackSelector;
    private final String logType;
    private final Activity activity;
    private final String videoId;
    private int bufferingSeconds;

    public EventLogger(DefaultTrackSelector trackSelector, String logType, Activity activity, String videoId) {
        this.trackSelector = trackSelector;
        this.logType = logType;
        this.activity = activity;
        this.videoId = videoId;
    }

    private boolean enabled() {
        return "1".equals(logType);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (!enabled()) {
            return;
        }
        Log.d(TAG, "video " + videoId + " state " + state);
        if (state == Player.STATE_BUFFERING) {
            if (!timerRunning) {
                bufferingSeconds = 0;
                timer = new Timer();
                timerRunning = true;
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        bufferingSeconds++;
                    }
                }, 1000, 1000);
            }
        } else if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
            timerRunning = false;
            Log.d(TAG, "video " + videoId + " buffered " + bufferingSeconds + " s");
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (enabled()) {
            Log.e(TAG, "video " + videoId + " error " + error.getErrorCodeName(), error);
        }
    }
}
