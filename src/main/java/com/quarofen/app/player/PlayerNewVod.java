/*
 * Plays one protected video with ExoPlayer under a set of environment checks. onCreate reads the
 * link, token and signed cookies from the intent, builds the data source factory and calls
 * initPlayer, which creates a Widevine session manager through the DRM SDK and a media source
 * picked by content type. Once playback is ready and playing, playingFlag becomes "1", which gates
 * a five-second location check and, after a location post succeeds, a one-minute re-post. Errors
 * either refetch the link through requestVideoLink, which rebuilds the factory and reruns
 * initPlayer, or keep the position and show the retry button. onResume adds mirroring and
 * call-state pauses.
 */
package com.quarofen.app.player;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.gson.Gson;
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
import app.ui.adapter2.LiveChatAdapter;
import app.ui.live.CloudFrontCookies;
import app.ui.live.TrackSelectionDialog;
import com.quarofen.app.model.LocationInfo;
import com.quarofen.app.model.UserEncryptionModel;
import com.quarofen.app.model.Video;
import com.quarofen.app.video.model.chatPojo;
import com.welmelix.widevinelibrary.WelmelixDrmException;
import com.welmelix.widevinelibrary.WelmelixEventListener;
import com.welmelix.widevinelibrary.WelmelixWVMSDK;
import com.welmelix.widevinelibrary.WelmelixWVMSDKFactory;
import com.welmelix.widevinelibrary.UnAuthorizedDeviceException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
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

import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.model.LatLongModel;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.model.UpdateLatLongModel;

/**
 * The activity is its own click listener. initView registers it on the quality, send, fullscreen
 * and retry views, but onCreate then gives fullscreen and quality their own listeners. onClick
 * acts on the retry button alone, so send clicks reach it and do nothing.
 */
