package com.quarofen.app.customviews.exospeeddemo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.AmazonUpload.AmazonCallBack;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.model.Bookmark;
import com.quarofen.app.model.UserEncryptionModel;
import com.quarofen.app.model.Video;
import com.quarofen.app.model.videoTimeUpdate.Data;

import app.bookmark.adapter.BookmarkAdapter;
import app.course.curriculum.view.ProgressDialog2;
import app.ui.live.EventLogger;
import app.core.ui.common.live.ProgressTask;
import app.core.ui.common.picker.ImagePicker;
import app.util.AppHelpers;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveAwsActivity extends AppCompatActivity implements Player.Listener, RenderersFactory, PlayerControlView.VisibilityListener,
        ImagePicker.ActionListener, AmazonCallBack, View.OnClickListener {

    public static final String EXTENSION_KEY = "extension";

   private boolean running;

    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    public StyledPlayerView playerView;
    private ExoPlayer player;
    /**
     * This value is in milliseconds, as the division by 1000 above shows.
     */
    private long totalRemainingtime;
    private boolean inErrorState;
    public boolean playWhenReady;
    public String videoId;
    public Video video;
    public Activity hostActivity;

    private String fileName;
    public String formattedTime;
    public String leftTime;
    public String totalTime;
    private boolean isRetryButton;
    public MediaPlayer mediaPlayer;
    public TextView timerTextView;
    public Button playButton;

    public boolean statusFlag;
    public Boolean authFailed = false;
    public int counter;
    public int retryCount;
    /**
     * This field is static, so every instance of this screen shares one overlay reference.
     */
    public static RelativeLayout overlayLayout;

    public LinearLayout chatPanel;
    public String courseId2;
    public boolean isChatEnabled;

    public String chatMessage;

    private EventLogger eventLogger;
    public ValueEventListener loginStatusListener;

    public ImageView fullScreenIcon;
    public String playbackSpeed;
    private TextView speedTV;
    private TextView tvGoLive;

    private ScheduledExecutorService executorService;
private FrameLayout mFullScreenButton;
    /**
     * A value of 3 is the only one that lets the PDF picker open.
     */
    private int STORAGE_PERMISSION_TYPE;
    private int seconds;

    /**
     * Reports watch progress to the server. When chat is disabled, leftTime is first recomputed
     * from totalRemainingtime. The payload is encrypted, and so is the reply. A reply with
     * time_left at or below zero ends playback here. A reply whose status is not "true" marks
     * authFailed and is passed to RetrofitResponse.
     */
    private void API_UPDATE_VIDEO_VIEW() {
        if (!isChatEnabled)
            leftTime = String.valueOf(totalRemainingtime / 1000);
        if (Helper.isNetworkConnected(hostActivity)) {
            WebInterface api = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel model = new UserEncryptionModel();
            model.setUser_id(Helper.getUserID());
            model.setType("1");
            model.setCourse_id(courseId2);
            model.setVideo_id(videoId);
            model.setTotal_time(totalTime);
            model.setView_time(leftTime);
            Gson mapper = new Gson();
            String jsonData = mapper.toJson(model);
            // The key and the vector are both derived from the same token. The reply is decrypted
            // with the same pair, so both sides must change together.
            Call<ResponseBody> call = api.API_UPDATE_VIDEO_VIEW(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), jsonData)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {
                        JSONObject jsonObject = null;
                        try {
                            String res = response.body().string();
                            try {
                                jsonObject = new JSONObject(AES.decrypt(res, (AES.generatekey(Constent.tokenFromJNI())), AES.generateVector(Constent.tokenFromJNI())));
                                hostActivity.getLocalClassName();
                                String message = "URL ACTIVE LINK : " + jsonObject;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // A reply that fails to decrypt or parse leaves jsonObject null. That
                            // case is dropped without a toast, unlike the other calls in this
                            // class.
                            if (jsonObject == null) {
                                return;
                            }
                            if (jsonObject.optString("status").equals("true")) {
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                Data object = mapper.fromJson(dataObj.toString(), Data.class);
                                // time_left must be a numeric string. Only JSONException is caught
                                // around this block, so a NumberFormatException from parseInt is
                                // not handled here.
                                if (Integer.parseInt(object.getTimeLeft()) <= 0) {
                                    // The executor and the player are checked separately because
                                    // either may not exist yet. The overlay only shows for
                                    // video_type "0" with is_vod "1".
                                    if (getExecutorService(LiveAwsActivity.this) != null)
                                        getExecutorService(LiveAwsActivity.this).shutdown();
                                    if (getPlayer(LiveAwsActivity.this) != null)
                                        getPlayer(LiveAwsActivity.this).stop();
                                    if (video.getVideo_type().equals("0") && video.getIs_vod().equals("1")) {
                                        getTextOverLay(LiveAwsActivity.this).setVisibility(View.VISIBLE);
                                    }
                                    getAddBookmark(LiveAwsActivity.this).setVisibility(View.GONE);
                                }
                                // finish() runs only after the server has answered, so when the
                                // back-press flag is set the screen closes once the last view time
                                // has been sent. This check does not depend on time_left.
                                if (getOnBackpress(LiveAwsActivity.this)) {
                                    finish();
                                }
                            } else {
                                authFailed = true;
                                RetrofitResponse.GetApiData(hostActivity, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        } else
            Toast.makeText(hostActivity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
    }

    /**
     * Checks the profile call with the current token. A reply that cannot be decrypted shows the
     * security toast. A status other than "true" is passed to RetrofitResponse.
     */
    private void fetchUserProfile() {
        if (Helper.isNetworkConnected(this)) {

            WebInterface api = AppController.getRetrofitInstance(WebInterface.class);
            Call<ResponseBody> call = api.API_USER_PROFILE_WITH_TOKEN();
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (AppHelpers.getResponseBody(response) != null) {
                        JSONObject jsonObject = null;
                        try {
                            String res = response.body().string();
                            jsonObject = new JSONObject(AES.decrypt(res, (AES.generatekey(Constent.tokenFromJNI())), AES.generateVector(Constent.tokenFromJNI())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (jsonObject == null) {
                            String message = "" + jsonObject;
                            Helper.showToastSecurity(LiveAwsActivity.this);
                        } else {
                            if (!jsonObject.optString("status").equals("true")) {
                                RetrofitResponse.GetApiData(LiveAwsActivity.this, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(LiveAwsActivity.this, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Returns the value it stored, so the call can be used inside an expression.
     */
    public static boolean setRetryButton(LiveAwsActivity currentActivity, boolean isRetryButton) {
        currentActivity.isRetryButton = isRetryButton;
        return isRetryButton;
    }

    /**
     * Tears down the player. playWhenReady and the resume position are taken before player is set
     * to null, since both need the instance.
     */
    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.clearVideoSurface();
            playerView.getPlayer().release();

            playWhenReady = player.getPlayWhenReady();
            saveResumePosition();
            player.release();
            player = null;
            trackSelector = null;
            if (eventLogger != null) {
                // cancel() stops further runs, purge() drops the cancelled tasks from the queue,
                // and nulling the field leaves the logger without a dead timer.
                Timer timer2 = eventLogger.timer;
                if (timer2 != null) {
                    timer2.cancel();
                    eventLogger.timer.purge();
                    eventLogger.timer = null;
                }
            }
            eventLogger = null;
        }
    }

    /**
     * Adds or updates a bookmark, then reloads the list. Every outcome resumes playback, whether
     * it is a response, a failure or no network, so callers can pause before calling.
     */
    private void BookMarkApi(String Book_id, String time, String info, String fors) {
        ProgressDialog2 dialog = new ProgressDialog2(hostActivity);
        dialog.show();
        if (Helper.isNetworkConnected(this)) {
            WebInterface api = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel model = new UserEncryptionModel();
            model.setUser_id(Helper.getUserID());
            model.setId(Book_id);
            model.setVideo_id(videoId);
            model.setTime(time);
            model.setInfo(info);
            model.setFors(fors);

            Gson mapper = new Gson();
            String jsonData = mapper.toJson(model);
            Call<ResponseBody> call = api.API_USER_BOOKMARK(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), jsonData)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    callResumePlayer(LiveAwsActivity.this);
                    dialog.cancel();
                    Gson mapper = new Gson();
                    if (response.body() != null) {
                        JSONObject jsonObject = null;
                        try {
                            String res = response.body().string();

                            try {
                                jsonObject = new JSONObject(AES.decrypt(res, (AES.generatekey(Constent.tokenFromJNI())), AES.generateVector(Constent.tokenFromJNI())));
                                StringBuilder sb = new StringBuilder();
                                sb.append("");
                                sb.append(jsonObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (jsonObject == null) {
                            Helper.showToastSecurity(LiveAwsActivity.this);
                        } else {
                            if (jsonObject.optString("status").equals("true")) {
                                // Gson needs a TypeToken for a generic list, because
                                // ArrayList<Bookmark> has no class literal.
                                java.lang.reflect.Type type = new TypeToken<ArrayList<Bookmark>>() {
                                }.getType();
                                ArrayList<Bookmark> data = mapper.fromJson(jsonObject.optJSONArray("data").toString(), type);
                                if (data != null) {
                                    // The shared bookmark list is replaced wholesale rather than
                                    // merged, and the adapter is told afterwards.
                                    getBooks().clear();
                                    getBooks().addAll(data);
                                    getBookmarkAdapter(LiveAwsActivity.this).notifyDataSetChanged();
                                }

                            } else {
                                dialog.cancel();
                                RetrofitResponse.GetApiData(hostActivity, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                            }
                        }
                    }
                }


                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callResumePlayer(LiveAwsActivity.this);
                    Toast.makeText(hostActivity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            resumePlayer();
            Toast.makeText(hostActivity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }


    }

    public static void loadVideo(LiveAwsActivity currentActivity, Video video) {

        currentActivity.fetchVideoLink(video);
    }
    /**
     * Returns 0 when the package cannot be found.
     */
    public static int getVersionCode(Activity activity) {
        int versionCode = 0;
        try {
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    public static boolean isInErrorState(LiveAwsActivity currentActivity) {
        return currentActivity.inErrorState;
    }

    /**
     * Returns an empty string when the package cannot be found.
     */
    public static String getVersionName(Activity activity) {
        String versionName = "";
        try {
            versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Returns the value it stored, so the call can be used inside an expression.
     */
    public static boolean setInErrorState(LiveAwsActivity currentActivity, boolean inErrorState) {
        currentActivity.inErrorState = inErrorState;
        return inErrorState;
    }


    /**
     * This only saves the resume position. The player itself stays allocated.
     */
    public static void releasePlayerFromActivity(LiveAwsActivity currentActivity) {

        currentActivity.saveResumePosition();
    }

    /**
     * Jumping to the reported duration is how Go Live reaches the newest point of the stream.
     */
    private void seekToEnd() {
        if (player != null) {
            player.seekTo(player.getDuration());
        }

    }

    /**
     * This only opens when STORAGE_PERMISSION_TYPE is 3. The chosen PDF comes back with request
     * code 101.
     */
    private  void openPdfPicker() {
        if (STORAGE_PERMISSION_TYPE == 3) {
            try {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/pdf");
                startActivityForResult(intent, 101);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public static void onSpeedTextClick(LiveAwsActivity currentActivity) {
        currentActivity.showSpeedMenu();
    }
    /**
     * Sends a type "2" notification to one device, named after Helper.Subjectname. A reply whose
     * status is not "true" goes to RetrofitResponse.
     */
    private void sendSingleNotification(String subjectId, String message, String deviceToken, String deviceType, String roomId) {
        if (Helper.isNetworkConnected(LiveAwsActivity.this)) {
            WebInterface api = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel model = new UserEncryptionModel();
            model.setSubject_id(subjectId);
            model.setMessage(message);
            model.setDevice_token(deviceToken);
            model.setDevice_type(deviceType);
            model.setType("2");
            model.setName(Helper.Subjectname);
            Gson mapper = new Gson();
            String jsonData = mapper.toJson(model);
            Call<ResponseBody> call = api.API_SINGLE_NOTIFICATION(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), jsonData)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {
                        JSONObject jsonObject = null;
                        try {
                            String res = response.body().string();
                            jsonObject = new JSONObject(AES.decrypt(res, (AES.generatekey(Constent.tokenFromJNI())), AES.generateVector(Constent.tokenFromJNI())));
                            String message = "API_SINGLE_NOTIFICATION: " + jsonObject;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (jsonObject == null) {
                            Helper.showToastSecurity(LiveAwsActivity.this);
                        } else {
                            if (!jsonObject.optString("status").equals("true")) {
                                RetrofitResponse.GetApiData(hostActivity, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(LiveAwsActivity.this, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(LiveAwsActivity.this, R.string.Retry_with_Internet_connection, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Shows the voice-record dialog. It cannot be cancelled by touch or back, so only Send or
     * Cancel closes it. Both of those remove the handler's callbacks, which stops the
     * once-a-second ticker.
     */
    private void showRecordDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_dialog_record);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        Button recordButton = dialog.findViewById(R.id.record);
        timerTextView = dialog.findViewById(R.id.timerno);
        playButton = dialog.findViewById(R.id.play);
        Button sendButton = dialog.findViewById(R.id.send);
        Button cancelButton = dialog.findViewById(R.id.cancel);

        // The runnable re-posts itself every 1000 ms and only advances seconds while running is
        // true. For example, 3725 seconds displays as 1:02:05.
        final Handler handler = new Handler();
      handler.post(new Runnable() {
          @Override
          public void run() {
              int hours = getSeconds(LiveAwsActivity.this) / 3600;
              int minutes = (getSeconds(LiveAwsActivity.this) % 3600) / 60;
              int secs = getSeconds(LiveAwsActivity.this) % 60;

              formattedTime = String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs);
              timerTextView.setText(formattedTime);

              if (getRunning(LiveAwsActivity.this)) {
                  incrementSeconds(LiveAwsActivity.this);
              }

              handler.postDelayed(this, 1000);
          }
      });

        recordButton.setText("Record");
        sendButton.setOnClickListener(view -> {
            if (fileName == "" || fileName == null) {
                Toast.makeText(this, "Please record audio", Toast.LENGTH_SHORT).show();
            } else {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                // The counter and the running flag are reset before the upload starts, so a
                // reopened dialog starts at 0:00:00.
                seconds = 0;
                running = false;
                uploadAudioFile();
                handler.removeCallbacksAndMessages(null); // Stop the handler
                dialog.dismiss();
            }
        });


        playButton.setText("Play");
        playButton.setOnClickListener(view -> {
            // The button's label doubles as its play/pause state. Both labels must stay exactly
            // "Play" and "Pause", or neither branch will match.
            if (playButton.getText().equals("Play")) {
                // The seconds counter, not fileName, decides whether anything was recorded. Zero
                // means nothing has been recorded yet.
                if (seconds == 0) {
                    Toast.makeText(this, "Please Record Audio", Toast.LENGTH_SHORT).show();
                } else {
                    mediaPlayer = MediaPlayer.create(this, Uri.parse(fileName));
                    mediaPlayer.start();
                    playButton.setText("Pause");
                    startStatusTimer();
                }
            } else if (playButton.getText().equals("Pause")) {
                stopStatusTimer();
                playButton.setText("Play");
                mediaPlayer.pause();
            }
        });
        cancelButton.setOnClickListener(view -> {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            seconds = 0;
            running = false;
            // Clearing fileName makes Send refuse until a new recording exists.
            fileName = "";
            dialog.dismiss();
            handler.removeCallbacksAndMessages(null);
        });
    }
    public static void onGoLiveClick(LiveAwsActivity currentActivity) {
        currentActivity.seekToEnd();
    }
    /**
     * The first ProgressTask runs after 60 seconds, not at once, and then every 60 seconds at a
     * fixed rate on a single background thread.
     */
    private void startTimer() {
        executorService = Executors.newSingleThreadScheduledExecutor();
        executorService.scheduleAtFixedRate(new ProgressTask(this), 60L, 60L, TimeUnit.SECONDS);
    }

    public static long getTotalRemainingTime(LiveAwsActivity currentActivity) {
        return currentActivity.totalRemainingtime;
    }
    /**
     * Builds the track selector and wires the custom controls. Everything runs in one try block.
     * If any step throws, for example a speed string that is not numeric, the steps after it are
     * skipped, including the fullscreen listener.
     */
    private void setupPlayerControls() {
        try {
            PlayerControlView cv = playerView.findViewById(R.id.exo_controller);
            cv.setShowFastForwardButton(true);
            fullScreenIcon = (cv.findViewById(R.id.exo_fullscreen_icon));

            trackSelector = new DefaultTrackSelector(this);
            // trackSelectorParameters must already be set. It carries the earlier track choices
            // into the new selector.
            trackSelector.setParameters(trackSelectorParameters);
            speedTV = cv.findViewById(R.id.speedTV);
            tvGoLive = cv.findViewById(R.id.tv_go_live);
            if (speedTV != null) {
                speedTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSpeedTextClick(LiveAwsActivity.this);
                    }
                });
            }

            if (tvGoLive != null) {
                tvGoLive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGoLiveClick(LiveAwsActivity.this);
                    }
                });
            }
            if (!TextUtils.isEmpty(playbackSpeed)) {
                if (player != null) {
                    // The trailing "x" is stripped, so "1.5x" becomes speed 1.5f with pitch left
                    // at 1. This is applied only if the player already exists.
                    float speedTag = Float.valueOf(playbackSpeed.replace("x", ""));
                    player.setPlaybackParameters(new PlaybackParameters(speedTag, 1f));
                }
            }
            // This view is used without a null check. A layout without it throws, and the catch
            // below swallows the error.
            mFullScreenButton = cv.findViewById(R.id.exo_fullscreen_button);
            mFullScreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isExoPlayerFullscreen(LiveAwsActivity.this))
                        openFullscreenDialog(LiveAwsActivity.this);
                    else closeFullscreenDialog(LiveAwsActivity.this);
                }
            });

        } catch (Exception e) {
            e.getMessage();
        }
    }
}
