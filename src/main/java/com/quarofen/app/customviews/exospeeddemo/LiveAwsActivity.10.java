package com.quarofen.app.customviews.exospeeddemo;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseReference;
import com.quarofen.app.Utils.AmazonUpload.AmazonCallBack;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.chat.model.chatpojovod;
import com.quarofen.app.customviews.feedback.model.Feedback;
import com.quarofen.app.model.Bookmark;
import com.quarofen.app.model.MediaFile;
import com.quarofen.app.model.User;
import com.quarofen.app.model.Video;

import app.chat.adapter.ChatAdapter2;
import app.ui.live.CloudFrontCookies;
import app.course.curriculum.view.live.PlaybackEventLogger;
import app.course.curriculum.view.picker.ImagePicker;
import app.util.AppHelpers;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Player screen for a single video. Most Player.Listener callbacks here only forward to the
 * interface defaults. The class also receives chat file uploads, bookmark seek and delete actions,
 * and control visibility changes.
 */
public class LiveAwsActivity extends AppCompatActivity implements Player.Listener, RenderersFactory, PlayerControlView.VisibilityListener, ImagePicker.ActionListener, AmazonCallBack, View.OnClickListener {

    public static final String EXTENSION_KEY = "extension";
    public boolean flagG1;
    public long feedbackTriggerSeconds;
    public long elapsedSeconds;
    public long totalSeconds;
    public String[] teacherIds;
    public int counterE1;
    private DatabaseReference mFirebaseDatabaseReferencevod;
    private Feedback feedback;
    public Timer feedbackTimer;
    public String liveType;
    public String messageType;
    public LocationManager locationManager;
    public String videoId2;
    public String courseId2;
    public String userId;
    public String topicId;
    public String subjectId;
    public int counter;
    public boolean isFlagE;
    public boolean feedbackScheduled;
    private Button chatAddButton;
    public ChildEventListener childEventListener;
    public String url;
    public Video video;
    public String token;
    public Dialog dialogS;
    public boolean isDialogShowing;
    private long totalRemainingtime;
    public String leftTime;
    public String totalTime;
    public String courseId;
    public String videoId;
    public String playbackSpeed;
    private static final CookieManager DEFAULT_COOKIE_MANAGER;
    private PlaybackEventLogger eventLogger;
    private boolean inErrorState;
    private ScheduledExecutorService executorService;
    private MediaFile mediaFile;
    public ImageView clearChatButton;
    public EditText chatInput;
    public ArrayList<chatpojovod> chatListX0;
    public User user;
    private boolean mExoPlayerFullscreen;

    private ExoPlayer player;

    private LinearLayout llChat;
    private TextView tvHeading;
    private Button startaudio;
    private Button stopaudio;
    public boolean isChatEnabled;
    public static RelativeLayout overlayLayout;
    public boolean isFlagF;
    public Timer displayCheckTimer;
    public CloudFrontCookies cookieData;

    @Override
    public void onCues(List cues) {
        Player.Listener.super.onCues(cues);
    }

    public void onDelete(Bookmark bookmark) {
        BookMarkApi(bookmark.getId(), "", "", "2");
    }

