package com.quarofen.app.customviews.exospeeddemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.quarofen.app.Constent;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.AmazonUpload.AmazonCallBack;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.customviews.feedback.model.Feedback;
import com.quarofen.app.customviews.feedback.model.FeedbackID;
import com.quarofen.app.model.UserEncryptionModel;
import com.quarofen.app.model.Video;
import app.course.curriculum.view.ProgressDialog2;
import app.course.curriculum.view.picker.ImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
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

public class LiveAwsActivity extends AppCompatActivity implements Player.Listener, RenderersFactory,
        PlayerControlView.VisibilityListener, ImagePicker.ActionListener, AmazonCallBack, View.OnClickListener {


    private CountDownTimer countDownTimer2;
    public Video video;
    public int position;
    public static final String EXTENSION_KEY = "extension";
    private String fileName;
    public LinearLayout chatPanel;
    public ImageView mFullScreenIcon;
    private Dialog mFullScreenDialog;
    private long totalRemainingtime1;
    private boolean mExoPlayerFullscreen;

    public Context context;
    public MediaPlayer mediaPlayer;
    private boolean running;
    public String contentType;
    public String locationStatus;
    public String token;
    private int seconds;

    private CountDownTimer countDownTimer;
    public long durationMillis;
    public StyledPlayerView playerView;

    private void exitFullscreen() {
        mExoPlayerFullscreen = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mFullScreenDialog.dismiss();
    }

    private void setTimer(long millisInFuture) {
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            public void onFinish() {
                getTextOverLay(LiveAwsActivity.this).setVisibility(View.VISIBLE);
                getAddBookmark(LiveAwsActivity.this).setVisibility(View.GONE);
                video.setRemaining_time("0");
                if (getExecutorService(LiveAwsActivity.this)!=null){
                    getExecutorService(LiveAwsActivity.this).shutdown();
                }
                callUpdateVideoView(LiveAwsActivity.this);
                getTxtTimer(LiveAwsActivity.this).setText(Html.fromHtml("VOD Time\n <font color='red'>00:00:00</font>"));
            }

            public void onTick(long millisUntilFinished) {
                getTxtTimer(LiveAwsActivity.this).setText(Html.fromHtml("VOD Time\n <font color='red'>" + Helper.formatSeconds((int) millisUntilFinished / 1000) + "</font>"));
                setTotalRemainingTime(LiveAwsActivity.this, millisUntilFinished);
                if (!Helper.isNetworkConnected(hostActivity)) {
                    callPausePlayer(LiveAwsActivity.this);
                    Helper.showDialog(LiveAwsActivity.this, "NO Internet Connection");
                }

            }
        };
        countDownTimer.start();
    }

    public static long setTotalRemainingTime1(LiveAwsActivity liveAwsActivity, long totalRemainingtime1) {
        liveAwsActivity.totalRemainingtime1 = totalRemainingtime1;
        return totalRemainingtime1;
    }

    public static CountDownTimer getCountDownTimer(LiveAwsActivity liveAwsActivity) {
        return liveAwsActivity.countDownTimer;
    }

    private String copyUriToFile(Uri uri, String filePath) {
        Cursor c = hostActivity.getContentResolver().query(uri, new String[]{
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.SIZE
        }, null, null, null);

        int columnNameIndex = c.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
        int columnSizeIndex = c.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
        c.moveToFirst();

        String itemName = new File(c.getString(columnNameIndex)).getName();
        String size = Long.toString(c.getLong(columnSizeIndex));

        File file = null;
        if (!filePath.equals("")) {
            File f = new File(hostActivity.getFilesDir() + "/" + filePath);
            if (!f.exists()) {
                f.mkdir();
            }
            file = new File(hostActivity.getFilesDir() + "/" + filePath + "/" + itemName);
        } else {
            file = new File(hostActivity.getFilesDir() + "/" + itemName);
        }
        try {
            if (!file.exists()) {

                InputStream inputStream = hostActivity.getContentResolver().openInputStream(uri);
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                byte[] buffers = new byte[1024];
                int read = 0;
                while ((read = inputStream.read(buffers)) != -1) {
                    fileOutputStream.write(buffers, 0, read);
                }
                inputStream.close();
                fileOutputStream.close();
            }
        } catch (Exception e) {

        }

        return file.getPath();
    }

    public static Feedback getFeedback(LiveAwsActivity liveAwsActivity) {
        return liveAwsActivity.feedback;
    }

    private int userRating;
    private void closeFeedbackDialog(Dialog dialog, Handler handler, View view) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        seconds = 0;
        running = false;
        fileName = "";
        dialog.dismiss();
        handler.removeCallbacksAndMessages(null);
    }

    // Creates an ImaAdsMediaSource via reflection
    private MediaSource createImaMediaSource(MediaSource mediaSource, Uri ad_tag_uri) throws Exception {

        Class<?> adLoadingClass = Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsLoader");

        if (imaAdsLoader == null) {
            imaAdsLoader = adLoadingClass.getConstructor(Context.class, Uri.class).newInstance(this, ad_tag_uri);

            adOverlayViewGroup = new FrameLayout(this);
            playerView.getOverlayFrameLayout().addView(adOverlayViewGroup);
        }

        Class<?> imaMediaSourceClass = Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsMediaSource");

        return (MediaSource)
                imaMediaSourceClass.getConstructor(MediaSource.class, DataSource.Factory.class, adLoadingClass, ViewGroup.class).newInstance(mediaSource, mediaDataSourceFactory, imaAdsLoader, adOverlayViewGroup);
    }

    public static CountDownTimer getCountDownTimer2(LiveAwsActivity liveAwsActivity) {
        return liveAwsActivity.countDownTimer2;
    }

    public static CountDownTimer setCountDownTimer2(LiveAwsActivity liveAwsActivity, CountDownTimer countDownTimer) {
        liveAwsActivity.countDownTimer2 = countDownTimer;
        return countDownTimer;
    }

    private final ArrayList<String> answerArrayList;


    private void showFeedbackForRating(float rating) {
        ll_skip_submit.setVisibility(View.VISIBLE);
        ll_may_be_later.setVisibility(View.GONE);

        int roundedRating = Math.round(rating);

        switch (roundedRating) {
            case 1:
            case 2:
            case 3:
            case 4:
                recyclerView.setVisibility(View.VISIBLE);
                tv_skip.setVisibility(View.VISIBLE);
                tv_submit.setVisibility(View.VISIBLE);
                if (getFeedback(LiveAwsActivity.this).getFeedbackData().getIsMandatory().equals("0")) {
                    tv_skip.setVisibility(View.VISIBLE);
                } else {
                    tv_skip.setVisibility(View.GONE);
                }
                if (getFeedback(LiveAwsActivity.this).getFeedbackData().getVerboseFeedback().equals("0")) {
                    tv_info.setVisibility(View.GONE);
                    rl_feedback_input_text.setVisibility(View.GONE);
                } else if (getFeedback(LiveAwsActivity.this).getFeedbackData().getVerboseFeedback().equals("1")) {
                    tv_info.setVisibility(View.VISIBLE);
                    rl_feedback_input_text.setVisibility(View.VISIBLE);
                }
                break;

            case 5:
                recyclerView.setVisibility(View.GONE);
                tv_info.setVisibility(View.INVISIBLE);
                rl_feedback_input_text.setVisibility(View.GONE);
                tv_skip.setVisibility(View.GONE);
                tv_submit.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    private void submitFeedback(final int rating) {
        if (Helper.isNetworkConnected(this)) {
            final ProgressDialog2 progressDialog2 = new ProgressDialog2(this);
            progressDialog2.show();
            WebInterface apiService = AppController.getRetrofitInstance(WebInterface.class);
            int arrayListSize = answerArrayList.size();
            FeedbackID feedback2 = new Gson().fromJson(SharedPreference.getInstance().getString("feedback_id"), FeedbackID.class);
            UserEncryptionModel userEncryption = new UserEncryptionModel();
            userEncryption.setRating(String.valueOf(userRating));
            userEncryption.setFeedback(Helper.GetText(et_feedback));
            userEncryption.setExam_id("");
            userEncryption.setStream_id("");
            userEncryption.setSubject_id(feedback2.getSubject_id());
            userEncryption.setTeacher_id("");
            userEncryption.setYear("2021");
            userEncryption.setTransaction_id("");
            userEncryption.setMy_course("1");
            userEncryption.setEntity_type("video");
            userEncryption.setEntity_id(video.getId());
            userEncryption.setVideo_length(String.valueOf(TimeUnit.MILLISECONDS.toMinutes(durationMillis)));
            userEncryption.setQuestion_replied(answerArrayList);

            // Convert to JSON & encrypt JSON string
            String inputJson = new Gson().toJson(userEncryption);
            MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
            RequestBody encryptedImageVideoSeries = RequestBody.create(MEDIA_TYPE, AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), inputJson));

            Call<ResponseBody> call = apiService.API_FEEDBACK_REPLIED(encryptedImageVideoSeries);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    progressDialog2.hide();
                    if (response.body() != null) {
                        try {
                            final String responseData = response.body().string();
                            try {
                                JSONObject jObj = new JSONObject(AES.decrypt(responseData, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                                getFeedback(LiveAwsActivity.this).setStatus(2);
                                getBottomSheetDialog(LiveAwsActivity.this).dismiss();
                                setFeedbackMiss(LiveAwsActivity.this, true);
                                setFeedbackShow(LiveAwsActivity.this, "1");

                                video.setFeedback_data(getFeedback(LiveAwsActivity.this));
                                Helper.show_Toast(LiveAwsActivity.this, jObj.optString("message"));
                                if (rating == 5) {
                                    if (getFeedback(LiveAwsActivity.this).getFeedbackData().getPlaystore().equals("1")) {
                                        promptRateOnPlayStore(LiveAwsActivity.this);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    progressDialog2.hide();
                    Helper.show_Toast(LiveAwsActivity.this, t.getMessage());
                }
            });
        } else {
            Helper.show_Toast(this, "No Internet Connection");
        }

    }

    public static void callUpdateDebugView(LiveAwsActivity liveAwsActivity) {
        liveAwsActivity.updateDebugView();
    }

    private void scheduleDelayedStatus(final String status) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showDelayedStatus(LiveAwsActivity.this, status);
            }
        }, 100);
    }

    private ViewGroup adOverlayViewGroup;
    private DataSource.Factory mediaDataSourceFactory;
    private Object imaAdsLoader;

    private void enterFullscreen() {
        mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(this, com.quarofen.app.R.drawable.exo_controls_fullscreen_exit));
        mExoPlayerFullscreen = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    // Video Status Log API
    private void sendVideoStatusLog(String location, String msg) {
        if (!TextUtils.isEmpty(SharedPreference.getInstance().getString("is_video_log_enabled")) && SharedPreference.getInstance().getString("is_video_log_enabled").equalsIgnoreCase("1")) {
            try {
                final WebInterface apiService = AppController.getRetrofitInstance(WebInterface.class);
                UserEncryptionModel userEncryption = new UserEncryptionModel();
                userEncryption.setUser_id(Helper.getUserID());
                userEncryption.setVideo_id(video.getId());
                userEncryption.setType("android");
                userEncryption.setStatus(location);
                userEncryption.setError_msg(msg);
                userEncryption.setToken(token);
                // Convert to JSON & encrypt JSON string
                String inputJson = new Gson().toJson(userEncryption);
                MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
                RequestBody encryptedImageVideoSeries = RequestBody.create(MEDIA_TYPE, AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), inputJson));
                Call<ResponseBody> call = apiService.API_GET_VIDEO_STATUS(encryptedImageVideoSeries);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() != null) {
                            JSONObject jObj = null;
                            try {
                                final String responseData = response.body().string();
                                jObj = new JSONObject(AES.decrypt(responseData, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (jObj == null) {
                                Helper.showToastSecurity(LiveAwsActivity.this);
                                return;
                            }

                            if (!jObj.optString("status").equals("true")) {
                                RetrofitResponse.GetApiData(hostActivity, jObj.optString("auth_code"), jObj.optString("message"));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });

            } catch (Exception e) {
            }

        }
    }

    public static boolean checkPlaybackException(PlaybackException error) {
        return isBehindLiveWindowError(error);
    }

    private TextView tv_info;
    private TextView tv_skip;
    private TextView tv_submit;
    private RelativeLayout rl_feedback_input_text;
    private EditText et_feedback;
    private RecyclerView recyclerView;
    private Feedback feedback;
    private LinearLayout ll_skip_submit;
    private LinearLayout ll_may_be_later;

    private void showRateAppDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setTitle(com.quarofen.app.R.string.app_name)
                .setMessage("Rate us on play store.")

                .setCancelable(false)
                .setNegativeButton(Html.fromHtml("<font color='#000000'>No</font>"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(Html.fromHtml("<font color='#000000'>Yes</font>"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                                Helper.rateapp(LiveAwsActivity.this);
                            }
                        });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    public Timer feedbackTimer;
    public long feedbackTriggerSeconds;
    public long elapsedSeconds;
    public boolean feedbackScheduled;

    // Polls every second and shows the feedback prompt once the watched time reaches the configured feedback time
    private void startFeedbackTimer() {
        if (!feedback_miss && video.getVideo_type().equals("0") && video.getIs_vod().equals("1") && feedback.getStatus() == 1 && feedback.getFeedbackData().getFeedbackTrigger() == 0 && !TextUtils.isEmpty(feedback.getFeedbackData().getFeedbackTime()) && Integer.parseInt(feedback.getFeedbackData().getFeedbackTime()) > 0) {
            this.feedback_miss = true;
            feedbackScheduled = true;
            feedbackTimer = new Timer();
            feedbackTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    feedbackTriggerSeconds = TimeUnit.MILLISECONDS.toSeconds(TimeUnit.MINUTES.toMillis(Long.valueOf(getFeedback(LiveAwsActivity.this).getFeedbackData().getFeedbackTime())));
                    elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(getTotalRemainingTime(LiveAwsActivity.this));
                    if (feedbackTriggerSeconds == (totalSeconds - elapsedSeconds)) {
                        setFeedbackShow(LiveAwsActivity.this, "1");
                        feedbackTimer.cancel();
                        feedbackTimer.purge();
                        handleFeedbackMandatory(LiveAwsActivity.this, getFeedback(LiveAwsActivity.this).getFeedbackData().getIsMandatory());
                    }
                }
            }, 0, 1000);
        }
    }

    private DatabaseReference mFirebaseDatabaseReference;
    private DatabaseReference mFirebaseDatabaseReference_doubtmanagement;
    private DatabaseReference mFirebaseDatabaseReferencevod;
    private DatabaseReference mFirebaseDatabaseReferencetocheckdoubt;


    public void removeLiveListeners() {
        if (mFirebaseDatabaseReference != null) {
            try {
                {
                    if (childEventListener_forlive != null && childEventListener_forlive_admin != null) {
                        mFirebaseDatabaseReference.removeEventListener(childEventListener_forlive);
                        mFirebaseDatabaseReference.removeEventListener(childEventListener_forlive_admin);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void removeDoubtListener() {
        if (mFirebaseDatabaseReference_doubtmanagement != null) {
            mFirebaseDatabaseReference_doubtmanagement.removeEventListener(childEventListener_fordoubtmanagement);
            mFirebaseDatabaseReference_doubtmanagement = null;
        }
    }

    public ValueEventListener loginStatusListener;
    public Activity hostActivity;


    public ChildEventListener childEventListener;
    private ValueEventListener childEventListener_fordoubtmanagement;
    private ChildEventListener childEventListener_forlive;
    private ChildEventListener childEventListener_forlive_admin;
    public long totalSeconds;
    private boolean feedback_miss;



    public LocationManager locationManager;
    private ScheduledExecutorService executorService2;


    public void checkDoubtStatus(final String from) {
        if (SharedPreference.getInstance().getLoggedInUser() != null && Helper.getUserID() != null) {
            final String[] b = new String[1];
            mFirebaseDatabaseReferencetocheckdoubt = FirebaseDatabase.getInstance().getReference().child("QuaroFen_Live/" + video.getChat_node()).child(Helper.getUserID());
            mFirebaseDatabaseReferencetocheckdoubt.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        if (ds.getKey().equalsIgnoreCase("doubt"))
                            b[0] = (String) ds.getValue();
                    }
                    if (from.equalsIgnoreCase("1")) {
                        if (b[0] != null && b[0].equalsIgnoreCase("1")) {
                            launchZoomMeeting();
                        } else {
                            showDoubtStatus(b[0]);
                        }
                    } else {
                        showDoubtStatus(b[0]);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
        }
    }


    public void removeVodListener() {
        if (mFirebaseDatabaseReferencevod != null && childEventListener != null) {
            mFirebaseDatabaseReferencevod.removeEventListener(childEventListener);
        }
    }

    // Every 5 seconds, closes the screen when location is required but permission or a location provider is missing
    public void startLocationMonitor() {
        executorService2 = Executors.newSingleThreadScheduledExecutor();
        executorService2.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String status = locationStatus;
                        if (locationStatus.equals("1")) {
                            if (checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED &&
                                    checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                    return;
                                }
                                showCustomToast("Location access is mandatory to continue using 'StudyHub' App Owning to security concerns, sharing your location information, while using StudyHub App is mandatory. The app uses your location information to enhance its security checks and never shares it with any 3rd party");
                            }
                            handleLocationDenied(LiveAwsActivity.this);
                            finish();
                        }
                    }
                });
            }
        }, 5, 5, TimeUnit.SECONDS);
    }
    public void showErrorMessage(String message, String errorCheck) {
        showToast(message);
    }
    public void muteMicrophone() {
        AudioManager audioManager = (AudioManager) this.getApplicationContext().getSystemService(AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.isMicrophoneMute();
        // To mute
        audioManager.setMicrophoneMute(true);
    }

    public Context getStoredContext(){
        return context;
    }

}
