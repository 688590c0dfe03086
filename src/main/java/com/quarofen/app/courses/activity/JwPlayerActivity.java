/*
 * Plays a DRM-protected course video in a JW Player view with custom native controls, meters the
 * viewer's remaining watch time, and keeps bookmarks and location check-ins in step with a server.
 * onCreate reads intent extras, builds the views and calls generateTokenApi, whose response yields
 * the stream file and Widevine licence URL that setupCustomUi hands to the player. Play and pause
 * events start and cancel a CountDownTimer that counts down totalRemainingtime, and
 * API_UPDATE_VIDEO_VIEW reports what is left, stopping playback once the server says none remains.
 * A successful media request leads to a lat/long fetch and an "In" check-in, whose response starts
 * a once-a-minute job that repeats the view report and location fetch. Every request body is Gson
 * JSON encrypted with AES using a key and vector from Constent.tokenFromJNI(), and every response
 * is decrypted with the same pair before parsing.
 */
package com.quarofen.app.courses.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Html;
import android.text.format.Formatter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.events.EventType;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.ReadyEvent;
import com.jwplayer.pub.view.JWPlayerView;
import com.quarofen.app.Constent;
import com.quarofen.app.CustomeJwplayer.JWPlayerNativeControls;
import com.quarofen.app.CustomeJwplayer.Recording;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.EmojiFilter;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.model.Bookmark;
import com.quarofen.app.model.SeekVideo;
import com.quarofen.app.model.SeekVideoList;
import com.quarofen.app.model.UserEncryptionModel;
import com.quarofen.app.model.videoTimeUpdate.Data;

import app.bookmark.adapter.BookmarkAdapter;
import app.course.curriculum.view.ProgressDialog2;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.configuration.UiConfig;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.license.LicenseUtil;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import us.zoom.sdksample.Const;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.model.LatLongModel;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.model.UpdateLatLongModel;

/**
 * Registers itself with the player for fullscreen, pause, play and ready events, and with the
 * native controls for interaction and Recording callbacks; only play and pause change state here,
 * by driving the countdown timer, while callBack switches between the full and half layouts.
 */
public class JwPlayerActivity extends AppCompatActivity implements VideoPlayerEvents.OnFullscreenListener, VideoPlayerEvents.OnPauseListener, VideoPlayerEvents.OnPlayListener, VideoPlayerEvents.OnReadyListener, Recording, JWPlayerNativeControls.OnControlsInteraction {
    private TextView textOverLay;
    private TextView txtTimer;
    public LinearLayout ll_info;
    public String course_id;
    public String video_id;
    public boolean shouldAutoPlay;
    private boolean inErrorState;
    /**
     * Static layout flag shared across instances: fullScreen sets "2" and halfScreen sets "1".
     */
    public static String toCheckScreen = "1";
    private TextView bookmarkBtn;
    public TextView addBookmark;
    private JWPlayer mJWPlayer;
    private TextView txtDesc;
    private BookmarkAdapter bookmarkAdapter;
    public RecyclerView recyclerChat;
    /**
     * Static bookmark list: it is taken from the "Bookmark" intent extra in onCreate, handed to
     * the adapter, and later cleared and refilled in place by BookMarkApi.
     */
    private static List<Bookmark> books;
    private JWPlayerView mJWPlayerView;
    public String mMediaId;
    public String topic_id;
    public String subject_id;
    public String userId;
    public AppCompatActivity appCompatActivity;
    public Activity activity;
    /**
     * Check-in state: onCreate sets "0", the first "Out" sent from onStop flips it to "1", and
     * from then on onResume sends a fresh "In".
     */
    public String toCheckInOut;
    /**
     * minuteExecutor holds the once-a-minute schedule built by CallTimer; it is shut down and
     * replaced on each restart and shut down in onDestroy.
     */
    private ScheduledExecutorService executorService, minuteExecutor;
    /**
     * Gate for the minute job: setupCustomUi sets "1"; a back press or a failed periodic lat/long
     * refresh sets "0", after which the job's ticks do nothing.
     */
    public String isTimer = "0";
    public boolean isActivityLive = false;
    /**
     * Remaining watch time in whole seconds as text, rebuilt from totalRemainingtime on every view
     * report.
     */
    public String leftTime;
    public LocationManager manager;
    /**
     * Holds the same "videoid" extra as video_id; the two are used by different requests.
     */
    public String videoid;
    public LinearLayout llll;
    public RelativeLayout root_new;
    public int height = 0;


