package com.quarofen.app.customviews.exospeeddemo;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaDrm;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.firebase.database.DatabaseReference;
import com.quarofen.app.Utils.AmazonUpload.AmazonCallBack;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.customviews.feedback.FeedbackActivity;
import com.quarofen.app.customviews.feedback.model.QuestionList;
import com.quarofen.app.model.Video;
import com.welmelix.widevinelibrary.WelmelixEventListener;
import com.welmelix.widevinelibrary.WelmelixServerResponseException;

import app.common.ui.media.picker.ImagePicker;
import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Activity that plays a Video with ExoPlayer and drives the watch-time countdown, the feedback
 * prompt and the error dialogs from player callbacks.
 */
public class LiveVodClass extends AppCompatActivity implements Player.Listener, RenderersFactory,
        PlayerControlView.VisibilityListener, ImagePicker.ActionListener, AmazonCallBack, View.OnClickListener {

    public static final String TAG;

    public static final String
            EXTENSION_KEY = "extension",
            AD_TAG_URI_KEY = "ad_tag_uri";

    public Video video;
    /**
     * "1" while playing in the null-player branch, and "0" once playback ends.
     */
    public String liveFlag = "0";
    public static ImageView liveStatusIcon;
    public String classId, courseId, userId, sessionId, subjectId;

    public static RelativeLayout chatProgressView;
    private ExoPlayer player;
    public boolean isTimerRunning = false;

    private final String STATE_PLAYER_FULLSCREEN = "playerFullscreen";

    /**
     * Holds the player duration in milliseconds.
     */
    public long lastSeekPositionMs;
    public View view;
    public int viewState;
    public ImageView imageView;

   /* Code for feedback */

    public long durationSeconds;
    /**
     * Both values are in seconds.
     */
    public long feedbackDelaySeconds;
    public long elapsedSeconds;
    public Timer feedbackTimer;

    /* Code for feedback */

    private CountDownTimer countDownTimer2 = null;
    /**
     * Remaining watch time in milliseconds: 18000000 ms / 3600000 = 5 hours. startCountdown
     * resumes from this value, so it carries over across pauses.
     */
    private long totalRemainingtime1 = 18000000;
    public String playbackSpeed = "";
    private long mLastClickTime_frame5;

    /* location code */
    public double latitude = 0;
    public double longitude = 0;
    public double accuracy = 0;

    public double endLongitude = 0;

    public static TextView bufferTimeText;
    public int bookmarkCount = 0;
    public int counter = 0;

    private DatabaseReference mFirebaseDatabaseReferenceincreasevalue;
    private DatabaseReference mFirebaseDatabaseReferenceNotification;

    /* Code for permission */
    public final int PERMISSION_REQUEST_CODE = 123;
    private int PERMISSION_TYPE = 0;
    private int RESULT_LOAD_IMAGE = 1;

    private String[] suffixes = new String[]{"pdf"};

    public Dialog dialog;
    private ArrayList<String> answerArrayList = new ArrayList<>();
    private ArrayList<QuestionList> questionListArrayList = new ArrayList<>();
    private boolean feedback_miss = false;
    private String feedback_show = "";
    /**
     * Once-only guards. feedbackScheduled stops rescheduling, and feedbackLaunched stops a second
     * FeedbackActivity launch.
     */
    public boolean feedbackScheduled = false;
    public boolean isActive = true;
    public boolean feedbackLaunched = false;

    private final Player.Listener playerEventListener = new Player.Listener() {

        // Counts the remaining watch time down, keeping totalRemainingtime1 current.
        private void startCountdown(long duration) {
            // Ticks every 1000 ms. Each call creates a new timer and overwrites countDownTimer2.
            countDownTimer2 = new CountDownTimer(duration, 1000)
            {
                @Override
                public void onTick(long milliseconds)
                {
                    // Holds the time left at the last tick. A timer started at 18000000 reads
                    // about 17997000 after three ticks.
                    totalRemainingtime1 = milliseconds;
                }

                @Override
                public void onFinish()
                {

                }
            }.start();
        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {}

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

        @Override
        public void onPlayerError(PlaybackException error) {
            String errorMessage = "Please try again after some time";
            // Behind the live window, the saved start position is cleared and player is nulled
            // before initializePlayer(video), so playback is rebuilt at the live edge with no
            // error shown.
            if (isBehindLiveWindow(error)) {
                clearStartPosition();
                setRetryingPlayback(true);
                player = null;
                initializePlayer(video);
            } else {
                String errorString;
                // Any exception thrown while classifying the error falls back to the generic
                // message instead of escaping the callback.
                try {
                    int errorCode = error.errorCode;
                    // Only codes 1, 0 and 2 are examined. Any other code leaves errorString null,
                    // so the default message is shown.
                    if (errorCode == 1) {
                        Throwable cause = error.getCause();
                        if (cause instanceof DrmSession.DrmSessionException) {
                            // These are exact, case-insensitive matches against the full exception
                            // text, not substring checks.
                            if (cause.getMessage()
                                    .equalsIgnoreCase("com.google.android.exoplayer2.upstream.HttpDataSource$HttpDataSourceException: Unable to connect to")) {
                                errorString = cause.getMessage() + " Please try again after some time";
                            } else if (cause.getMessage()
                                    .equalsIgnoreCase("com.google.android.exoplayer2.upstream.HttpDataSource$InvalidResponseCodeException: Response code: 404")) {
                                errorString = cause.getMessage() + " Please try again after some time";
                            } else if (!cause.getMessage()
                                    .equalsIgnoreCase("org.json.JSONException: No value for errorCode")) {
                                Throwable drmCause = error.getCause();
                                if (drmCause != null) {
                                    if (drmCause instanceof MediaDrm.MediaDrmStateException) {
                                        if (TextUtils.isEmpty(drmCause.getMessage())) {
                                            errorString = "Please try again after some time (MediaDrmStateException)";
                                        } else {
                                            errorString = drmCause.getMessage();
                                        }
                                    } else if (TextUtils.isEmpty(drmCause.getMessage())) {
                                        errorString = "Please try again after some time";
                                    } else {
                                        errorString = drmCause.getMessage() + " "
                                                + ((WelmelixServerResponseException) drmCause).getErrorCode();
                                    }
                                } else if (TextUtils.isEmpty(error.getMessage())) {
                                    errorString = "Please try again after some time";
                                } else {
                                    errorString = error.getMessage();
                                }
                            } else {
                                errorString = cause.getMessage() + " Please try again after some time";
                            }
                        } else if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                            MediaCodecRenderer.DecoderInitializationException decoderException =
                                    (MediaCodecRenderer.DecoderInitializationException) cause;
                            if (decoderException == null) {
                                if (decoderException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                                    errorString = LiveVodClass.this.getString(com.quarofen.app.R.string.error_querying_decoders);
                                } else if (decoderException.secureDecoderRequired) {
                                    errorString = LiveVodClass.this.getString(com.quarofen.app.R.string.error_no_secure_decoder,
                                            decoderException.mimeType);
                                } else {
                                    errorString = LiveVodClass.this.getString(com.quarofen.app.R.string.error_no_decoder,
                                            decoderException.mimeType);
                                }
                            } else {
                                errorString = LiveVodClass.this.getString(com.quarofen.app.R.string.error_instantiating_decoder,
                                        decoderException);
                            }
                        } else {
                            errorString = null;
                        }
                    } else if (errorCode == 0) {
                        Throwable cause = error.getCause();
                        if (cause instanceof HttpDataSource.HttpDataSourceException) {
                            errorString = "Your device is not compatible to play this video (HttpDataSourceException)";
                        } else if (error.getCause() == null
                                && (((HttpDataSource.InvalidResponseCodeException) cause).responseCode == 404
                                || ((HttpDataSource.InvalidResponseCodeException) (Object) error).responseCode == 403)) {
                            errorString = error.getMessage()
                                    + " Please try again after some time (InvalidResponseCodeException)";
                        } else {
                            errorString = error.getMessage();
                        }
                    } else if (errorCode != 2) {
                        errorString = null;
                    } else {
                        errorString = error.getMessage();
                    }
                } catch (Exception e) {
                    errorString = "Please try again after some time";
                }
                // The error flag is set before timers are cancelled and controls refreshed.
                setErrorOccurred(true);
                // Both countdowns are cancelled only when shouldCancelTimers() allows it.
                // Otherwise they keep running through the error.
                if (shouldCancelTimers()) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    if (countDownTimer2 != null) {
                        countDownTimer2.cancel();
                    }
                }
                if (isBehindLiveWindow(error)) {
                    clearStartPosition();
                    setRetryingPlayback(true);
                    player = null;
                    initializePlayer(video);
                } else {
                    // The current position is stored before the controls are refreshed.
                    updateStartPosition();
                    refreshControls();
                }
                // A null or empty errorString keeps the default "Please try again after some
                // time".
                if (!TextUtils.isEmpty(errorString)) {
                    errorMessage = errorString;
                }
                // When offline, only a toast is shown, with no alert and no dialog.
                if (Helper.isConnected(LiveVodClass.this)) {
                    // The alert prefers the raw exception message. The dialog below always gets
                    // the friendlier errorMessage.
                    String reportMessage = error != null && !TextUtils.isEmpty(error.getMessage().toString())
                            ? error.getMessage().toString() : errorMessage;
                    showAlert(LiveVodClass.this, "ERROR", reportMessage);
                    Helper.showDialog(LiveVodClass.this, errorMessage);
                } else {
                    Toast.makeText(LiveVodClass.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override // Player.Listener
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            switch (playbackState) {
                case Player.STATE_READY:
                    if (bufferProgress != null) {
                        if (bufferProgress.getVisibility() == View.VISIBLE)
                            bufferProgress.setVisibility(View.GONE);
                    }
                    if (player != null) {
                        // lastSeekPositionMs is set to the total duration in ms, not the playback
                        // position.
                        lastSeekPositionMs = player.getDuration();
                        // Countdown handling here applies only when video_type is "0" and is_vod
                        // is "1".
                        if (video.getVideo_type().equals("0") && video.getIs_vod().equals("1")) {
                            if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                                // Playback is held paused while the bottom sheet is open.
                                pausePlayback();
                            }
                            if (isPlayingNow()) {
                                if (feedback != null) {
                                    triggerBookmarkUpdate();
                                }
                                isVideoEnd = false;
                                // setTimerFor runs only on the first READY while playing. The
                                // countdown below is restarted on every READY while playing.
                                if (!isTimerRunning) {
                                    setTimerFor(getTotalRemainingTime());
                                }
                                // The countdown restarts from the last remaining value, so time
                                // already watched is not counted again.
                                startCountdown(totalRemainingtime1);
                                isTimerRunning = true;
                            } else {
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                if (countDownTimer2 != null) {
                                    countDownTimer2.cancel();
                                }
                                isTimerRunning = false;
                            }
                        }
                        /* Code for feedback */
                        if (feedback != null) {
                            // Feedback is scheduled at most once: status must be 1, the trigger
                            // must be 2, and feedbackScheduled must still be false.
                            if (!feedbackScheduled && feedback.getStatus().equals(1) && feedback.getFeedbackData().getFeedbackTrigger().equals(2)) {
                                if (!TextUtils.isEmpty(feedback.getFeedbackData().getFeedbackTime())) {
                                    lastSeekPositionMs = player.getDuration();
                                    durationSeconds = TimeUnit.MILLISECONDS.toSeconds(getTotalRemainingTime());
                                    // The feedback time is a number of minutes converted to
                                    // seconds, e.g. "10" gives 600. Long.valueOf throws
                                    // NumberFormatException on non-numeric text.
                                    feedbackDelaySeconds = TimeUnit.MILLISECONDS.toSeconds(TimeUnit.MINUTES.toMillis(Long.valueOf(feedback.getFeedbackData().getFeedbackTime())));
                                    if (lastSeekPositionMs > durationSeconds) {
                                        // If no more time remains than the delay, feedback is
                                        // flagged at once without a timer.
                                        if (durationSeconds <= feedbackDelaySeconds) {
                                            feedback_show = "1";
                                            feedbackScheduled = true;
                                        } else {
                                            feedback_show = "1";
                                            feedbackScheduled = true;
                                            feedbackTimer = new Timer();
                                            // Runs on the Timer's own thread every 1000 ms,
                                            // starting immediately. It stops when exactly delay
                                            // seconds have counted down. For example, with
                                            // durationSeconds 3600 and a 600 s delay, it stops
                                            // when 3000 s remain.
                                            feedbackTimer.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    feedbackDelaySeconds = TimeUnit.MILLISECONDS.toSeconds(TimeUnit.MINUTES.toMillis(Long.valueOf(feedback.getFeedbackData().getFeedbackTime())));
                                                    elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(getTotalRemainingTime());
                                                    if (feedbackDelaySeconds == (durationSeconds - elapsedSeconds)) {
                                                        feedbackTimer.cancel();
                                                        feedbackTimer.purge();
                                                        updateText("");
                                                    }
                                                }
                                            }, 0, 1000);
                                        }
                                    } else {
                                        /* Code for add feedback */
                                        if (durationSeconds <= feedbackDelaySeconds) {
                                            feedback_show = "1";
                                            feedbackScheduled = true;
                                        } else {
                                            feedback_show = "1";
                                            feedbackScheduled = true;
                                            feedbackTimer = new Timer();
                                            feedbackTimer.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    feedbackDelaySeconds = TimeUnit.MILLISECONDS.toSeconds(TimeUnit.MINUTES.toMillis(Long.valueOf(feedback.getFeedbackData().getFeedbackTime())));
                                                    elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(getTotalRemainingTime());
                                                    if (feedbackDelaySeconds == (durationSeconds - elapsedSeconds)) {
                                                        feedbackTimer.cancel();
                                                        feedbackTimer.purge();
                                                        updateText("");
                                                    }
                                                }
                                            }, 0, 1000);
                                        }
                                    }
                                } else {
                                    // With no feedback time set, feedback is flagged immediately.
                                    feedback_show = "1";
                                    feedbackScheduled = true;
                                }
                            }
                        }
                    } else if (isPlayingNow()) {
                        liveFlag = "1";
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                sendUserInfo(userId, courseId, classId, subjectId, sessionId);
                            }
                        });
                        isVideoEnd = false;
                        // The countdown is started only if it is not already running, so a
                        // repeated READY does not reset it.
                        if (!isTimerRunning) {
                            startCountdown(totalRemainingtime1);
                        }
                        isTimerRunning = true;
                    } else {
                        if (countDownTimer2 != null) {
                            countDownTimer2.cancel();
                        }
                        isTimerRunning = false;
                    }
                    break;
                case Player.STATE_BUFFERING:
                    if (bufferProgress != null) {
                        if (bufferProgress.getVisibility() != View.VISIBLE)
                            bufferProgress.setVisibility(View.VISIBLE);
                    }
                    break;
                case Player.STATE_ENDED:
                    if (bufferProgress != null) {
                        if (bufferProgress.getVisibility() == View.VISIBLE)
                            bufferProgress.setVisibility(View.GONE);
                    }
                    // On end, liveFlag returns to "0" and an "Out" location update is sent.
                    isVideoEnd = true;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    isTimerRunning = false;
                    liveFlag = "0";
                    GetLocationUpdateData("Out", userId, courseId, classId, subjectId, sessionId);
                    break;
                case Player.STATE_IDLE:
                    if (bufferProgress != null) {
                        if (bufferProgress.getVisibility() == View.VISIBLE)
                            bufferProgress.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }

            // Controls are refreshed for every state before the feedback check.
            refreshControls();
            // The feedback screen opens only after the video has ended and feedback_show is "1".
            if (feedback != null && feedback_show.equalsIgnoreCase("1") && isVideoEnded()) {
                if (!feedbackLaunched && feedback.getStatus().equals(1)) {
                    if (feedback.getFeedbackData().getFeedbackTrigger().equals(2)) {
                        // feedbackLaunched is set before finish() so that later state callbacks
                        // cannot open a second feedback screen.
                        feedbackLaunched = true;
                        finish();
                        // video_length is whole minutes of lastSeekPositionMs, e.g. 5400000 ms
                        // gives "90".
                        startActivity(new Intent(LiveVodClass.this, FeedbackActivity.class)
                                .putExtra("Feedback", feedback)
                                .putExtra("entity_id", video.getId())
                                .putExtra("video_length", String.valueOf(TimeUnit.MILLISECONDS.toMinutes(lastSeekPositionMs)))
                                .putExtra("entity_type", "video"));
                    } else if (feedback.getFeedbackData().getFeedbackTrigger().equals(1)) {
                        // Trigger 1 opens the same screen with the same extras, once the video has
                        // ended.
                        feedbackLaunched = true;
                        finish();
                        startActivity(new Intent(LiveVodClass.this, FeedbackActivity.class)
                                .putExtra("Feedback", feedback)
                                .putExtra("entity_id", video.getId())
                                .putExtra("video_length", String.valueOf(TimeUnit.MILLISECONDS.toMinutes(lastSeekPositionMs)))
                                .putExtra("entity_type", "video"));
                    }
                }
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            // Any seek or transition stores the new position as the start position.
            updateStartPosition();
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {}

        @Override
        public void onSeekProcessed() {}

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}
    };

    private WelmelixEventListener welmelixEventListener = new WelmelixEventListener() {
        @Override
        public void onDrmKeysLoaded(Map<String, String> map) {}

        @Override
        public void onDrmKeysRemoved() {}

        @Override
        public void onDrmKeysRestored() {}

        // DRM session errors show the raw message twice: once in a toast and once in an alert.
        @Override
        public void onDrmSessionManagerError(Exception e) {
            Toast.makeText(LiveVodClass.this, e.getMessage(), Toast.LENGTH_LONG).show();
            showAlert(LiveVodClass.this, "ERROR", e.getMessage());
        }
    };

    private long mLastClickTime = 0;
}
