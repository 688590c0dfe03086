package com.quarofen.app.customviews.exospeeddemo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseReference;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AmazonUpload.AmazonCallBack;
import com.quarofen.app.Utils.EmojiFilter;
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

import app.util.AppHelpers;
import app.chat.adapter.ChatAdapter2;
import app.ui.live.CloudFrontCookies;
import app.main.core.ui.picker.ImagePicker;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Player screen for recorded and live lectures with a chat panel, bookmarks, timed feedback and
 * checks for screen mirroring and phone calls. Many lifecycle methods read video and user without
 * a null check, so both must be set before the first onPause or onResume.
 */
public class LiveVodClass extends AppCompatActivity implements Player.Listener, RenderersFactory,
        PlayerControlView.VisibilityListener, ImagePicker.ActionListener, AmazonCallBack,View.OnClickListener {

    public static final String TAG;
    public static final String AD_TAG_URI_KEY = "ad_tag_uri";
    public static final String EXTENSION_KEY = "extension";
    public static RelativeLayout chatProgressView;
    private static final CookieManager DEFAULT_COOKIE_MANAGER;
    public String audioFilePath;
    public String leftTime;
    public String[] teacherIds;
    public boolean isPlaybackPaused = false;
    public String videoUrl;
    public String chatType = "text";
    public EditText messageEditText;
    public ImageView emojiIcon;
    public ImageView chatSendButton;
    public Video video;
    public User user;
    public boolean isMuted = false;
    public CloudFrontCookies cookieData;
    public String token = "";
    public Dialog dialog;
    public ArrayList<chatpojovod> chatMessages2 = new ArrayList<>();
    public ChildEventListener chatChildListener;
    public Timer mirrorTimer;
    public boolean isTimerRunning = false;
    public String courseId2 = "";
    public String totalTime = "";
    public String videoId = "";
    public Activity activity;
    public long durationSeconds;
    public Timer feedbackTimer;
    public long feedbackDelaySeconds;
    public long elapsedSeconds;
    public String playbackSpeed;
    public boolean feedbackScheduled;
    public int bookmarkCount;
    public int feedbackRatingCount;
    public ImageView playIcon;
    private MediaFile mediaFile;
    private Button chatAddButton;
    private Feedback feedback;
    private boolean inErrorState;
    private LinearLayout llChat;
    private DatabaseReference mFirebaseDatabaseReferencevod;
    public boolean intentHandled;
    private ExoPlayer player;
    private TextView tvHeading;
    private Button startaudio;
    private Button stopaudio;
    private MediaRecorder recorder;
    private long totalRemainingtime;
    private boolean mExoPlayerFullscreen = false;

    public void onMirroring(final boolean mirroring) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mirroring) {
                    // showdialog sets isPlaybackPaused first, and the timer calls this every 3
                    // seconds while mirroring lasts. This guard keeps the repeat calls from
                    // stacking more dialogs.
                    if (!isPlaybackPaused) {
                        showdialog();
                    }
                    pausePlaybackr(LiveVodClass.this);
                } else {
                    resumePlaybackr(LiveVodClass.this);
                }
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The old player and resume position are dropped before the new intent is stored, so
        // playback starts fresh from it.
        releasePlayer();
        intentHandled = false;
        resetResumePosition();
        setIntent(intent);
    }

    @Override
    public void onPause() {
        if (feedbackTimer != null) {
            feedbackTimer.cancel();
            feedbackTimer.purge();
            // A status of 2 means the feedback counts as scheduled once the timer is stopped on
            // pause.
            if (feedback.getStatus() == 2)
                feedbackScheduled = true;
        }
        if (video.getIs_vod().equalsIgnoreCase("1")) {
            if (mFirebaseDatabaseReferencevod != null) {
                mFirebaseDatabaseReferencevod.removeEventListener(chatChildListener);
            }
        }
        // The recorder is stopped, reset and released, then nulled. That way the later lifecycle
        // checks see no recorder.
        if (recorder != null) {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        try {
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_CURRENT);
            audioManager.isMicrophoneMute();
            audioManager.setMicrophoneMute(false);
        } catch (Exception e) {
            e.getMessage();
        }
        isTimerRunning = false;
        pausePlayer();
        // Both halves need video type "0" and remaining time other than "0". Only is_vod differs
        // ("0" or "1"), so any other is_vod skips the seek update.
        if (video.getVideo_type().equals("0") && video.getIs_vod().equals("0") && !video.getRemaining_time().equals("0") || (video.getVideo_type().equals("0") &&
                video.getIs_vod().equals("1") && !video.getRemaining_time().equals("0"))) {
            updateSeekTime();
        }
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Video type "5" refreshes the user profile on restart and starts the doubt listener on
        // resume.
        if (video.getVideo_type().equals("5")) {
            fetchUserProfile();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
        isMuted = true;
        // These keys must match those written in onSaveInstanceState. "Urltype" holds
        // audioFilePath.
        video = (Video) savedInstanceState.getSerializable("data");
        courseId2 = savedInstanceState.getString("courseId");
        videoId = savedInstanceState.getString("videoid");
        totalTime = savedInstanceState.getString("totalTime");
        leftTime = savedInstanceState.getString("leftTime");
        totalRemainingtime = savedInstanceState.getLong("totalRemainingtime");
        videoUrl = savedInstanceState.getString("url");
        token = savedInstanceState.getString("token");
        audioFilePath = savedInstanceState.getString("Urltype");
        cookieData = (CloudFrontCookies) savedInstanceState.getSerializable("cookie_data");
    }

    @Override
    public void onResume() {
        super.onResume();
        // finish() does not end this method. The rest of onResume still runs for this call.
        if (Helper.check_proxy(this)) {
            Toast.makeText(this, "Please remove proxy", Toast.LENGTH_SHORT).show();
            finish();
        }
        if (video.getVideo_type().equals("5")) {
            startDoubtListener();
        }
        if (!TextUtils.isEmpty(playbackSpeed)) {
            if (player != null) {
                // "1.5x" becomes a speed of 1.5f with pitch kept at 1f. Any other non-numeric text
                // throws NumberFormatException.
                player.setPlaybackParameters(new PlaybackParameters(Float.valueOf(playbackSpeed.replace("x", "")), 1f));
            }
        }
        if (mExoPlayerFullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (user.getIs_expert().equals("0")) {
            startaudio.setVisibility(View.GONE);
            //audio button
        } else {
            startaudio.setVisibility(View.GONE);
        }
        if (video.getIs_vod().equalsIgnoreCase("1")) {
            if (user.getIs_expert().equals("0")) {
                startaudio.setVisibility(View.GONE);
                stopaudio.setVisibility(View.GONE);
                chatAddButton.setVisibility(View.GONE);
                emojiIcon.setVisibility(View.VISIBLE);
                //audio button
            } else {
                startaudio.setVisibility(View.GONE);
                stopaudio.setVisibility(View.GONE);
                chatAddButton.setVisibility(View.GONE);
                emojiIcon.setVisibility(View.VISIBLE);
            }
        } else if (video.getIs_live().equalsIgnoreCase("1")) {
            if (mExoPlayerFullscreen) {
                llChat.setVisibility(View.GONE);
            } else {
                llChat.setVisibility(View.VISIBLE);
            }
        } else {
            tvHeading.setVisibility(View.GONE);
            tvHeading.setText("");
            llChat.setVisibility(View.GONE);
        }

        if (recorder != null) {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        // Checks every 3 seconds for a presentation display, i.e. screen mirroring.
        mirrorTimer = new Timer();
        // The first check runs at once and then repeats every 3000 ms on the timer thread.
        // onMirroring posts its work to the UI thread, because the dialog and the player must not
        // be touched from here.
        mirrorTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                DisplayManager mDisplayManager = (DisplayManager) getApplicationContext().getSystemService(Context.DISPLAY_SERVICE);
                Display displays[] = mDisplayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
                // With no presentation display, an open mirroring dialog is dismissed and the
                // paused flag is cleared. The player itself is not resumed here.
                if (displays.length == 0) {
                    if (dialog != null) {
                        isPlaybackPaused = false;
                        try {
                            dialog.dismiss();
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
            TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE));
            PhoneStateListener phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    // Ringing and off-hook both count as busy. Only idle clears the state and puts
                    // the audio mode back to normal.
                    if (state == TelephonyManager.CALL_STATE_RINGING) {
                        onDoubtStatusChanged(true);
                    }
                    if ((state == TelephonyManager.CALL_STATE_OFFHOOK)) {
                        onDoubtStatusChanged(true);
                    }
                    if (state == TelephonyManager.CALL_STATE_IDLE) {
                        onDoubtStatusChanged(false);
                        AudioManager trainee = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                        trainee.setMode(AudioManager.MODE_NORMAL);
                    }
                }
            };
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            AudioManager trainer = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            trainer.setMode(AudioManager.MODE_NORMAL);
            boolean isSpeaker = trainer.isMicrophoneMute();
            // The microphone is muted on every resume. onPause unmutes it.
            trainer.setMicrophoneMute(true);
        } catch (Exception e) {
            e.getMessage();
        }
        // Compared by identity, so the process-wide default handler is only replaced when
        // something else has been installed.
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }
        resumePlayer();
        if (feedback != null) {
            if (feedback.getStatus() == 1 && feedback.getFeedbackData().getFeedbackTrigger() == 1 && !TextUtils.isEmpty(feedback.getFeedbackData().getFeedbackTime())) {
                feedbackScheduled = true;
                feedbackTimer = new Timer();
                feedbackTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Long.valueOf throws on a feedback time that is not a whole number. The
                        // exception escapes run() on the timer's own thread.
                        feedbackDelaySeconds = TimeUnit.MILLISECONDS.toSeconds(TimeUnit.MINUTES.toMillis(Long.valueOf(getFeedback(LiveVodClass.this).getFeedbackData().getFeedbackTime())));
                        elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(getTotalRemainingTime(LiveVodClass.this));
                        // The feedback time is in minutes and is turned into seconds. For example,
                        // "5" becomes 300. With durationSeconds 3600, the feedback fires on the
                        // tick where elapsedSeconds is 3300. The check runs once a second and
                        // needs an exact match.
                        if (feedbackDelaySeconds == (durationSeconds - elapsedSeconds)) {
                            setFeedbackShow(LiveVodClass.this, "1");
                            feedbackTimer.cancel();
                            feedbackTimer.purge();
                            updateText(LiveVodClass.this, "");
                        }
                    }
                }, 0, 1000);
            }
        }
        Helper.checkXposed(this);
    }

    @Override
    public void onS3UploadData(ArrayList<MediaFile> mediaFileArrayList) {
        if (mediaFileArrayList != null && !mediaFileArrayList.isEmpty()) {
            // Only the first uploaded file is used. Its type comes from a substring test: ".mp3"
            // is checked before ".pdf", and everything else counts as an image.
            mediaFile = mediaFileArrayList.get(0);
            if (mediaFile.getFile().contains(".mp3")) {
                chatType = "audio";
            } else if (mediaFile.getFile().contains(".pdf")) {
                chatType = "pdf";
            } else {
                chatType = "image";
            }
            // The file path is sent as the message text and then cleared. The text check below
            // only fails if getFile() is empty.
            messageEditText.setText(mediaFile.getFile());
            // An empty lastMessageType means a plain message. Otherwise the message carries
            // ChatAdapter2.sharedMessage as a reply, and the reply state is reset afterwards.
            if (ChatAdapter2.lastMessageType.equalsIgnoreCase("")) {
                Calendar calendar4 = Calendar.getInstance();
                String date2 = new SimpleDateFormat("MMM dd,yyyy hh:mm a").format(calendar4.getTime());
                if (chatMessages2.size() == 0) {
                    AppHelpers.putUserInfo(new HashMap<String, Object>(), "name", "id", "date", date2);
                }
                if (!AppHelpers.textEquals(messageEditText, "")) {
                    chatpojovod chatMessage = new chatpojovod(Helper.getUserID(), messageEditText.getText().toString(), AppHelpers.getLoggedInName(), date2, "1", AppHelpers.getLoggedInProfilePicture(), "android", AppHelpers.getLoggedInToken(), chatType, "0");
                    mFirebaseDatabaseReferencevod.push().setValue(chatMessage);
                    if (Helper.Teachersid != null && !Helper.Teachersid.equalsIgnoreCase("")) {
                        // The loop index is the field feedbackRatingCount, so it ends equal to
                        // teacherIds.length.
                        for (feedbackRatingCount = 0; feedbackRatingCount < teacherIds.length; feedbackRatingCount++) {
                            checkTeacherOnline(teacherIds[feedbackRatingCount], SharedPreference.getInstance().getString("main_id"), chatType);
                        }
                    }
                    messageEditText.setText("");
                    chatType = "text";
                    Helper.hideKeyboard(this);
                } else {
                    Helper.showSnackBar(chatSendButton, "Please enter your query first.");
                }
            } else {
                Calendar calendar4 = Calendar.getInstance();
                String date2 = new SimpleDateFormat("MMM dd,yyyy hh:mm a").format(calendar4.getTime());
                if (chatMessages2.size() == 0) {
                    AppHelpers.putUserInfo(new HashMap<String, Object>(), "name", "id", "date", date2);
                }
                if (!AppHelpers.textEquals(messageEditText, "")) {
                    chatpojovod chatMessage = new chatpojovod(Helper.getUserID(), messageEditText.getText().toString(), AppHelpers.getLoggedInName(), date2, "1", AppHelpers.getLoggedInProfilePicture(), "android", AppHelpers.getLoggedInToken(), chatType, ChatAdapter2.sharedMessage, "0");
                    mFirebaseDatabaseReferencevod.push().setValue(chatMessage);
                    messageEditText.setText("");
                    chatType = "text";
                    ChatAdapter2.lastMessageType = "";
                    chatProgressView.setVisibility(View.GONE);
                    Helper.hideKeyboard(this);
                } else {
                    Helper.showSnackBar(chatSendButton, "Please enter your query first.");
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        isMuted = false;
        outState.putSerializable("data", video);
        outState.putString("courseId", courseId2);
        outState.putString("videoid", videoId);
        outState.putString("totalTime", totalTime);
        outState.putString("leftTime", leftTime);
        outState.putLong("totalRemainingtime", totalRemainingtime);
        outState.putString("url", videoUrl);
        outState.putString("token", token);
        outState.putString("Urltype", audioFilePath);
        outState.putSerializable("cookie_data", cookieData);
    }

    public void onSeek(Bookmark bookmark) {
        try {

            if (bookmark.getTime() != null) {
                // Bookmark time is split on ':' and converted to seconds.
                long s = 0;
                String seekTime = bookmark.getTime();
                String[] abc = seekTime.split(":");
                if (abc.length == 3) {
                    // "1:02:03" gives 3600 + 120 + 3 = 3723 seconds, so the seek is to 3723000 ms.
                    // Two parts are read as hours and minutes, and one part as hours. A
                    // non-numeric part throws and is caught below.
                    s = Integer.parseInt(abc[0]) * 60 * 60
                            + Integer.parseInt(abc[1]) * 60
                            + Integer.parseInt(abc[2]);
                } else if (abc.length == 2) {
                    s = Integer.parseInt(abc[0]) * 60 * 60
                            + Integer.parseInt(abc[1]) * 60;
                } else if (abc.length == 1) {
                    s = Integer.parseInt(abc[0]) * 60 * 60;
                }
                if (inErrorState) {
                    Toast.makeText(this, "Unable to play video", Toast.LENGTH_SHORT).show();
                } else {
                    // Seeking is allowed only while remaining time is above zero. A non-numeric
                    // value throws and is caught below.
                    if (Integer.parseInt(video.getRemaining_time()) > 0) {
                        isTimerRunning = true;
                        player.seekTo(s * 1000L);
                    } else {
                        Toast.makeText(this, "Video Time exhausted", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The recorder is released without stop() on start.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public void onStop() {
        if (recorder != null) {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        // The online timestamp is written before the user is marked offline.
        setOnlineTimestamp();
        setUserOfflineStatus();
        super.onStop();
    }

    @Override
    public void onVisibilityChange(int visibility) {

    }

    public void showDialog(View v) {
        if (player != null) {
            Long currentPlayerPosition = player.getCurrentPosition();
            if (currentPlayerPosition != null) {
                pausePlayer();
                isTimerRunning = false;
                String s = formattedTime(currentPlayerPosition);
                // The player is paused while the bookmark dialog is open. Cancel resumes playback;
                // submit does not resume it here.
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.add_book_dialog);
                TextView tv13 = dialog.findViewById(R.id.text_dialog_time);
                tv13.setText("Time :" + s);
                EditText editText = dialog.findViewById(R.id.nameTV);
                editText.setFilters(EmojiFilter.getFilter());
                Button dialogCancelButton = dialog.findViewById(R.id.btn_dialog_cancel);
                dialogCancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        resumePlaybackr(LiveVodClass.this);
                    }
                });
                Button dialogSubmitButton = dialog.findViewById(R.id.btn_dialog_submit);
                dialogSubmitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title = editText.getText().toString();
                        // An empty title keeps the dialog open.
                        if (title.length() > 0) {
                            dialog.dismiss();
                            triggerBookmarkApi(LiveVodClass.this, "", s, title, "1");
                        } else
                            Toast.makeText(activity, "Add Tittle", Toast.LENGTH_SHORT).show();
                    }
                });
                dialog.show();
                return;
            }
        }
        // Reached only when there is no player yet.
        Toast.makeText(this, "Try again please", Toast.LENGTH_SHORT).show();
    }

    public void showdialog() {
        try {
            isPlaybackPaused = true;
            // The dialog can't be cancelled by the user. Only the mirroring timer dismisses it,
            // once no presentation display is left.
            dialog = new Dialog(this);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.dialog);
            dialog.setTitle("Mirroring Message");
            dialog.show();
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
