package com.quarofen.app.customviews.exospeeddemo;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.AmazonUpload.AmazonCallBack;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.model.UserEncryptionModel;
import com.quarofen.app.model.Video;
import app.course.curriculum.view.picker.ImagePicker;
import app.bookmark.adapter.ReadOnlyBookmarkAdapter;
import app.ui.adapter2.LiveChatAdapter;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveVodClass extends AppCompatActivity
        implements Player.Listener, RenderersFactory, PlayerControlView.VisibilityListener,
        ImagePicker.ActionListener, AmazonCallBack, View.OnClickListener {

    public Activity activity;
    public boolean isTimerRunning = false;
    private int seconds = 0;
    public TextView speedLabel;
    public String elapsedText;
    public String playbackSpeed;
    private TextView addBookmark;
    private LinearLayout llChat;
    private TextView indexBtn;
    private Button chatAddButton;
    private TextView chatBtn;
    private ReadOnlyBookmarkAdapter indexAdapter;
    private boolean inErrorState;
    private DefaultTrackSelector trackSelector;
    private PlayerView playerView;
    private ExoPlayer player;
    private ScheduledExecutorService executorService;
    private static int viewTime;
    private TextView tvGoLive;
    private Dialog mFullScreenDialog;
    public ImageView fullscreenIcon;
    private FrameLayout mFullScreenButton;
    private boolean mExoPlayerFullscreen = false;

    private DefaultTrackSelector.Parameters trackSelectorParameters;

    private Button startaudio;
    private Button stopaudio;
    public MediaPlayer mediaPlayer;

    private RatingBar ratingBar;
    public Button playButton;

    private TextView speedTV;
    public static final String EXTENSION_KEY = "extension";
    public Video video;
    private RecyclerView recyclerChat;
    public LiveChatAdapter chatAdapter;

    private void showRecordDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_dialog_record);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        Button btn = dialog.findViewById(R.id.record);
        TextView textView = dialog.findViewById(R.id.timerno);
        playButton = dialog.findViewById(R.id.play);

        speedLabel = textView;


        // The no-argument Handler binds to the calling thread's looper, so the ticks run on the UI
        // thread. The runnable re-posts itself every 1000 ms and stops only when send or cancel
        // removes the callbacks. Each tick first shows the current count and only then increments
        // it, so the label shows 0:00:00 for the first second after recording starts.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Calculate the elapsed time in hours, minutes, and seconds
                int hours = getSeconds(LiveVodClass.this) / 3600;
                // Worked example: a count of 3725 seconds gives 1 hour, 2 minutes and 5 seconds,
                // which displays as "1:02:05".
                int minutes = (getSeconds(LiveVodClass.this) % 3600) / 60;
                int secs = getSeconds(LiveVodClass.this) % 60;

                // Format the elapsed time as a string
                elapsedText = String.format(Locale.getDefault(),
                        "%d:%02d:%02d", hours, minutes, secs);

                // Display the elapsed time in the TextView
                speedLabel.setText(elapsedText);

                // Increment the number of seconds if the timer is running
                if (isRunning(LiveVodClass.this)) {
                    // The count advances only while the running flag is set. Stopping a recording
                    // freezes the shown time without ending the loop.
                    incrementSeconds(LiveVodClass.this);
                }

                // Schedule the next update in 1 second
                handler.postDelayed(this, 1000);
            }
        });


        Button send = (Button) dialog.findViewById(R.id.send);
        Button cancle = (Button) dialog.findViewById(R.id.cancel);
        btn.setText("Record");


        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sending needs a recorded file name. Playback is paused and the counter and
                // running flag are reset before the upload starts. The tick loop is stopped before
                // the dialog closes.
                if (getFileName(LiveVodClass.this) != "" && getFileName(LiveVodClass.this) != null) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    setSeconds(LiveVodClass.this, 0);
                    setRunning(LiveVodClass.this, false);
                    uploadRecordedAudio();
                    // Without this the loop keeps re-posting after the dialog is dismissed and
                    // keeps writing into speedLabel.
                    handler.removeCallbacksAndMessages(null);
                    dialog.dismiss();
                } else Toast.makeText(LiveVodClass.this, "Please record audio", Toast.LENGTH_SHORT).show();
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button label doubles as its state, so these strings must match the labels
                // set below or the toggle stops working.
                if (btn.getText().equals("Record")) {
                    // Earlier state is reset before the counter restarts at zero. A new recording
                    // therefore never starts from an old count.
                    resetDoubtState(LiveVodClass.this);
                    onDoubtStatusChanged(true);
                    setSeconds(LiveVodClass.this, 0);
                    setRunning(LiveVodClass.this, true);
                    btn.setText("Stop");
                } else {
                    if (btn.getText().equals("Stop")) {
                        btn.setText("Record");
                        setRunning(LiveVodClass.this, false);
                        finishRecording(LiveVodClass.this);
                    }
                }
            }
        });


        playButton.setText("Play");

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (playButton.getText().equals("Play")) {
                    // The same counter serves the recording timer. A count of zero means nothing
                    // was recorded since the last reset, so playback is refused.
                    if (getSeconds(LiveVodClass.this) == 0) {
                        Toast.makeText(LiveVodClass.this, "Please Record Audio", Toast.LENGTH_SHORT).show();
                    } else {
                        // Each Play tap creates a new MediaPlayer and assigns it over the previous
                        // one. Pause only acts on the latest player.
                        mediaPlayer = MediaPlayer.create(LiveVodClass.this, Uri.parse(getFileName(LiveVodClass.this)));
                        mediaPlayer.start();
                        playButton.setText("Pause");
                        startPlayTimer();
                    }
                } else if (playButton.getText().equals("Pause")) {
                    stopPlayTimer();
                    playButton.setText("Play");
                    mediaPlayer.pause();
                }
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                setSeconds(LiveVodClass.this, 0);
                setRunning(LiveVodClass.this, false);
                // Cancel clears the file name, so send refuses until a new recording is made.
                setFileName(LiveVodClass.this, "");
                dialog.dismiss();
                handler.removeCallbacksAndMessages(null);
            }
        });
    }


    private String feedback_show;
    public static String getFeedbackShow(LiveVodClass instance) {
        return instance.feedback_show;
    }
    public static void finishRecording(LiveVodClass instance) {
        instance.stopRecording();
    }


    /**
     * Returns an empty string when the package lookup fails.
     */
    public static String getAppVersionName(Activity activity) {
        String appName = "";
        try {
            PackageManager manager = activity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
            appName = info.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            ignored.printStackTrace();
        }
        return appName;
    }
    public static String setFeedbackShow(LiveVodClass instance, String value) {
        instance.feedback_show = value;
        return value;
    }
    public static boolean isInErrorState(LiveVodClass instance) {
        return instance.inErrorState;
    }
    private void showChatTab() {
        addBookmark.setVisibility(View.GONE);

        startaudio.setVisibility(View.GONE);
        stopaudio.setVisibility(View.GONE);
        chatAddButton.setVisibility(View.GONE);
        // The chat input is shown only for a live video, that is, when is_live is "1".
        llChat.setVisibility(video.getIs_live().equals("1") ? View.VISIBLE : View.GONE);
        resetTabBackgrounds();
        chatBtn.setBackgroundColor(getResources().getColor(android.R.color.white));
        recyclerChat.setAdapter(chatAdapter);
    }
    public static int setSeconds(LiveVodClass instance, int value) {
        instance.seconds = value;
        return value;
    }
    public static boolean setInErrorState(LiveVodClass instance, boolean value) {
        instance.inErrorState = value;
        return value;
    }
    private void seekToLiveEdge() {
        // skip to live position
        if (player != null) {
            // Seeking to the current duration puts playback at the newest available position of
            // the stream.
            player.seekTo(player.getDuration());
        }
    }
    private void updateRatingColor(float rating) {
        Drawable progressDrawable = ratingBar.getProgressDrawable();
        // The cast requires the progress drawable to be a LayerDrawable with at least three
        // layers. Layer 2 is the filled stars, layer 1 the secondary progress and layer 0 the
        // background.
        LayerDrawable layerDrawable = (LayerDrawable) progressDrawable;

        // Set color based on rating
        switch (Math.round(rating)) {
            case 1:
                tintDrawable(layerDrawable.getDrawable(2), ContextCompat.getColor(this, R.color.ratingbar_red));
                break;
            case 2:
                tintDrawable(layerDrawable.getDrawable(2), ContextCompat.getColor(this, R.color.ratingbar_orange));
                break;
            case 3:
                tintDrawable(layerDrawable.getDrawable(2), ContextCompat.getColor(this, R.color.ratingbar_yellow));
                break;
            case 4:
                tintDrawable(layerDrawable.getDrawable(2), ContextCompat.getColor(this, R.color.ratingbar_light_green));
                break;
            case 5:
                tintDrawable(layerDrawable.getDrawable(2), ContextCompat.getColor(this, R.color.ratingbar_dark_green));
                break;
        }

        // Reset colors for non-selected stars
        tintDrawable(layerDrawable.getDrawable(1), ContextCompat.getColor(this, R.color.transparent));
        tintDrawable(layerDrawable.getDrawable(0), ContextCompat.getColor(this, R.color.black_overlay_84));
    }

    public static int incrementSeconds(LiveVodClass instance) {
        // Post-increment returns the count from before the step. For example, a count of 4 returns
        // 4 and leaves 5.
        return instance.seconds++;
    }
    public static void pollStatus(LiveVodClass instance) {
        instance.saveResumePosition();
    }
    private void sendLiveNotification(String liveId, String title, String token, String type, String message) {
        if (Helper.isNetworkConnected(this)) {
            WebInterface client = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel model = new UserEncryptionModel();
            model.setSubject_id(liveId);
            model.setMessage(title);
            model.setDevice_token(token);
            model.setDevice_type(type);
            model.setType("2");
            model.setName(Helper.Subjectname);
            Gson gson = new Gson();
            String json_ = gson.toJson(model);
            // The JSON body is encrypted with a key and vector that both come from the same native
            // token. The response below is decrypted with the same pair, so both sides must change
            // together.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), json_));
            Call<ResponseBody> call = client.API_SINGLE_NOTIFICATION(requestBody);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    JSONObject json = null;
                    if (response.body() != null) {
                        try {
                            String body = response.body().string();
                            String decryptedData = AES.decrypt(body, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()));
                            json = new JSONObject(decryptedData);
                            json.toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (json != null) {
                            String authCode;
                            // A status of "true" needs no action. Any other status hands auth_code
                            // and message to the shared response handler.
                            if (json.optString("status").equals("true")) {

                            } else {
                                authCode = json.optString("auth_code");
                                RetrofitResponse.GetApiData(activity, authCode, json.optString("message"));
                            }
                        } else {
                            // A null json here means decryption or parsing failed, and the
                            // security toast is shown. A null response body shows nothing at all.
                            Helper.showToastSecurity(LiveVodClass.this);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(LiveVodClass.this, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, R.string.Retry_with_Internet_connection, Toast.LENGTH_SHORT).show();
        }
    }
    private void startLiveUpdates() {
        // Each call creates a new executor and replaces the field. The first check runs after 60
        // seconds and later ones every viewTime seconds. viewTime must be positive before this
        // runs, because scheduleAtFixedRate rejects a period of zero or less.
        executorService = Executors.newSingleThreadScheduledExecutor();
        executorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // The check moves onto the UI thread because it reads player state and may touch
                // views. A view update is triggered only while both playing and the timer flag
                // hold.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isPlayingNow(LiveVodClass.this) && isTimerRunning) {
                            triggerVideoViewUpdate(LiveVodClass.this);
                        }
                    }
                });
            }
        }, 60, viewTime, TimeUnit.SECONDS);
    }

    public static void updateText(LiveVodClass instance, String text) {
        instance.showDelayedMessage(text);
    }

    public static void showAlert(LiveVodClass instance, String title, String message) {
        instance.sendVideoLog(title, message);
    }
    public static void pausePlayback(LiveVodClass instance) {
        instance.pausePlayer();
    }
    public static void onSpeedTapped(LiveVodClass instance) {
        instance.showSpeedMenu();
    }

    /**
     * The whole setup shares one try block. An exception at any step skips everything after it,
     * including the speed, go-live and fullscreen listeners.
     */
    private void initPlayerControls() {
        try {
        PlayerControlView controller = playerView.findViewById(R.id.exo_controller);
        controller.setShowFastForwardButton(true);
        fullscreenIcon = (ImageView) controller.findViewById(R.id.exo_fullscreen_icon);

        trackSelector = new DefaultTrackSelector(this);
        trackSelector.setParameters(trackSelectorParameters);
        speedTV = controller.findViewById(R.id.speedTV);
        tvGoLive = controller.findViewById(R.id.tv_go_live);

        if (speedTV != null) {
            speedTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSpeedTapped(LiveVodClass.this);
                }
            });
        }

        if (tvGoLive != null) {
            tvGoLive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    seekToLive(LiveVodClass.this);
                }
            });
        }

        if (!TextUtils.isEmpty(playbackSpeed)) {
            if (player != null) {
                // A label such as "1.5x" becomes speed 1.5 with pitch 1. Text that is not a number
                // makes Float.valueOf throw, which ends the setup through the catch below.
                player.setPlaybackParameters(new PlaybackParameters(Float.valueOf(playbackSpeed.replace("x", "")), 1));
            }
        }

        // to switch to full screen mode
        mFullScreenButton = controller.findViewById(R.id.exo_fullscreen_button);
        mFullScreenButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!isFullscreen(LiveVodClass.this))
                    openFullscreenDialog(LiveVodClass.this);
                else closeFullscreenDialog(LiveVodClass.this);
            }
        });
        } catch (Exception e) {
            String errMsg= e.getMessage();
        }
    }

    private void initFullscreenDialog() {
        mFullScreenDialog =
                new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
                    @Override
                    public void onBackPressed() {
                        // The fullscreen dialog is closed before the default back handling runs.
                        // The back press therefore both leaves fullscreen and dismisses the
                        // dialog.
                        if (isFullscreen(LiveVodClass.this)) closeFullscreenDialog(LiveVodClass.this);
                        super.onBackPressed();
                    }
                };
    }

    public static boolean isFullscreen(LiveVodClass instance) {
        return instance.mExoPlayerFullscreen;
    }
    private void showIndexTab() {
        recyclerChat.setVisibility(View.VISIBLE);
        // A new layout manager is set every time the index tab is shown, before its adapter is
        // attached.
        recyclerChat.setLayoutManager(new LinearLayoutManager(this));
        addBookmark.setVisibility(View.GONE);
        llChat.setVisibility(View.GONE);

        resetTabBackgrounds();
        indexBtn.setBackgroundColor(getResources().getColor(android.R.color.white));
        recyclerChat.setAdapter(indexAdapter);
    }

    public static PlayerView getPlayerView(LiveVodClass instance) {
        return instance.playerView;
    }
    public static void resumePlayback(LiveVodClass instance) {
        instance.resumePlayer();
    }
    public static void seekToLive(LiveVodClass instance) {
        instance.seekToLiveEdge();
    }

}