public class PlayerNewVod extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onBackPressed() {
        // The player is released before the activity finishes, so decoding and network loading
        // stop first. playingFlag is cleared afterwards, which closes the gate that the
        // five-second and one-minute checks test on each tick.
        releasePlayer();
        super.onBackPressed();
        playingFlag = "0";
    }

    /**
     * Used for media segments, HLS and progressive loads. onCreate builds it before initPlayer
     * reads it, and requestVideoLink rebuilds it after replacing the cookies, so it always carries
     * the cookies of the latest link response.
     */
    private DataSource.Factory mediaDataSourceFactory;
    public ExoPlayer player;
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    public boolean playWhenReady;
    /**
     * resumeWindow and resumePosition start unset. saveResumePosition fills them when a
     * non-recoverable error keeps the position, and initPlayer seeks to them when resumeWindow is
     * set.
     */
    private int resumeWindow;
    private long resumePosition;
    /**
     * 1 means the half-height portrait layout and 2 means fullscreen landscape. toggleFullscreen
     * flips between the two values.
     */
    public int fullscreenState=1;
    /**
     * Set on any player error that does not fall behind the live window. updateRetryButton turns
     * it into the retry button's visibility.
     */
    private boolean inErrorState;
    public Button retryButton;
    public RelativeLayout rootLayout;
    public ImageView fullscreenButton;
    public TextView floatingText;
    public ImageView qualityButton;
    public ImageView sendButton;
    public RecyclerView recyclerView;
    public EditText messageInput;
    public LinearLayout linearLayout;
    public LinearLayout controlsLayout;
    public StyledPlayerView playerView;
    public Context context;
    /**
     * Typed as Object because the IMA extension is reached only through reflection. It is null
     * until wrapWithImaAds creates a loader, and releaseImaAdsLoader sets it back to null.
     */
    private Object imaAdsLoader; // com.google.android.exoplayer2.ext.ima.ImaAdsLoader
    private Uri loadedAdTagUri;
    private ViewGroup adOverlayViewGroup;
    private DebugTextViewHelper debugViewHelper;
    public String contentType;
    private ScheduledExecutorService executorService;
    private ScheduledExecutorService minuteExecutor;
    private ScheduledExecutorService locationCheckExecutor;
    public Video video;
    public String videoUrl,liveFlag;
    public String userAgent;
    public CloudFrontCookies cookieData;
    public Activity activity;
    public RelativeLayout chatProgress;
    /**
     * Static, so the whole process shares one manager. With ACCEPT_ORIGINAL_SERVER it keeps only
     * cookies whose domain matches the host that set them. onResume installs it as the default
     * CookieHandler.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER;

    public LiveChatAdapter chatAdapter;
    public ArrayList<chatPojo> chatMessages = new ArrayList<>();
    public MediaSource mediaSource;
    /**
     * True while the track selection dialog is showing. The dialog's dismiss callback,
     * onDialogDismissed, clears it.
     */
    public boolean trackDialogOpen;
    static {
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);}
    public String userId;

    /**
     * "1" for the half-screen layout and "2" for fullscreen. halfScreen and fullScreen write it.
     * Because it is static, every instance of this activity sees the same value.
     */
    public static String screenMode = "1";

    /**
     * cookieData must be non-null here; it comes from the intent's cookie_data extra and is
     * updated by requestVideoLink. When the cookie fields are set, every HTTP request carries them
     * in one Cookie header. Otherwise the application-wide factory is used, which also happens
     * after requestVideoLink clears the cookies for a link that has none.
     */
    private DataSource.Factory createMediaDataSourceFactory() {
        if (!TextUtils.isEmpty(cookieData.getSignature())
                && !TextUtils.isEmpty(cookieData.getSignature())
                && !TextUtils.isEmpty(cookieData.getKeyPairId())
        ) {

            // With policy P, signature S and key pair id K the header becomes
            // "CloudFront-Policy=P;CloudFront-Signature=S;CloudFront-Key-Pair-Id=K".
            String newcookie = "CloudFront-Policy=" + cookieData.getPolicy() +
                    ";CloudFront-Signature=" + cookieData.getSignature() +
                    ";CloudFront-Key-Pair-Id=" + cookieData.getKeyPairId();

            Map<String, String> requestProperties = new HashMap<>();
            requestProperties.put("Cookie", newcookie);
            userAgent = Util.getUserAgent(this, getResources().getString(R.string.app_name));

            HttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory()
                    .setUserAgent(userAgent)
                    .setDefaultRequestProperties(requestProperties);
            // DefaultDataSource sends http and https URIs through the cookie-bearing HTTP factory
            // and still opens file, asset and content URIs, so local sources keep working.
            return new DefaultDataSource.Factory(this, dataSourceFactory);
        } else {
            MadeEasyApplication application = (MadeEasyApplication) getApplication();
            // The cast requires the application class to be MadeEasyApplication; any other class
            // throws ClassCastException.
            return application.buildDataSourceFactory();
        }

    }

    /**
     * inferContentType looks at the URI path, so ".../master.mpd?t=1" gives TYPE_DASH and
     * ".../index.m3u8" gives TYPE_HLS. A path with none of the known extensions gives TYPE_OTHER
     * and a progressive source. Every branch hands the same drmSessionManager to its items through
     * the provider lambda.
     */
    private MediaSource createMediaSource(Uri uri, DrmSessionManager drmSessionManager) {


        @C.ContentType int type = Util.inferContentType(uri);
        switch (type) {


            // For DASH and SS, only the manifest factory is built fresh with the current
            // cookieData. Segments, HLS and progressive media use mediaDataSourceFactory, which
            // onCreate builds and requestVideoLink rebuilds.
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(mediaDataSourceFactory),
                        createMediaDataSourceFactory())


                        .setDrmSessionManagerProvider(mediaItem -> drmSessionManager)
                        .createMediaSource(MediaItem.fromUri(uri));


            case C.TYPE_SS:
                return new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(mediaDataSourceFactory),
                        createMediaDataSourceFactory())


                        .setDrmSessionManagerProvider(mediaItem -> drmSessionManager)
                        .createMediaSource(MediaItem.fromUri(uri));


            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(mediaDataSourceFactory)


                        .setDrmSessionManagerProvider(mediaItem -> drmSessionManager)
                        .createMediaSource(MediaItem.fromUri(uri));

            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                        .setDrmSessionManagerProvider(mediaItem -> drmSessionManager)
                        .createMediaSource(MediaItem.fromUri(uri));

            default:
                // Any content type without a branch here, such as RTSP, ends playback setup with
                // this exception.
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * The IMA classes are looked up by name, so the extension does not have to be present at build
     * time. If it is missing, Class.forName throws and initPlayer's catch keeps the unwrapped
     * source. The loader is made once and reused while imaAdsLoader is non-null, and tagUri is
     * read only when it is created. For this reason initPlayer releases the loader whenever the ad
     * tag changes.
     */
    private MediaSource wrapWithImaAds(MediaSource mediaSource, Uri tagUri)
            throws Exception {

        Class<?> loaderClass = Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsLoader");
        if (imaAdsLoader == null) {
            imaAdsLoader = loaderClass.getConstructor(Context.class, Uri.class).newInstance(this, tagUri);
            adOverlayViewGroup = new FrameLayout(this);
            // The ad overlay sits inside the player view's overlay frame. releaseImaAdsLoader
            // removes it again by clearing that frame.
            playerView.getOverlayFrameLayout().addView(adOverlayViewGroup);
        }

        Class<?> sourceClass = Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsMediaSource");
        Constructor<?> constructor =
                sourceClass.getConstructor(
                        MediaSource.class, DataSource.Factory.class, loaderClass, ViewGroup.class);
        return (MediaSource)
                constructor.newInstance(mediaSource, mediaDataSourceFactory, imaAdsLoader, adOverlayViewGroup);
    }


    /**
     * Returns 0 when the package manager cannot find this package. GetLocationUpdateData and
     * getUserLatLong send the result as the app version.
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
     * Returns an empty string when the package lookup fails.
     */
    public static String getVersionName(Activity context) {
        String v = "";
        try {
            v = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return v;
    }


    /**
     * The course, subject, topic and video ids and the chat node are read from preferences in
     * onCreate. The ids go into the location requests made once playback starts.
     */
    public String chatNode;
    public String topicId;
    public String subjectId;
    public String videoId;
    public String courseId;
    public String loggedInName;
    public String loggedInUserId;
    /**
     * Filled from the server's stored coordinates in getUserLatLong. They stay 0.0 until a
     * successful response arrives, and a failed status writes those zeros back to preferences.
     */
    public double latitude = 0.0;
    public double longitude = 0.0;
    /**
     * "1" once playback has reached the ready-and-playing state. Both scheduled checks act only
     * while it is "1". onBackPressed resets it to "0".
     */
    public String playingFlag="0";
    public LocationManager locationManager;
    private FusedLocationProviderClient fusedLocationClient;
    private Feedback feedback;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // Screenshots are blocked before any content is set, so the first frame is already
        // covered.
        Helper.disableScreenShot(this);
        if(Helper.check_proxy(this)) {
            // finish() only schedules the activity to close. The rest of onCreate still runs and
            // still builds the player.
            Toast.makeText(this, "Please remove proxy", Toast.LENGTH_SHORT).show();
            finish();
        }
        activity=this;
        // The thread policy permits network access, so network work started from the main thread
        // does not trip StrictMode.
        StrictMode.ThreadPolicy policy =
                new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
        StrictMode.setThreadPolicy(policy);
        // The activity expects these extras. createMediaDataSourceFactory dereferences cookieData,
        // and initPlayer dereferences videoUrl, video and contentType, so without them setup
        // throws. video must be non-null here as well, for getFeedback_data.
        if (getIntent().getExtras() != null) {

             videoUrl=getIntent().getExtras().getString("video_link");
             liveFlag=getIntent().getExtras().getString("live");
             video = (Video) getIntent().getSerializableExtra("video");
            contentType = getIntent().getStringExtra("content_type");
            token = getIntent().getExtras().getString("token");
            cookieData = (CloudFrontCookies) getIntent().getSerializableExtra("cookie_data");
            feedback=video.getFeedback_data();
        }


        // A logged-in user must exist in preferences. Both userId and loggedInUserId take the same
        // id.
        loggedInName = SharedPreference.getInstance().getLoggedInUser().getName();
         userId = SharedPreference.getInstance().getLoggedInUser().getId();
        loggedInUserId= SharedPreference.getInstance().getLoggedInUser().getId();
        topicId = SharedPreference.getInstance().getString("topic_id");
        subjectId = SharedPreference.getInstance().getString("subject_id");
        videoId = SharedPreference.getInstance().getString("video_id");
        courseId = SharedPreference.getInstance().getString("course_id");
        chatNode=SharedPreference.getInstance().getString("chatnode");

        // Starting with unset values means the first prepare in initPlayer does not seek and
        // resets to the default position.
        resumeWindow = C.INDEX_UNSET;
        resumePosition = C.TIME_UNSET;


        // The layout has to be set before initView, because initView finds every view by id.
        setContentView(R.layout.activity_player_new_vod);
        initView();
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // startLocationCheck begins polling every five seconds straight away. getLocation asks for
        // the last known fix so that its cached coordinates are likely filled by the time a
        // location post is built.
        startLocationCheck();
        getLocation();
        playerView.requestFocus();
        // Must come before initPlayer, because createMediaSource reads mediaDataSourceFactory.
        mediaDataSourceFactory = createMediaDataSourceFactory();
        trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(this).build();
        // A null player makes initPlayer take its full build path, including the DRM session
        // manager.
        player=null;
        initPlayer();
        fullscreenButton.setImageResource(R.drawable.zoom_out);

        // Replaces the listener that initView set, so fullscreen clicks never reach onClick.
        fullscreenButton.setOnClickListener(this::toggleFullscreen);
        findViewById(R.id.quality).setOnClickListener(v -> {
            // trackSelector is null after releasePlayer, and the mapped track info is null until
            // tracks are known. In both cases a toast is shown instead of the dialog.
            if (this.trackSelector == null
                    || this.trackSelector.getCurrentMappedTrackInfo() == null) {
                Toast.makeText(this, "Player not ready, try again", Toast.LENGTH_SHORT).show();
                return;
            }
            if (this.trackSelector.getCurrentMappedTrackInfo() != null) {

                trackDialogOpen = true;
                TrackSelectionDialog trackSelectionDialog =
                        TrackSelectionDialog.createForTrackSelector(this.trackSelector, this::onDialogDismissed);
                trackSelectionDialog.show(getSupportFragmentManager(), /* tag= */ null);
            }
        });
        userAgent = Util.getUserAgent(this, getResources().getString(R.string.app_name));


        // The user's email scrolls as an endless marquee over the video. setSelected(true) is what
        // starts the marquee scrolling.
        floatingText.setText(SharedPreference.getInstance().getLoggedInUser().getEmail());
        floatingText.measure(0, 0);
        floatingText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        floatingText.setSingleLine(true);
        floatingText.setMarqueeRepeatLimit(-1);
        floatingText.setSelected(true);

        floatingText.setGravity(Gravity.CENTER);


        // The first repositioning of the floating text happens ten seconds after creation. From
        // then on blink reschedules itself.
        new Handler(Looper.getMainLooper()).postDelayed(this::blink, 10000);


        playWhenReady = false;


    }
    
    /**
     * The behind-live-window error code is checked first. The cause chain is then walked to any
     * depth looking for BehindLiveWindowException.
     */
    private static boolean isBehindLiveWindowError(PlaybackException e) {
        String errorString = e.getMessage();
        if (e.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            return true;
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
     * Putting back the unset values makes the next initPlayer skip the seek and prepare with
     * resetPosition true, so the new link starts at its default position.
     */
    private void resetResumePosition() {
        resumeWindow = C.INDEX_UNSET;
        resumePosition = C.TIME_UNSET;
    }

    /**
     * True only when the player is READY and set to play. A paused player that is ready returns
     * false. It reads through playerView, so the view must already hold a player.
     */
    private boolean isPlaying() {
        return playerView.getPlayer().getPlaybackState() == Player.STATE_READY
                && playerView.getPlayer().getPlayWhenReady();
    }

    /**
     * Every shown caller clears player first: onCreate sets it to null, and the error path and
     * retry both release it before requestVideoLink. So the full build below, with a new DRM
     * session manager and track selector, runs on each call.
     */
    private void initPlayer() {
        Intent intent = getIntent();
        WelmelixWVMSDK mSDK = null;
        DrmSessionManager drmSessionManager = null;
        boolean needNewPlayer = player == null;
        if (needNewPlayer) {
            UUID drmSchemeUuid = UUID.fromString(C.WIDEVINE_UUID.toString());
            // initialize WelmelixSDK
            String welmelixSiteId = Constent.siteIdFromJNI();
            String welmelixSiteKey = Constent.siteKeyFromJNI();
            try {
                mSDK = WelmelixWVMSDKFactory.getInstance(PlayerNewVod.this);
                mSDK.init(PlayerNewVod.this, null, welmelixSiteId, welmelixSiteKey);

                mSDK.setWelmelixEventListener(welmelixEventListener);
            } catch (WelmelixDrmException | UnAuthorizedDeviceException e) {
                e.printStackTrace();
            }


            // The video id is placed after "dash_drm/" once. For video id 42 and
            // ".../dash_drm/abc/master.mpd?t=1", the key part is "abc/master", so drmCacheKey
            // becomes "42_abc_master" and the URL becomes ".../dash_drm/42/abc/master.mpd?t=1". A
            // URL already holding "dash_drm/42/" is left alone, so repeat calls do not insert the
            // id twice.
            if (!videoUrl.contains("dash_drm/" + video.getId() + "/")) {
                drmCacheKey = "";
                if (videoUrl.contains("dash_drm")) {
                    String temp = videoUrl;
                    String newTemp = temp.split("dash_drm/")[1].split("\\?")[0];
                    String[] drmKey = newTemp.split("\\.");
                    drmCacheKey = video.getId() + "_" + drmKey[0].replace("/", "_");
                }
                videoUrl = videoUrl.replace("dash_drm/", "dash_drm/" + video.getId() + "/");
            }
            if (contentType.equalsIgnoreCase("2") || videoUrl.contains("mpd")) {

            }
            Uri drmUri = Uri.parse(videoUrl.trim());

            // The license server URL is two native-provided parts followed by a fixed path.
            String strLicenseServerUrl = Constent.baseUrlFromJNI() + Constent.mainUrlFromJNI() + "fanwall/fan_wall/video_licence";
            String loggedInUserID = Helper.getUserID();
            try {
                // The session manager is bound to the current URI, user id and token. The token
                // comes from the intent or from the latest link response. On a DRM SDK exception
                // it stays null and the source below gets a null manager.
                drmSessionManager =
                        mSDK.createDrmSessionManagerByToken(
                                drmSchemeUuid,
                                strLicenseServerUrl, drmUri, loggedInUserID, "", token, false
                        );
                String drmSessionInfo = "" + drmSessionManager;
            } catch (WelmelixDrmException e) {

                e.printStackTrace();
            }

            // A new selector is made on each build and takes the stored parameters. The quality
            // dialog edits this instance.
            trackSelector = new DefaultTrackSelector(this);
            trackSelector.setParameters(trackSelectorParameters);

            // The seek-back and seek-forward buttons move five seconds.
            player = new ExoPlayer.Builder(this)
                    .setTrackSelector(trackSelector)
                    .setSeekBackIncrementMs(5000)
                    .setSeekForwardIncrementMs(5000)
                    .build();


            // The listener is attached before prepare, so errors raised while loading reach
            // onPlayerError.
            player.addListener(playerEventListener);
            player.setPlayWhenReady(true);
            mediaSource = createMediaSource(drmUri, drmSessionManager);

            // The source built with the session manager is prepared at once. The block below
            // builds a second source from the same URL and prepares again, this time with any ad
            // wrapping and the resume seek.
            player.prepare(mediaSource);
            playerView.setPlayer(player);

            // setSecure keeps the video surface out of screenshots and off non-secure displays.
            // The cast needs the player view to use a SurfaceView.
            SurfaceView surfaceView = (SurfaceView) playerView.getVideoSurfaceView();
            surfaceView.setSecure(true);


            // For video type "5", the fast-forward and rewind buttons are shrunk to zero size. A
            // missing button throws inside the try, and the error is printed.
            if (video.getVideo_type().equals("5")) {
                try {
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, 0);

                    View exoFfwd = playerView.findViewById(R.id.exo_ffwd);
                    exoFfwd.setLayoutParams(p);
                    View exoRew = playerView.findViewById(R.id.exo_rew);
                    exoRew.setLayoutParams(p);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            player.setPlayWhenReady(true);
        }

        Uri[] uris = new Uri[]{Uri.parse(videoUrl.trim())};
        // maybeRequestReadExternalStoragePermission returns true only when it had to ask for
        // storage permission for a local file URI. In that case nothing more is prepared in this
        // call.
        if (!Util.maybeRequestReadExternalStoragePermission(this, uris)) {
            MediaSource[] mediaSources = new MediaSource[uris.length];
            for (int i = 0; i < uris.length; i++) {
                mediaSources[i] =
                        createMediaSource(uris[i], drmSessionManager);
            }

            mediaSource =
                    mediaSources[0];
            String adTagUriString = intent.getStringExtra("ad_tag_uri");
            if (adTagUriString != null) {
                Uri adTagUri = Uri.parse(adTagUriString);
                // A different ad tag releases the old loader, so wrapWithImaAds builds a new one
                // for the new tag. If wrapping throws, mediaSource keeps the unwrapped source.
                if (!adTagUri.equals(loadedAdTagUri)) {
                    releaseImaAdsLoader();
                    loadedAdTagUri = adTagUri;
                }
                try {
                    mediaSource = wrapWithImaAds(mediaSource, Uri.parse(adTagUriString));
                } catch (Exception exception) {
                }
            } else {
                releaseImaAdsLoader();
            }
            // With a saved position, seekTo runs first and prepare is told not to reset, so the
            // seek survives. Without one, resetPosition is true and playback starts at the default
            // position.
            boolean haveResumePosition = resumeWindow != C.INDEX_UNSET;
            if (haveResumePosition) {
                player.seekTo(resumeWindow, resumePosition);
            }
            player.prepare(mediaSource, !haveResumePosition, false);

        }
    }

    /**
     * Does nothing when no loader exists. A reflective failure here is rethrown as
     * IllegalStateException, whereas a failure in wrapWithImaAds is swallowed. Clearing the
     * overlay frame also removes the ad overlay group.
     */
    private void releaseImaAdsLoader() {
        if (imaAdsLoader != null) {
            try {
                Class<?> loaderClass =
                        Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsLoader");
                Method releaseMethod = loaderClass.getMethod("release");
                releaseMethod.invoke(imaAdsLoader);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            imaAdsLoader = null;
            loadedAdTagUri = null;
            playerView.getOverlayFrameLayout().removeAllViews();
        }
    }

    /**
     * Caches the views from the activity layout, so it must run after setContentView.
     */
    private void initView() {
         rootLayout=findViewById(R.id.root_new);

         linearLayout=findViewById(R.id.linearLayout);
        playerView = findViewById(R.id.player_view_new);
         floatingText = findViewById(R.id.floatingText_new);
         fullscreenButton = findViewById(R.id.fullscreen);
         qualityButton = findViewById(R.id.quality);
         sendButton = findViewById(R.id.iv_send);
         recyclerView = findViewById(R.id.recycler_view);
         messageInput = findViewById(R.id.et_message);
         chatProgress = findViewById(R.id.chatProgress);
         retryButton=findViewById(R.id.retry_button_new);
         controlsLayout=findViewById(R.id.llll);

         qualityButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    /**
     * Does nothing when there is no player. playerView still points at the released instance; only
     * the field is cleared. Nulling trackSelector makes the quality button show "not ready" until
     * initPlayer builds a new selector.
     */
    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.clearVideoSurface();
            playerView.getPlayer().release();
            playWhenReady = player.getPlayWhenReady();
            player.release();
            player = null;

            trackSelector = null;

        }
    }

    private void onDialogDismissed(DialogInterface dialogInterface) {
        trackDialogOpen = false;
    }

    /**
     * Half mode sets the root height to a raw 550 pixels, while halfScreen uses a density-scaled
     * value. Requesting the other orientation can lead to onConfigurationChanged, which then
     * applies its own layout.
     */
    private void toggleFullscreen(View view) {


        if (fullscreenState == 1) {
            fullscreenState = 2;


            fullscreenButton.setImageResource(R.drawable.zoom_in);


            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rootLayout.setLayoutParams(layoutParams);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        } else {
            fullscreenState = 1;


            fullscreenButton.setImageResource(R.drawable.zoom_out);


            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 550);
            rootLayout.setLayoutParams(layoutParams);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        }
    }

    private void updateRetryButton() {
        // The button shows whenever inErrorState is set. Nothing in the shown code clears that
        // flag, so the button is hidden only by requestVideoLink when the network is up.
        retryButton.setVisibility(inErrorState ? View.VISIBLE : View.GONE);
        if (player == null) {
            return;
        }
        trackSelector.getCurrentMappedTrackInfo();
    }
@SuppressLint("SourceLockedOrientationActivity")

@Override
public void onConfigurationChanged(@NonNull Configuration newConfig) {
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

    public Context getContext() {
        return context;
    }

    /**
     * drmCacheKey is rebuilt by initPlayer whenever it rewrites a dash_drm URL. token starts from
     * the intent, is replaced by each successful link response, and goes to the DRM SDK and to
     * status logs.
     */
    public String drmCacheKey = "";
    public String token = "";
    /**
     * Only the session manager error callback acts. It shows the message and, when logging is
     * enabled, reports an "ERROR" status through logVideoStatus.
     */
    private final WelmelixEventListener welmelixEventListener = new WelmelixEventListener() {
        @Override
        public void onDrmKeysLoaded(Map<String, String> info) {
        }

        @Override
        public void onDrmKeysRestored() {
        }

        @Override
        public void onDrmKeysRemoved() {
        }

        @Override
        public void onDrmSessionManagerError(Exception e) {
            Toast.makeText(PlayerNewVod.this, e.getMessage(), Toast.LENGTH_LONG).show();
            logVideoStatus("ERROR", e.getMessage());
        }
    };

/**
 * Shows the chat list, the input row and the controls, and sizes the player area by screen size
 * class. Small, normal and undefined screens get 250 dp, large 350 dp and extra-large 450 dp.
 * Adding 0.5 before the cast rounds to the nearest pixel: 350 dp at density 2.0 gives 700 pixels.
 */
public void halfScreen(){
    screenMode="1";
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    recyclerView.setVisibility(View.VISIBLE);
    linearLayout.setVisibility(View.VISIBLE);
    controlsLayout.setVisibility(View.VISIBLE);
    chatProgress.setVisibility(View.GONE);
    final float scale = getResources().getDisplayMetrics().density;

    boolean isSmallScreen = (getResources().getConfiguration().screenLayout
            & Configuration.SCREENLAYOUT_SIZE_MASK)
            == Configuration.SCREENLAYOUT_SIZE_SMALL;

    boolean isLargeScreen = (getResources().getConfiguration().screenLayout
            & Configuration.SCREENLAYOUT_SIZE_MASK)
            == Configuration.SCREENLAYOUT_SIZE_LARGE;

    boolean isXLargeScreen = (getResources().getConfiguration().screenLayout
            & Configuration.SCREENLAYOUT_SIZE_MASK)
            == Configuration.SCREENLAYOUT_SIZE_XLARGE;

    int heightInDP;

    if (isSmallScreen) {
        heightInDP = 250;
    } else if (isLargeScreen) {
        heightInDP = 350;
    } else if (isXLargeScreen) {
        heightInDP = 450;
    } else {
        heightInDP = 250;
    }

    int finalHeight = (int) (heightInDP * scale + 0.5f);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, finalHeight);
    rootLayout.setLayoutParams(layoutParams);

}


/**
 * Hides the chat list, the input row, the controls and the chat progress, and lets the root fill
 * the whole window.
 */
public void fullScreen(){
    screenMode="2";
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    recyclerView.setVisibility(View.GONE);
    linearLayout.setVisibility(View.GONE);
    controlsLayout.setVisibility(View.GONE);
    chatProgress.setVisibility(View.GONE);

    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    rootLayout.setLayoutParams(layoutParams);
}

    /**
     * The last fix delivered to getLocation's success listener. Both stay 0.0 until a fix arrives.
     */
    public double locationLatitude = 0.0;
    public double locationLongitude = 0.0;

    public String getLocation() {
        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        fusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    locationLatitude = location.getLatitude();
                    locationLongitude = location.getLongitude();
                }
            }
        });
        if (locationLatitude == 0) {
            return "28.5355@@77.391";
        } else {
            return locationLatitude + "@@" + locationLongitude;
        }
    }

    /**
     * distanceTo gives meters, which are divided by 1000 and rounded half up. So 1499 m gives 1 km
     * and 1500 m gives 2 km. Any exception yields 0.
     */
    public int getKmFromLatLong(double lat1, double lng1, double lat2, double lng2) {

        try {
            Location startPoint = new Location("");
            startPoint.setLatitude(lat1);
            startPoint.setLongitude(lng1);

            Location endPoint = new Location("");
            endPoint.setLatitude(lat2);
            endPoint.setLongitude(lng2);

            double distanceKm = startPoint.distanceTo(endPoint) / 1000;
            return Math.round((float) distanceKm);
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * While true, GetLocationUpdateData returns at once without sending anything.
     */
    public Boolean locationSent = false;

    /**
     * Only value is taken from the parameters. The ids are read from preferences. Any exception,
     * including a null from getLocation without permission or a non-numeric stored coordinate, is
     * caught by the outer handler and nothing is sent. Both shown callers pass "In".
     */
    public void GetLocationUpdateData(String value, String userId, String courseId, String topicId, String subjectId, String videoId) {
        try {
            if (locationSent) {
                return;
            }
            WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());

            String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            int sdkVersion = Build.VERSION.SDK_INT;
            String manufacturer = Build.MANUFACTURER;

            if (!Helper.isNetworkConnected(this))
                return;


            WebInterface apiservice = AppController.getRetrofitInstance(WebInterface.class);
            UpdateLatLongModel requestLocation = new UpdateLatLongModel();
            requestLocation.setCourse_id(SharedPreference.getInstance().getString("course_id"));
            requestLocation.setUser_id(SharedPreference.getInstance().getLoggedInUser().getId());
            requestLocation.setStream_id("");
            requestLocation.setSubject_id(SharedPreference.getInstance().getString("subject_id"));
            requestLocation.setTopic_id(SharedPreference.getInstance().getString("topic_id"));
            requestLocation.setVideo_type(SharedPreference.getInstance().getString("tile_type"));
            requestLocation.setLocation_Value(value);
            requestLocation.setVideo_id(SharedPreference.getInstance().getString("video_id"));
            requestLocation.setMac_id(androidId);
            requestLocation.setOs_version("" + sdkVersion);
            requestLocation.setOrigin("1");
            requestLocation.setApp_version("" + getVersionCode(this));
            requestLocation.setManufacturer(manufacturer);
            requestLocation.setIp_address(ip);
            String locationFull = getLocation();
            // The "lat@@lng" string splits into two parts, so "12.5@@77.1" gives "12.5" and
            // "77.1".
            String[] loc = locationFull.split("@@");
            String latitudeData = SharedPreference.getInstance().getString("latitude");
            String longitudeData = SharedPreference.getInstance().getString("longitude");
            String locationLatitude = loc[0];
            String locationLongitude = loc[1];
            // A stored pair of "0.0", empty or "null" counts as unset and is replaced by the
            // current fix. In that case the reported distance is 0.
            if ((latitudeData.equals("0.0") && longitudeData.equals("0.0")) || (latitudeData.equals("") && longitudeData.equals("")) || (latitudeData.equals("null") && longitudeData.equals("null"))) {
                latitudeData = locationLatitude;
                longitudeData = locationLongitude;
            }
            // The distance runs from the current fix to the coordinates stored by getUserLatLong,
            // in whole kilometers.
            int endKm = getKmFromLatLong(Double.parseDouble(locationLatitude), Double.parseDouble(locationLongitude), Double.parseDouble(latitudeData), Double.parseDouble(longitudeData));
            requestLocation.setDistance("" + endKm);
            requestLocation.setCity("Delhi");
            requestLocation.setLatitude("" + Double.parseDouble(locationLatitude));
            requestLocation.setLongitude("" + Double.parseDouble(locationLongitude));
            String gsonString = new Gson().toJson(requestLocation);
            // The JSON body is encrypted with a key and vector derived from the native token. The
            // response is decrypted the same way before it is parsed.
            String Encryptkey = AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), gsonString);
            Call<ResponseBody> responseBodyCall = apiservice.API_GET_CURRENT_LAT_LONG_UPDATE(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Encryptkey));
            responseBodyCall.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {

                    if (response.body() != null) {

                        try {
                            String data = null;
                            JSONObject obj = null;

                            data = response.body().string();

                            try {
                                obj = new JSONObject(AES.decrypt(data, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));

                                String latlong = "GetLocationUpdateData  " + obj;

                                // Every successful update other than "Middle" calls CallTimer.
                                // CallTimer replaces the one-minute executor each time.
                                if (!value.equals("Middle")) {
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
        } catch (Exception e) {
        }
    }

    /**
     * Each cycle hides the text, moves it on the next pre-draw, waits five seconds off the main
     * thread, shows it again and calls blink again five seconds later. So the text spends about
     * five seconds hidden and five seconds shown at each position.
     */
    private void blink() {
        try {
            floatingText.setVisibility(View.INVISIBLE);
            playerView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removing the listener first makes the reposition run once per cycle
                            // instead of on every frame.
                            playerView.getViewTreeObserver().removeOnPreDrawListener(this);
                            try {
                                int playerViewHeight = playerView.getMeasuredHeight();
                                int playerViewWidth = playerView.getMeasuredWidth();
                                int textViewLeft = 5;
                                int textViewTop = 5;


                                // nextInt's bound is exclusive. A 1000 px player and a 200 px text
                                // give a left edge in 200..799, so the text always fits. With a
                                // 300 px player the origin of 200 exceeds the bound of 100, and
                                // nextInt throws IllegalArgumentException. That is caught below,
                                // and the earlier position is kept.
                                if ((floatingText.getWidth() > 0) && (playerViewWidth - floatingText.getWidth()) > 0) {
                                    textViewLeft = ThreadLocalRandom.current().nextInt(floatingText.getWidth(), playerViewWidth - floatingText.getWidth());
                                }

                                if (floatingText.getHeight() > 0 && (playerViewHeight - floatingText.getHeight()) > 0) {
                                    textViewTop = ThreadLocalRandom.current().nextInt(floatingText.getHeight(), playerViewHeight - floatingText.getHeight());
                                }

                                // When no random value was drawn, the edge stays at 5. If the text
                                // is wider than the player, it is shifted left by its width.
                                if ((textViewLeft + floatingText.getWidth()) > playerViewWidth) {
                                    floatingText.setX(textViewLeft - floatingText.getWidth());
                                } else {
                                    floatingText.setX(textViewLeft);
                                }
                                if ((textViewTop + floatingText.getHeight()) > playerViewHeight) {
                                    floatingText.setY(textViewTop - floatingText.getHeight());
                                } else {
                                    floatingText.setY(textViewTop);
                                }

                            } catch (IllegalArgumentException e) {
                                String errorMsg = e.getMessage();
                            }

                            // onPreDraw runs on the main thread, so this Handler is bound to the
                            // main looper. The background thread's post therefore changes
                            // visibility on the UI thread.
                            final Handler handler = new Handler();
                            new Thread(new Runnable() {
                                @Override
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

                                                @Override
                                                public void run() {
                                                    blink();
                                                }
                                            }, 5000);
                                        }
                                    });


                                }
                            }).start();
                            // Returning true lets the current frame be drawn.
                            return true;
                        }
                    });

        } catch (IllegalArgumentException e) {
            String errorMsg = e.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the UI thread, because the telephony callback may arrive elsewhere. Only true does
     * anything; false leaves playback as it is.
     */
    public void pauseForCall(boolean value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (value) {

                    pausePlayer();

                }
            }
        });

    }

    private final Player.Listener playerEventListener = new Player.Listener() {

        @Override
        public void onPlayerError(PlaybackException error) {

            // Falling behind the live window throws away the position and asks the server for a
            // fresh link. requestVideoLink then rebuilds the factory and the player.
            if (isBehindLiveWindowError(error)) {
                releasePlayer();
                resetResumePosition();
                requestVideoLink(video);

            } else {
                // errorString is derived from codes 0, 1 and 2 and from the listed set. Any
                // exception during this, such as a null cause, is printed, and the code still goes
                // on to the error state below.
                int errorCode = error.errorCode;

                String errorString = null;
                try {
                    if (error.errorCode == 0) {
                        Throwable cause = error.getCause();
                        String error_exp = cause.getCause() + "--" + cause.getLocalizedMessage();
                        if (cause instanceof HttpDataSource.HttpDataSourceException) {
                            errorString = cause.getMessage();
                        } else {
                            if (error.getCause() == null
                                    && ((HttpDataSource.InvalidResponseCodeException) cause).responseCode != 404) {
                                int responseCode = ((HttpDataSource.InvalidResponseCodeException) (Object) error).responseCode;
                            }
                            errorString = error.getMessage();
                        }
                    } else if (error.errorCode == 1) {
                        Throwable cause = error.getCause();
                        String error_exp = cause.getCause() + "--" + cause.getLocalizedMessage();
                        if (cause instanceof DrmSession.DrmSessionException) {

                            if (cause.getMessage().equalsIgnoreCase("com.google.android.exoplayer2.upstream.HttpDataSource$HttpDataSourceException: Unable to connect to") || cause.getMessage().equalsIgnoreCase("com.google.android.exoplayer2.upstream.HttpDataSource$InvalidResponseCodeException: Response code: 404") || cause.getMessage().equalsIgnoreCase("org.json.JSONException: No value for errorCode")) {
                                errorString = cause.getMessage();
                            } else {
                                cause = error.getCause();

                                if (cause != null) {
                                    if (cause instanceof MediaDrm.MediaDrmStateException) {
                                        errorString = cause.getMessage();
                                    } else {
                                        errorString = cause.getMessage();
                                    }
                                }
                            }
                        } else if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                            MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                                    (MediaCodecRenderer.DecoderInitializationException) cause;

                        }

                    } else if (error.errorCode == 6003
                            || error.errorCode == 1001
                            || error.errorCode == 5001
                            || error.errorCode == 5002
                            || error.errorCode == 4005
                            || error.errorCode == 6007
                            || error.errorCode == 6008
                            || error.errorCode == 6004
                            || error.errorCode == 6002) {
                        errorString = error.getMessage();
                    } else if (error.errorCode == 2) {
                        errorString = error.getLocalizedMessage() + " DRM session error";
                        String error_exp = error.getCause() + "--" + errorString + "--" + error.getMessage();
                    } else {
                        errorString = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Marks the error state and cancels the static countdown timer held by
                // JwPlayerActivity, if one is set.
                inErrorState = true;
                if (inErrorState) {
                    CountDownTimer cT = JwPlayerActivity.countDownTimer;
                    if (cT != null) {
                        cT.cancel();
                    }
                }

                // After a behind-live-window error the saved position is dropped, so the new link
                // starts at its default position. Releasing player makes initPlayer build a fresh
                // one when the link comes back.
                if (isBehindLiveWindowError(error)) {
                    resetResumePosition();

                    releasePlayer();
                    requestVideoLink(video);


                } else {
                    // For other errors, the current position is kept so that a retry through
                    // initPlayer seeks back to it. The retry button is then shown.
                    saveResumePosition();
                    updateRetryButton();
                }
                if (!TextUtils.isEmpty(errorString)) {
                }

            }

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        // Runs on every state or play-flag change. Each return to ready-and-playing, for example
        // after a pause, sets the flag and sends another location request. AsyncTask.execute runs
        // the call on its serial background executor.
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int state) {
            if (state == ExoPlayer.STATE_READY
                    && player != null
                    && isPlaying()) {
                playingFlag="1";
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {

                        sendUserInfoOnServer(userId, courseId, topicId, subjectId, videoId);
                    }
                });
            }
        }
    };

    /**
     * Playback start sends request type "1", which leads to a location update once the stored
     * coordinates come back.
     */
    private void sendUserInfoOnServer(String userId, String courseId, String topicId, String subjectId, String videoId) {
        getUserLatLong(userId, courseId, topicId, subjectId, videoId, "1");
    }

    /**
     * Fetches the coordinates the server holds for this user and video. Type "1" comes from
     * playback start and type "2" from the one-minute timer. On status "true", the coordinates are
     * stored, and only type "1" goes on to post an update. On any other status the current fields,
     * 0.0 until first set, are stored and an update is posted for either type. Retrofit delivers
     * these callbacks on the main thread.
     */
    private void getUserLatLong(String userId, String courseId, String topicId, String subjectId, String videoId, String requestType) {
        if (!Helper.isNetworkConnected(this))
            return;

        int versionCode = getVersionCode(this);

        WebInterface apiService = AppController.getRetrofitInstance(WebInterface.class);
        LatLongModel requestLatLong = new LatLongModel();
        requestLatLong.setCourse_id(courseId);
        requestLatLong.setUser_id(userId);
        requestLatLong.setStream_id("");
        requestLatLong.setSubject_id(subjectId);
        requestLatLong.setTopic_id(topicId);

        requestLatLong.setVideo_id(videoId);
        String gsonString = new Gson().toJson(requestLatLong);
        String Encryptkey = AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), gsonString);
        Call<ResponseBody> responseBodyCall = apiService.API_GET_CURRENT_LAT_LONG(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Encryptkey));
        responseBodyCall.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {

                if (response.body() != null) {

                    try {
                        String data = null;
                        JSONObject obj = null;

                        data = response.body().string();

                        try {
                            obj = new JSONObject(AES.decrypt(data, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));

                            String latlong = "latlong" + obj;

                        } catch (JSONException e) {
                            e.printStackTrace();
                            e.getLocalizedMessage();
                            // A response that does not decrypt to JSON ends the handling, so
                            // nothing is stored or posted.
                            return;
                        }

                        if (obj.optString("status").equals("true")) {
                            try {
                                JSONObject jsonObject = obj.getJSONObject("data");
                                String latlong = "" + jsonObject;

                                // A non-numeric latitude or longitude throws
                                // NumberFormatException, which the outer catch handles. In that
                                // case nothing is stored or posted.
                                latitude = Double.parseDouble(jsonObject.getString("latitude"));
                                longitude = Double.parseDouble(jsonObject.getString("longitude"));


                                SharedPreference.getInstance().putString("latitude", "" + latitude);
                                SharedPreference.getInstance().putString("longitude", "" + longitude);
                                if (requestType.equals("1")) {
                                    GetLocationUpdateData("In", userId, courseId, topicId, subjectId, videoId);

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            SharedPreference.getInstance().putString("latitude", "" + latitude);
                            SharedPreference.getInstance().putString("longitude", "" + longitude);

                            GetLocationUpdateData("In", userId, courseId, topicId, subjectId, videoId);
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
    /**
     * Every five seconds after a five-second delay, and only while playingFlag is "1", the check
     * runs on the UI thread. With both permissions granted and the GPS or network provider on, it
     * does nothing. With permissions but no provider, it shows a notice and finishes. With either
     * permission missing, it finishes without a notice. It runs until onDestroy shuts the executor
     * down.
     */
    public void startLocationCheck() {
        locationCheckExecutor = Executors.newSingleThreadScheduledExecutor();
        locationCheckExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (playingFlag.equals("1")) {

                            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                    return;
                                }
                                String errorMsg = "Location access is mandatory to continue using 'Exam Prep' App Owning to security concerns, sharing your location information, while using Exam Prep App is mandatory. The app uses your location information to enhance its security checks and never shares it with any 3rd party";
                                showCustomToast(errorMsg);
                            }
                            finish();
                        }
                    }

                });
            }
        }, 5, 5, TimeUnit.SECONDS);
    }
    /**
     * Shuts down any earlier executor first, so at most one minute loop runs, and it restarts the
     * one-minute delay. A tick while playing needs audio and both location permissions and an
     * enabled provider; otherwise the activity finishes. When getUserLatLong gets a failed status,
     * its update post calls CallTimer again and so restarts the loop.
     */
    public void CallTimer() {
        if (minuteExecutor != null) {
            minuteExecutor.shutdownNow();
        }
        minuteExecutor = Executors.newSingleThreadScheduledExecutor();
        minuteExecutor.scheduleAtFixedRate(new Runnable() {

            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean sIsEndMeeting = playingFlag.equals("1");
                        if (sIsEndMeeting) {

                            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                    getUserLatLong(userId, courseId, topicId, subjectId, videoId, "2");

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
     * Shows a short toast built from a custom layout, centred vertically on the screen.
     */
    public void showCustomToast(String text) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast,
                (ViewGroup)findViewById(R.id.toast_layout_root));

        TextView tvMsg = layout.findViewById(R.id.text);
        tvMsg.setText(text);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * pausePlayer and resumePlayer only change the play flag, and do nothing while no player
     * exists.
     */
    private void pausePlayer() {

        if (player != null) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();

        }
    }


    private void resumePlayer() {
        if (player != null) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();

        }
    }

    /**
     * The position is clamped to at least 0, so a negative content position resumes from the
     * start.
     */
    private void saveResumePosition() {
        if (player != null) {
            Integer currentWindowIndex =player.getCurrentWindowIndex();
            Long currentPosition =player.getContentPosition();
            if(currentWindowIndex!=null){
                resumeWindow = player.getCurrentWindowIndex();
            }
            if(currentPosition!=null){
                resumePosition = Math.max(0, player.getContentPosition());
            }

        }

    }


/**
 * Asks the server for a fresh playback link and restarts the player with it. The stored location,
 * with fixed fallbacks, and device fields, with "N/A" when empty, go in the request. Without a
 * network it shows a toast and sends nothing.
 */
private void requestVideoLink(Video video) {
        if (Helper.isNetworkConnected(this)) {
        retryButton.setVisibility(View.GONE);
        }
        if (Helper.isNetworkConnected(activity)) {
        WebInterface apiService = AppController.getRetrofitInstance(WebInterface.class);
        UserEncryptionModel info = new UserEncryptionModel();

        LocationInfo locationInfo = new LocationInfo();
        String lat = TextUtils.isEmpty(SharedPreference.getInstance().getString("location_lat")) ? "28.6289812" : SharedPreference.getInstance().getString("location_lat");
        String lng = TextUtils.isEmpty(SharedPreference.getInstance().getString("location_lng")) ? "77.376912" : SharedPreference.getInstance().getString("location_lng");
        locationInfo.setLat(lat);
        locationInfo.setLng(lng);


        locationInfo.setIp(Helper.getLocalIpAddress());
        String manufacturerInfo = Build.MANUFACTURER;
        manufacturerInfo = TextUtils.isEmpty(manufacturerInfo) ? "N/A" : manufacturerInfo;
        locationInfo.setManufacturer(manufacturerInfo);
        String modelInfo = Build.MODEL;
        modelInfo = TextUtils.isEmpty(modelInfo) ? "N/A" : modelInfo;
        locationInfo.setDevice_model(modelInfo);
        String osInfo = Build.VERSION.RELEASE;
        osInfo = TextUtils.isEmpty(osInfo) ? "N/A" : osInfo;
        locationInfo.setOs_version(osInfo);
        String drmInfo = Helper.getDRMinfo(activity);
        drmInfo = !TextUtils.isEmpty(drmInfo) ? Helper.getDRMinfo(activity) : "N/A";
        locationInfo.setDrm_info(drmInfo);
        info.setLocation(locationInfo);
        info.setName(video.getFile_url());
        info.setCourse_id(SharedPreference.getInstance().getString("id"));
        info.setTile_id(SharedPreference.getInstance().getString("tile_id"));
        info.setType(SharedPreference.getInstance().getString("tile_type"));

        String gsonString = new Gson().toJson(info);
        String Encryptkey = AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), gsonString);
        Call<ResponseBody> responseBodyCall = apiService.API_REQUEST_VIDEO_LINK(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Encryptkey));
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
        if (response.body() != null) {
        JSONObject obj = null;
        try {
        String data = response.body().string();
        try {
        obj = new JSONObject(AES.decrypt(data, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
        } catch (JSONException e) {
        e.printStackTrace();
        }
        } catch (Exception e) {
        e.printStackTrace();
        }
        try {
        // A body that cannot be decrypted or parsed shows the security toast and stops.
        if (obj == null) {
        Helper.showToastSecurity(activity);
        return;
        }

        String remoteClassName = activity.getLocalClassName();
        String message = "URL ACTIVE LINK : " + obj;

        if (obj.optString("status").equals("true")) {

        JSONObject linkData = obj.optJSONObject("data");
        String url = "";

        // The link arrives in "link" or "url" and is decrypted with a key from the video's own
        // token, not the native token used for the envelope. With neither field, url stays empty.
        if (linkData.has("link")) {
            url = AES.decrypt(obj.optJSONObject("data").optString("link"), AES.generatekey(video.getToken()), AES.generateVector(video.getToken()));
        } else if (linkData.has("url")) {
            url = AES.decrypt(obj.optJSONObject("data").optString("url"), AES.generatekey(video.getToken()), AES.generateVector(video.getToken()));
        }
        token = obj.optJSONObject("data").optString("token");
        contentType = obj.optJSONObject("data").optString("content_type");
            videoUrl=url;
            PlayerNewVod.this.video =video;
            String token = PlayerNewVod.this.token, cookieContentType = PlayerNewVod.this.contentType, cookieUrl=videoUrl;
            String keyPairId="";
            String policy="";
            String signature="";
        // Cookies in the response replace the stored ones. Without them all three are cleared, so
        // createMediaDataSourceFactory falls back to the application factory.
        if (linkData.has("cookie")) {
            keyPairId = linkData.optJSONObject("cookie").optString("CloudFront-Key-Pair-Id");
            policy = linkData.optJSONObject("cookie").optString("CloudFront-Policy");
            signature = linkData.optJSONObject("cookie").optString("CloudFront-Signature");
            cookieData.setKeyPairId(keyPairId);
            cookieData.setSignature(signature);
            cookieData.setPolicy(policy);
        }

        else{
            cookieData.setKeyPairId("");
            cookieData.setSignature("");
            cookieData.setPolicy("");
        }

                // The factory is rebuilt before initPlayer, so the new source uses the new
                // cookies.
                mediaDataSourceFactory = createMediaDataSourceFactory();
                initPlayer();
        } else {
            // A status other than "true" passes the auth code and message to
            // RetrofitResponse.GetApiData.
            String error = obj.optString("auth_code");
            String message_1 = obj.optString("message");
            RetrofitResponse.GetApiData(activity, error, message_1);
            }

        } catch (Exception e) {
        e.printStackTrace();
        }

        }else {
        Toast.makeText(activity, R.string.no_data_found, Toast.LENGTH_SHORT).show();
        }

        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
        }
        });
        } else {
        Toast.makeText(activity, getResources().getString(R.string.Retry_with_Internet_connection), Toast.LENGTH_LONG).show();
        }

}

