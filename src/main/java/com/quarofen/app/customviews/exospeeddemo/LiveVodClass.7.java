package com.quarofen.app.customviews.exospeeddemo;

import android.content.DialogInterface;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.AmazonUpload.AmazonCallBack;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.customviews.feedback.model.Feedback;
import com.quarofen.app.model.Bookmark;
import com.quarofen.app.model.User;
import app.bookmark.adapter.BookmarkAdapter;
import app.main.features.views.feedback.adapter.FeedbackQuestionAdapter;
import app.main.features.views.picker.ImagePicker;
import app.ui.live.TrackSelectionDialog;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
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

import us.zoom.sdksample.Const;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.model.LatLongModel;

/**
 * Activity that plays a video through ExoPlayer and also handles the speed menu, track selection,
 * audio recording, location reporting and online-status writes; it registers itself as the player,
 * control-view, picker, upload and click listener.
 */
public class LiveVodClass extends AppCompatActivity implements Player.Listener, RenderersFactory, PlayerControlView.VisibilityListener, ImagePicker.ActionListener, AmazonCallBack, View.OnClickListener {

    private DefaultTrackSelector trackSelector;
    private ExoPlayer player;
    private long resumePosition;
    private long totalRemainingtime;
    private int resumeWindow;
    private Button retryButton;
    private int verboseTextCount;
    private boolean inErrorState;
    private boolean isShowingTrackSelectionDialog;
    private LinearLayout debugRootView;
    private TextView textOverLay;
    private ScheduledExecutorService executorService;
    private TextView txtTimer;
    private int seconds = 0; //for count the numbers of seconds
    // Is the stopwatch running?
    private boolean running = false;
    private boolean wasRunning;
    private TextView addBookmark;
    private BookmarkAdapter bookmarkAdapter;
    /**
     * Static, so the list is shared by every instance of this activity rather than held per
     * screen.
     */
    private static List<Bookmark> books;
    public static final String EXTENSION_KEY = "extension";
    private MediaRecorder recorder;
    private String fileName;
    private  User user;
    public static final String TAG;
    private boolean isOnBackpress = false;
    private Feedback feedback;
    private EditText et_feedback;
    private ImageView img_rating_emoji;
    private TextView tv_feedback_rating_text,tv_counter;
    /**
     * Holds the menu label as shown, with its trailing "x", for example "1.5x".
     */
    public String playbackSpeed;
    private TextView speedTV;
    private FeedbackQuestionAdapter parentFeedbackAdapter;
    private ArrayList<String> answerArrayList;
    private boolean feedback_miss;
    public double latitude,longitude;
    public ImageView imageView;
    private DatabaseReference mFirebaseDatabaseReference1vod;



    /**
     * Writes presence under vod_live_status/students when is_expert is "0" and under
     * vod_live_status/teachers when it is "1", keyed by main_id and then the user ID; any other
     * value writes nothing.
     */
    private void setOnlineStatus() {
        if (user.getIs_expert().equalsIgnoreCase("0")) {
            try {
                // Each field is a separate write, so an exception part-way leaves the fields
                // before it written and the rest skipped.
                mFirebaseDatabaseReference1vod = FirebaseDatabase.getInstance().getReference().child("vod_live_status/students").child(SharedPreference.getInstance().getString("main_id"));
                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("online").setValue(true);
                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("name").setValue(SharedPreference.getInstance().getLoggedInUser().getName());
                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("profile_picture").setValue(SharedPreference.getInstance().getLoggedInUser().getProfile_picture());
                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("erp_token").setValue(SharedPreference.getInstance().getLoggedInUser().getDams_tokken());
                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("type").setValue("android");
                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("device_token").setValue(SharedPreference.getInstance().getString("firebase_token_id"));
            }
            catch (Exception e){
                e.printStackTrace();
            }

        } else if (user.getIs_expert().equalsIgnoreCase("1")) {
            try {
                mFirebaseDatabaseReference1vod = FirebaseDatabase.getInstance().getReference().child("vod_live_status/teachers").child(SharedPreference.getInstance().getString("main_id"));
                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("online").setValue(true);
                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("name").setValue(SharedPreference.getInstance().getLoggedInUser().getName());
                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("profile_picture").setValue(SharedPreference.getInstance().getLoggedInUser().getProfile_picture());
                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("erp_token").setValue(SharedPreference.getInstance().getLoggedInUser().getDams_tokken());
                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("type").setValue("android");
                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("device_token").setValue(SharedPreference.getInstance().getString("firebase_token_id"));
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    private void onPauseClick(View view) {
        requestCameraAndStoragePermissions();
        pausePlayer();

    }

    private void showSpeedMenu() {
        PopupMenu popup = new PopupMenu(this, speedTV, R.style.MyPopupMenu);
        Menu menu = popup.getMenu();
        // Each entry must parse as a float with '.' as the decimal point, because the click
        // handler strips the "x" and parses the rest; an empty array shows no popup.
        String[] speedList = getResources().getStringArray(R.array.speed_values);

        if (speedList.length != 0) {
            for (String s : speedList) {
                menu.add(s.concat("x"));
            }

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    String selectedFromList = item.getTitle().toString();
                    // With no player, the choice is dropped and the label keeps its old value.
                    if (player != null) {
                        playbackSpeed = selectedFromList;
                        getSpeedTV(LiveVodClass.this).setText(selectedFromList);
                        // Pitch stays at 1 so only speed changes; "1.5x" becomes a speed of 1.5f.
                        PlaybackParameters playbackParameters = new PlaybackParameters(Float.valueOf(selectedFromList.replace("x", "")), 1f);
                        player.setPlaybackParameters(playbackParameters);
                    }

                    return false;
                }
            });
            popup.show();
        }
    }

