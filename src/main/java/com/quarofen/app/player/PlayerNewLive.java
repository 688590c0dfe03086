/*
 * Plays a DRM-protected live stream with ExoPlayer beside a Firebase-backed chat, and checks
 * location, permissions, proxies and display mirroring while it plays. onCreate reads the link,
 * token, content type and CloudFront cookies from the intent, builds the data source factory and
 * calls initializePlayer, which rewrites the link, creates a Widevine session manager through the
 * DRM SDK and prepares the player. Live-window errors and the retry button go through
 * fetchVideoLink, which fetches a fresh encrypted link and cookies and then rebuilds the player.
 * When playback first reaches READY, playbackActive becomes "1", which starts the encrypted
 * location-reporting chain (getUserLatLong, GetLocationUpdateData, CallTimer); the five-second
 * location monitor and the minute timer act only while that flag is "1". onResume adds a mirroring
 * poll, a call-state listener and permission checks, and onStop, onBackPressed and onDestroy mark
 * the user offline and detach timers and listeners.
 */
package com.quarofen.app.player;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaDrm;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.DebugTextViewHelper;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.MadeEasyApplication;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.activity.JwPlayerActivity;
import com.quarofen.app.customviews.feedback.model.Feedback;
import com.quarofen.app.model.LocationInfo;
import com.quarofen.app.model.UserEncryptionModel;
import com.quarofen.app.model.Video;
import com.quarofen.app.video.model.chatPojo;
import com.welmelix.widevinelibrary.WelmelixDrmException;
import com.welmelix.widevinelibrary.WelmelixEventListener;
import com.welmelix.widevinelibrary.WelmelixWVMSDK;
import com.welmelix.widevinelibrary.WelmelixWVMSDKFactory;
import com.welmelix.widevinelibrary.UnAuthorizedDeviceException;

import com.google.gson.Gson;

import app.ui.adapter2.LiveChatAdapter;
import app.ui.live.CloudFrontCookies;
import app.ui.live.TrackSelectionDialog;

import java.lang.reflect.Constructor;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.model.LatLongModel;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.model.UpdateLatLongModel;

/**
 * Player events arrive through the playerEventListener field, because only that object is added to
 * the player. The activity registers itself as click listener in initView, but onClick handles
 * only the retry button; the other buttons get their own listeners later in onCreate and initChat.
 */
public class PlayerNewLive extends AppCompatActivity implements Player.Listener, View.OnClickListener {

    /**
     * Static, so the value is shared by every instance and outlives the activity; halfScreen sets
     * "1" and fullScreen sets "2".
     */
    public static String screenMode = "1";

    /**
     * onResume installs this as the JVM-wide default CookieHandler; ACCEPT_ORIGINAL_SERVER keeps
     * only cookies whose domain matches the server that sent them.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER;

    /**
     * Filled from intent extras in onCreate; fetchVideoLink replaces videoLink, token and
     * contentType whenever it fetches a fresh link, and initializePlayer rewrites videoLink again.
     */
    public String liveFlag, videoLink, userAgent, token = "", contentType;

    public  Activity activity;
    public Dialog mirrorDialog;

    public StyledPlayerView playerView;

    private DebugTextViewHelper debugViewHelper;
    public TextView floatingText;
    /**
     * Set to true by every player error that is not a behind-live-window error; updateErrorButton
     * shows the retry button from it.
     */
    private boolean inErrorState;
    public Button retryButton;
    /**
     * Holds the CloudFront policy, signature and key-pair id. createDataSourceFactory turns them
     * into a Cookie header when they are present, and fetchVideoLink overwrites or blanks them.
     */
    public CloudFrontCookies cookieData;
    private ScheduledExecutorService executorService;
    /**
     * Runs the once-a-minute check scheduled by CallTimer. CallTimer shuts the previous executor
     * down before replacing it, so repeated calls leave one schedule running.
     */
    private ScheduledExecutorService minuteExecutor;
    /**
     * Five-second monitor created by startLocationMonitor and shut down in onDestroy.
     */
    private ScheduledExecutorService locationCheckExecutor;
    /**
     * Kept so that onResume can unregister the previous call-state listener before it registers a
     * new one, and so that onDestroy can unregister it.
     */
    private PhoneStateListener phoneStateListener;

    public LinearLayout linearLayout,controlsLayout ;

    public MediaSource mediaSource;
    public ImageView fullscreenButton,qualityButton;
    public RecyclerView mRecyclerView;
    public RelativeLayout rootLayout;
    // For ad playback.

    private Object imaAdsLoader;
    /**
     * Ad tag the current imaAdsLoader was built for; a different tag releases the loader so
     * wrapWithImaAds builds a new one.
     */
    private Uri loadedAdTagUri;
    private ViewGroup adOverlayViewGroup;

    /**
     * elapsedRealtime of the last accepted retry click, used for a one-second debounce.
     */
    private long mLastClickTime = 0;
    /**
     * 1 is portrait with the player at its reduced height, 2 is landscape; onFullscreenClicked
     * flips between them.
     */
    public int fullScreenState = 1;
    /**
     * True while the TrackSelectionDialog opened from the quality button is showing;
     * onTrackDialogDismissed clears it.
     */
    public boolean trackDialogOpen;
    public Context context;
    public boolean wasPlayingBeforeRelease;
    /**
     * Keeps the three-second mirroring poll in onResume from stacking a new dialog on every tick
     * while a presentation display stays attached.
     */
    public boolean mirroringDialogShown=false;
    public String topicId, subjectId, videoId, courseId;
    /**
     * Chat message node under "QuaroFen_appsquadz/" plus the video's chat node. Messages are
     * pushed here, and the id and type queries read from it.
     */
    private DatabaseReference mFirebaseDatabaseReference;
    /**
     * Presence node under "QuaroFen_Live/" plus the chat node. It stays null until initChatUser
     * succeeds, so initChatUser writes once and setOnlineStatus does nothing before that.
     */
    private DatabaseReference mFirebaseDatabaseReference1;
    /**
     * The logout reference is the user's own node under "QuaroFen_Live/", watched by
     * listenForLogout. The second reference is a user node of the same kind, watched by
     * loginStatusListener and written first by initChatUser.
     */
    private DatabaseReference mFirebaseDatabaseReference_logout,mFirebaseDatabaseReference2;
    /**
     * Listeners for the user-id query and the admin query; kept so onDestroy can try to detach
     * them.
     */
    private ChildEventListener  childEventListener_forlive_admin,childEventListener_forlive;
    /**
     * Logout watcher on the user's node; removeLogoutListener detaches it.
     */
    private ValueEventListener  childEventListener_forlogout;

    public ValueEventListener loginStatusListener;
    public String userName;
    public String chatNode, liveUserId;
    public String chatUserId;
    /**
     * Backing list shared with LiveChatAdapter. The child listeners append to it and re-sort it,
     * and the adapter sees the changes only after notifyDataSetChanged.
     */
    public ArrayList<chatPojo> chatMessages = new ArrayList<>();

    public Video video;

    public LiveChatAdapter chatAdapter;

    private Feedback feedback;
    public Timer timer;

    public LocationManager locationManager;

    /**
     * Reference coordinates returned by the server in getUserLatLong. They stay 0 until a response
     * with status "true" arrives and are cached in SharedPreference as "latitude" and "longitude".
     */
    public double latitude=0, longitude=0;
    /**
     * Derived by initializePlayer from the part of the link after "dash_drm/"; reset to empty for
     * each link that has not yet been rewritten.
     */
    public String offlineKey="";

    /**
     * Last known device position, filled asynchronously by getLocation's success callback; 0 means
     * no fix has arrived yet.
     */
    public double currentLatitude=0, currentLongitude=0;
    private FusedLocationProviderClient fusedLocationClient;

     /**
      * "1" once playback has reached READY while set to play, "0" after onBackPressed. The minute
      * timer and the location monitor do nothing unless it is "1".
      */
     public String playbackActive="0";
    /**
     * GetLocationUpdateData sends nothing while this is true.
     */
    public Boolean locationUpdating=false;
    public RelativeLayout chatProgressLayout;

    public ImageView sendButton;
    public EditText messageInput;
    /**
     * Data source for media chunks and for HLS and progressive streams. fetchVideoLink rebuilds it
     * after new cookies arrive, so it must be set before createMediaSource runs.
     */
    private DataSource.Factory mediaDataSourceFactory;
    public ExoPlayer exoPlayer;
    private DefaultTrackSelector trackSelector;
    /**
     * Built once in onCreate and applied to each new DefaultTrackSelector in initializePlayer.
     */
    private DefaultTrackSelector.Parameters trackSelectorParameters;

    /**
     * saveResumePosition stores the position on player errors and resetResumePosition clears it;
     * initializePlayer seeks to it only when resumeWindow is not INDEX_UNSET.
     */
    private long resumePosition;
    private int resumeWindow;