    /**
     * Sends the remaining seconds and the media duration to the server. Example:
     * totalRemainingtime 125000 ms gives view_time "125"; the duration is truncated to an int.
     * With no network only a toast is shown and nothing is sent.
     */
    private void API_UPDATE_VIDEO_VIEW() {
        if (Helper.isNetworkConnected(activity)) {
            leftTime = String.valueOf(totalRemainingtime / 1000);
            WebInterface apiService = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel req = new UserEncryptionModel();
            req.setUser_id(Helper.getUserID());
            req.setType("1");
            req.setCourse_id(course_id);
            req.setVideo_id(videoid);
            req.setTotal_time(String.valueOf((int) mJWPlayer.getDuration()));
            req.setView_time(leftTime);

            Gson jsonMapper = new Gson();
            String data = jsonMapper.toJson(req);

            Call<ResponseBody> call = apiService.API_UPDATE_VIDEO_VIEW(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), data)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(
                        Call<ResponseBody> call, Response<ResponseBody> response) {

                    // A null body, as on an HTTP error status, leaves the whole response
                    // unhandled.
                    if (response.body() != null) {

                        JSONObject obj = null;
                        try {
                            // Decryption or parsing failures are caught and leave obj null, so the
                            // null check below returns early.
                            obj = new JSONObject(AES.decrypt(response.body().string(), AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            obj.toString();
                            activity.getLocalClassName();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (obj == null) return;
                            if (obj.optString("status").equals("true")) {
                                JSONObject jsonObject = obj.getJSONObject("data");
                                Data data = jsonMapper.fromJson(jsonObject.toString(), Data.class);

                                // Server-side time left; zero or less ends the session by stopping
                                // the minute job and the player and hiding the add-bookmark
                                // control.
                                int left_timex = Integer.parseInt(data.getTimeLeft());

                                if (left_timex <= 0) {
                                    if (minuteExecutor != null) {
                                        minuteExecutor.shutdown();
                                    }
                                    if (mJWPlayer != null) {
                                        mJWPlayer.stop();
                                    }
                                    addBookmark.setVisibility(View.GONE);

                                }

                            } else {
                                // A non-"true" status is passed on with its auth_code and message
                                // to the shared response handler.
                                RetrofitResponse.GetApiData(activity, obj.optString("auth_code"), obj.optString("message"));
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
        } else {
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Remaining watch time in milliseconds, seeded from the "remaining_time" extra (seconds ×
     * 1000) and overwritten on every countdown tick, so a later play resumes from where the last
     * tick left it.
     */
    private long totalRemainingtime;

    /**
     * Adds or deletes a bookmark: fors "1" comes from the add dialog with an empty id, "2" from
     * onDelete with only the id. A progress dialog shows while the call runs, and each path (no
     * network, failure, response) cancels it and resumes the player.
     */
    private void BookMarkApi(String bookmark_id, String remaining_time, String title, String fors) {
        ProgressDialog2 dialog = new ProgressDialog2(activity);
        dialog.show();

        if (Helper.isNetworkConnected(this)) {
            WebInterface apiService =
                    AppController
                            .getRetrofitInstance(WebInterface.class);
            UserEncryptionModel req = new UserEncryptionModel();
            req.setUser_id(Helper.getUserID());
            req.setId(bookmark_id);
            req.setVideo_id(videoid);
            req.setTime(remaining_time);
            req.setInfo(title);
            req.setFors(fors);
            Gson jsonMapper =
                    new Gson();
            String data = jsonMapper.toJson(req);
            Call<ResponseBody> call =
                    apiService.API_USER_BOOKMARK(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), data)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(
                        Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The player resumes and the dialog closes before the body is parsed, so
                    // playback continues even if parsing fails.
                    resumePlayer();
                    dialog.cancel();
                    Gson jsonMapper = new Gson();
                    if (response.body() != null) {
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(AES.decrypt(response.body().string(), AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            obj.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A body that could not be decrypted or parsed shows the security toast
                        // instead of touching the list.
                        if (obj == null) {
                            Helper.showToastSecurity(JwPlayerActivity.this);
                            return;
                        }
                        if (obj.optString("status").equals("true")) {
                            Type type = new TypeToken<ArrayList<Bookmark>>() {
                            }.getType();

                            // The "data" array is read as a list of Bookmark through a TypeToken,
                            // since a generic ArrayList type cannot be passed to Gson directly.
                            List<Bookmark> list = jsonMapper.fromJson(obj.optJSONArray("data").toString(), type);
                            if (list != null) {
                                // The books list handed to the adapter in onCreate is refilled in
                                // place rather than replaced, and the adapter is then notified so
                                // it redraws with the server's list.
                                books.clear();
                                books.addAll(list);
                                bookmarkAdapter.notifyDataSetChanged();
                            }
                        } else {
                            dialog.cancel();
                            RetrofitResponse.GetApiData(activity, obj.optString("auth_code"), obj.optString("message"));
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    resumePlayer();
                    dialog.cancel();
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            resumePlayer();
            dialog.cancel();
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called from the native controls with "1" for full screen; any other value switches back to
     * the half-screen layout.
     */
    @Override
    public void callBack(String Check) {
        if (Check.equals("1")) {
            fullScreen();
        } else {
            halfScreen();
        }
    }

    /**
     * Order matters here: initView must run before txtDesc is set and before generateTokenApi,
     * which needs mJWPlayer; the adapter must exist before setBookMark attaches it.
     */
    @Override
    public void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Screen private not capture
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_jw_player);
        if (getIntent() != null) {
            mMediaId =
                    getIntent().getStringExtra("MediaId");
            videoid = getIntent().getStringExtra("videoid");
            video_id = getIntent().getStringExtra("videoid");
            course_id = getIntent().getStringExtra("course_id");
            userId = SharedPreference.getInstance().getLoggedInUser().getId();
            topic_id = SharedPreference.getInstance().getString("topic_id");
            subject_id = SharedPreference.getInstance().getString("subject_id");
            // The extra is in seconds and is converted to milliseconds, e.g. "300" becomes 300000;
            // a missing or non-numeric extra makes parseLong throw.
            totalRemainingtime = Long.parseLong(getIntent().getStringExtra("remaining_time")) * 1000;
            getIntent().getStringExtra("remaining_time");
            books = (List<Bookmark>) getIntent().getSerializableExtra("Bookmark");

            initView();

            // The "titel" extra is shown as the description; string concatenation turns a missing
            // extra into the text "null".
            txtDesc.setText("" + getIntent().getStringExtra("titel"));
            generateTokenApi(mMediaId);
        }

        bookmarkBtn.setOnClickListener(v -> setBookMark());

        // The "A" argument is passed through to the adapter as given.
        bookmarkAdapter = new BookmarkAdapter(this, books, "A");

        // With no time left, a VOD session shows the overlay and hides the add-bookmark control;
        // otherwise the bookmark list is attached and shown.
        int left_timex = Integer.parseInt(getIntent().getStringExtra("remaining_time"));
        left_timex = Integer.parseInt(getIntent().getStringExtra("remaining_time"));
        if (left_timex <= 0) {
            if (getIntent().getStringExtra("is_vod").equals("1"))
                textOverLay.setVisibility(View.VISIBLE);
            addBookmark.setVisibility(View.GONE);

        } else {
            setBookMark();
        }


        // Starts in the not-yet-checked-out state, so the onResume that follows onCreate sends no
        // extra "In".
        toCheckInOut = "0";

    }

    /**
     * Shows the bookmark list and sets its visibility rules; it also runs from the bookmark
     * button's click listener.
     */
    private void setBookMark() {

        recyclerChat.setVisibility(View.VISIBLE);
        recyclerChat.setLayoutManager(new LinearLayoutManager(this));
        // Only the first statement after else belongs to it; the braced block that follows is a
        // plain block and runs on both branches.
        if (inErrorState)
            addBookmark.setVisibility(View.GONE);
        else
            addBookmark.setVisibility(View.VISIBLE);
        {

            // The original "remaining_time" extra is checked again, not the live countdown value.
            int left_time = Integer.parseInt(getIntent()
                    .getStringExtra("remaining_time"));
            if (left_time <= 0) {
                if (getIntent().getStringExtra("is_vod").equals("1"))
                    textOverLay.setVisibility(View.VISIBLE);
                addBookmark.setVisibility(View.GONE);

            }

            // The second call overrides the first, so the button's background ends up white.
            bookmarkBtn.setBackgroundColor(getResources().getColor(R.color.off_white));
            bookmarkBtn.setBackgroundColor(getResources().getColor(android.R.color.white));
            recyclerChat.setAdapter(bookmarkAdapter);
        }
    }


    /**
     * Looks up views and prepares the player. getLocation is called early so the asynchronous
     * last-known-location request can fill mLatitude and mLongitude before the first check-in
     * reads them.
     */
    private void initView() {
        root_new = findViewById(R.id.root_new);
        manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        getLocation();
        textOverLay = findViewById(R.id.video_overlay_txt);
        txtTimer = findViewById(R.id.txt_timer);
        ll_info = findViewById(R.id.ll_info);
        llll = findViewById(R.id.llll);

        addBookmark = findViewById(R.id.add_bookmark);
        bookmarkBtn = findViewById(R.id.bookmark_btn);
        txtDesc = findViewById(R.id.txt_desc);


        mJWPlayerView = findViewById(R.id.playerView);
        recyclerChat = findViewById(R.id.recycler_view);
        activity = JwPlayerActivity.this;

        LicenseUtil jwplayerkey = new LicenseUtil();
        // The licence key is set before getPlayer is called, so it is in place before any media is
        // configured.
        jwplayerkey.setLicenseKey(this, Constent.paytymMidFromJNI());
        mJWPlayer = mJWPlayerView.getPlayer();

        appCompatActivity = JwPlayerActivity.this;

    }


    /**
     * Asks the server for the media behind mediaId. On status "true" it starts the lat/long and
     * check-in chain on a background thread, reads the stream file and Widevine URL from
     * data.response.playlist, registers fullscreen, pause and play listeners and sets up the
     * player. Any exception, including a null body or a missing key, is printed and leaves the
     * player unconfigured.
     */
    public void generateTokenApi(String mediaId) {
        MediaModel request = new MediaModel();
        request.setMediaId(mediaId);
        WebInterface apiService =
                AppController.getRetrofitInstance(WebInterface.class);
        Gson jsonMapper = new Gson();
        String data = jsonMapper.toJson(request);
        Call<ResponseBody> call =
                apiService.API_GET_Media(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), data)));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(
                    Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject obj = new JSONObject(AES.decrypt(response.body().string(), AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                    obj.toString();
                    if (obj.optString("status").equals("true")) {
                        // AsyncTask.execute runs the lat/long request off the UI thread; it does
                        // not wait for the player setup below.
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                sendUserInfoOnServer(userId, course_id, topic_id, subject_id, videoid);
                            }
                        });
                        String longVal = "", file123 = "";
                        JSONObject jsonObject = obj.getJSONObject("data");
                        JSONObject jsonObjectResponse = jsonObject.getJSONObject("response");
                        JSONArray jsonArray = jsonObjectResponse.getJSONArray("playlist");
                        // Values are overwritten for each playlist entry, so with two entries only
                        // the second entry's file and licence URL reach the player.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONArray array = jsonArray.getJSONObject(i).getJSONArray("sources");
                            // only the first source of each playlist entry is read
                            for (int j = 0; j < 1; j++) {
                                JSONObject jsonObject1 = array.getJSONObject(j);
                                JSONObject jsonObjectDRM = jsonObject1.getJSONObject("drm");
                                JSONObject jsonObjectWIDEVINE = jsonObjectDRM.getJSONObject("widevine");
                                longVal = jsonObjectWIDEVINE.getString("url");
                                file123 = jsonObject1.getString("file");

                            }
                        }

                        List<PlaylistItem> mediaItems = new ArrayList<>();
                        // Exactly one playlist item is built, with a DRM callback that uses the
                        // extracted licence URL.
                        mediaItems.add(new PlaylistItem.Builder().file(file123).mediaDrmCallback(new WidevineCallback(longVal)).build());
                        mJWPlayer.addListener(EventType.FULLSCREEN, JwPlayerActivity.this);
                        mJWPlayer.addListener(EventType.PAUSE, JwPlayerActivity.this);
                        mJWPlayer.addListener(EventType.PLAY, JwPlayerActivity.this);
                        setupCustomUi(appCompatActivity, mediaItems);

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    e.getLocalizedMessage();
                }
            }

            @Override
            public void onFailure(
                    Call<ResponseBody> call,
                    Throwable t) {
                // A network failure shows the throwable's message, and the player stays
                // unconfigured.
                Toast.makeText(JwPlayerActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * Adds the custom controls on top of the player view and hides the built-in ones both in the
     * UiConfig and with setControls(false), so only the custom controls drive playback. Setting
     * isTimer to "1" lets the minute job start reporting.
     */
    private void setupCustomUi(AppCompatActivity appCompatActivity, List<PlaylistItem> mediaItems) {
        mJWPlayer.addListener(EventType.READY, this);
        JWPlayerNativeControls controls = new JWPlayerNativeControls(this, mJWPlayerView,JwPlayerActivity.this);
        controls.setPlayer(mJWPlayer);
        mJWPlayerView.addView(controls);
        controls.addControlsInteractionListener(this);
        PlayerConfig playerConfig = new PlayerConfig.Builder().uiConfig(new UiConfig.Builder().hideAllControls().build())
                .playlist(mediaItems).build();
        mJWPlayer.setup(playerConfig);
        mJWPlayer.setControls(false);
        isTimer = "1";

    }


    /**
     * Pads to two digits: 0 gives "00", 7 gives "07", 42 gives "42"; values of 100 or more are
     * returned unpadded, e.g. "123".
     */
    private String twoDigitString(int number) {

        if (number == 0) {
            return "00";
        }

        if (number / 10 == 0) {
            return "0" + number;
        }

        return String.valueOf(number);
    }

    /**
     * Splits seconds into h:m:s, e.g. 3725 gives 1 h, 2 min, 5 s, formatted as "01:02:05".
     */
    private String getDurationString(int seconds) {

        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        seconds = seconds % 60;

        return twoDigitString(hours) + ":" + twoDigitString(minutes) + ":" + twoDigitString(seconds);
    }


    /**
     * Cancelling the timer stops remaining time from counting down while the screen is hidden; the
     * "Out" check-in also sets toCheckInOut so onResume checks back in.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        GetLocationUpdateData("Out", userId, course_id, topic_id, subject_id, video_id);
    }

    /**
     * The countdown is cancelled before the view report, so leftTime reflects the last tick; the
     * seek record is stored locally first, then super finishes the activity and isTimer is
     * cleared.
     */
    @Override
    public void onBackPressed() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        updateSeekTime();
        API_UPDATE_VIDEO_VIEW();
        super.onBackPressed();
        isTimer = "0";
    }

    /**
     * Parses the bookmark time and seeks the player in seconds. Three parts are
     * hours:minutes:seconds, e.g. "01:02:05" gives 3725; two parts are read as hours and minutes,
     * e.g. "10:30" gives 37800; one part is read as hours. Parse errors are caught and ignored.
     */
    public void onSeek(Bookmark time) {

        try {
            if (time.getTime() != null) {
                long seekTime = 0;
                final String seekArr[] = time.getTime().split(":");
                if (seekArr.length == 3) {
                    //hour:minute:second
                    seekTime = Integer.parseInt(seekArr[0]) * 60 * 60 + Integer.parseInt(seekArr[1]) * 60 + Integer.parseInt(seekArr[2]);
                } else if (seekArr.length == 2) {
                    seekTime = Integer.parseInt(seekArr[0]) * 60 * 60 + Integer.parseInt(seekArr[1]) * 60;
                } else if (seekArr.length == 1) {
                    seekTime = Integer.parseInt(seekArr[0]) * 60 * 60;
                }
                if (inErrorState)
                    Toast.makeText(JwPlayerActivity.this, "Unable to play video", Toast.LENGTH_SHORT).show();
                else {
                    // The check uses the original "remaining_time" extra rather than the live
                    // countdown value.
                    int left_time = Integer.parseInt(getIntent().getStringExtra("remaining_time"));

                    if (left_time <= 0) {
                        Toast.makeText(JwPlayerActivity.this, "Video Time exhausted", Toast.LENGTH_SHORT).show();
                    } else {
                        isActivityLive = true;
                        mJWPlayer.seek(seekTime);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static so it outlives an instance; every path that starts a new timer cancels the previous
     * one first.
     */
    public static CountDownTimer countDownTimer = null;

    /**
     * Counts down in one-second ticks from the given milliseconds. Each tick shows the time left,
     * saves it into totalRemainingtime and pauses the player with a dialog if the network is gone;
     * on finish it shows the overlay, hides bookmarking, reports the view and shows zeros.
     */
    private void setTimer(long totalRemainingtime) {


        countDownTimer = new CountDownTimer(totalRemainingtime, 1000) {
            public void onTick(long millisUntilFinished) {
                // The cast binds before the division, so the milliseconds are narrowed to int
                // first, e.g. 61500 becomes 61 seconds.
                String time = "VOD Time\n <font color='red'>" + Helper.formatSeconds(((int) millisUntilFinished / 1000)) + "</font>";

                txtTimer.setText(Html.fromHtml(time));

                JwPlayerActivity.this.totalRemainingtime = millisUntilFinished;

                if (!Helper.isNetworkConnected(activity)) {
                    pausePlayer();
                    Helper.showDialog(JwPlayerActivity.this, "NO Internet Connection");
                }
            }

            public void onFinish() {
                textOverLay.setVisibility(View.VISIBLE);
                addBookmark.setVisibility(View.GONE);
                API_UPDATE_VIDEO_VIEW();
                String timeNotText = "VOD Time\n <font color='red'>00:00:00</font>";
                txtTimer.setText(Html.fromHtml(timeNotText));
                pausePlayer();
            }
        }.start();
    }

    /**
     * Null-guarded because the player may not have been obtained yet.
     */
    private void pausePlayer() {


        if (mJWPlayer != null) {

            mJWPlayer.pause();
        }
    }

    private void resumePlayer() {
        if (mJWPlayer != null) {
            mJWPlayer.play();
        }
    }


    /**
     * Starts the check-in chain with mode "1", so the lat/long response leads to an "In" update.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void sendUserInfoOnServer(String userId, String courseId, String topic_id, String subject_id, String videoId) {


        getUserLatLong(userId, courseId, topic_id, subject_id, videoId, "1");

    }


    /**
     * mLat and mLong hold the server's reference point; mLatitude and mLongitude hold the device's
     * last known position and stay 0 until a location arrives.
     */
    public double mLat = 0, mLong = 0, mLatitude = 0, mLongitude = 0;

    /**
     * Fetches the reference lat/long and stores it in preferences. Mode "1" (first check-in) sends
     * "In" whether or not the status is "true"; mode "2" (minute job) on a non-"true" status
     * passes the error on and sets isTimer to "0". The request uses the course_id and videoid
     * fields, not the matching parameters. With no network nothing is sent.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void getUserLatLong(String useridx, String course_idx, String topic_idx, String snap_idx, String video_idx, String toCheckIn) {
        if (Helper.isNetworkConnected(this)) {

            WebInterface apiService = AppController.getRetrofitInstance(WebInterface.class);
            LatLongModel obj = new LatLongModel();
            obj.setCourse_id(course_id);
            obj.setUser_id(useridx);
            obj.setStream_id("");
            obj.setSubject_id(snap_idx);
            obj.setTopic_id(topic_idx);
            obj.setVideo_id(videoid);

            Gson jsonMapper = new Gson();
            String data = jsonMapper.toJson(obj);

            Call<ResponseBody> call = apiService.API_GET_CURRENT_LAT_LONG(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), data)));


            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(
                        Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(AES.decrypt(response.body().string(), AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                String error = e.getLocalizedMessage();
                                // A parse failure returns before any check-in, so CallTimer is not
                                // started by this path.
                                return;
                            }
                            if (obj.optString("status").equals("true")) {
                                try {
                                    JSONObject DataJsonOBJ = obj.getJSONObject(Const.DATA);
                                    mLat = Double.parseDouble(DataJsonOBJ.getString("latitude"));
                                    mLong = Double.parseDouble(DataJsonOBJ.getString("longitude"));
                                    SharedPreference.getInstance().putString("latitude", mLat + "");
                                    SharedPreference.getInstance().putString("longitude", mLong + "");
                                    if (toCheckIn.equals("1")) {
                                        GetLocationUpdateData("In", useridx, course_id, topic_idx, snap_idx, video_id);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                if (toCheckIn.equals("1")) {
                                    // On a failed status the current mLat and mLong, "0.0" until
                                    // set, are stored so that the distance step later falls back
                                    // to the device position.
                                    SharedPreference.getInstance().putString("latitude", mLat + "");
                                    SharedPreference.getInstance().putString("longitude", mLong + "");
                                    GetLocationUpdateData("In", useridx, course_id, topic_idx, snap_idx, video_id);
                                } else {
                                    RetrofitResponse.GetApiData(activity, obj.optString("auth_code"), obj.optString("message"));
                                    isTimer = "0";
                                }

                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(
                        Call<ResponseBody> call,
                        Throwable t) {
                }
            });
        }

    }


    /**
     * Sends an "In" or "Out" check-in with IP address, device id, SDK level, app version,
     * manufacturer, position and distance from the stored reference point. Unless In is "Middle",
     * the response restarts the minute job through CallTimer, so each check-in resets its
     * schedule.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void GetLocationUpdateData(String In, String useridx, String course_idx, String topic_idx, String snap_idx, String video_idx) {

        // Only the first "Out" changes the state; later calls leave it at "1".
        if (toCheckInOut.equals("0") && In.equals("Out")) {
            toCheckInOut = "1";
        }
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // The IP comes from the Wi-Fi connection info and is formatted as a dotted address.
        String ipAddress = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String manufacturer = Build.MANUFACTURER;

        if (Helper.isNetworkConnected(this)) {

            WebInterface apiService = AppController.getRetrofitInstance(WebInterface.class);
            UpdateLatLongModel obj = new UpdateLatLongModel();
            obj.setCourse_id(course_id);
            obj.setUser_id(SharedPreference.getInstance().getLoggedInUser().getId());
            obj.setStream_id("");
            obj.setSubject_id(SharedPreference.getInstance().getString("subject_id"));
            obj.setTopic_id(SharedPreference.getInstance().getString("topic_id"));
            obj.setVideo_type(SharedPreference.getInstance().getString("tile_type"));
            obj.setLocation_Value(In);
            obj.setVideo_id(video_id);
            obj.setMac_id(deviceId);
            obj.setOs_version(Build.VERSION.SDK_INT + "");
            obj.setOrigin("1");
            obj.setApp_version(Helper.getVersionCode(this) + "");
            obj.setManufacturer(manufacturer);
            obj.setIp_address(ipAddress);
            // getLocation returns null only when neither location permission is granted; the
            // check-in is then skipped.
            String loc = getLocation();
            if (loc == null) {
                return;
            }
            // getLocation returns "latitude@@longitude", so index 0 is latitude and index 1 is
            // longitude.
            String[] locArr = loc.split("@@");

            String mPrefLat = SharedPreference.getInstance().getString("latitude");
            String mPrefLong = SharedPreference.getInstance().getString("longitude");
            String currentLat = locArr[0];
            String currentLong = locArr[1];
            // An unset reference point ("0.0", empty or "null" pairs) falls back to the current
            // position, which makes the reported distance 0 km.
            if ((mPrefLat.equals("0.0") && mPrefLong.equals("0.0")) ||
                    (mPrefLat.equals("") && mPrefLong.equals("")) ||
                    (mPrefLat.equals("null") && mPrefLong.equals("null"))) {
                mPrefLat = Double.parseDouble(locArr[0]) + "";
                mPrefLong = Double.parseDouble(locArr[1]) + "";
            }
            int distance = getKmFromLatLong(Double.parseDouble(locArr[0]), Double.parseDouble(locArr[1]), Double.parseDouble(mPrefLat), Double.parseDouble(mPrefLong));
            obj.setDistance(distance + "");
            obj.setCity("Delhi");
            obj.setLatitude(Double.parseDouble(locArr[0]) + "");
            obj.setLongitude(Double.parseDouble(locArr[1]) + "");


            Gson jsonMapper = new Gson();
            String data = jsonMapper.toJson(obj);



            Call<ResponseBody> call =
                    apiService.API_GET_CURRENT_LAT_LONG_UPDATE(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), data))
                    );
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(
                        Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(AES.decrypt(response.body().string(), AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                                if (!In.equals("Middle")) {
                                    CallTimer();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(
                        Call<ResponseBody> call,
                        Throwable t) {

                }
            });
        }
    }

    /**
     * Distance between two points in whole kilometres: distanceTo gives metres, which are divided
     * by 1000 and rounded, e.g. 1499 m gives 1 and 1500 m gives 2. Any exception returns 0.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public int getKmFromLatLong(double pickupLatitude, double pickupLongitude, double dropLatitude, double dropLongitude) {
        int Radius = 0;
        try {
            Location pickup = new Location("");
            pickup.setLatitude(pickupLatitude);
            pickup.setLongitude(pickupLongitude);

            Location drop = new Location("");
            drop.setLatitude(dropLatitude);
            drop.setLongitude(dropLongitude);


            Radius = Math.round(pickup.distanceTo(drop) / 1000); // distance in km
        } catch (Exception e) {
        }

        return Radius;
    }

    /**
     * Replaces any earlier schedule with one that first runs after one minute and then every
     * minute. Shutting down the old executor stops its periodic task, so only one schedule is
     * active.
     */
    public void CallTimer() {

        if (minuteExecutor != null) {
            minuteExecutor.shutdown();
        }
        minuteExecutor = Executors.newSingleThreadScheduledExecutor();
        minuteExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // The work is posted to the UI thread because it reads activity state, calls
                // finish() and starts requests that update views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (isTimer.equals("1")) {
                            // Playback continues only while both location permissions are granted
                            // and the GPS or network provider is on; otherwise the activity
                            // finishes.
                            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
                                API_UPDATE_VIDEO_VIEW();
                                getUserLatLong(userId, course_id, topic_id, subject_id, video_id, "2");
                            } else {
                                finish();
                            }


                        }
                    }
                });

            }
        }, 1, 1, TimeUnit.MINUTES);

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public String getLocation() {

        FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        mFusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override

            public void onSuccess(Location location) {
                // Got last known location. In some rare situations this can be null.

                if (location != null) {
                    mLatitude = location.getLatitude();
                    mLongitude = location.getLongitude();

                }
            }
        });


        // Only latitude is checked, so a latitude of exactly 0 also selects the fallback.
        if (mLatitude == 0) {
            return "28.5355@@77.391";
        } else {
            return mLatitude + "@@" + mLongitude;
        }
    }

    /**
     * Each play builds a fresh countdown from totalRemainingtime, which holds the value of the
     * last tick.
     */
    @Override
    public void onPlay(PlayEvent playEvent) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        setTimer(totalRemainingtime);
    }

    @Override
    public void onReady(ReadyEvent readyEvent) {

    }

    /**
     * Cancelling keeps totalRemainingtime at its last tick, so the next play resumes the countdown
     * from there.
     */
    @Override
    public void onPause(PauseEvent pauseEvent) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    @Override
    public void onFullscreen(FullscreenEvent fullScreenEvent) {

    }

    @Override
    public void onProlongedInteractionBegan() {

    }

    @Override
    public void onProlongedInteractionEnded() {

    }

    @Override
    public void OnControlsInteractedWith(boolean shown) {

    }

    /**
     * Portrait selects the half layout; any other orientation selects full screen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        try {
            int orientation = newConfig.orientation;
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                halfScreen();
            } else {
                fullScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides everything except the player, lets the player root fill the parent, locks landscape
     * and swaps the static fullscreen button's icon.
     */
    public void fullScreen() {
        toCheckScreen = "2";
        ll_info.setVisibility(View.GONE);
        llll.setVisibility(View.GONE);
        recyclerChat.setVisibility(View.GONE);
        addBookmark.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        root_new.setLayoutParams(layout);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        JWPlayerNativeControls.mFullScreenButton.setBackgroundResource(R.drawable.ic_jw_exit_fullscreen);
    }

    /**
     * Restores the info, list and bookmark views, gives the player root a fixed height of 450
     * pixels, locks portrait and resets the fullscreen icon.
     */
    public void halfScreen() {
        toCheckScreen = "1";
        ll_info.setVisibility(View.VISIBLE);
        llll.setVisibility(View.VISIBLE);
        recyclerChat.setVisibility(View.VISIBLE);
        // The add-bookmark control is made visible here regardless of the remaining time.
        addBookmark.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                450);
        root_new.setLayoutParams(layoutParams);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        JWPlayerNativeControls.mFullScreenButton.setBackgroundResource(R.drawable.ic_baseline_fullscreen_24);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends "In" only after an "Out" has happened, i.e. when the screen returns from being
        // stopped.
        if (toCheckInOut.equals("1")) {
            GetLocationUpdateData("In", userId, course_id, topic_id, subject_id, video_id);
        }

    }

    @Override
    protected void onDestroy() {
        // Shutting down the minute job stops further reports and finish() calls after the activity
        // is gone.
        if (minuteExecutor != null) {
            minuteExecutor.shutdown();
        }
        super.onDestroy();
    }


    /**
     * Deletion needs only the bookmark id; time and title are sent empty with fors "2".
     */
    public void onDelete(Bookmark time) {
        BookMarkApi(time.getId(), "", "", "2");
    }

    // Pauses playback and asks for a title to bookmark the current position.
    public void showDialog(View view) {
        if (mJWPlayer != null) {
            mJWPlayerView.getPlayer().getPosition();
            pausePlayer();
            // The position in seconds is rounded before formatting, e.g. 75.6 gives 76 and
            // "00:01:16".
            String time = getDurationString((int) Math.round(mJWPlayerView.getPlayer().getPosition()));
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so the dialog closes only through its two buttons.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.add_book_dialog);
            TextView timeText = dialog.findViewById(R.id.text_dialog_time);
            timeText.setText("Time :" + time);
            EditText titleInput = dialog.findViewById(R.id.nameTV);
            titleInput.setFilters(EmojiFilter.getFilter());
            dialog.findViewById(R.id.btn_dialog_cancel).setOnClickListener(v -> {
                dialog.dismiss();
                resumePlayer();
            });
            dialog.findViewById(R.id.btn_dialog_submit).setOnClickListener(v -> {
                String title = titleInput.getText().toString();
                // An empty title keeps the dialog open with the player paused.
                if (title.length() > 0) {
                    dialog.dismiss();
                    // The player stays paused here and is resumed only when the bookmark request
                    // ends.
                    BookMarkApi("", time.trim(), title, "1");
                } else {
                    Toast.makeText(JwPlayerActivity.this, "Add Tittle", Toast.LENGTH_SHORT).show();
                }
            });
            dialog.show();
        } else {
            Toast.makeText(this, "Try again please", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Request body for the media lookup; Gson writes the public field under the key "media_id".
     */
    public class MediaModel {
        public String media_id;

        public String getMediaId() {
            return media_id;
        }

        public void setMediaId(String media_id) {
            this.media_id = media_id;
        }
    }

    /**
     * Stores the video's duration (not the playback position) as "hh:mm:ss" in a per-user,
     * per-video list in preferences. An entry with the same user id and video id, compared
     * case-insensitively, is replaced; otherwise one is appended, and the list is written back.
     * Any exception is swallowed.
     */
    public void updateSeekTime() {

        try {
            if (mJWPlayer != null) {
                // getDuration is in seconds, so it is multiplied by 1000 for formattedTime.
                String durationVideo = this.formattedTime((long) (mJWPlayer.getDuration() * 1000));
                SeekVideo seekVideo = new SeekVideo(SharedPreference.getInstance().getLoggedInUser().getId(), video_id, durationVideo);
                if (SharedPreference.getInstance().getSeekUser() != null) {
                    boolean isFound = false;
                    ArrayList<SeekVideo> seekVideoArrayList = SharedPreference.getInstance().getSeekUser().getSeekVideoArrayList();
                    if (seekVideoArrayList != null && seekVideoArrayList.size() > 0) {
                        for (int i = 0; i < seekVideoArrayList.size(); i++) {
                            if (seekVideoArrayList.get(i).getId().equalsIgnoreCase(SharedPreference.getInstance().getLoggedInUser().getId()) && seekVideoArrayList.get(i).getVideoId().equalsIgnoreCase(video_id)) {
                                seekVideoArrayList.set(i, seekVideo);
                                isFound = true;
                            }
                        }
                        if (!isFound) {
                            seekVideoArrayList.add(seekVideo);
                            SharedPreference.getInstance().setSeekUser(new SeekVideoList(seekVideoArrayList));
                        } else {
                            SharedPreference.getInstance().setSeekUser(new SeekVideoList(seekVideoArrayList));
                        }
                    } else {
                        seekVideoArrayList = new ArrayList<>();
                        seekVideoArrayList.add(seekVideo);
                        SharedPreference.getInstance().setSeekUser(new SeekVideoList(seekVideoArrayList));
                    }
                } else {
                    ArrayList<SeekVideo> seekVideoArrayList = new ArrayList<>();
                    seekVideoArrayList.add(seekVideo);
                    SharedPreference.getInstance().setSeekUser(new SeekVideoList(seekVideoArrayList));
                }
            }

        } catch (Exception e) {
            e.getMessage();

        }
    }

    /**
     * Formats milliseconds as hours:minutes:seconds, e.g. 3725000 gives 1 h, 62 − 60 = 2 min and
     * 3725 − 3720 = 5 s, so "01:02:05"; below 1 ms gives "00:00:00", and hours are not capped, so
     * 100 hours shows as "100".
     */
    private String formattedTime(long millis) {
        if (millis < 1) return "00:00:00";
        Locale aLocale = Locale.getDefault();
        return String.format(aLocale, "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }

}