    private void onRestoreStateClick(Bundle savedInstanceState, View view) {
        restoreState(savedInstanceState);
    }

    private void showToastFromResource(int stringResId) {
        showToast(getString(stringResId));
    }

    /**
     * Values below 1 ms, including negatives, give "00:00:00". Example: 3,723,000 ms gives
     * "01:02:03". Hours are not wrapped at 24, so 90,000,000 ms gives "25:00:00". Digits follow
     * the default locale.
     */
    private String formattedTime(long milliSeconds) {
        if (milliSeconds < 1) return "00:00:00";
        return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(milliSeconds),
                TimeUnit.MILLISECONDS.toMinutes(milliSeconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliSeconds)),
                TimeUnit.MILLISECONDS.toSeconds(milliSeconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds)));
    }

    private void showToast(String s) {
        Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
    }

    /**
     * Without a network only a toast is shown and no request is sent; a failed call is ignored.
     */
    private void getUserLatLong(String id, String main_course_id, String topic_id, String subject_id, String videoID, String type) {
        if (!Helper.isNetworkConnected(this)) {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
            return;
        }
        getVersionCode(this);
        WebInterface retroInterface = AppController.getRetrofitInstance(WebInterface.class);
        LatLongModel latLongModel = new LatLongModel();
        latLongModel.setCourse_id(main_course_id);
        latLongModel.setUser_id(id);
        latLongModel.setStream_id("");
        latLongModel.setSubject_id(subject_id);
        latLongModel.setTopic_id(topic_id);
        latLongModel.setVideo_id(videoID);
        Gson gson = new Gson();
        String jsonInString = gson.toJson(latLongModel);
        // The JSON body is AES-encrypted with a key and vector both derived from the native token,
        // and the reply is decrypted with the same pair.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; " + "charset=utf-8"),
                AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), jsonInString));
        Call<ResponseBody> call = retroInterface.API_GET_CURRENT_LAT_LONG(body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        String stream = response.body().string();
                        JSONObject resp = null;
                        try {
                            resp = new JSONObject(AES.decrypt(stream, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            String respText = "" + resp;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            e.getLocalizedMessage();
                            updateUserLatLong(LiveVodClass.this,id, main_course_id, topic_id, subject_id, videoID, type);
                        }
                        if (resp.optString("status").equals("true")) {
                            try {
                                JSONObject c = resp.getJSONObject(Const.DATA);
                                // The server's stored position overwrites the latitude and
                                // longitude fields.
                                latitude = Double.parseDouble(c.getString("latitude"));
                                longitude = Double.parseDouble(c.getString("longitude"));
                                String distance = c.getString("distance");
                                // Type "1" always reports "In" without comparing distance.
                                if (type.equals("1")) {
                                    GetLocationUpdateData("In", id, main_course_id, topic_id, subject_id, videoID);
                                } else {
                                    // getLocation() is expected to return "lat@@lon"; the two
                                    // halves are parsed as doubles.
                                    String currentLat = getLocation();
                                    String[] arr = currentLat.split("@@");
                                    double lat1 = Double.parseDouble(arr[0]);
                                    double lon1 = Double.parseDouble(arr[1]);
                                    int dist = getKmFromLatLong(lat1, lon1, latitude, longitude);
                                    // report a move only when the user is more than a kilometre away
                                    if (dist > 1) {
                                        GetLocationUpdateData("Middle", id, main_course_id, topic_id, subject_id, videoID);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A status other than "true" also reports "In".
                            GetLocationUpdateData("In", id, main_course_id, topic_id, subject_id, videoID);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    private void onStopClick(View view) {
        stopRecording();
    }

    /**
     * Any recorder still open is stopped and released first so two never hold the microphone at
     * once.
     */
    private void startRecording() {
        unmuteMicrophone();
        if (recorder != null) {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        // A random UUID name keeps each recording in its own file inside the external cache
        // directory.
        fileName = UUID.randomUUID().toString();
         fileName = getExternalCacheDir().getAbsolutePath() + "/" + fileName + ".mp3";

        recorder = new MediaRecorder();
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, then output format, then output file and
        // encoder, then prepare, then start; setting the encoder before the format throws.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        recorder.setOutputFile(fileName);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        try {
            recorder.prepare();
        } catch (IOException e) {
        }
        recorder.start();
    }


    private void startBlink() {
            blink();
    }

    /**
     * When nothing is recording this only mutes the microphone.
     */
    private void stopRecording() {
        muteMicrophone();
        if (recorder != null) {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }

    private void onOptionOneClick(View view) {
        showDoubtChangeDialog("1");
    }

    /**
     * Without a saved bundle the stopwatch keeps its defaults of 0 seconds and not running; the
     * record dialog is shown either way.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            seconds = savedInstanceState.getInt("seconds");
            running = savedInstanceState.getBoolean("running");
            wasRunning = savedInstanceState.getBoolean("wasRunning");
        }
        showRecordDialog();
    }

    private void onPrimaryActionClick(View view) {
        performPrimaryAction();
    }

    private void onSecondaryActionClick(View view) {
        performSecondaryAction();
    }

    private void onMenuActionClick(View view) {
        performMenuAction();
    }

    private void onTrackSelectionClick(View view) {
        // Mapped track info stays null until the player has selected tracks, so the dialog cannot
        // be built before then.
        if (trackSelector != null && trackSelector.getCurrentMappedTrackInfo() != null) {
            if (trackSelector.getCurrentMappedTrackInfo() != null) {
                // The flag is set before showing and cleared by the dismiss callback, so it is
                // true only while the dialog is open.
                isShowingTrackSelectionDialog = true;
                TrackSelectionDialog.createForTrackSelector(trackSelector, dialog -> isShowingTrackSelectionDialog = false)
                        .show(getSupportFragmentManager(), null);
            }
        } else {
            Toast.makeText(this, "Player not ready, try again", Toast.LENGTH_SHORT).show();
        }
    }

    private void onOptionTwoClick(View view) {
        showDoubtChangeDialog("2");
    }

    private void onAnswerOneClick(View view) {
        // The choice is marked before it is submitted.
        selectAnswer("1");
        submitAnswer("1");
    }

    private void updateDebugView() {
        // Clearing first is required because adding a view that already has a parent throws.
        debugRootView.removeAllViews();
        // The retry button shows only while in the error state.
        retryButton.setVisibility(inErrorState ? View.VISIBLE : View.GONE);
        debugRootView.addView(retryButton);

        if (player == null) {
            return;
        }

        trackSelector.getCurrentMappedTrackInfo();
    }

    private void onAnswerTwoClick(View view) {
        selectAnswer("2");
        submitAnswer("2");
    }

    private void saveResumePosition() {

        if (player != null) {
            Integer currentWindowIndex = player.getCurrentWindowIndex();
            Long currentPositionIndex = player.getContentPosition();
            if (currentWindowIndex != null) {
                resumeWindow = player.getCurrentWindowIndex();
            }
            if (currentPositionIndex != null) {
                // Negative positions are clamped to 0 so a later seek never goes before the start.
                resumePosition = Math.max(0, player.getContentPosition());
            }
        }
    }

    private void pausePlayer() {
        if (player != null) {
            // Only stops playback; the player and its position are kept so resumePlayer can
            // continue from the same point.
            player.setPlayWhenReady(false);
            int state = player.getPlaybackState();
        }

    }

    private void onTrackDialogDismissed(@SuppressWarnings("unused") DialogInterface dialog) {
        isShowingTrackSelectionDialog = false;
    }

    private void resumePlayer() {
        if (player != null) {
            player.setPlayWhenReady(true);
            int state = player.getPlaybackState();
        }
    }
}