    static {
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * This is the only listener added to the player, so the events these empty overrides receive
     * are ignored.
     */
    private final Player.Listener playerEventListener = new Player.Listener() {
        @Override
        public void onIsLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // When the player reaches READY and is set to play, playback is marked active and the
            // first location report starts on AsyncTask's serial background executor. This can
            // happen again each time the state returns to READY, for example after buffering.
            if (playbackState == Player.STATE_READY) {
                if (exoPlayer != null && isPlaying()) {
                    playbackActive = "1";
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            sendUserInfoOnServer(liveUserId, courseId, topicId, subjectId, videoId);
                        }
                    });
                }
            }
        }

        @Override
        public void onPlayerError(PlaybackException e) {
            // A behind-live-window error means the playback position has fallen out of the live
            // window. So the saved position is cleared instead of seeked to, the player is
            // released, and a fresh signed link and cookies are fetched; fetchVideoLink then
            // rebuilds the player at the live edge.
            if (isBehindLiveWindowError(e)) {
                resetResumePosition();
                releasePlayer();
                fetchVideoLink(video);
            } else {
                int errorCode = e.errorCode;
                String errorString = null;
                // The branches below only derive errorString from the error code and its cause
                // chain. Any exception while reading those causes, such as a null cause or
                // message, is caught here, so the state update and the retry button below still
                // run.
                try {
                    if (e.errorCode == 1) {
                        Throwable cause = e.getCause();
                        String causeDetails = cause.getCause() + "--" + cause.getLocalizedMessage();
                        if (cause instanceof DrmSession.DrmSessionException) {
                            if (!cause.getMessage().equalsIgnoreCase("com.google.android.exoplayer2.upstream.HttpDataSource$HttpDataSourceException: Unable to connect to")
                                    && !cause.getMessage().equalsIgnoreCase("com.google.android.exoplayer2.upstream.HttpDataSource$InvalidResponseCodeException: Response code: 404")
                                    && !cause.getMessage().equalsIgnoreCase("org.json.JSONException: No value for errorCode")
                                    && (cause = e.getCause()) != null) {
                                errorString = cause instanceof MediaDrm.MediaDrmStateException ? cause.getMessage() : null;
                                errorString = cause.getMessage();
                            } else {
                                errorString = cause.getMessage();
                            }
                        } else {
                            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                                MediaCodecRenderer.DecoderInitializationException decoderException =
                                        (MediaCodecRenderer.DecoderInitializationException) cause;
                            }
                            errorString = null;
                        }
                    } else if (e.errorCode == 0) {
                        Throwable cause = e.getCause();
                        String causeDetails = cause.getCause() + "--" + cause.getLocalizedMessage();
                        if (cause instanceof HttpDataSource.HttpDataSourceException) {
                            errorString = cause.getMessage();
                        } else {
                            if (e.getCause() == null
                                    && ((HttpDataSource.InvalidResponseCodeException) cause).responseCode != 404) {
                                int responseCode = ((HttpDataSource.InvalidResponseCodeException) (Object) e).responseCode;
                            }
                            errorString = e.getMessage();
                        }
                    } else if (e.errorCode == 6003 || e.errorCode == 1001 || e.errorCode == 5001 || e.errorCode == 5002
                            || e.errorCode == 4005 || e.errorCode == 6007 || e.errorCode == 6008 || e.errorCode == 6004
                            || e.errorCode == 6002) {
                        errorString = e.getMessage();
                    } else if (e.errorCode == 2) {
                        errorString = e.getLocalizedMessage() + " DRM session error";
                        String causeDetails = e.getCause() + "--" + errorString + "--" + e.getMessage();
                    } else {
                        errorString = null;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // Every other error also cancels the static countdown timer held by
                // JwPlayerActivity, if one exists.
                inErrorState = true;
                if (inErrorState) {
                    CountDownTimer countDownTimer = JwPlayerActivity.countDownTimer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }
                if (isBehindLiveWindowError(e)) {
                    resetResumePosition();
                    releasePlayer();
                    fetchVideoLink(video);
                } else {
                    // Saving the position before showing retry lets the next initializePlayer seek
                    // back to where playback stopped.
                    saveResumePosition();
                    updateErrorButton();
                }
                TextUtils.isEmpty(errorString);
            }
        }
    };

    /**
     * Listener handed to the DRM SDK in initializePlayer. A session manager error is shown as a
     * toast and, when video logging is enabled, reported to the server with status "ERROR".
     */
    private final WelmelixEventListener welmelixEventListener = new WelmelixEventListener() {
        @Override
        public void onDrmKeysLoaded(Map<String, String> licenseInfo) {
        }

        @Override
        public void onDrmKeysRemoved() {
        }

        @Override
        public void onDrmKeysRestored() {
        }

        @Override
        public void onDrmSessionManagerError(Exception e) {
            Toast.makeText(PlayerNewLive.this, e.getMessage(), Toast.LENGTH_LONG).show();
            reportVideoStatus("ERROR", e.getMessage());
        }
    };

    /**
     * Restarts the once-a-minute check; the first tick comes one minute after the call. On each
     * tick with playback active, the three permissions (audio, coarse, fine) and at least one
     * enabled provider lead to a server location lookup with type "2". A missing permission or
     * both providers off finish the activity. GetLocationUpdateData's response calls this again,
     * and replacing the executor keeps a single schedule.
     */
    public void CallTimer(){
        if (minuteExecutor != null) {
            minuteExecutor.shutdownNow();
        }
        minuteExecutor = Executors.newSingleThreadScheduledExecutor();
        minuteExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() { // This thread runs in the UI
                    @Override
                    public void run() {
                        if (playbackActive.equals("1")) {
                            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                                    checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                                    checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                                // Type "2" caches the server coordinates and, on a "true" status,
                                // stops there; a status other than "true" still leads to
                                // GetLocationUpdateData.
                                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                    getUserLatLong(liveUserId, courseId, topicId, subjectId, videoId, "2");
                                } else {

                                    finish();
                                }

                            } else {
                                finish();
                            }
                        }
                    }
                });
            }
        }, 1, 1, TimeUnit.MINUTES);
    }

    /**
     * Polls every five seconds, starting five seconds after onCreate calls it. With playback
     * active: both location permissions and an enabled provider do nothing. Granted permissions
     * with both providers off show the explanatory toast, then release and finish. A missing
     * permission releases and finishes without the toast. Unlike CallTimer, it does not check
     * RECORD_AUDIO.
     */
    public void startLocationMonitor(){

        locationCheckExecutor = Executors.newSingleThreadScheduledExecutor();
        locationCheckExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() { // This thread runs in the UI
                    @Override
                    public void run() {
                        if (playbackActive.equals("1")) {
                            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                                    checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                    return;
                                }
                                showCustomToast("Location access is mandatory to continue using 'Study Hub' App Owning to security concerns, sharing your location information, while using Study Hub App is mandatory. The app uses your location information to enhance its security checks and never shares it with any 3rd party");
                            }
                            releasePlayer();
                            finish();
                        }
                    }
                });
            }
        }, 5, 5, TimeUnit.SECONDS);
    }

    /**
     * Checks the error code first, so other errors return false without walking the chain. It then
     * walks the whole cause chain, because the BehindLiveWindowException may be wrapped more than
     * once. Example: ERROR_CODE_BEHIND_LIVE_WINDOW with causes IOException then
     * BehindLiveWindowException returns true on the second step.
     */
    private static boolean isBehindLiveWindowError(PlaybackException e) {
        String errorMessage = e.getMessage();
        if (e.errorCode != PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            return false;
        }
        Throwable cause = e.getCause();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    /**
     * Without network this only shows a toast. From state 1 it requests landscape and lets the
     * root layout fill its parent. From state 2 it requests portrait with a fixed height of 550
     * pixels, not scaled by density. When the orientation change reaches onConfigurationChanged,
     * fullScreen or halfScreen then resize the layout again.
     */
    private void onFullscreenClicked(View v) {
        if (Helper.isNetworkConnected(PlayerNewLive.this)) {
            if (fullScreenState == 1) {
                fullScreenState = 2;
                fullscreenButton.setImageResource(R.drawable.zoom_in);
                RelativeLayout.LayoutParams childLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
                rootLayout.setLayoutParams(childLayoutParams);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                fullScreenState = 1;

                fullscreenButton.setImageResource(R.drawable.zoom_out);

                RelativeLayout.LayoutParams childLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,550);
                rootLayout.setLayoutParams(childLayoutParams);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Called for any orientation other than portrait. It hides the chat list, its input row, the
     * controls and the progress overlay, and lets the player root fill the window with the status
     * bar hidden.
     */
    public void fullScreen(){
        screenMode="2";

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mRecyclerView.setVisibility(View.GONE);
        linearLayout.setVisibility(View.GONE);
        controlsLayout.setVisibility(View.GONE);
        chatProgressLayout.setVisibility(View.GONE);

        RelativeLayout.LayoutParams childLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(childLayoutParams);
    }
    /**
     * Restores the portrait layout and sizes the player root from a density-independent height:
     * 250 normally, 350 on large screens, 450 on xlarge. Example: density 2.75 gives 250 × 2.75 +
     * 0.5 = 688 pixels after the int cast. The chat progress overlay stays hidden here.
     */
    public void halfScreen(){
        screenMode="1";

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mRecyclerView.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.VISIBLE);
        controlsLayout.setVisibility(View.VISIBLE);
        chatProgressLayout.setVisibility(View.GONE);



        final float scale = getResources().getDisplayMetrics().density;
        boolean largeScreen = (getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        float pixels = 250;


        boolean ifTab = (getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
        if (ifTab) {
            pixels = 350;
        } else if (largeScreen) {
            pixels = 450;
        }

        RelativeLayout.LayoutParams childLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (pixels * scale + 0.5f));
        rootLayout.setLayoutParams(childLayoutParams);
    }

    public Context getContext() {
        return context;
    }
    /**
     * Posts to the UI thread so it can be called from any thread. false does nothing, so playback
     * does not resume by itself after a call ends.
     */
    public void pauseOnCallStateChanged(boolean shouldPause) {

        runOnUiThread(new Runnable() { // This thread runs in the UI
            @Override
            public void run() {
                if (shouldPause) {

                    pausePlayer();
                }
            }
        });

    }

    // OnClickListener methods

    @Override
    public void onClick(View view) {


        // Presses less than 1000 ms after the last accepted one are ignored; for example, a press
        // at 10600 ms after one at 10000 ms is dropped. An accepted press releases the player and
        // requests a new link, which rebuilds it.
        if (view == retryButton) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            releasePlayer();
            fetchVideoLink(video);

        }
    }
    private void onTrackDialogDismissed(DialogInterface dismissedDialog) {
        trackDialogOpen = false;

    }

    /**
     * When the cookies carry a signature and key-pair id, returns a factory that sends all three
     * CloudFront cookies as one Cookie header on every HTTP request, with the app-name user agent.
     * Otherwise it returns the application's shared factory. Each call builds a new factory, so
     * callers must call it again after cookieData changes.
     */
    private DataSource.Factory createDataSourceFactory() {
        com.google.android.exoplayer2.upstream.DataSource.Factory mediaSourceFactory;
        if (!TextUtils.isEmpty(cookieData.getSignature()) && !TextUtils.isEmpty(cookieData.getSignature()) && !TextUtils.isEmpty(cookieData.getKeyPairId())) {
            String cookieString = "CloudFront-Policy=" + cookieData.getPolicy() + ";CloudFront-Signature=" + cookieData.getSignature() + ";CloudFront-Key-Pair-Id=" + cookieData.getKeyPairId();
            Map<String, String> requestProperties = new HashMap<>();
            requestProperties.put("Cookie", cookieString);
            userAgent = Util.getUserAgent(this, getResources().getString(R.string.app_name));
            DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setDefaultRequestProperties(requestProperties);
            mediaSourceFactory = new DefaultDataSource.Factory(this, httpDataSourceFactory);
        } else {
            MadeEasyApplication application = (MadeEasyApplication) getApplication();
            mediaSourceFactory = application.buildDataSourceFactory();
        }

        return mediaSourceFactory;
    }

    // Internal methods

    private void initializePlayer() {
        // Every shown caller sets exoPlayer to null first (onCreate directly, the others through
        // releasePlayer), so the first block runs on each call. That block sets up the DRM SDK,
        // rewrites the link, creates the Widevine session manager, and builds and prepares the
        // player. The rest builds the source again from the rewritten link, may wrap it with IMA
        // ads, seeks to any saved position and prepares again.
        Intent intent = getIntent();
        boolean isNewPlayer = exoPlayer == null;
        DrmSessionManager drmSessionManager = null;
        if (isNewPlayer) {
            // Site id and key come from native code through Constent and are passed to the DRM
            // SDK's init.
            String siteID = Constent.siteIdFromJNI();
            String siteKey = Constent.siteKeyFromJNI();

            WelmelixWVMSDK wvmSDK = null;
            try {
                wvmSDK = WelmelixWVMSDKFactory.getInstance(this);
                wvmSDK.init(this, null, siteID, siteKey);
                wvmSDK.setWelmelixEventListener(welmelixEventListener);
            } catch (WelmelixDrmException | UnAuthorizedDeviceException e) {
                e.printStackTrace();
            }
            UUID uuid = UUID.fromString(C.WIDEVINE_UUID.toString());
            // Unless the video id already follows "dash_drm/", inserts it as a directory and
            // derives offlineKey. Example: video id 42 and ".../dash_drm/abc/file.mpd?x=1" give
            // offlineKey "42_abc_file" and the link ".../dash_drm/42/abc/file.mpd?x=1". A link
            // without "dash_drm" keeps an empty offlineKey and is not changed.
            if ((!videoLink.contains("dash_drm/" + video.getId() + "/"))) {
                offlineKey = "";
                if (videoLink.contains("dash_drm")) {
                    String[] videoLinkArray2 = videoLink.split("dash_drm/");
                    String[] fileHlsLinkArray3 = videoLinkArray2[1].split("\\?");
                    String[] fileHlsLinkArray4 = fileHlsLinkArray3[0].split("\\.");
                    String fileName1 = fileHlsLinkArray4[0];
                    offlineKey = video.getId() + "_" + fileName1.replace("/", "_");
                }
                videoLink = videoLink.replace("dash_drm/", "dash_drm/" + video.getId() + "/");
            }

            if (!contentType.equalsIgnoreCase("2")) {
                videoLink.contains("mpd");
            }
            // The rewritten link is both the media URI and the scheme URI passed to the session
            // manager.
            Uri drmSchemeUri = Uri.parse(videoLink.trim());

            // The license URL is built from two native-provided parts plus a fixed path. The
            // session manager receives the user id and the stream token from the intent or from
            // fetchVideoLink.
            String licenseUrl = Constent.baseUrlFromJNI() + Constent.mainUrlFromJNI() + "fanwall/fan_wall/video_licence";
            String userId = Helper.getUserID();
            try {
                Objects.requireNonNull(wvmSDK);
                drmSessionManager = wvmSDK.createDrmSessionManagerByToken(uuid, licenseUrl,
                        drmSchemeUri, userId, "", token, false);
                String customData = drmSessionManager + "";
            } catch (WelmelixDrmException e) {
                e.printStackTrace();
            }

            // A new selector on each build, configured with the parameters made in onCreate; the
            // quality dialog works on this instance.
            trackSelector = new DefaultTrackSelector(/* context= */ this);
            trackSelector.setParameters(trackSelectorParameters);
            // Seek back and forward steps are set to 5000 ms.
            exoPlayer = new ExoPlayer.Builder(/* context= */ this).setTrackSelector(trackSelector).setSeekBackIncrementMs(5000).setSeekForwardIncrementMs(5000).build();
            exoPlayer.addListener(playerEventListener);
            exoPlayer.setPlayWhenReady(true);

            // createMediaSource attaches the same session manager to whichever source type the URI
            // maps to.
            mediaSource = createMediaSource(drmSchemeUri,drmSessionManager);
            exoPlayer.prepare(mediaSource);
            playerView.setPlayer(exoPlayer);
            // setSecure keeps the video surface out of screenshots and off non-secure displays;
            // the cast assumes the player view uses a SurfaceView.
            SurfaceView surface = (SurfaceView) playerView.getVideoSurfaceView();
            surface.setSecure(true);
            // Zero-size layout params hide the fast-forward and rewind buttons without removing
            // them; a failed lookup is only logged.
            try {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
                playerView.findViewById(R.id.exo_ffwd).setLayoutParams(params);
                playerView.findViewById(R.id.exo_rew).setLayoutParams(params);
            }catch (Exception e){
                e.printStackTrace();
            }

            exoPlayer.setPlayWhenReady(true);
        }


        Uri[] uris= {Uri.parse(videoLink.trim())};




        // If ExoPlayer's utility requests storage permission for a local URI, returns before the
        // second preparation and leaves the player prepared by the first block.
        if (Util.maybeRequestReadExternalStoragePermission(/* activity= */ this, uris)) {
            return;
        }

        // The array has one element, and its source becomes mediaSource.
        MediaSource[] mediaSources = new MediaSource[uris.length];
        for (int i = 0; i < uris.length; i++) {
            mediaSources[i] =
                    createMediaSource(uris[i],drmSessionManager);
        }
        mediaSource = mediaSources[0];


        // An "ad_tag_uri" extra wraps the source with IMA ads through reflection. A failure, such
        // as the IMA extension missing at run time, is swallowed and the unwrapped source is used.
        // Without the extra, any existing ads loader is released.
        String adTagUriString = intent.getStringExtra("ad_tag_uri");
        if (adTagUriString != null) {
            Uri adTagUri = Uri.parse(adTagUriString);
            if (!adTagUri.equals(loadedAdTagUri)) {
                releaseAdsLoader();
                loadedAdTagUri = adTagUri;
            }
            try {
                mediaSource = wrapWithImaAds(mediaSource, Uri.parse(adTagUriString));
            } catch (Exception exception) {

            }
        } else {
            releaseAdsLoader();
        }
        // resumeWindow is INDEX_UNSET after onCreate and after live-window errors, so those start
        // fresh. After other errors, saveResumePosition has stored a window and position to seek
        // to.
        boolean haveStartPosition = resumeWindow != C.INDEX_UNSET;
        if (haveStartPosition) {
            exoPlayer.seekTo(resumeWindow, resumePosition);
        }

        // The position is reset only when there is no saved start, so the seekTo just above is
        // kept.
        exoPlayer.prepare(mediaSource, !haveStartPosition, false);

    }

    /**
     * Forwards the arguments in the same order; type "1" asks getUserLatLong to follow a
     * successful lookup with a location update.
     */
    private void sendUserInfoOnServer(String ChatUsername, String course, String tiletype, String eid, String videoid) {
        getUserLatLong(ChatUsername, course, tiletype, eid, videoid, "1");
    }

    /**
     * Chooses the source class from the URI's inferred type; ExoPlayer infers it mainly from
     * extensions such as .mpd or .m3u8. DASH and SmoothStreaming load chunks through
     * mediaDataSourceFactory and manifests through a new factory from createDataSourceFactory. HLS
     * and progressive sources use mediaDataSourceFactory for everything. Each gets the given
     * session manager, which may be null; other types throw IllegalStateException.
     */
    private MediaSource createMediaSource(Uri uri,DrmSessionManager drmSessionManager) {

        int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(mediaDataSourceFactory),
                        createDataSourceFactory()).setDrmSessionManagerProvider(mediaItem -> drmSessionManager)
                        .createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_SS:
                return new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(mediaDataSourceFactory),
                        createDataSourceFactory()).setDrmSessionManagerProvider(mediaItem -> drmSessionManager).
                        createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(mediaDataSourceFactory).
                        setDrmSessionManagerProvider(mediaItem -> drmSessionManager).
                        createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(mediaDataSourceFactory).setDrmSessionManagerProvider(mediaItem -> drmSessionManager)
                        .createMediaSource(MediaItem.fromUri(uri));
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }


    }

    /**
     * Reflection means the IMA extension is needed only at run time; a missing class throws
     * ClassNotFoundException to the caller. The loader and its overlay FrameLayout are created
     * once and reused until releaseAdsLoader clears them.
     */
    private MediaSource wrapWithImaAds(MediaSource adsMediaSource, Uri uri) throws Exception {
        Class<?> loaderClass = Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsLoader");
        if (imaAdsLoader == null) {
            Constructor<?> loaderConstructor = loaderClass.getConstructor(Context.class, Uri.class);
            imaAdsLoader = loaderConstructor.newInstance(this, uri);

            adOverlayViewGroup = new FrameLayout(this);
            playerView.getOverlayFrameLayout().addView(adOverlayViewGroup);
        }
        Class<?> sourceClass = Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsMediaSource");
        Constructor<?> sourceConstructor = sourceClass.getConstructor(MediaSource.class,
                DataSource.Factory.class, loaderClass, ViewGroup.class);
        return (MediaSource) sourceConstructor.newInstance(
                adsMediaSource, mediaDataSourceFactory, imaAdsLoader, adOverlayViewGroup);
    }

    /**
     * Releases the loader through reflection and removes the views from the player's overlay
     * frame; a failed release is rethrown as IllegalStateException. With no loader it does
     * nothing.
     */
    private void releaseAdsLoader() {
        if (imaAdsLoader != null) {
            try {
                Class<?> loaderClass = Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsLoader");
                loaderClass.getMethod("release").invoke(imaAdsLoader);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            imaAdsLoader = null;
            loadedAdTagUri = null;
            playerView.getOverlayFrameLayout().removeAllViews();
        }
    }

    /**
     * Stops playback, detaches the surface, records whether the player was set to play and
     * releases it. Nulling exoPlayer is what makes the next initializePlayer build a new player.
     * With trackSelector null, the quality button shows its "not ready" toast.
     */
    private void releasePlayer() {
        if (exoPlayer != null) {
            exoPlayer.stop();
            exoPlayer.clearVideoSurface();
            playerView.getPlayer().release();
            wasPlayingBeforeRelease = exoPlayer.getPlayWhenReady();
            exoPlayer.release();
            exoPlayer = null;
            trackSelector = null;
        }
    }

    /**
     * Pausing and resuming only toggle playWhenReady, so buffered data is kept; both do nothing
     * while no player exists.
     */
    private void pausePlayer() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.getPlaybackState();
        }
    }

    private void resumePlayer() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.getPlaybackState();
        }
    }

    /**
     * Retry visibility follows inErrorState; fetchVideoLink hides the button again when the
     * network is available.
     */
    private void updateErrorButton() {
        retryButton.setVisibility(inErrorState ? View.VISIBLE : View.GONE);
        if (exoPlayer == null) {
            return;
        }
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
    }


    private void resetResumePosition() {
        resumeWindow = C.INDEX_UNSET;
        resumePosition = C.TIME_UNSET;
    }

    /**
     * Stores the current window and content position, clamping a negative position to 0 before it
     * becomes a seek target. With no player, nothing is saved.
     */
    private void saveResumePosition() {
        if (exoPlayer == null) {
            return;
        }


        Integer currIndex = exoPlayer.getCurrentWindowIndex();
        Long position = exoPlayer.getContentPosition();
        if (currIndex != null) {
            resumeWindow = exoPlayer.getCurrentWindowIndex();
        }
        if (position != null) {
            resumePosition = Math.max(0, exoPlayer.getContentPosition());
        }


    }

    /**
     * Must run after setContentView and before any code that touches these views. onCreate and
     * initChat later replace the quality, send and fullscreen listeners set here.
     */
    private void initView() {
        rootLayout = (RelativeLayout) findViewById(R.id.root_new);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        playerView = (StyledPlayerView) findViewById(R.id.player_view_new);
        floatingText = (TextView) findViewById(R.id.floatingText_new);
        fullscreenButton = findViewById(R.id.fullscreen);
        qualityButton = findViewById(R.id.quality);
        sendButton = findViewById(R.id.iv_send);
        mRecyclerView = findViewById(R.id.recycler_view);
        messageInput = findViewById(R.id.et_message);
        chatProgressLayout = findViewById(R.id.chatProgress);
        retryButton = (Button) findViewById(R.id.retry_button_new);
        controlsLayout = findViewById(R.id.llll);
        qualityButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    // User controls

    private void blink() {
        // Moves the watermark text (the user's email, set in onCreate) in a loop. The text is
        // hidden and moved to a random spot on the player's next pre-draw. A background thread
        // shows it five seconds later, and blink runs again five seconds after that, so the text
        // alternates hidden and visible.
        try {
            floatingText.setVisibility(View.INVISIBLE);

            playerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {


                @Override
                public boolean onPreDraw() {

                    // Removing the listener first makes the repositioning run once per blink
                    // rather than on every frame.
                    playerView.getViewTreeObserver().removeOnPreDrawListener(this);

                    try {
                        int height = playerView.getMeasuredHeight();
                        int width = playerView.getMeasuredWidth();
                        int finalY = 5;
                        int finalX = 5;
                        // The range keeps at least one text width on each side, so the text stays
                        // inside the player. Example: text 200 px wide in a 1080 px player gives x
                        // from 200 to 879. If the player is not more than twice as wide as the
                        // text, nextInt gets an empty range and throws IllegalArgumentException.
                        // The catch then leaves the text where it was, and the cycle below
                        // continues.
                        if (floatingText.getWidth() > 0 && width - floatingText.getWidth() > 0) {
                            finalX = ThreadLocalRandom.current().nextInt(floatingText.getWidth(), width - floatingText.getWidth());
                        }
                        if (floatingText.getHeight() > 0 && height - floatingText.getHeight() > 0) {
                            finalY = ThreadLocalRandom.current().nextInt(floatingText.getHeight(), height - floatingText.getHeight());
                        }
                        // Reached only with the default 5 when the text is wider or taller than
                        // the player; the text is then shifted back by its own size.
                        if (floatingText.getWidth() + finalX > width) {
                            floatingText.setX(finalX - floatingText.getWidth());
                        } else {
                            floatingText.setX(finalX);
                        }
                        if (floatingText.getHeight() + finalY > height) {
                            floatingText.setY(finalY - floatingText.getHeight());
                        } else {
                            floatingText.setY(finalY);
                        }

                    } catch (IllegalArgumentException e) {
                        e.getMessage();
                    }

                    // onPreDraw runs on the main thread, so this Handler posts back to it, and the
                    // sleeping thread's post shows the text on the UI thread.
                    final Handler handler = new Handler();

                    Thread t = new Thread(new Runnable() {
                        public void run() {
                            try {
                                Thread.sleep(5000);
                            } catch (Exception e) {
                            }

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    floatingText.setVisibility(View.VISIBLE);
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        public void run() {
                                            blink();
                                        }
                                    }, 5000);
                                }
                            });
                        }
                    });
                    t.start();
                    return true;
                }
            });
        } catch (IllegalArgumentException e) {
            e.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs its writes once per activity. It marks loginStatus "true" through
     * mFirebaseDatabaseReference2, then writes the user's online flag, profile fields, token,
     * device type and the course, subject, topic and video ids under the chat presence node.
     * mFirebaseDatabaseReference2 must be set before this runs. If it is null, the exception is
     * logged and mFirebaseDatabaseReference1 stays null.
     */
    private void initChatUser() {
        if (mFirebaseDatabaseReference1 == null) {
            try {
                mFirebaseDatabaseReference2.child("loginStatus").setValue("true");
            mFirebaseDatabaseReference1 = FirebaseDatabase.getInstance().getReference().child("QuaroFen_Live/").child(video.getChat_node());

                mFirebaseDatabaseReference1.child(chatUserId).child("online").setValue("true");
                mFirebaseDatabaseReference1.child(chatUserId).child("name").setValue(SharedPreference.getInstance().getLoggedInUser().getName());
                mFirebaseDatabaseReference1.child(chatUserId).child("profile_picture").setValue(SharedPreference.getInstance().getLoggedInUser().getProfile_picture());
                mFirebaseDatabaseReference1.child(chatUserId).child("erp_token").setValue(SharedPreference.getInstance().getLoggedInUser().getDams_tokken());
                mFirebaseDatabaseReference1.child(chatUserId).child("type").setValue("android");
                mFirebaseDatabaseReference1.child(chatUserId).child("id").setValue(chatUserId);
                mFirebaseDatabaseReference1.child(chatUserId).child("course_id").setValue(courseId);
                mFirebaseDatabaseReference1.child(chatUserId).child("subject_id").setValue(subjectId);
                mFirebaseDatabaseReference1.child(chatUserId).child("topic_id").setValue(topicId);
                mFirebaseDatabaseReference1.child(chatUserId).child("video_id").setValue(videoId);

            }catch (Exception e){
            e.printStackTrace();
        }

        }
    }

    /**
     * Attaches once. When a child "loginStatus" of the user's node reads "false", the player
     * stops, presence is written back as "true", the listener detaches itself, and
     * RetrofitResponse.GetApiData receives code "100100" with the message shown.
     */
    private void listenForLogout() {
        if (mFirebaseDatabaseReference_logout == null) {
            try {
                mFirebaseDatabaseReference_logout = FirebaseDatabase.getInstance().getReference().child("QuaroFen_Live/").child(liveUserId);
                // Writing "true" before attaching makes the listener's first snapshot show "true"
                // rather than an earlier "false".
                mFirebaseDatabaseReference_logout.child("loginStatus").setValue("true");
                childEventListener_forlogout = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        for (DataSnapshot eventSnapshot : dataSnapshot.getChildren()) {
                            if (eventSnapshot.getValue() == null) {
                                continue;
                            }
                            String key = eventSnapshot.getKey();
                            if (key.equalsIgnoreCase("is_error_log_enabled")) {
                                String value = (String) eventSnapshot.getValue();
                            }
                            if (key.equalsIgnoreCase("loginStatus")
                                    && ((String) eventSnapshot.getValue()).equalsIgnoreCase("false")) {
                                pausePlayer();
                                releasePlayer();
                                setOnlineStatus("true");
                                removeLogoutListener();
                                RetrofitResponse.GetApiData(PlayerNewLive.this, "100100",
                                        "You are already logged in with some other devices, So you are logged out from this device.");
                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {

                    }
                };
                mFirebaseDatabaseReference_logout.addValueEventListener(childEventListener_forlogout);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing after destruction or before initChatUser has set mFirebaseDatabaseReference1.
     * "true" is stored as a string; any other status stores ServerValue.TIMESTAMP, which the
     * database replaces with the server's time when the user went offline.
     */
    private void setOnlineStatus(String status) {
        if (!isDestroyed() && mFirebaseDatabaseReference1 != null) {
            Map<String, String> timestamp = ServerValue.TIMESTAMP;
            if (timestamp != null) {
                try {
                    if (status.equals("true")) {
                        mFirebaseDatabaseReference1.child(liveUserId).child("online").setValue(status);
                    } else {
                        mFirebaseDatabaseReference1.child(liveUserId).child("online").setValue(timestamp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Inflates the custom toast layout, sets the message text and shows it centred vertically for
     * the short duration.
     */
    public void showCustomToast(String error_msg) {

        View customToastroot = getLayoutInflater().inflate(R.layout.toast, (ViewGroup)findViewById(R.id.toast_layout_root));
        ((TextView)customToastroot.findViewById(R.id.text)).setText(error_msg);
        Toast customtoast = new Toast(getApplicationContext());
        customtoast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        customtoast.setDuration(Toast.LENGTH_SHORT);
        customtoast.setView(customToastroot);
        customtoast.show();

    }

    /**
     * Reads the int versionCode field; returns 0 if the package lookup fails.
     */
    public static int getVersionCode(Activity context) {
        int v = 0;
        try {
            v = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Returns an empty string if the package lookup fails.
     */
    public static String getVersionName(Activity context) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        return versionName;
    }

    /**
     * Asks the server for the user's reference coordinates. The LatLongModel is serialised by Gson
     * and encrypted with AES.encrypt, using a key and vector both derived from
     * Constent.tokenFromJNI(); the response is decrypted the same way. StreamId goes into
     * subject_id and EveentId into video_id, and stream_id is sent empty. Without network nothing
     * is sent, and onFailure ignores errors.
     */
    private void getUserLatLong(String userId, String CourseId, String TopicId, String StreamId, String EveentId, String Type) {
        if (Helper.isNetworkConnected(PlayerNewLive.this)) {
            int version = getVersionCode(PlayerNewLive.this);
            WebInterface cfService = AppController.getRetrofitInstance(WebInterface.class);
            LatLongModel ereviewModel = new LatLongModel();
            ereviewModel.setCourse_id(CourseId);
            ereviewModel.setUser_id(userId);
            ereviewModel.setStream_id("");
            ereviewModel.setSubject_id(StreamId);
            ereviewModel.setTopic_id(TopicId);
            ereviewModel.setVideo_id(EveentId);
            Gson gson = new Gson();
            String requestJson = gson.toJson(ereviewModel);
            Call<ResponseBody> call = cfService.API_GET_CURRENT_LAT_LONG(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), requestJson)));
            call.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {
                        try {
                            String encryptedBody = response.body().string();
                            JSONObject object = null;
                            try {
                                String json = AES.decrypt(encryptedBody, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()));
                                object = new JSONObject(json);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                e.getLocalizedMessage();
                                return;
                            }

                            // With status "true", the returned coordinates become the reference
                            // and are cached, and type "1" then sends the first location update.
                            // Any other status caches the current fields, 0 before any success,
                            // and sends the update whatever the type. A missing key is logged, and
                            // a non-numeric value falls to the outer catch.
                            if (object.optString("status").equals("true")) {

                                try {
                                    JSONObject data = object.getJSONObject("data");
                                    latitude = Double.parseDouble(data.getString("latitude"));
                                    longitude = Double.parseDouble(data.getString("longitude"));
                                    SharedPreference.getInstance().putString("latitude", latitude + "");
                                    SharedPreference.getInstance().putString("longitude", longitude + "");
                                    if (Type.equals("1")) {
                                        GetLocationUpdateData("In", userId, CourseId, TopicId, StreamId, EveentId);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {

                                SharedPreference.getInstance().putString("latitude", latitude + "");
                                SharedPreference.getInstance().putString("longitude", longitude + "");

                                GetLocationUpdateData("In", userId, CourseId, TopicId, StreamId, EveentId);
                            }

                    } catch (Exception exception) {
                        exception.printStackTrace();

                    }

                }

            }

                @Override

                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }

            });
        }
    }

    /**
     * Reads through playerView, so initializePlayer must have set the view's player first; true
     * only in READY with playWhenReady set.
     */
    private boolean isPlaying() {
        return playerView.getPlayer().getPlaybackState() == Player.STATE_READY && playerView.getPlayer().getPlayWhenReady();
    }

    /**
     * Straight-line distance rounded to whole kilometres: Math.round of the metre distance divided
     * by 1000, so 1499 m gives 1 and 1500 m gives 2. Returns 0 if building the Locations throws.
     */
    public int getKmFromLatLong( double lat1,  double lng1, double lat2, double lng2) {
        try {
            Location startPoint = new Location("");
            startPoint.setLatitude(lat1);
            startPoint.setLongitude(lng1);

            Location endPoint = new Location("");
            endPoint.setLatitude(lat2);
            endPoint.setLongitude(lng2);

            float distanceInKm = startPoint.distanceTo(endPoint) / 1000;
            return Math.round(distanceInKm);
        }catch (Exception e){

        }
        return 0;
    }

    public String getLocation(){


        FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);


      if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            mFusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    // Got last known location. In some rare situations this can be null.
                    if (location != null) {
                        currentLatitude = location.getLatitude();
                        currentLongitude = location.getLongitude();
                    }
                }
            });


            if (currentLatitude == 0) {

                return "28.5355@@77.391";
            } else {

                return currentLatitude + "@@" + currentLongitude;
            }
        }
        return null;

    }
    /**
     * Sends the device's location and identity. The id arguments are not read: course, subject,
     * topic, tile type and video id come from SharedPreference, and the user id from the logged-in
     * user. The payload adds ANDROID_ID as mac_id, SDK level, manufacturer, version code, Wi-Fi
     * IPv4 address, current coordinates, a fixed city and the distance from the cached reference.
     * Any exception, including a null from getLocation, falls into the empty outer catch and sends
     * nothing.
     */
    public void GetLocationUpdateData(String Type, String userId, String CourseId, String TopicId, String StreamId, String EveentId) {
        try {
            if (!locationUpdating) {
                WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
                String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
                String androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
                int androidVersion = Build.VERSION.SDK_INT;
                String manufacturer = Build.MANUFACTURER;
                if (Helper.isNetworkConnected(this)) {
                    WebInterface cfService = AppController.getRetrofitInstance(WebInterface.class);
                    UpdateLatLongModel ereviewModel = new UpdateLatLongModel();
                    ereviewModel.setCourse_id(SharedPreference.getInstance().getString("course_id"));
                    ereviewModel.setUser_id(SharedPreference.getInstance().getLoggedInUser().getId());
                    ereviewModel.setStream_id("");
                    ereviewModel.setSubject_id(SharedPreference.getInstance().getString("subject_id"));
                    ereviewModel.setTopic_id(SharedPreference.getInstance().getString("topic_id"));
                    ereviewModel.setVideo_type(SharedPreference.getInstance().getString("tile_type"));
                    ereviewModel.setLocation_Value(Type);
                    ereviewModel.setVideo_id(SharedPreference.getInstance().getString("video_id"));
                    ereviewModel.setMac_id(androidId);
                    ereviewModel.setOs_version(androidVersion + "");
                    ereviewModel.setOrigin("1");
                    ereviewModel.setApp_version(getVersionCode(PlayerNewLive.this) + "");
                    ereviewModel.setManufacturer(manufacturer);
                    ereviewModel.setIp_address(ip);
                    String[] location = getLocation().split("@@");
                    String SplatStr = SharedPreference.getInstance().getString("latitude");
                    String SplongStr = SharedPreference.getInstance().getString("longitude");
                    String currentlatStr = location[0];
                    String currentlongStr = location[1];
                    // Without a usable cached reference ("0.0", empty or "null" for both values),
                    // the current position becomes the reference, so the distance is 0. Example: a
                    // cached 10.0,20.0 and a current 10.0,20.1 give about 11 km.
                    if ((SplatStr.equals("0.0") && SplongStr.equals("0.0")) || ((SplatStr.equals("") && SplongStr.equals(""))) || ((SplatStr.equals("null") && SplongStr.equals("null")))) {
                        SplatStr = Double.parseDouble(currentlatStr) + "";
                        SplongStr = Double.parseDouble(currentlongStr) + "";
                    }
                    ereviewModel.setDistance(getKmFromLatLong(Double.parseDouble(currentlatStr), Double.parseDouble(currentlongStr), Double.parseDouble(SplatStr), Double.parseDouble(SplongStr)) + "");
                    ereviewModel.setCity("Delhi");
                    ereviewModel.setLatitude(Double.parseDouble(currentlatStr) + "");
                    ereviewModel.setLongitude(Double.parseDouble(currentlongStr) + "");

                    Gson gson = new Gson();
                    String requestJson = gson.toJson(ereviewModel);
                    Call<ResponseBody> call = cfService.API_GET_CURRENT_LAT_LONG_UPDATE(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), requestJson)));
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                            if (response.body() != null) {
                                try {
                                    String encryptedBody = response.body().string();
                                    try {
                                        String json = AES.decrypt(encryptedBody, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()));
                                        JSONObject object = new JSONObject(json);
                                        // A response that decrypts to JSON restarts the minute
                                        // timer unless Type is "Middle". The shown callers pass
                                        // "In", so each successful update restarts it.
                                        if (!Type.equals("Middle")) {
                                            CallTimer();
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
                        }
                    });
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Reports only when the "is_video_log_enabled" preference equals "1", ignoring case. A body
     * that cannot be decrypted shows the security toast, and a status other than "true" goes to
     * RetrofitResponse.GetApiData with the server's auth_code and message.
     */
    private void reportVideoStatus(String status, String error_msg) {
        if (!TextUtils.isEmpty(SharedPreference.getInstance().getString("is_video_log_enabled"))
                && SharedPreference.getInstance().getString("is_video_log_enabled").equalsIgnoreCase("1")) {
            try {
                WebInterface cfService = AppController.getRetrofitInstance(WebInterface.class);
                UserEncryptionModel encryptionModel = new UserEncryptionModel();
                encryptionModel.setUser_id(Helper.getUserID());
                encryptionModel.setVideo_id(video.getId());
                encryptionModel.setType("android");
                encryptionModel.setStatus(status);
                encryptionModel.setError_msg(error_msg);
                encryptionModel.setToken(token);
                Gson gson = new Gson();
                String requestJson = gson.toJson(encryptionModel);
                Call<ResponseBody> call = cfService.API_GET_VIDEO_STATUS(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), requestJson)));
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() != null) {
                            JSONObject object = null;
                            try {
                                String encryptedBody = response.body().string();
                                object = new JSONObject(AES.decrypt(encryptedBody, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (object == null) {
                                Helper.showToastSecurity(PlayerNewLive.this);
                                return;
                            }
                            if (!object.optString("status").equals("true")) {
                                RetrofitResponse.GetApiData(PlayerNewLive.this, object.optString("auth_code"), object.optString("message"));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        t.getMessage();
                    }
                });
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Requests a fresh stream link for selectedVideo and, on success, rebuilds the player with it.
     * The encrypted request carries device details and the cached coordinates, with fixed fallback
     * coordinates when none are cached. It also carries the file url and the course, tile id and
     * type from SharedPreference.
     */
    private void fetchVideoLink(Video selectedVideo) {
        // Hiding retry first keeps it from being pressed again while the request is pending;
        // without network it stays visible and a toast is shown.
        if (Helper.isNetworkConnected(this)) {
            retryButton.setVisibility(View.GONE);
        }
        if (Helper.isNetworkConnected(activity)) {
            WebInterface cfService = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel encryptionModel = new UserEncryptionModel();
            LocationInfo locationInfo = new LocationInfo();
            locationInfo.setLat(TextUtils.isEmpty(SharedPreference.getInstance().getString("location_lat")) ? "28.6289812"
                    : SharedPreference.getInstance().getString("location_lat"));
            locationInfo.setLng(TextUtils.isEmpty(SharedPreference.getInstance().getString("location_lng")) ? "77.376912"
                    : SharedPreference.getInstance().getString("location_lng"));
            locationInfo.setIp(Helper.getLocalIpAddress());
            String manufacturer = Build.MANUFACTURER;
            locationInfo.setManufacturer(TextUtils.isEmpty(manufacturer) ? "N/A" : manufacturer);
            String model = Build.MODEL;
            locationInfo.setDevice_model(TextUtils.isEmpty(model) ? "N/A" : model);
            String osVersion = Build.VERSION.RELEASE;
            locationInfo.setOs_version(TextUtils.isEmpty(osVersion) ? "N/A" : osVersion);
            locationInfo.setDrm_info(!TextUtils.isEmpty(Helper.getDRMinfo(activity)) ? Helper.getDRMinfo(activity) : "N/A");
            encryptionModel.setLocation(locationInfo);
            encryptionModel.setName(selectedVideo.getFile_url());
            encryptionModel.setCourse_id(SharedPreference.getInstance().getString("id"));
            encryptionModel.setTile_id(SharedPreference.getInstance().getString("tile_id"));
            encryptionModel.setType(SharedPreference.getInstance().getString("tile_type"));
            Gson gson = new Gson();
            String requestJson = gson.toJson(encryptionModel);
            Call<ResponseBody> call = cfService.API_REQUEST_VIDEO_LINK(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), requestJson)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {
                        JSONObject object = null;
                        try {
                            String encryptedBody = response.body().string();
                            try {
                                object = new JSONObject(AES.decrypt(encryptedBody, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (object == null) {
                                Helper.showToastSecurity(activity);
                                return;
                            }
                            // The link inside data is encrypted again, with a key and vector from
                            // the video's own token rather than the native one. "link" is
                            // preferred over "url", and if neither exists videoLink becomes empty.
                            if (object.optString("status").equals("true")) {
                                JSONObject data = object.optJSONObject("data");
                                String link;
                                if (data.has("link")) {
                                    link = AES.decrypt(object.optJSONObject("data").optString("link"),
                                            AES.generatekey(selectedVideo.getToken()), AES.generateVector(selectedVideo.getToken()));
                                } else if (!data.has("url")) {
                                    link = "";
                                } else {
                                    link = AES.decrypt(object.optJSONObject("data").optString("url"),
                                            AES.generatekey(selectedVideo.getToken()), AES.generateVector(selectedVideo.getToken()));
                                }
                                // token, contentType and video are set from this response before
                                // initializePlayer reads them.
                                token = object.optJSONObject("data").optString("token");
                                contentType = object.optJSONObject("data").optString("content_type");
                                videoLink = link;
                                video = selectedVideo;
                                // A "cookie" object supplies new CloudFront values. Without it the
                                // values are blanked, so createDataSourceFactory falls back to the
                                // application's factory.
                                if (data.has("cookie")) {
                                    String keyPairId = data.optJSONObject("cookie").optString("CloudFront-Key-Pair-Id");
                                    String signature = data.optJSONObject("cookie").optString("CloudFront-Signature");
                                    String policy = data.optJSONObject("cookie").optString("CloudFront-Policy");
                                    cookieData.setKeyPairId(keyPairId);
                                    cookieData.setSignature(signature);
                                    cookieData.setPolicy(policy);
                                } else {
                                    cookieData.setKeyPairId("");
                                    cookieData.setSignature("");
                                    cookieData.setPolicy("");
                                }
                                // Must come before initializePlayer, because createMediaSource
                                // reads mediaDataSourceFactory, which would otherwise still hold
                                // the previous cookies.
                                mediaDataSourceFactory = createDataSourceFactory();
                                initializePlayer();
                                return;
                            }
                            // With a status other than "true", the server's auth_code and message
                            // go to RetrofitResponse.GetApiData.
                            RetrofitResponse.GetApiData(activity, object.optString("auth_code"), object.optString("message"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(activity, R.string.no_data_found, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * True when the text starts with an English date in the "MMMM dd, yyyy" pattern. parse(String)
     * needs only a leading match, and when parsing SimpleDateFormat accepts both full and
     * abbreviated month names, so strings in isShortMonthDate's pattern also pass. Null or
     * unparsable text gives false.
     */
    private boolean isFullMonthDate(  String s){
        boolean valid = false;

        try {
            SimpleDateFormat format_long_date = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);
            format_long_date.parse(s);
            valid = true;
        } catch (Exception e) {
        }

        return valid;

    }

    /**
     * Same test for "MMM dd, yyyy, hh:mm a"; the time part is required, so a date without it gives
     * false.
     */
    private boolean isShortMonthDate(  String s){
        boolean valid = false;

        try {
            SimpleDateFormat format_short_date = new SimpleDateFormat("MMM dd, yyyy, hh:mm a", Locale.ENGLISH);
            format_short_date.parse(s);
            valid = true;
        } catch (Exception e) {
        }

        return valid;
    }

    /**
     * Runs three seconds after initChat and hides the loading overlay if no message has arrived;
     * when messages exist, the child listeners have already hidden it.
     */
    private void hideChatProgressIfEmpty() {
        if (chatMessages == null || chatMessages.size() <= 0) {
            if (chatProgressLayout != null) {
                chatProgressLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the user node before calling initChatUser, which writes through it. Then it starts the
     * logout watch, wires the send button, adds the login-status listener and opens the two live
     * queries whose results are merged into chatMessages.
     */
    private void initChat() {
        mFirebaseDatabaseReference2 = FirebaseDatabase.getInstance().getReference().child("QuaroFen_Live/").child(Helper.getUserID());
        mFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference().child("QuaroFen_appsquadz/" + video.getChat_node());
        initChatUser();
        listenForLogout();
        // Needs non-blank text. The message is pushed as a new child whose push() key keeps
        // insertion order, then the input is cleared and the keyboard hidden. The date uses "MMM
        // dd,yyyy hh:mm a" in the default locale.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
                String formattedDate = sdf.format(cal.getTime());
                if (chatMessages.size() == 0) {
                    Map<String, String> map = new HashMap<>();
                    map.put("name", SharedPreference.getInstance().getLoggedInUser().getName());
                    map.put("id", Helper.getUserID());
                    map.put("date", formattedDate);
                    map.put("course_id", courseId);
                    map.put("subject_id", subjectId);
                    map.put("topic_id", topicId);
                    map.put("video_id", videoId);
                }
                if (!messageInput.getText().toString().trim().equals("")) {
                    chatPojo chatPojo = new chatPojo(Helper.getUserID(), messageInput.getText().toString(),
                            SharedPreference.getInstance().getLoggedInUser().getName(), formattedDate, "1",
                            SharedPreference.getInstance().getLoggedInUser().getProfile_picture(), "android",
                            SharedPreference.getInstance().getLoggedInUser().getDams_tokken());
                    mFirebaseDatabaseReference.push().setValue(chatPojo);
                    messageInput.setText("");
                    Helper.hideKeyboard(PlayerNewLive.this);
                } else {
                    Helper.showSnackBar(sendButton, "Please enter your query first.");
                }
            }
        });
        chatMessages.clear();
        mFirebaseDatabaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                dataSnapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {


            }
        });

        // On a "false" loginStatus the player pauses, Helper.SignOutUser signs the user out and
        // the listener detaches itself, so later changes are ignored.
        loginStatusListener=new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot eventSnapshot : dataSnapshot.getChildren()) {
                    if (eventSnapshot.getValue() != null) {
                        String key = eventSnapshot.getKey();
                      if(key.equalsIgnoreCase("loginStatus")){
                            if(((String )eventSnapshot.getValue()).equalsIgnoreCase("false")){
                                Toast.makeText(PlayerNewLive.this, "You are already logged in with some other devices, So you are logged out from this device.", Toast.LENGTH_LONG).show();
                               pausePlayer();
                              Helper.SignOutUser(PlayerNewLive.this);
                               mFirebaseDatabaseReference2.removeEventListener(loginStatusListener);

                            }
                        }

                    }
                }



            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        };
        mFirebaseDatabaseReference2.addValueEventListener(loginStatusListener);

        chatProgressLayout.setVisibility(View.VISIBLE);

        // Accepts messages with text that the user wrote and that are not of type admin, or whose
        // original has the user's id. A date containing a comma is converted to epoch milliseconds
        // with the lenient Date(String) parser, and stays as text if that fails. Sorting compares
        // dates as strings, which orders epoch strings of equal length by time.
        childEventListener_forlive =  new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
                chatProgressLayout.setVisibility(View.GONE);

                chatPojo chatPojo = dataSnapshot.getValue(chatPojo.class);

                if (chatPojo.getMessage() != null && Helper.getUserID() != null
                        && ((Helper.getUserID().equals(chatPojo.getId()) && !chatPojo.getType().equals("admin"))
                        || (chatPojo.getOriginal() != null && chatPojo.getOriginal().getId().equals(Helper.getUserID())))) {
                    if (chatPojo.getDate().contains(",")) {
                        try {
                            chatPojo.setDate("" + (new Date(chatPojo.getDate()).getTime()));
                        }catch (Exception e){
                            e.getMessage();
                        }
                    }
                    chatMessages.add(chatPojo);
                    Collections.sort(chatMessages, (d1, d2) -> d1.getDate().compareTo(d2.getDate()));
                    chatAdapter.notifyDataSetChanged();
                    mRecyclerView.smoothScrollToPosition(chatMessages.size());
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {

                chatProgressLayout.setVisibility(View.GONE);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

                chatProgressLayout.setVisibility(View.GONE);

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {
                chatProgressLayout.setVisibility(View.GONE);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                chatProgressLayout.setVisibility(View.GONE);
            }
        };
        if(chatProgressLayout!=null && chatProgressLayout.getVisibility()==View.GONE){
            chatProgressLayout.setVisibility(View.VISIBLE);
        }

        // Accepts admin messages without an original, and replies whose original has the user's
        // id. requireNonNull throws at once for a child that does not map to chatPojo.
        childEventListener_forlive_admin =new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
                chatProgressLayout.setVisibility(View.GONE);
                chatPojo chatPojo = dataSnapshot.getValue(chatPojo.class);
                Objects.requireNonNull(chatPojo);

                if (chatPojo.getMessage() != null && ((chatPojo.getType().equals("admin") && chatPojo.getOriginal() == null)
                        || (chatPojo.getOriginal() != null && chatPojo.getOriginal().getId().equals(Helper.getUserID())))) {
                    if (chatPojo.getDate().contains(",")) {
                        try {
                            chatPojo.setDate("" + (new Date(chatPojo.getDate()).getTime()));
                        }catch (Exception e){
                            e.getMessage();
                        }
                    }
                    chatMessages.add(chatPojo);
                    Collections.sort(chatMessages, (d1, d2) -> d1.getDate().compareTo(d2.getDate()));
                    chatAdapter.notifyDataSetChanged();
                    mRecyclerView.smoothScrollToPosition(chatMessages.size());
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {

                chatProgressLayout.setVisibility(View.GONE);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

                chatProgressLayout.setVisibility(View.GONE);

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {
                chatProgressLayout.setVisibility(View.GONE);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                chatProgressLayout.setVisibility(View.GONE);
            }
        };

        // Two database-side filters: children whose id is the user's id, and children whose type
        // is admin. Each listener first gets every existing match through onChildAdded, then new
        // matches as they arrive.
        final Query query = mFirebaseDatabaseReference.orderByChild("id").equalTo(Helper.getUserID());

        final Query adminQuery = mFirebaseDatabaseReference.orderByChild("type").equalTo("admin");
        query.addChildEventListener(childEventListener_forlive);
        adminQuery.addChildEventListener(childEventListener_forlive_admin);

        chatAdapter = new LiveChatAdapter(this, "", chatMessages);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(chatAdapter);
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(this::hideChatProgressIfEmpty, 3000);

    }

    // Loads only the latest 100 messages of the user and of the admins.
    private void initLatestChat() {
        // Same setup as initChat, with one listener shared by both queries, chatUserId as the id,
        // sending blocked offline and a login-status handler that only pauses. initChatUser runs
        // before mFirebaseDatabaseReference2 is assigned on this path, so its writes rely on that
        // reference having been set earlier.
        initChatUser();
        listenForLogout();
        mFirebaseDatabaseReference2 = FirebaseDatabase.getInstance().getReference().child("QuaroFen_Live/").child(liveUserId);
        mFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference().child("QuaroFen_appsquadz/" + video.getChat_node());
        sendButton.setOnClickListener(v -> {
            if (Helper.isNetworkConnected(this)) {
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
                String formattedDate = sdf.format(cal.getTime());
                if (chatMessages.size() == 0) {
                    Map<String, String> map = new HashMap<>();
                    map.put("name", userName);
                    map.put("id", chatUserId);
                    map.put("date", formattedDate);
                    map.put("course_id", courseId);
                    map.put("subject_id", subjectId);
                    map.put("topic_id", topicId);
                    map.put("video_id", videoId);
                }
                if (!messageInput.getText().toString().trim().equals("")) {
                    chatPojo chatPojo = new chatPojo(chatUserId, messageInput.getText().toString(), userName, formattedDate, "1",
                            SharedPreference.getInstance().getLoggedInUser().getProfile_picture(), "android",
                            SharedPreference.getInstance().getLoggedInUser().getDams_tokken());
                    mFirebaseDatabaseReference.push().setValue(chatPojo);
                    messageInput.setText("");
                    Helper.hideKeyboard(this);
                } else {
                    Helper.showSnackBar(sendButton, "Please enter your query first.");
                }
            } else {
                Helper.showSnackBar(sendButton, "No Internet Connection");
            }

        });
        chatMessages.clear();

        loginStatusListener=new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot eventSnapshot : dataSnapshot.getChildren()) {
                    if (eventSnapshot.getValue() != null) {
                        String key = eventSnapshot.getKey();
                        if(key.equalsIgnoreCase("loginStatus")){
                            if(((String )eventSnapshot.getValue()).equalsIgnoreCase("false")){
                                Toast.makeText(PlayerNewLive.this, "You are already logged in with some other devices, So you are logged out from this device.", Toast.LENGTH_LONG).show();
                                pausePlayer();
                                mFirebaseDatabaseReference2.removeEventListener(loginStatusListener);
                            }
                        }
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        };
        mFirebaseDatabaseReference2.addValueEventListener(loginStatusListener);

        chatProgressLayout.setVisibility(View.VISIBLE);

        // Replaces text that is exactly one space with empty text, so a message cannot start with
        // a space, and keeps the send button visible.
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equalsIgnoreCase(" ")) {
                    messageInput.setText("");
                }
                sendButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        childEventListener_forlive =  new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
                chatProgressLayout.setVisibility(View.GONE);

                chatPojo chatPojo = dataSnapshot.getValue(chatPojo.class);

                // Sorts messages by date format: full-month dates go through the user-message test
                // and short-month dates through the admin test. Sorting and notifying happen for
                // every child with text, even when nothing was added.
                if (chatPojo.getMessage() != null) {
                    if(chatUserId!=null) {

                        if (isFullMonthDate(chatPojo.getDate())) {
                            String msg = chatPojo.getMessage();
                            String date = chatPojo.getDate();
                            String nameNo = chatPojo.getName();

                            if ((chatUserId.equals(chatPojo.getId()) && !chatPojo.getType().equals("admin")) || (chatPojo.getOriginal() != null && chatPojo.getOriginal().getId().equals(chatUserId))) {
                                if (chatPojo.getDate().contains(",")) {
                                    try {
                                        chatPojo.setDate("" + (new Date(chatPojo.getDate()).getTime()));
                                    }catch (Exception e){
                                        e.getMessage();
                                    }
                                }
                                chatMessages.add(chatPojo);
                            }
                        }
                        if (isShortMonthDate(chatPojo.getDate())) {
                            String msg = chatPojo.getMessage();
                            String date = chatPojo.getDate();
                            String nameNo = chatPojo.getName();
                            if ((chatPojo.getType().equals("admin")) && chatPojo.getOriginal() == null || (chatPojo.getOriginal() != null && chatPojo.getOriginal().getId().equals(chatUserId))) {
                                if (chatPojo.getDate().contains(",")) {
                                    try {
                                        chatPojo.setDate("" + (new Date(chatPojo.getDate()).getTime()));
                                    }catch (Exception e){
                                        e.getMessage();
                                    }
                                }
                                chatMessages.add(chatPojo);
                            }
                        }
                    }

                    Collections.sort(chatMessages, (d1, d2) -> d1.getDate().compareTo(d2.getDate()));
                    mRecyclerView.smoothScrollToPosition(chatMessages.size());
                    chatAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {

                chatProgressLayout.setVisibility(View.GONE);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

                chatProgressLayout.setVisibility(View.GONE);

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {
                chatProgressLayout.setVisibility(View.GONE);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                chatProgressLayout.setVisibility(View.GONE);
            }
        };
        if(chatProgressLayout!=null && chatProgressLayout.getVisibility()==View.GONE){
            chatProgressLayout.setVisibility(View.VISIBLE);
        }

        // limitToLast(100) keeps the last 100 matches in key order, which for push keys are the
        // newest.
        final Query query = mFirebaseDatabaseReference.orderByChild("id").equalTo(chatUserId).limitToLast(100);
        final Query adminQuery = mFirebaseDatabaseReference.orderByChild("type").equalTo("admin").limitToLast(100);
        query.addChildEventListener(childEventListener_forlive);
        adminQuery.addChildEventListener(childEventListener_forlive);

        mRecyclerView.setVisibility(View.VISIBLE);
        chatAdapter = new LiveChatAdapter(this, "", chatMessages);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(chatAdapter);
    }

    /**
     * Does nothing before listenForLogout has set the reference.
     */
    public void removeLogoutListener(){
        if(mFirebaseDatabaseReference_logout!=null){
            mFirebaseDatabaseReference_logout.removeEventListener(childEventListener_forlogout);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screenshot blocking comes first, then the proxy check; finish() only schedules the
        // close, so the rest of onCreate still runs.
        Helper.disableScreenShot(this);
        if (Helper.check_proxy(this)) {
            Toast.makeText(this, "Please remove proxy", Toast.LENGTH_SHORT).show();
            finish();
        }
        activity = this;
        // Lets network calls on the main thread pass StrictMode; the new policy contains only that
        // permission.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitNetwork().build());
        // The rest of onCreate dereferences video and cookieData, so the intent must carry these
        // extras.
        if (getIntent().getExtras() != null) {
            videoLink = getIntent().getExtras().getString("video_link");
            liveFlag = getIntent().getExtras().getString("live");
            video = (Video) getIntent().getSerializableExtra("video");
            contentType = getIntent().getStringExtra("content_type");
            token = getIntent().getExtras().getString("token");
            cookieData = (CloudFrontCookies) getIntent().getSerializableExtra("cookie_data");
            feedback = video.getFeedback_data();
        }
        // liveUserId and chatUserId are both the logged-in user's id; the course, subject, topic
        // and video ids come from SharedPreference.
        userName = SharedPreference.getInstance().getLoggedInUser().getName();
        liveUserId = SharedPreference.getInstance().getLoggedInUser().getId();
        chatUserId = SharedPreference.getInstance().getLoggedInUser().getId();
        topicId = SharedPreference.getInstance().getString("topic_id");
        subjectId = SharedPreference.getInstance().getString("subject_id");
        videoId = SharedPreference.getInstance().getString("video_id");
        courseId = SharedPreference.getInstance().getString("course_id");
        chatNode = SharedPreference.getInstance().getString("chatnode");
        // Clearing the resume position makes the first preparation start without a seek.
        resetResumePosition();
        setContentView(R.layout.activity_player_new_live);
        initView();
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // locationManager must be set first, because each monitor tick reads it. The monitor does
        // nothing until playback becomes active, and getLocation here fills currentLatitude for
        // later calls.
        startLocationMonitor();
        getLocation();
        playerView.requestFocus();
        // initializePlayer reads both the data source factory and the track parameters, so they
        // are built first; exoPlayer is set to null so a new player is built.
        mediaDataSourceFactory = createDataSourceFactory();
        trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(this).build();
        exoPlayer = null;
        initializePlayer();
        fullscreenButton.setImageResource(R.drawable.zoom_out);
        fullscreenButton.setOnClickListener(this::onFullscreenClicked);
        // Opens the track dialog only when the selector has mapped track info, which exists once
        // the player has prepared; otherwise shows a "not ready" toast.
        findViewById(R.id.quality).setOnClickListener(view -> {
            if (Helper.isNetworkConnected(this)) {
                MappingTrackSelector selector = trackSelector;
                if (selector != null && selector.getCurrentMappedTrackInfo() != null) {
                    if (trackSelector.getCurrentMappedTrackInfo() != null) {
                        trackDialogOpen = true;
                        TrackSelectionDialog.createForTrackSelector(trackSelector, this::onTrackDialogDismissed)
                                .show(getSupportFragmentManager(), null);
                    }
                    return;
                }
                Toast.makeText(this, "Player not ready, try again", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
            }
        });
        userAgent = Util.getUserAgent(this, getResources().getString(R.string.app_name));
        floatingText.setText(SharedPreference.getInstance().getLoggedInUser().getEmail());
        // Measured with unspecified size and shown as a centred single-line marquee that repeats
        // without limit; blink starts ten seconds later.
        floatingText.measure(0, 0);
        floatingText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        floatingText.setSingleLine(true);
        floatingText.setMarqueeRepeatLimit(-1);
        floatingText.setSelected(true);
        floatingText.setGravity(Gravity.CENTER);
        new Handler(Looper.getMainLooper()).postDelayed(() -> blink(), 10000);
        wasPlayingBeforeRelease = false;
        // Chat starts only when the video has a non-empty chat node.
        if (!video.getChat_node().isEmpty()) {
            initChat();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Helper.check_proxy(this)) {
            Toast.makeText(this, "Please remove proxy", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Checks again on each resume: audio and both location permissions and at least one
        // location provider. Failing any one releases the player and finishes.
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            releasePlayer();
            finish();
        }
        if (timer != null) {
            timer.cancel();
        }
        // Polls displays every three seconds on the Timer's thread. A presentation display pauses
        // playback and shows the mirroring dialog once. With none left, the dialog is dismissed
        // and the flag cleared, so a later mirror shows it again. Playback is not resumed here.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                DisplayManager displayManager = (DisplayManager) getApplicationContext().getSystemService(DISPLAY_SERVICE);
                if (displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION).length == 0) {
                    Dialog dialog = mirrorDialog;
                    if (dialog != null) {
                        mirroringDialogShown = false;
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
        // Replaces any earlier call-state listener, so repeated resumes do not stack listeners.
        // Ringing or off-hook pauses; idle only restores normal audio mode. The microphone is then
        // muted, and any exception from these calls is swallowed.
        try {
            if (phoneStateListener != null) {
                ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
            ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String phoneNumber) {
                    if (state == TelephonyManager.CALL_STATE_RINGING) {
                        pauseOnCallStateChanged(true);
                    }
                    if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                        pauseOnCallStateChanged(true);
                    }
                    if (state == TelephonyManager.CALL_STATE_IDLE) {
                        pauseOnCallStateChanged(false);
                        ((AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE)).setMode(AudioManager.MODE_NORMAL);
                    }
                }
            }, PhoneStateListener.LISTEN_CALL_STATE);
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.isMicrophoneMute();
            audioManager.setMicrophoneMute(true);
        } catch (Exception e) {
            e.getMessage();
        }
        // Makes the static manager the process-wide default, so HttpURLConnection-based requests
        // share its cookies.
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }
        // Resumes playback paused by onStop.
        resumePlayer();
        Helper.checkXposed(this);
    }

    /**
     * Marks the user offline with a server timestamp and pauses without releasing, so onResume can
     * continue from the same player.
     */
    @Override
    public void onStop() {
        setOnlineStatus("false");
        pausePlayer();
        super.onStop();
    }

    /**
     * Stops the two executors and the mirroring timer, unregisters the call-state listener and
     * tries to detach the Firebase listeners before the activity goes.
     */
    @Override
    protected void onDestroy() {
        if (minuteExecutor != null) {
            minuteExecutor.shutdownNow();
        }
        if (locationCheckExecutor != null) {
            locationCheckExecutor.shutdownNow();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (phoneStateListener != null) {
            ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        if (mFirebaseDatabaseReference2 != null && loginStatusListener != null) {
            mFirebaseDatabaseReference2.removeEventListener(loginStatusListener);
        }
        if (mFirebaseDatabaseReference != null && childEventListener_forlive != null) {
            mFirebaseDatabaseReference.removeEventListener(childEventListener_forlive);
        }
        if (mFirebaseDatabaseReference != null && childEventListener_forlive_admin != null) {
            mFirebaseDatabaseReference.removeEventListener(childEventListener_forlive_admin);
        }
        if (childEventListener_forlogout != null) {
            removeLogoutListener();
        }
        super.onDestroy();
    }

    /**
     * Releases the player, marks the user offline and stops the logout watch before leaving.
     * playbackActive is set to "0" after super, so later monitor and timer ticks stop acting.
     */
    @Override
    public void onBackPressed() {
        releasePlayer();
        setOnlineStatus("false");
        removeLogoutListener();
        super.onBackPressed();
        playbackActive = "0";
    }

    /**
     * Called only for configuration changes the activity handles itself; otherwise the activity is
     * recreated. Portrait gets the reduced layout, and any other orientation gets full screen.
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
     * true shows the dialog once and pauses; false resumes. The shown callers pass only true.
     */
    public void onMirroring(boolean mirroring) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mirroring) {
                    if (!mirroringDialogShown) {
                        showdialog();
                    }
                    pausePlayer();
                } else {
                    resumePlayer();
                }
            }
        });
    }

    /**
     * The dialog cannot be cancelled or dismissed by touching outside; the display poll in
     * onResume dismisses it once no presentation display remains.
     */
    public void showdialog() {
        try {
            mirroringDialogShown = true;
            mirrorDialog = new Dialog(this);
            mirrorDialog.setCancelable(false);
            mirrorDialog.setCanceledOnTouchOutside(false);
            mirrorDialog.setContentView(R.layout.dialog);
            mirrorDialog.setTitle("Mirroring Message");
            mirrorDialog.show();
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
