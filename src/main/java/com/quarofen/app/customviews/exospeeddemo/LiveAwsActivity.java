package com.quarofen.app.customviews.exospeeddemo;

import android.content.Intent;
import android.location.LocationManager;
import android.media.MediaDrm;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.firebase.database.DatabaseReference;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AmazonUpload.AmazonCallBack;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.chat.model.chatpojovod;
import com.quarofen.app.customviews.feedback.FeedbackActivity;
import com.quarofen.app.customviews.feedback.model.QuestionList;
import com.quarofen.app.model.Video;
import com.quarofen.app.video.model.chatPojo;
import com.welmelix.widevinelibrary.WelmelixEventListener;

import app.course.curriculum.view.picker.ImagePicker;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Plays a video with ExoPlayer. It uses playback state to run the viewing countdowns and send user
 * info, and opens FeedbackActivity once a flagged video ends.
 */
public class LiveAwsActivity extends AppCompatActivity implements Player.Listener,
        RenderersFactory, PlayerControlView.VisibilityListener,
        ImagePicker.ActionListener, AmazonCallBack, View.OnClickListener {

    public static final String AD_TAG_URI_KEY = "ad_tag_uri";
    public static final String EXTENSION_KEY = "extension";
    public static final String CHAT_KEY;

    public final int REQUEST_CODE = 123;
    public boolean stateFlag;
    public Boolean authFailed = false;
    public LinearLayout chatPanel;
    public String userId;
    public String messageType = "text";
    public String topicId;
    public String subjectId;
    public boolean timerStarted = false;
    public String courseId = "";
    public String totalTime = "";
    public Video video;
    public String videoId = "";
    public String videoId2;
    public boolean isDialogShowing = false;
    public int level = 1;

    public LocationManager locationManager;

    public String locationStatus = "0";
    public boolean isChatEnabled = false;
    public String chatMessage = "";
    public String token = "";

    public ArrayList<chatPojo> chatMessages = new ArrayList<>();
    public ArrayList<chatpojovod> vodChatMessages = new ArrayList<>();
    public static ImageView repliedImageView;
    public static TextView msgUsernameView;
    public static RelativeLayout overlayLayout;

    public int retryCount;
    public String courseId2;
    public long totalSeconds;
    public long durationMillis;
    public long feedbackTriggerSeconds;
    public long elapsedSeconds;
    public Timer feedbackTimer;

    public String playbackSpeed = "";
    public boolean feedbackScheduled = false;

    public boolean feedbackLaunched = false;
    public int counter = 0;

    public double latitude = 0.0, longitude = 0.0, accuracy = 0.0, altitude = 0.0;
    public int attemptCount = 0;

    private final String STATE_PLAYER_FULLSCREEN = "playerFullscreen";
    /**
     * Of the DRM callbacks, only a session manager error is acted on. Key load, restore and
     * removal are ignored.
     */
    private final WelmelixEventListener welmelixEventListener = new WelmelixEventListener() {
        @Override
        public void onDrmKeysLoaded(Map<String, String> map) {
        }

        @Override
        public void onDrmKeysRestored() {
        }

        @Override
        public void onDrmKeysRemoved() {
        }

        @Override
        public void onDrmSessionManagerError(Exception e) {
            // The same message is both shown to the user and logged.
            Toast.makeText(LiveAwsActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();

            logPlayerEvent(LiveAwsActivity.this, "ERROR", e.getMessage());
        }
    };
    private final String[] suffixes = {
            "pdf"
    };
    private ExoPlayer player;
    private CountDownTimer countDownTimer = null;
    private boolean isVideoEnd = false;
    private int STORAGE_PERMISSION_TYPE = 0;
    private int seconds = 0;
    private boolean running = false;
    private long mLastClickTime = 0;
    private boolean isOnBackpress = false;
    private boolean mExoPlayerFullscreen = false;
    private CountDownTimer countDownTimer2 = null;
    /**
     * The starting remaining time is 18,000,000 ms, which at 3,600,000 ms per hour is 5 hours.
     */
    private long totalRemainingtime1 = 18000000;
    private DatabaseReference mFirebaseDatabaseReferenceincreasevalue = null;
    private DatabaseReference mFirebaseDatabaseReferenceNotification = null;
    private final int RESULT_LOAD_IMAGE = 1;


    private final ArrayList<String> answerArrayList = new ArrayList<String>();
    private final ArrayList<QuestionList> questionListArrayList = new ArrayList<>();
    private boolean feedback_miss = false;
    private String feedback_show = "";

    private long mLastClickTime_frame5 = 0;


    /**
     * All playback handling for this screen lives here: errors, the buffering spinner, the
     * countdowns, feedback scheduling and the launch of FeedbackActivity.
     */
    private final Player.Listener playerEventListener = new Player.Listener() {
        private void sendUserInfo() {
            sendUserInfoFor(LiveAwsActivity.this, userId, courseId2, topicId, subjectId, videoId2);
        }

        // Counts down from millis in 1 s steps and passes each remaining value to
        // setTotalRemainingtime1. Nothing happens when it reaches zero. The timer is stored
        // through setCountDownTimer2 so the error and permission paths can cancel it.
        private void startCountdown(long millis) {
            setCountDownTimer2(LiveAwsActivity.this, new CountDownTimer(millis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    setTotalRemainingtime1(LiveAwsActivity.this, millisUntilFinished);
                }

                @Override
                public void onFinish() {

                }
            }.start());
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        // There are two outcomes here. A recoverable exception, as judged by
        // checkPlaybackException, rebuilds the player and reloads the same video. Anything else is
        // turned into a message, stops both countdowns and releases the player.
        @Override
        public void onPlayerError(PlaybackException error) {
            // On the retry path the session is refreshed and the player reference cleared before
            // loadVideo runs, and no message is shown.
            if (checkPlaybackException(error)) {

                refreshSession(LiveAwsActivity.this);
                setRetryButton(LiveAwsActivity.this, true);
                setPlayer(LiveAwsActivity.this, null);
                loadVideo(LiveAwsActivity.this, video);
            } else {
                int errorCode = error.errorCode;
                String errorString = null;
                // This block only extracts a message. Any exception here, such as reading a null
                // cause below, is printed and leaves errorString null, which later falls back to
                // the generic text.
                try {
                    Throwable cause;
                    if (error.errorCode == 0) {
                        cause = error.getCause();

                        String details = cause.getCause() + "--" + cause.getLocalizedMessage();

                        if (cause instanceof HttpDataSource.HttpDataSourceException) {
                            errorString = cause.getMessage();
                        } else {
                            if (error.getCause() == null
                                    && ((HttpDataSource.InvalidResponseCodeException) cause).responseCode != 404) {
                                int responseCode = ((HttpDataSource.InvalidResponseCodeException) (Object) error)
                                        .responseCode;
                            }
                            errorString = error.getMessage();
                        }

                    } else if (error.errorCode == PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR
                               || error.errorCode == PlaybackException.ERROR_CODE_REMOTE_ERROR
                               || error.errorCode == PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED
                               || error.errorCode == PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED
                               || error.errorCode == PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED
                               || error.errorCode == PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED
                               || error.errorCode == PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED
                               || error.errorCode == PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED
                               || error.errorCode == PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED) {

                        // For these DRM, audio track and decoder codes, the exception's own
                        // message is shown unchanged.
                        errorString = error.getMessage();

                    } else if (error.errorCode == 2) {
                        // Code 2 keeps the localized message with " DRM session error" appended.
                        errorString = error.getLocalizedMessage()
                                      + " DRM session error";
                        String details = error.getCause() + "--" + errorString + "--" + error.getMessage();

                    } else if (error.errorCode == 1) {
                        cause = error.getCause();

                        String details = cause.getCause() + "--" + cause.getLocalizedMessage();

                        if (cause instanceof DrmSession.DrmSessionException) {
                            // Only these three exact messages, compared ignoring case, are kept as
                            // the cause text. Every other DRM session message reaches the else
                            // branch, which also ends with the cause's message.
                            if (cause.getMessage().equalsIgnoreCase("com.google.android" +
                                                                    ".exoplayer2.upstream.HttpDataSource$HttpDataSourceException: Unable to connect to") || cause.getMessage().equalsIgnoreCase("com.google.android.exoplayer2.upstream.HttpDataSource$InvalidResponseCodeException: Response code: 404") || cause.getMessage().equalsIgnoreCase("org.json.JSONException: No value for errorCode")) {
                                errorString = cause.getMessage();
                            } else {
                                cause = error.getCause();
                                if (cause != null) {

                                    if (cause instanceof MediaDrm.MediaDrmStateException) {
                                        errorString = cause.getMessage();
                                    }
                                    errorString = cause.getMessage();
                                }
                            }


                        } else {
                            // Decoder start-up failures get the string resource text with the
                            // exception formatted into it. Other causes under code 1 leave
                            // errorString null.
                            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                                // Slightly modify this custom error message and store it in errorString.
                                MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                                        (MediaCodecRenderer.DecoderInitializationException) cause;
                                errorString = getString(R.string.error_instantiating_decoder,
                                        decoderInitializationException);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stopping both countdowns here keeps the remaining time from running while
                // nothing plays.
                setInErrorState(LiveAwsActivity.this, true);
                if (isInErrorState(LiveAwsActivity.this)) {
                    if (getCountDownTimer(LiveAwsActivity.this) != null)
                        getCountDownTimer(LiveAwsActivity.this).cancel();
                    if (getCountDownTimer2(LiveAwsActivity.this) != null) {
                        getCountDownTimer2(LiveAwsActivity.this).cancel();
                    }
                }
                if (checkPlaybackException(error)) {
                    refreshSession(LiveAwsActivity.this);
                    setRetryButton(LiveAwsActivity.this, true);
                    setPlayer(LiveAwsActivity.this, null);
                    loadVideo(LiveAwsActivity.this, video);
                } else {
                    // On the non-recoverable path the player is released and its UI state
                    // refreshed.
                    releasePlayerFromActivity(LiveAwsActivity.this);
                    refreshPlayerState(LiveAwsActivity.this);
                }
                String errorMessage;
                // This is the fallback text when no branch above produced a message, including
                // when extraction threw.
                if (TextUtils.isEmpty(errorString)) {
                    errorString = "Please try again after some time";
                }
                // Offline failures show only a short toast and are not logged. Online failures are
                // logged and shown in a dialog.
                if (Helper.isConnected(LiveAwsActivity.this)) {
                    // The log prefers the exception's own message, while the dialog always shows
                    // errorString.
                    if (!TextUtils.isEmpty(error.getMessage()))
                        errorMessage = error.getMessage();
                    else
                        errorMessage = errorString;

                    logPlayerEvent(LiveAwsActivity.this, "ERROR", errorMessage);


                    Helper.showDialog(LiveAwsActivity.this, errorString);
                } else {
                    Toast.makeText(LiveAwsActivity.this,
                            "No Internet Connection",
                            Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }

        // State handling lives in this two-argument callback, and onPlaybackStateChanged below is
        // empty, so new state logic belongs here.
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            // The spinner is hidden when idle, ready or ended and shown only while buffering. The
            // visibility checks skip redundant updates.
            if (playbackState == Player.STATE_IDLE) {
                if (getBufferProgress(LiveAwsActivity.this) != null
                        && getBufferProgress(LiveAwsActivity.this).getVisibility() == View.VISIBLE) {
                    getBufferProgress(LiveAwsActivity.this).setVisibility(View.GONE);
                }


            } else if (playbackState == Player.STATE_BUFFERING) {
                if (getBufferProgress(LiveAwsActivity.this) != null
                        && getBufferProgress(LiveAwsActivity.this).getVisibility() != View.VISIBLE)
                    getBufferProgress(LiveAwsActivity.this).setVisibility(View.VISIBLE);

            } else if (playbackState == Player.STATE_READY) {
                if (getBufferProgress(LiveAwsActivity.this) != null
                        && getBufferProgress(LiveAwsActivity.this).getVisibility() == View.VISIBLE) {
                    getBufferProgress(LiveAwsActivity.this).setVisibility(View.GONE);
                }
                if (getPlayer(LiveAwsActivity.this) != null) {
                    durationMillis = getPlayer(LiveAwsActivity.this).getDuration();
                    // Timers, user info and feedback flags run only when video type is "0" and
                    // is_vod is "1". video and both values must be non-null, or this throws.
                    if (video.getVideo_type().equals("0") && video.getIs_vod().equals("1")) {
                        // Playback that becomes ready behind an open bottom sheet is paused again.
                        if (getBottomSheetDialog(LiveAwsActivity.this) != null
                                && getBottomSheetDialog(LiveAwsActivity.this).isShowing()) {
                            callPausePlayer(LiveAwsActivity.this);
                        }
                        // Tracking needs the permissions. Without them both countdowns are
                        // cancelled and timerStarted is reset, so the next ready state with
                        // permissions starts them again.
                        if (checkPermissionsGranted(LiveAwsActivity.this)) {

                            if (getFeedback(LiveAwsActivity.this) != null) {
                                updateRecordingState(LiveAwsActivity.this);
                            }

                            locationStatus = "1";

                            // User info is sent on a background thread so the send does not hold
                            // up player callbacks.
                            AsyncTask.execute(new Runnable() {
                                @Override
                                public void run() {
                                    sendUserInfoFor(LiveAwsActivity.this, userId, courseId2,
                                            topicId, subjectId, videoId2);
                                }
                            });

                            setVideoEnded(LiveAwsActivity.this, false);

                            // READY fires again after every rebuffer. This flag keeps the main
                            // timer from being set up more than once per run, while the second
                            // countdown below starts on every ready state.
                            if (!timerStarted) {
                                setTimerForActivity(LiveAwsActivity.this,
                                        getTotalRemainingTime(LiveAwsActivity.this));
                            }

                            startCountdown(getTotalRemainingTime2(LiveAwsActivity.this));
                            timerStarted = true;
                        } else {
                            if (getCountDownTimer(LiveAwsActivity.this) != null)
                                getCountDownTimer(LiveAwsActivity.this).cancel();
                            if (getCountDownTimer2(LiveAwsActivity.this) != null) {
                                getCountDownTimer2(LiveAwsActivity.this).cancel();
                            }
                            timerStarted = false;
                        }
                    }

                    // Scheduling happens at most once per activity, because feedbackScheduled
                    // blocks later ready states. Only status 1 with trigger 2 is scheduled here.
                    if (getFeedback(LiveAwsActivity.this) != null && !feedbackScheduled
                            && getFeedback(LiveAwsActivity.this).getStatus() == 1) {
                        if (getFeedback(LiveAwsActivity.this).getFeedbackData().getFeedbackTrigger() == 2) {
                            if (!TextUtils.isEmpty(getFeedback(LiveAwsActivity.this).getFeedbackData()
                                    .getFeedbackTime())) {
                                durationMillis = getPlayer(LiveAwsActivity.this).getDuration();
                                // The remaining time goes from milliseconds to seconds, so
                                // 1,800,000 ms gives 1,800 s. This value is kept as the fixed
                                // reference that the polling task subtracts from.
                                totalSeconds = TimeUnit.MILLISECONDS.toSeconds(
                                        getTotalRemainingTime(LiveAwsActivity.this));
                                // The feedback time is read as whole minutes: "5" gives 5 min =
                                // 300,000 ms = 300 s. A non-numeric value makes Long.parseLong
                                // throw NumberFormatException, and nothing here catches it.
                                feedbackTriggerSeconds = TimeUnit.MILLISECONDS
                                        .toSeconds(TimeUnit.MINUTES.toMillis(Long.parseLong(
                                                getFeedback(LiveAwsActivity.this).getFeedbackData()
                                                        .getFeedbackTime())));

                                // Both outcomes of this comparison run the same steps.
                                if (durationMillis > totalSeconds) {
                                    // If no more than the trigger time is left, feedback is only
                                    // marked to show, and the end-of-video check below launches
                                    // it.
                                    if (totalSeconds <= feedbackTriggerSeconds) {
                                        setFeedbackShow(LiveAwsActivity.this, "1");
                                        feedbackScheduled = true;
                                    } else {
                                        setFeedbackShow(LiveAwsActivity.this, "1");
                                        feedbackScheduled = true;

                                        // Polls once a second, starting now, on the Timer's own
                                        // background thread, so triggerFeedbackAt runs off the
                                        // main thread. It fires when the seconds used since
                                        // scheduling equal the trigger. With 1,800 s left and a
                                        // 300 s trigger, it fires when the remaining time reads
                                        // 1,500 s.
                                        feedbackTimer = new Timer();
                                        feedbackTimer.schedule(new TimerTask() {
                                            @Override
                                            public void run() {
                                                feedbackTriggerSeconds = TimeUnit.MILLISECONDS
                                                        .toSeconds(TimeUnit.MINUTES.toMillis(Long
                                                                .parseLong(
                                                                        getFeedback(LiveAwsActivity.this)
                                                                                .getFeedbackData().getFeedbackTime())));

                                                elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(
                                                        getTotalRemainingTime(LiveAwsActivity.this));

                                                // The match is exact, so it depends on a poll
                                                // landing on that second. The timer is then
                                                // cancelled and purged so the feedback fires once.
                                                if (feedbackTriggerSeconds == totalSeconds - elapsedSeconds) {
                                                    feedbackTimer.cancel();
                                                    feedbackTimer.purge();

                                                    triggerFeedbackAt(LiveAwsActivity.this, "");
                                                }
                                            }
                                        }, 0, 1000);
                                    }

                                } else {
                                    if (totalSeconds <= feedbackTriggerSeconds) {
                                        setFeedbackShow(LiveAwsActivity.this, "1");
                                        feedbackScheduled = true;
                                    } else {
                                        setFeedbackShow(LiveAwsActivity.this, "1");
                                        feedbackScheduled = true;

                                        feedbackTimer = new Timer();
                                        feedbackTimer.schedule(new TimerTask() {
                                            @Override
                                            public void run() {
                                                feedbackTriggerSeconds = TimeUnit.MILLISECONDS
                                                        .toSeconds(TimeUnit.MINUTES.toMillis(Long
                                                                .parseLong(
                                                                        getFeedback(LiveAwsActivity.this)
                                                                                .getFeedbackData()
                                                                                .getFeedbackTime())));

                                                elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(
                                                        getTotalRemainingTime(LiveAwsActivity.this));

                                                // This is the same exact-second match as the other
                                                // branch, and cancelling stops further polls.
                                                if (feedbackTriggerSeconds == totalSeconds - elapsedSeconds) {
                                                    feedbackTimer.cancel();
                                                    feedbackTimer.purge();

                                                    triggerFeedbackAt(LiveAwsActivity.this, "");
                                                }
                                            }
                                        }, 0, 1000);
                                    }
                                }
                            } else {
                                // With no feedback time set, feedback is only marked to show at
                                // the end of the video.
                                setFeedbackShow(LiveAwsActivity.this, "1");
                                feedbackScheduled = true;
                            }
                        }
                    }

                } else {
                    // Without a player instance only the second countdown is used, started only
                    // while timerStarted is false.
                    if (checkPermissionsGranted(LiveAwsActivity.this)) {
                        locationStatus = "1";
                        AsyncTask.execute(() -> sendUserInfo());

                        setVideoEnded(LiveAwsActivity.this, false);

                        if (!timerStarted) {
                            startCountdown(getTotalRemainingTime2(LiveAwsActivity.this));
                        }
                        timerStarted = true;
                    } else {
                        if (getCountDownTimer2(LiveAwsActivity.this) != null) {
                            getCountDownTimer2(LiveAwsActivity.this).cancel();
                        }
                        timerStarted = false;
                    }
                }

            } else if (playbackState == Player.STATE_ENDED) {
                if (getBufferProgress(LiveAwsActivity.this) != null
                        && getBufferProgress(LiveAwsActivity.this).getVisibility() == View.VISIBLE) {
                    getBufferProgress(LiveAwsActivity.this).setVisibility(View.GONE);
                }
                // Marking the end and resetting timerStarted lets a replay start the main timer
                // again, and locationStatus returns to "0". Only the main countdown is cancelled
                // here.
                setVideoEnded(LiveAwsActivity.this, true);

                if (getCountDownTimer(LiveAwsActivity.this) != null) {
                    getCountDownTimer(LiveAwsActivity.this).cancel();
                }
                timerStarted = false;
                locationStatus = "0";
            }

            // This runs after every state change, including the ones handled above.
            refreshPlayerState(LiveAwsActivity.this);


            // This launches feedback once, after the video has ended, when feedback was marked to
            // show and its status is 1. getFeedbackShow must not return null while feedback
            // exists.
            if (getFeedback(LiveAwsActivity.this) != null
                && getFeedbackShow(LiveAwsActivity.this).equalsIgnoreCase("1")
                && isVideoEnded(LiveAwsActivity.this)
                && !feedbackLaunched && getFeedback(LiveAwsActivity.this).getStatus() == 1) {
                if (getFeedback(LiveAwsActivity.this).getFeedbackData().getFeedbackTrigger() == 2) {
                    feedbackLaunched = true;

                    // finish() only queues the close, so startActivity below still opens
                    // FeedbackActivity from this instance.
                    finish();

                    // video_length is in whole minutes, truncated, so 754,000 ms gives "12".
                    startActivity(new Intent(LiveAwsActivity.this, FeedbackActivity.class).
                            putExtra("Feedback", getFeedback(LiveAwsActivity.this)).putExtra("entity_id",
                                    video.getId()).
                            putExtra("video_length", String.valueOf(TimeUnit.MILLISECONDS.
                                    toMinutes(durationMillis))).
                            putExtra("entity_type", "video"));

                } else if (getFeedback(LiveAwsActivity.this).getFeedbackData().getFeedbackTrigger() == 1) {
                    // Trigger 1 launches with the same extras as trigger 2. Any other trigger
                    // value launches nothing.
                    feedbackLaunched = true;

                    finish();
                    startActivity(new Intent(LiveAwsActivity.this, FeedbackActivity.class).
                            putExtra("Feedback", getFeedback(LiveAwsActivity.this)).putExtra("entity_id",
                                    video.getId()).
                            putExtra("video_length", String.valueOf(TimeUnit.MILLISECONDS.
                                    toMinutes(durationMillis))).
                            putExtra("entity_type", "video"));
                }
            }

        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        }

        @Override
        public void onPlayerErrorChanged(@Nullable PlaybackException error) {
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        // Any position jump releases the player, whatever the reason, seeks included.
        @Override
        public void onPositionDiscontinuity(int reason) {
            releasePlayerFromActivity(
                    LiveAwsActivity.this);
        }

        // The rest from here are optional overrides
        // They are optional because they have been implemented on the interface as default methods

        @Override
        public void onTracksChanged(
                TrackGroupArray trackGroups,
                TrackSelectionArray trackSelections) {
        }

        @Override
        public void onTracksInfoChanged(TracksInfo tracksInfo) {

        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        }

        @Override
        public void onEvents(
                Player player, Player.Events events) {

        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
        }

        @Override
        public void onMediaItemTransition(MediaItem mediaItem, int reason) {

        }

        @Override
        public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

        }

        @Override
        public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

        }

        @Override
        public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

        }

        @Override
        public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

        }

        @Override
        public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

        }

        @Override
        public void onAudioSessionIdChanged(int audioSessionId) {

        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

        }

        @Override
        public void onCues(List<Cue> cues) {

        }

        @Override
        public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

        }

        @Override
        public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

        }

        @Override
        public void onVolumeChanged(float volume) {

        }

        @Override
        public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

        }

        @Override
        public void onDeviceVolumeChanged(int volume, boolean muted) {

        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {

        }

        @Override
        public void onSurfaceSizeChanged(int width, int height) {

        }

        @Override
        public void onRenderedFirstFrame() {

        }

        @Override
        public void onMetadata(Metadata metadata) {

        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition,
                                            int reason) {

        }

        @Override
        public void onSeekProcessed() {

        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {

        }
    };
}