    @Override
    public void onDestroy() {
        // Stop the background executor and the logger's Timer thread so neither keeps running once
        // the activity is gone. The timer field is nulled so any later null check sees it as
        // stopped.
        if (executorService != null) executorService.shutdown();
        if (eventLogger != null) {
            if (eventLogger.timer != null) {
                eventLogger.timer.cancel();
                eventLogger.timer.purge();
                eventLogger.timer = null;
            }
        }
        releaseAdsLoader();
        super.onDestroy();
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        Player.Listener.super.onDeviceVolumeChanged(volume, muted);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.Listener.super.onIsLoadingChanged(isLoading);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.Listener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    /**
     * Called from the display-check Timer thread, so the UI work is posted to the main thread. The
     * dialog is only shown while isDialogShowing is false, which keeps the 3-second checks from
     * stacking dialogs. The player is paused on every call.
     */
    public void onMirroring(final boolean mirroring) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mirroring) {
                    if (!isDialogShowing) showdialog();
                    callPausePlayer(LiveAwsActivity.this);
                } else callResumePlayer(LiveAwsActivity.this);
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Release the player and clear the resume position before adopting the new intent, so the
        // next video does not start at the old one's position.
        releasePlayer();
        isFlagE = false;
        resetResumePosition();
        setIntent(intent);
    }

    @Override
    public void onPause() {
        // feedback is read only when a feedback timer exists. Status 2 marks the feedback as
        // scheduled again for the next resume.
        if (feedbackTimer != null) {
            feedbackTimer.cancel();
            feedbackTimer.purge();
            if (feedback.getStatus() == 2) feedbackScheduled = true;
        }
        if (video.getIs_vod().equalsIgnoreCase("1")) {
            if (mFirebaseDatabaseReferencevod != null)
                mFirebaseDatabaseReferencevod.removeEventListener(childEventListener);
        }
        try {
            // Undo the microphone mute that onResume applies. Audio errors are swallowed so the
            // pause is not interrupted.
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_CURRENT);
            audioManager.isMicrophoneMute();
            audioManager.setMicrophoneMute(false);
        } catch (Exception e) {
            e.getMessage();
        }
        isFlagF = false;
        pausePlayer();
        // Saves the seek position only for video_type "0" with is_vod "0" or "1", and only when
        // remaining time is not "0".
        if ((video.getVideo_type().equals("0") && video.getIs_vod().equals("0") && !video.getRemaining_time().equals("0")) || video.getVideo_type().equals("0") && video.getIs_vod().equals("1") && !video.getRemaining_time().equals("0"))
            updateSeekTime();
        super.onPause();
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Player.Listener.super.onPlaybackStateChanged(playbackState);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Player.Listener.super.onPlayerError(error);
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
        Player.Listener.super.onPlayerErrorChanged(error);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.Listener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.Listener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (video.getVideo_type().equals("5")) {
            fetchUserProfile();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Keys must match those written in onSaveInstanceState. courseId receives the value that
        // was saved from courseId2.
        WebInterface service = AppController.getRetrofitInstance(WebInterface.class);
        isChatEnabled = true;
        video = (Video) savedInstanceState.getSerializable("data");
        courseId = savedInstanceState.getString("courseId");
        videoId = savedInstanceState.getString("videoid");
        leftTime = savedInstanceState.getString("leftTime");
        totalRemainingtime = savedInstanceState.getLong("totalRemainingtime");
        url = savedInstanceState.getString("url");
        token = savedInstanceState.getString("token");
        liveType = savedInstanceState.getString("Urltype");
        cookieData = (CloudFrontCookies) savedInstanceState.getSerializable("cookie_data");
    }

    @Override
    public void onResume() {
        super.onResume();

        // The activity is closed when a proxy is detected.
        if (Helper.check_proxy(this)) {
            Toast.makeText(this, "Please remove proxy", Toast.LENGTH_SHORT).show();
            finish();
        }

        // Playback requires microphone permission, both location permissions and at least one of
        // the GPS or network location providers. If any is missing, the player is released and the
        // activity finishes.
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || !(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            releasePlayer();
            finish();
        }

        if (video.getVideo_type().equals("5")) {

            listenToDoubtManagement();
        }
        // Speed is stored with an "x" suffix, so "1.5x" becomes 1.5f with pitch kept at 1.0. A
        // value that is not numeric after the strip throws NumberFormatException.
        if (!TextUtils.isEmpty(playbackSpeed) && player != null)
            player.setPlaybackParameters(new PlaybackParameters(Float.valueOf(playbackSpeed.replace("x", "")), 1.0f));

        if (mExoPlayerFullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (user.getIs_expert().equals("0")) {
        }

        startaudio.setVisibility(View.GONE);

        // For on-demand videos all chat input controls are hidden. Otherwise chat shows only for
        // live videos.
        if (video.getIs_vod().equalsIgnoreCase("1")) {

            if (user.getIs_expert().equals("0")) {
            }
            startaudio.setVisibility(View.GONE);
            stopaudio.setVisibility(View.GONE);
            chatAddButton.setVisibility(View.GONE);

        } else {
            if (video.getIs_live().equalsIgnoreCase("1")) {

                if (mExoPlayerFullscreen) {

                    llChat.setVisibility(View.GONE);


                }

                llChat.setVisibility(View.VISIBLE);
            } else {

                // For videos that are neither on-demand nor live, the heading is cleared and the
                // chat is hidden.
                tvHeading.setVisibility(View.GONE);
                tvHeading.setText("");
                llChat.setVisibility(View.GONE);
            }
        }

        // Checks for presentation displays immediately and then every 3000 ms on a Timer thread.
        // Any such display pauses playback through onMirroring. With none attached, only the
        // dialog is dismissed and playback is not resumed here.
        displayCheckTimer = new Timer();
        displayCheckTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                DisplayManager dm = (DisplayManager) getApplicationContext().getSystemService(DISPLAY_SERVICE);
                Display[] displays = dm.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
                if (displays.length == 0) {      // no presentation display attached
                    if (dialogS != null) {
                        isDialogShowing = false;
                        try {
                            dialogS.dismiss();
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                } else {
                    onMirroring(true);
                }
            }
        }, 0, 3000);
        try {
            TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            // Ringing and off-hook both raise the mirroring dialog. Idle clears it and returns the
            // audio mode to normal.
            mgr.listen(new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String phoneNumber) {
                    if (state == TelephonyManager.CALL_STATE_RINGING) {
                        updateMirroringDialog(true);
                    }
                    if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                        updateMirroringDialog(true);
                    }
                    if (state == TelephonyManager.CALL_STATE_IDLE) { // call ended
                        updateMirroringDialog(false);
                        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                        audioManager.setMode(AudioManager.MODE_NORMAL);
                    }
                }
            }, PhoneStateListener.LISTEN_CALL_STATE);
            // The microphone stays muted while the activity is in the foreground. onPause unmutes
            // it.
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.isMicrophoneMute();
            audioManager.setMicrophoneMute(true);
        } catch (Exception e) {
            e.getMessage();
        }
        // CookieHandler's default is process-wide. The shared static manager is installed only
        // when a different handler is set, so repeated resumes leave it unchanged.
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }

        resumePlayer();

        // The feedback timer starts only for status 1 with trigger 1 and a non-empty feedback
        // time.
        if (feedback != null && feedback.getStatus() == 1 && feedback.getFeedbackData().getFeedbackTrigger() == 1 && !TextUtils.isEmpty(feedback.getFeedbackData().getFeedbackTime())) {
            feedbackScheduled = true;
            feedbackTimer = new Timer();
            feedbackTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Feedback time is in minutes, so "5" gives 300 seconds. A non-numeric value
                    // throws on the timer thread.
                    feedbackTriggerSeconds = TimeUnit.MILLISECONDS.toSeconds(TimeUnit.MINUTES.toMillis(Long.valueOf(getFeedback(LiveAwsActivity.this).getFeedbackData().getFeedbackTime())));
                    elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(getTotalRemainingTime(LiveAwsActivity.this));
                    getTotalRemainingTime(LiveAwsActivity.this);
                    // The test is exact equality, checked once per second. With totalSeconds 3600
                    // and elapsedSeconds 3300 the difference is 300, which matches a "5" minute
                    // trigger. It fires only on a tick where the difference equals the trigger
                    // exactly.
                    if ((feedbackTriggerSeconds == totalSeconds - elapsedSeconds)) {
                        setFeedbackShow(LiveAwsActivity.this, "1");
                        // Cancel after firing so the feedback is shown once.
                        feedbackTimer.cancel();
                        feedbackTimer.purge();
                        updateFeedbackState(LiveAwsActivity.this, "");
                    }
                }
            }, 0, 1000);
        }
        Helper.checkXposed(this);

    }

    @Override
    public void onS3UploadData(ArrayList<MediaFile> mediaFileses) {
        // A null or empty upload list does nothing. Only the first file is used.
        if (mediaFileses != null && !mediaFileses.isEmpty()) {

            mediaFile = mediaFileses.get(0);
            // The type is picked by substring, so a name containing ".pdf" anywhere is sent as
            // "pdf". Any name with neither ".mp3" nor ".pdf" is sent as "image".
            if (mediaFile.getFile().contains(".mp3")) messageType = "audio";
            else if (mediaFile.getFile().contains(".pdf")) messageType = "pdf";
            else messageType = "image";
            chatInput.setText(mediaFile.getFile());


            // An empty lastMessageType sends a plain message and notifies each teacher. Otherwise
            // the message is sent as a reply carrying ChatAdapter2.sharedMessage.
            if (ChatAdapter2.lastMessageType.equalsIgnoreCase("")) {
                Calendar calendar = Calendar.getInstance();
                // Pattern uses a 12-hour clock with an am/pm marker in the default locale.
                SimpleDateFormat format = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
                String strDate = format.format(calendar.getTime());
                Map map = null;
                if (chatListX0.size() == 0) {
                    map = new HashMap<String, String>();
                    AppHelpers.putUserInfo(map, "name", "id", "date", strDate);
                }

                // The input was just set to the file name, so this branch is skipped only when
                // that name is empty.
                if (!AppHelpers.textEquals(chatInput, "")) {
                    chatpojovod message = new chatpojovod(Helper.getUserID(), chatInput.getText().toString(), AppHelpers.getLoggedInName(), strDate, "1", AppHelpers.getLoggedInProfilePicture(), "android", AppHelpers.getLoggedInToken(), messageType, "0");

                    mFirebaseDatabaseReferencevod.push().setValue(message);

                    String teacher = Helper.Teachersid;
                    // Helper.Teachersid only gates the loop. The ids iterated come from
                    // teacherIds.
                    if (teacher != null) {
                        if (!teacher.equalsIgnoreCase("")) {
                            // counterE1 is a field, so it keeps the last index after the loop
                            // ends.
                            for (counterE1 = 0; counterE1 < teacherIds.length; counterE1++) {
                                checkTeacherOnline(teacherIds[counterE1], SharedPreference.getInstance().getString("main_id"), messageType);

                            }
                        }
                    }

                    chatInput.setText("");
                    // Reset to "text" so later typed messages are not tagged with the file's type.
                    messageType = "text";
                    Helper.hideKeyboard(this);
                    return;

                }
            } else {

                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat format = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
                String strDate = format.format(calendar.getTime());
                Map map = null;
                if (chatListX0.size() == 0) {
                    map = new HashMap<String, String>();
                    AppHelpers.putUserInfo(map, "name", "id", "date", strDate);
                }


                if (!AppHelpers.textEquals(chatInput, "")) {
                    chatpojovod message = new chatpojovod(Helper.getUserID(), chatInput.getText().toString(), AppHelpers.getLoggedInName(), strDate, "1", AppHelpers.getLoggedInProfilePicture(), "android", AppHelpers.getLoggedInToken(), messageType, ChatAdapter2.sharedMessage, "0");

                    mFirebaseDatabaseReferencevod.push().setValue(message);
                    chatInput.setText("");
                    messageType = "text";
                    // Clear the reply state and hide the overlay so the next message is sent as a
                    // plain message.
                    ChatAdapter2.lastMessageType = "";
                    overlayLayout.setVisibility(View.GONE);
                    Helper.hideKeyboard(this);
                    return;

                }


            }
            // Both send branches return, so the snackbar appears only when the input text is
            // empty.
            Helper.showSnackBar(clearChatButton, "Please enter your query first.");
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // isChatEnabled is cleared on save and set back to true on restore.
        isChatEnabled = false;
        outState.putSerializable("data", video);
        outState.putString("courseId", courseId2);
        outState.putString("videoid", videoId);
        outState.putString("totalTime", totalTime);
        outState.putString("leftTime", leftTime);
        outState.putLong("totalRemainingtime", totalRemainingtime);
        outState.putString("url", url);
        outState.putString("token", token);
        outState.putString("Urltype", liveType);
        outState.putSerializable("cookie_data", cookieData);
    }

    public void onSeek(Bookmark bookmark) {
        try {
            if (bookmark.getTime() != null) {
                // "h:m:s" gives seconds directly. Two parts are read as hours and minutes, and one
                // part as hours. For example, "01:02:03" is 3723 s and "1:30" is 5400 s.
                String[] timeSplit = bookmark.getTime().split(":");
                long seekWithMilis = 0;

                if (timeSplit.length == 3) {
                    seekWithMilis = (Integer.parseInt(timeSplit[0]) * 60 * 60) + (Integer.parseInt(timeSplit[1]) * 60) + Integer.parseInt(timeSplit[2]);

                } else if (timeSplit.length == 2) {
                    seekWithMilis = (Integer.parseInt(timeSplit[0]) * 60 * 60) + (Integer.parseInt(timeSplit[1]) * 60);
                } else if (timeSplit.length == 1) {

                    seekWithMilis = (Integer.parseInt(timeSplit[0]) * 60 * 60);
                }


                // Seeks only when there is no playback error and remaining time is above 0. A
                // non-numeric remaining time throws and is caught below.
                if (inErrorState) {
                    Toast.makeText(this, "Unable to play video", Toast.LENGTH_SHORT).show();
                } else if (Integer.parseInt(video.getRemaining_time()) > 0) {
                    isFlagF = true;
                    // seekWithMilis holds seconds until this multiplication, so 3723 s becomes a
                    // seek to 3723000 ms.
                    player.seekTo(seekWithMilis * 1000);
                } else {
                    Toast.makeText(this, "Video Time exhausted", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
    }

    @Override
    public void onSeekProcessed() {
        Player.Listener.super.onSeekProcessed();
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // Playback is paused and online status cleared before super.onStop(). The location update
        // carrying "Out" is sent after it.
        pausePlayer();
        setOnlineStatus("false");
        setOfflineStatus();
        super.onStop();
        GetLocationUpdateData("Out", userId, courseId2, topicId, subjectId, videoId2);

    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(parameters);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Player.Listener.super.onTracksChanged(trackGroups, trackSelections);
    }

    @Override
    public void onTracksInfoChanged(TracksInfo tracksInfo) {
        Player.Listener.super.onTracksInfoChanged(tracksInfo);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    @Override
    public void onVisibilityChange(int visibility) {

    }

    @Override
    public void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }
}