/**
 * Sends a status report only when the "is_video_log_enabled" preference equals "1", ignoring case.
 * The report carries the user and video ids, the platform, the status, the message and the current
 * token.
 */
private void logVideoStatus(String status, String error_msg) {
        if (!TextUtils.isEmpty(SharedPreference.getInstance().getString("is_video_log_enabled"))) {
        String isVideoLogEnabled = SharedPreference.getInstance().getString("is_video_log_enabled");
        if (isVideoLogEnabled.equalsIgnoreCase("1")) {
        try {

        WebInterface apiService = AppController.getRetrofitInstance(WebInterface.class);
        UserEncryptionModel info = new UserEncryptionModel();
        info.setUser_id(Helper.getUserID());
        info.setVideo_id(video.getId());
        info.setType("android");
        info.setStatus(status);
        info.setError_msg(error_msg);
        info.setToken(token);

        String gsonString = new Gson().toJson(info);
        String Encryptkey = AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), gsonString);
        Call<ResponseBody> responseBodyCall = apiService.API_GET_VIDEO_STATUS(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Encryptkey));
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
@Override
public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
        String data = null;

        if (response.body() != null) {

        JSONObject obj = null;
        try {
        data = response.body().string();
        obj = new JSONObject(AES.decrypt(data, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
        } catch (Exception e) {
        e.printStackTrace();
        }
        // An undecryptable response shows the security toast. A status other than "true" goes to
        // GetApiData.
        if (obj == null) {
        Helper.showToastSecurity(PlayerNewVod.this);
        return;
        }
        if (!obj.optString("status").equals("true")) {
        String error = obj.optString("auth_code");
        String message = obj.optString("message");
        RetrofitResponse.GetApiData(PlayerNewVod.this, error, message);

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


        }
@Override
public void onStop() {
        // Playback pauses when the activity is no longer visible, and onResume starts it again.
        super.onStop();
        pausePlayer();
        }

@Override
public void onPause() {
        super.onPause();
        // A cancelled Timer cannot be rescheduled, so onResume creates a new one each time. The
        // call listener is removed here and registered again in onResume.
        if (timer != null) {
        timer.cancel();
        }
        if (callStateListener != null) {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        }
        }

@Override
public void onDestroy() {
        // The executors are stopped before the player is released, so no tick can run finish or a
        // location request against a destroyed activity.
        if (minuteExecutor != null) {
        minuteExecutor.shutdownNow();
        }
        if (locationCheckExecutor != null) {
        locationCheckExecutor.shutdownNow();
        }
        releasePlayer();
        super.onDestroy();
        }


        /**
         * timer polls for presentation displays while resumed. callStateListener is the listener
         * that onPause unregisters.
         */
        public Timer timer;
        private PhoneStateListener callStateListener;
/**
 * The timer thread calls this, so the work is moved to the UI thread. mirroringActive stops a new
 * dialog from being stacked on every three-second poll while a presentation display is present.
 * Playback is paused on every such poll.
 */
public  void onMirroring(boolean value){
        PlayerNewVod.this.runOnUiThread(new Runnable() {
@Override
public void run() {

        if (value) {

        if(!mirroringActive){
        showdialog();
        }
        pausePlayer();

        } else {
        resumePlayer();
        }
        }
        });



        }
public Dialog mirrorDialog;
public boolean mirroringActive=false;



@Override
public void onResume() {
        super.onResume();
        // As in onCreate, finish() does not stop the rest of this method from running.
        if(Helper.check_proxy(activity)) {
        Toast.makeText(this, "Please remove proxy", Toast.LENGTH_SHORT).show();
        finish();
        }
        // Resuming needs audio and both location permissions and an enabled GPS or network
        // provider. Otherwise the activity finishes.
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

        } else {
        finish();
        }
        } else {
        finish();
        }
        timer = new Timer();

        timer.schedule(new TimerTask() {
@Override
public void run() {
        DisplayManager mDisplayManager = (DisplayManager)getApplicationContext().getSystemService(Context.DISPLAY_SERVICE);
        Display[] displays = mDisplayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
        // With no presentation display, an existing mirroring dialog is dismissed and the flag
        // cleared. With one present, onMirroring shows the dialog and pauses.
        if (displays.length == 0) {
        Dialog dialog = mirrorDialog;
        if(dialog!=null){
        mirroringActive=false;
        try {
        dialog.dismiss();

        } catch (Exception e) {
        e.getMessage();
        }}
        }else{
        onMirroring(true);
        }
        }
        },0, 3000); // check for a presentation display every three seconds

        try {
        TelephonyManager telephonyManager = ((TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE));

        // Ringing or an active call pauses playback. Returning to idle restores normal audio mode;
        // pauseForCall(false) does not restart playback.
        callStateListener = new PhoneStateListener() {
        public void onCallStateChanged(int state, String incomingNumber) {

        switch (state) {
        case TelephonyManager.CALL_STATE_RINGING: {

        pauseForCall(true);

        break;
        }
        case TelephonyManager.CALL_STATE_OFFHOOK: {

        pauseForCall(true);

        break;
        }

        case TelephonyManager.CALL_STATE_IDLE: {
        pauseForCall(false);
        AudioManager am = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        am.setMode(AudioManager.MODE_NORMAL);
        break;
        }


        }


        }
        };

        // Any exception while registering the listener or changing audio settings is swallowed, so
        // the rest of onResume still runs.
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        AudioManager am = (AudioManager) getApplicationContext().getSystemService(this.AUDIO_SERVICE);
        am.setMode(AudioManager.MODE_NORMAL);
        boolean microphoneMuted = am.isMicrophoneMute();
        // The microphone is muted each time the activity resumes.
        am.setMicrophoneMute(true);

        } catch (Exception e) {
        e.getMessage();
        }

        // DefaultHttpDataSource uses HttpURLConnection, which reads the default CookieHandler.
        // Installing the shared manager lets cookies set by the media host be sent back on later
        // requests.
        CookieHandler currentHandler = CookieHandler.getDefault();

        if (currentHandler != DEFAULT_COOKIE_MANAGER)
        CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);

        // Playback resumes here even if a call had paused it.
        resumePlayer();
        Helper.checkXposed(this);

        }

/**
 * mirroringActive is set before the dialog is built, so a concurrent poll does not build a second
 * one. The dialog cannot be cancelled by the user; only the display poll dismisses it.
 */
public void showdialog(){

        try {
        mirroringActive = true;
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

@Override
public void onClick(View v) {
        // Retry clicks within one second of the last accepted one are ignored. Clicks at 10000 and
        // 10600 ms run one retry, and a click at 11100 ms runs another. elapsedRealtime keeps
        // counting correctly when the wall clock is changed.
        if(v==retryButton) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
        return;
        }

        mLastClickTime = SystemClock.elapsedRealtime();
        // The player is released first, so initPlayer takes its full build path when the new link
        // arrives.
        releasePlayer();
        requestVideoLink(video);
        }

        }
        /**
         * Starts at 0, so the first retry click after boot always passes the one-second check.
         */
        private long mLastClickTime = 0;

        }
