package com.quarofen.app.customviews.exospeeddemo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.hardware.display.DisplayManager;
import android.location.Location;
import android.media.AudioManager;
import android.media.MediaDrm;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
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
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.DebugTextViewHelper;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarofen.app.Constent;
import com.quarofen.app.NotePad.NotePad;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.AmazonUpload.AmazonCallBack;
import com.quarofen.app.Utils.AmazonUpload.s3ImageUploading;
import com.quarofen.app.Utils.AppPermissionsRunTime;
import com.quarofen.app.Utils.EmojiFilter;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.MadeEasyApplication;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.calculater.Calculator;
import com.quarofen.app.chat.model.chatpojovod;
import com.quarofen.app.customviews.exospeeddemo.model.LocationEncryptionModel;
import com.quarofen.app.customviews.feedback.FeedbackActivity;
import com.quarofen.app.customviews.feedback.model.Answer;
import com.quarofen.app.customviews.feedback.model.Feedback;
import com.quarofen.app.customviews.feedback.model.FeedbackID;
import com.quarofen.app.customviews.feedback.model.QuestionList;
import com.quarofen.app.model.Bookmark;
import com.quarofen.app.model.DoubtAceptReject;
import com.quarofen.app.model.LocationInfo;
import com.quarofen.app.model.MediaFile;
import com.quarofen.app.model.SeekVideo;
import com.quarofen.app.model.SeekVideoList;
import com.quarofen.app.model.User;
import com.quarofen.app.model.UserEncryptionModel;
import com.quarofen.app.model.Video;
import com.quarofen.app.model.videoTimeUpdate.Data;
import com.quarofen.app.service.SensorService;
import com.quarofen.app.video.model.chatPojo;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.welmelix.widevinelibrary.UnAuthorizedDeviceException;
import com.welmelix.widevinelibrary.WelmelixDrmException;
import com.welmelix.widevinelibrary.WelmelixEventListener;
import com.welmelix.widevinelibrary.WelmelixServerResponseException;
import com.welmelix.widevinelibrary.WelmelixWVMSDK;
import com.welmelix.widevinelibrary.WelmelixWVMSDKFactory;
import app.bookmark.adapter.BookmarkAdapter;
import app.bookmark.adapter.ReadOnlyBookmarkAdapter;
import app.chat.adapter.ChatAdapter2;
import app.course.curriculum.view.ProgressDialog2;
import app.course.curriculum.view.feedback.adapter.FeedbackQuestionAdapter;
import app.course.curriculum.view.picker.ImagePicker;
import app.ui.adapter2.LiveChatAdapter;
import app.ui.base.AppConstants;
import app.ui.live.CloudFrontCookies;
import app.ui.live.EventLogger;
import app.ui.live.LiveVodClickListener;
import app.ui.live.TrackSelectionDialog;
import app.util.AppHelpers;
import app.video.pager.FilePathHelper;
import lib.main.app.ui.live.FabClickListener;
import lib.main.app.ui.live.NoCancelClickListener;
import lib.main.app.ui.live.NoClickListener;
import lib.main.app.ui.live.YesCancelClickListener;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;
import pl.droidsonroids.gif.GifImageView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import us.zoom.sdksample.Const;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.model.LatLongModel;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.model.UpdateLatLongModel;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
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
// Live and recorded class playback activity with chat, doubts, bookmarks and feedback.
public class LiveVodClass extends AppCompatActivity implements Player.Listener, RenderersFactory,
        StyledPlayerControlView.VisibilityListener, ImagePicker.ActionListener, AmazonCallBack,
        View.OnClickListener {
    public static final String TAG = "LiveVodClass";
    /**
     * Bookmarks of the current video, taken from the Video in onCreate. The field is static so
     * that BookMarkApi can refill this same list in place; bookmarkAdapter was built on it and
     * only needs a notify to show the server's new list.
     */
    private static List<Bookmark> books;
    public static final String ACTION_VIEW = "com.google.android.exoplayer.demo.action.VIEW";
    public static final String EXTENSION_KEY = "extension";
    public static final String AD_TAG_URI_KEY = "ad_tag_uri";
    /**
     * These static view references are assigned in onCreate, so each one holds the view of the
     * most recently created instance of this activity.
     */
    public static TextView bufferTimeText;
    public static TextView bufferStatusText;
    public static ImageView liveStatusIcon;
    public static RelativeLayout chatProgressView;
    public static final String PREFS_NAME = "MyPrefs";

    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter.Builder(null).build();
    /**
     * Becomes the process-wide CookieHandler in onResume whenever another handler is installed.
     * The static block below limits it to cookies from the server that set them.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER;

    /**
     * Period in seconds between view-time reports scheduled by startLiveUpdates. The first report
     * waits a fixed 60 seconds whatever this value is.
     */
    private static int viewTime = 60;

    public long time;
    public ImageView thumbnailImage;
    public View overlayView;
    public LinearLayout chatLinearLayout;
    public int currentWindowIndex;
    public Context context;
    public Dialog dialog;
    /**
     * CloudFront signing values (key pair id, signature, policy) taken from the intent, from saved
     * state or from loadVideoLink. createDataSourceFactory adds them as a Cookie header only when
     * all three are non-empty.
     */
    public CloudFrontCookies cookieData;
    public GifImageView doubtImage;
    public String courseId;
    public String classId;
    public String userId;
    public String chatName;
    public String chatSessionId;
    public Activity activity;
    public MediaSource mediaSource;
    /**
     * Set to the player's duration in ms each time the player becomes READY. Feedback requests and
     * FeedbackActivity receive it converted to whole minutes as the video length.
     */
    public long lastSeekPositionMs;
    /**
     * Remaining watch time in seconds as last read by a feedback poller; it is compared against
     * durationSeconds to find how much has been watched.
     */
    public long elapsedSeconds;
    public User user;
    /**
     * Watch time in seconds that was available at the start: set in onCreate from the video's
     * remaining time and reset to the current remaining time when trigger-2 feedback is scheduled.
     * Feedback pollers fire when durationSeconds minus the current remaining seconds equals the
     * configured delay.
     */
    public long durationSeconds;
    public Timer timer1;
    /**
     * Value listener on the user's own node that reacts to loginStatus "false" by pausing, signing
     * out and removing itself.
     */
    public ValueEventListener loginStatusListener;
    public PlayerControlView controlView;
    public ImageView fullscreenIcon;
    public TextView speedLabel;
    public String sessionId;
    public String chatTitle;
    public Video video;
    public String chatCourseName;
    public String chatSubjectName;
    public String classType;
    public int feedbackRatingCount;
    public String videoId = "";
    /**
     * One-second poller for the feedback prompt. Several paths create it and each replaces the
     * reference, so only the last one can be cancelled through this field; onPause and onCreate
     * cancel the current one.
     */
    public Timer feedbackTimer;
    public String classCategory;
    public Timer timer2;
    public RelativeLayout controlsLayout;
    public LiveChatAdapter chatAdapter;
    public RelativeLayout contentLayout;
    public ChatAdapter2 chatAdapter2;
    public RelativeLayout adLayout;
    public ChatAdapter2 doubtAdapterHolder;
    public SharedPreferences prefs;

    // For ad playback state.
    private ViewGroup adOverlayViewGroup;
    private TextView addBookmark;
    /**
     * Second adapter over the same chatMessages list, created with the "trans" mode and shown in
     * the overlay chat list while the screen is in landscape.
     */
    public LiveChatAdapter adsAdapterHolder;
    private BookmarkAdapter bookmarkAdapter;
    private TextView bookmarkBtn;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Spinner over the player shown while buffering; onConfigurationChanged gives it the same size
     * as the player area.
     */
    private RelativeLayout bufferProgress;
    public EditText chatMessageEditText;
    private Button chatAddButton;
    private TextView chatBtn;
    private RelativeLayout chatProgress;
    private DatabaseReference checkuseronline;
    private ValueEventListener childEventListener_fordoubtmanagement;
    private ChildEventListener childEventListener_forlive;
    private ChildEventListener childEventListener_forlive_admin;
    private ValueEventListener childEventListener_forlogout;
    private long countVideoPlayInMS;
    public EditText messageEditText;
    private LinearLayout debugRootView;
    private TextView debugTextView;
    private DebugTextViewHelper debugViewHelper;
    public ImageView emojiIcon;
    private EditText et_feedback;
    private EventLogger eventLogger;
    /**
     * Single-thread scheduler for the periodic view-time report. It is shut down when a reply says
     * no time is left, when the visible countdown finishes, and in onDestroy.
     */
    private ScheduledExecutorService executorService;
    public ImageView chatToggle;
    /**
     * Feedback configuration carried by the Video. Status 1 enables the prompt and submitFeedback
     * sets it to 2; feedback trigger 0, 1 or 2 chooses whether the sheet appears at the start,
     * after a number of minutes, or through FeedbackActivity at the end.
     */
    private Feedback feedback;
    private TextView feedback_text;
    private String fileName;
    private TextView floatingText;
    private FusedLocationProviderClient fusedLocationClient;
    public ImageView chatSendButton;
    public ImageView attachIcon;
    private int height;
    public String audioPath;
    private Object imaAdsLoader;
    private ImageView img_rating_emoji;
    /**
     * Set when the player reports an error that is not behind the live window. updateDebugView
     * then shows the retry button, and bookmark seeking and the saved-position seek are refused
     * until initializePlayer clears it.
     */
    private boolean inErrorState;
    private ReadOnlyBookmarkAdapter indexAdapter;
    private TextView indexBtn;
    /**
     * When true, initializePlayer starts playback once and clears the flag. The retry button and
     * the behind-live-window recovery set it.
     */
    private boolean isRetryButton;
    private boolean isShowingTrackSelectionDialog;
    public MediaPlayer mp;
    public String chatType2;
    private long lastVideoPlayInMS;
    private LinearLayout llChat;
    private LinearLayout ll_may_be_later;
    private LinearLayout ll_skip_submit;
    /**
     * Ad tag for which the IMA loader is currently alive; a different tag in the intent releases
     * that loader before a new one is created.
     */
    private Uri loadedAdTagUri;
    public String checkBuy;
    /**
     * mFirebaseDatabaseReference is the class chat room, mFirebaseDatabaseReference2 and the
     * _logout reference both point at the user's own node, 1 is the presence area inside the class
     * node, 1vod is the students or teachers VOD presence node, and vod is the course's VOD chat
     * room.
     */
    private DatabaseReference mFirebaseDatabaseReference;
    private DatabaseReference mFirebaseDatabaseReference1;
    private DatabaseReference mFirebaseDatabaseReference1vod;
    private DatabaseReference mFirebaseDatabaseReference2;
    private DatabaseReference mFirebaseDatabaseReference_doubtmanagement;
    private DatabaseReference mFirebaseDatabaseReference_logout;
    private DatabaseReference mFirebaseDatabaseReferencetocheckdoubt;
    private DatabaseReference mFirebaseDatabaseReferencevod;
    private FrameLayout mFullScreenButton;
    /**
     * Dialog created by initFullscreenDialog; exitFullScreen dismisses it when leaving fullscreen.
     */
    private Dialog mFullScreenDialog;
    private SensorService mSensorService;
    private Handler mainHandler;
    /**
     * Chunk and progressive media are read through this factory, built from cookieData in
     * onCreate. DASH and SmoothStreaming manifests instead use a fresh createDataSourceFactory()
     * each time a source is built.
     */
    private DataSource.Factory mediaDataSourceFactory;
    private MediaFile mediaFile;
    public Button playButton;
    private TextView no;
    private TextView notxt1;
    /**
     * True while the watch countdown is meant to run. The periodic report only sends while it is
     * true, and the state listener only starts a new visible countdown while it is false, so
     * repeated READY events do not stack timers.
     */
    public boolean isTimerRunning = false;
    private FeedbackQuestionAdapter parentFeedbackAdapter;
    private RelativeLayout parent_layout;

    // For ExoPlayer
    private ExoPlayer player;
    private StyledPlayerView playerView;
    public TextView userJoinedText;
    public ArrayList<AppPermissionsRunTime.MyPermissionConstants> permissionList;
    private RatingBar ratingBar;
    private MediaRecorder recorder;
    private RecyclerView recyclerChat;
    private RecyclerView recyclerView;
    /**
     * Saved playback point: initializePlayer seeks to this window and position before preparing.
     * C.INDEX_UNSET in resumeWindow means there is nothing to resume and playback starts from the
     * default position.
     */
    private long resumePosition;
    private int resumeWindow;
    private Button retryButton;
    private RelativeLayout rl_feedback_input_text;
    private s3ImageUploading s3IU;
    private ImageView selectTracksButton;
    private TextView speedTV;
    private Button startaudio;
    private Button stopaudio;
    private RelativeLayout study_single_itemLL;
    private TextView textOverLay;
    /**
     * Remaining watch time in ms taken from the video in onCreate or from saved state.
     * API_UPDATE_VIDEO_VIEW sends it in whole seconds as the view time unless isMuted is set.
     */
    private long totalRemainingtime;
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private LinearLayout trans_llChat;
    private RecyclerView trans_recycler_view;
    private TextView tvGoLive;
    private TextView tvHeading;
    private TextView tv_counter;
    private TextView tv_feedback_rating_text;
    private TextView tv_info;
    private TextView tv_skip;
    private TextView tv_submit;
    private TextView txt1;
    private TextView txtDesc;
    private TextView txtTimer;
    private String userAgent;
    /**
     * Star rating rounded to an int; it is the rating sent by submitFeedback, and a value of 5
     * lets submit skip the question checks.
     */
    private int userRating;
    /**
     * Maximum length of the feedback text box, from the feedback's character setting or 100 when
     * that setting is "0" or "00".
     */
    private int verboseTextCount = 0;
    private TextView vodchatbtn;
    public ChildEventListener chatChildListener;
    private boolean wasRunning;
    private BottomSheetDialog watchlist;
    private int width;
    public ImageView chatPickImageIv;
    public Intent playerIntent;
    private TextView yes;
    private TextView yescancel;
    private TextView yestxt1;
    public String[] teacherIds;
    /**
     * Set just before FeedbackActivity is started so later state changes cannot launch it a second
     * time.
     */
    public boolean feedbackLaunched = false;
    public String messageType = "text";
    public boolean isActive = true;
    public String watchratingval = "0";
    public boolean adsReceived = false;
    private CountDownTimer countDownTimer = null;
    public String totalTime = "";
    public String isOpen = "";
    /**
     * Set at STATE_ENDED and cleared when playback runs again; the end-of-video feedback launch
     * requires it.
     */
    private boolean isVideoEnd = false;
    /**
     * Only the value 3 lets openPdfPicker open the document picker; the upload icon sets it before
     * asking for storage permission.
     */
    private int STORAGE_PERMISSION_TYPE = 0;
    public ArrayList<chatPojo> chatMessages = new ArrayList<>();
    public ArrayList<chatpojovod> chatMessages2 = new ArrayList<>();
    public boolean rediectToBuy = false;
    public int chatCount = 0;
    public String doget_location_id = "";
    public String currentChatKey = "";
    public String doubt_id = "";
    private int seconds = 0;
    private boolean running = false;
    /**
     * Set in onBackPressed; a successful view-time reply then calls finish as well.
     */
    private boolean isOnBackpress = false;
    private boolean mExoPlayerFullscreen = false;

    private final String STATE_PLAYER_FULLSCREEN = "playerFullscreen";

    /* Code for feedback */

    private CountDownTimer countDownTimer2 = null;
    /**
     * Remaining watch time in ms kept current by the ticks of both countdowns and read by the
     * feedback pollers. It starts at 18,000,000 ms, which is five hours, until a countdown first
     * ticks.
     */
    private long totalRemainingtime1 = 18000000;
    public String courseName;

    /* Code for permission */
    public final int PERMISSION_REQUEST_CODE = 123;
    private int PERMISSION_TYPE = 0;
    private int RESULT_LOAD_IMAGE = 1;
    /**
     * Answers chosen in the feedback sheet. updateAnswerSelection edits it, and submit accepts a
     * rating below five only when it holds as many entries as there are questions.
     */
    private ArrayList<String> answerArrayList = new ArrayList<>();
    private ArrayList<QuestionList> questionListArrayList = new ArrayList<>();
    /**
     * Set once trigger-0 feedback has been scheduled or submitted, so scheduleFeedbackTimer
     * schedules at most once per screen.
     */
    private boolean feedback_miss = false;
    /**
     * "1" once a feedback prompt is due; the end-of-video FeedbackActivity launch needs it.
     */
    private String feedback_show = "";
    /**
     * Marks that a feedback prompt has been scheduled, which stops the trigger-2 branch of the
     * state listener from scheduling again.
     */
    public boolean feedbackScheduled = false;
    public boolean feedbackShown;
    /**
     * Time of the last accepted tap on the doubt-change dialog; taps within 1000 ms of it are
     * ignored.
     */
    private long mLastClickTime_frame5 = 0;

    /* location code */
    public double latitude = 0;
    /**
     * latitude and longitude hold the reference point the server returns for this user and video,
     * or the first device fix when none is known; distances in location updates are measured from
     * it.
     */
    public double longitude = 0;
    public double videolatitudeDouble;
    public double videolongitudeDouble;
    /**
     * When non-zero, initializePlayer seeks to this many ms after preparing; onCreate sets it to
     * 0.
     */
    public int retryCount;

    private String[] suffixes = new String[]{"pdf"};
    public boolean isTeacher;
    public int bookmarkCount = 0;
    private DatabaseReference mFirebaseDatabaseReferenceincreasevalue;
    private DatabaseReference mFirebaseDatabaseReferenceNotification;

    /**
     * Listener added to every new player. It drives the buffering spinner, starts and stops the
     * watch countdowns, schedules feedback, sends live location reports and turns playback errors
     * into a dialog, a log entry or a recovery.
     */
    private final Player.Listener playerEventListener = new Player.Listener() {

        // Counts the remaining watch time down, keeping totalRemainingtime1 current.
        private void startCountdown(long duration) {
            // Each tick writes the remaining ms back into totalRemainingtime1, so a later cancel
            // and a restart from that field resume where the count stopped; for example a stop at
            // 5,400,000 ms restarts with 5,400,000 ms.
            countDownTimer2 = new CountDownTimer(duration, 1000)
            {
                @Override
                public void onTick(long milliseconds)
                {
                    totalRemainingtime1 = milliseconds;
                }

                @Override
                public void onFinish()
                {

                }
            }.start();
        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {}

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

        @Override
        public void onPlayerError(PlaybackException error) {
            // Fallback text shown in the dialog when no more specific message is built below.
            String errorMessage = "Please try again after some time";
            // Behind the live window, the player is released and the saved start position cleared
            // before initializePlayer(), so playback is rebuilt at the live edge with no
            // error shown.
            if (isBehindLiveWindow(error)) {
                releasePlayer();
                resetResumePosition();
                setRetryButton(LiveVodClass.this, true);
                initializePlayer();
            } else {
                String errorString;
                // Any exception while building the message, such as a null cause message or a cast
                // that does not fit, lands in the catch below and gives the generic retry text.
                try {
                    int errorCode = error.errorCode;
                    // The error code chooses how the text is built: code 1 inspects DRM and
                    // decoder causes, code 0 inspects HTTP causes, code 2 uses the error's own
                    // message and every other code leaves no specific text.
                    if (errorCode == 1) {
                        Throwable cause = error.getCause();
                        // A DRM session failure whose message is one of the two connection texts,
                        // or the JSON "No value for errorCode" text, gets the retry hint appended
                        // to the cause message.
                        if (cause instanceof DrmSession.DrmSessionException) {
                            if (cause.getMessage()
                                    .equalsIgnoreCase("com.google.android.exoplayer2.upstream.HttpDataSource$HttpDataSourceException: Unable to connect to")) {
                                errorString = cause.getMessage() + " Please try again after some time";
                            } else if (cause.getMessage()
                                    .equalsIgnoreCase("com.google.android.exoplayer2.upstream.HttpDataSource$InvalidResponseCodeException: Response code: 404")) {
                                errorString = cause.getMessage() + " Please try again after some time";
                            } else if (!cause.getMessage()
                                    .equalsIgnoreCase("org.json.JSONException: No value for errorCode")) {
                                // For any other DRM message the text comes from the cause: a
                                // MediaDrmStateException gives its own message, an empty message
                                // gives the generic text, and otherwise the cause is read as a
                                // server response exception and its error code is appended after a
                                // space.
                                Throwable drmCause = error.getCause();
                                if (drmCause != null) {
                                    if (drmCause instanceof MediaDrm.MediaDrmStateException) {
                                        if (TextUtils.isEmpty(drmCause.getMessage())) {
                                            errorString = "Please try again after some time (MediaDrmStateException)";
                                        } else {
                                            errorString = drmCause.getMessage();
                                        }
                                    } else if (TextUtils.isEmpty(drmCause.getMessage())) {
                                        errorString = "Please try again after some time";
                                    } else {
                                        errorString = drmCause.getMessage() + " "
                                                + ((WelmelixServerResponseException) drmCause).getErrorCode();
                                    }
                                } else if (TextUtils.isEmpty(error.getMessage())) {
                                    errorString = "Please try again after some time";
                                } else {
                                    errorString = error.getMessage();
                                }
                            } else {
                                errorString = cause.getMessage() + " Please try again after some time";
                            }
                        } else if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                            // Decoder failures map to the library's standard error resources: with
                            // no codec info it is a decoder query failure, a missing secure
                            // decoder or a missing decoder for the mime type; with codec info the
                            // decoder could not be instantiated.
                            MediaCodecRenderer.DecoderInitializationException decoderException =
                                    (MediaCodecRenderer.DecoderInitializationException) cause;
                            if (decoderException.codecInfo == null) {
                                if (decoderException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                                    errorString = LiveVodClass.this.getString(com.quarofen.app.R.string.error_querying_decoders);
                                } else if (decoderException.secureDecoderRequired) {
                                    errorString = LiveVodClass.this.getString(com.quarofen.app.R.string.error_no_secure_decoder,
                                            decoderException.mimeType);
                                } else {
                                    errorString = LiveVodClass.this.getString(com.quarofen.app.R.string.error_no_decoder,
                                            decoderException.mimeType);
                                }
                            } else {
                                errorString = LiveVodClass.this.getString(com.quarofen.app.R.string.error_instantiating_decoder,
                                        decoderException);
                            }
                        } else {
                            // Other causes under code 1 leave no specific text, so errorMessage
                            // keeps the fallback.
                            errorString = null;
                        }
                    } else if (errorCode == 0) {
                        Throwable cause = error.getCause();
                        // A failure inside the HTTP data source is reported as the device not
                        // being able to play this video.
                        if (cause instanceof HttpDataSource.HttpDataSourceException) {
                            errorString = "Your device is not compatible to play this video (HttpDataSourceException)";
                        } else if (error.getCause() == null
                                && (((HttpDataSource.InvalidResponseCodeException) cause).responseCode == 404
                                || ((HttpDataSource.InvalidResponseCodeException) (Object) error).responseCode == 403)) {
                            errorString = error.getMessage()
                                    + " Please try again after some time (InvalidResponseCodeException)";
                        } else {
                            errorString = error.getMessage();
                        }
                    } else if (errorCode != 2) {
                        // Codes other than 0, 1 and 2 leave no specific text.
                        errorString = null;
                    } else {
                        errorString = error.getMessage();
                    }
                } catch (Exception e) {
                    errorString = "Please try again after some time";
                }
                // From here the error counts as fatal for this player: inErrorState makes the next
                // updateDebugView show the retry button.
                setInErrorState(LiveVodClass.this, true);
                // The countdowns are cancelled only when the player is missing or no longer
                // playing, so watch time is not used up while the error is shown.
                if (shouldCancelTimers()) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    if (countDownTimer2 != null) {
                        countDownTimer2.cancel();
                    }
                }
                if (isBehindLiveWindow(error)) {
                    releasePlayer();
                    resetResumePosition();
                    setRetryButton(LiveVodClass.this, true);
                    initializePlayer();
                } else {
                    // The position is kept so that a retry, which builds a new player through
                    // loadVideoLink and initializePlayer, seeks back to the same spot.
                    saveResumePosition();
                    updateDebugView();
                }
                // A built message replaces the fallback only when it is non-empty.
                if (!TextUtils.isEmpty(errorString)) {
                    errorMessage = errorString;
                }
                // When offline, only a toast is shown, with no video log and no dialog.
                if (Helper.isConnected(LiveVodClass.this)) {
                    // The video log prefers the raw exception message. The dialog below always gets
                    // the friendlier errorMessage.
                    String reportMessage = error != null && !TextUtils.isEmpty(error.getMessage().toString())
                            ? error.getMessage().toString() : errorMessage;
                    // The log call sends only when the stored video log switch is "1"; the dialog
                    // is shown either way.
                    invokeSendVideoLog(LiveVodClass.this, "ERROR", reportMessage);
                    Helper.showDialog(LiveVodClass.this, errorMessage);
                } else {
                    Toast.makeText(LiveVodClass.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override // Player.Listener
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Called on every change of play/pause intent and playback state; READY both hides the
            // spinner and runs the countdown and feedback bookkeeping.
            switch (playbackState) {
                case Player.STATE_READY:
                    if (bufferProgress != null) {
                        if (bufferProgress.getVisibility() == View.VISIBLE)
                            bufferProgress.setVisibility(View.GONE);
                    }
                    // With a player present the recorded-video rules below apply. When the field
                    // is null but the player attached to the view is playing, the live branch
                    // further down marks liveFlag "1" and sends the start location report.
                    if (player != null) {
                        // The duration is stored for the feedback video length, sent later in
                        // whole minutes.
                        lastSeekPositionMs = player.getDuration();
                        // For a VOD recording (video type "0", is_vod "1") the watch-time
                        // countdowns run only while the video actually plays.
                        if (video.getVideo_type().equals("0") && video.getIs_vod().equals("1")) {
                            // An open feedback sheet keeps playback paused even if the player
                            // became ready behind it.
                            if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                                pausePlayback(LiveVodClass.this);
                            }
                            // setTimer starts only when no countdown is marked running, so
                            // repeated READY events do not stack visible timers; the inner
                            // countdown is always cancelled and restarted from the latest
                            // totalRemainingtime1.
                            if (isPlaying()) {
                                if (feedback != null) {
                                    triggerBookmarkUpdate(LiveVodClass.this);
                                }
                                isVideoEnd = false;
                                if (!isTimerRunning) {
                                    setTimerFor(LiveVodClass.this, getTotalRemainingtime1(LiveVodClass.this));
                                }
                                if (countDownTimer2 != null) {
                                    countDownTimer2.cancel();
                                }
                                startCountdown(totalRemainingtime1);
                                isTimerRunning = true;
                            } else {
                                // Ready but paused: both countdowns stop, so no watch time is
                                // spent while paused.
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                if (countDownTimer2 != null) {
                                    countDownTimer2.cancel();
                                }
                                isTimerRunning = false;
                            }
                        }
                        /* Code for feedback */
                        if (feedback != null) {
                            // Trigger-2 feedback is scheduled once; feedback_show "1" lets
                            // STATE_ENDED open FeedbackActivity after the video ends.
                            if (!feedbackScheduled && feedback.getStatus().equals(1) && feedback.getFeedbackData().getFeedbackTrigger().equals(2)) {
                                if (!TextUtils.isEmpty(feedback.getFeedbackData().getFeedbackTime())) {
                                    // durationSeconds becomes the remaining watch time and
                                    // feedbackDelaySeconds the configured minutes in seconds; for
                                    // example a feedback time of "10" gives 600.
                                    lastSeekPositionMs = player.getDuration();
                                    durationSeconds = TimeUnit.MILLISECONDS.toSeconds(getTotalRemainingtime1(LiveVodClass.this));
                                    feedbackDelaySeconds = TimeUnit.MILLISECONDS.toSeconds(TimeUnit.MINUTES.toMillis(Long.valueOf(feedback.getFeedbackData().getFeedbackTime())));
                                    if (lastSeekPositionMs > durationSeconds) {
                                        // If no more watch time remains than the delay the prompt
                                        // is only marked due; otherwise a one-second poller opens
                                        // the sheet when durationSeconds minus the remaining
                                        // seconds equals the delay, e.g. 3600 s available and a
                                        // 600 s delay fire when 3000 s remain.
                                        if (durationSeconds <= feedbackDelaySeconds) {
                                            feedback_show = "1";
                                            feedbackScheduled = true;
                                        } else {
                                            feedback_show = "1";
                                            feedbackScheduled = true;
                                            // The Timer thread calls updateText, which posts the
                                            // sheet to the main thread, and the poller cancels
                                            // itself on the matching second.
                                            feedbackTimer = new Timer();
                                            feedbackTimer.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    feedbackDelaySeconds = TimeUnit.MILLISECONDS.toSeconds(TimeUnit.MINUTES.toMillis(Long.valueOf(feedback.getFeedbackData().getFeedbackTime())));
                                                    elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(getTotalRemainingtime1(LiveVodClass.this));
                                                    // The match is on whole seconds of remaining time,
                                                    // tested once per second while the countdown keeps
                                                    // totalRemainingtime1 moving.
                                                    if (feedbackDelaySeconds == (durationSeconds - elapsedSeconds)) {
                                                        feedbackTimer.cancel();
                                                        feedbackTimer.purge();
                                                        // An empty argument leaves the sheet cancellable
                                                        // unless the feedback itself is mandatory.
                                                        updateText(LiveVodClass.this, "");
                                                    }
                                                }
                                            }, 0, 1000);
                                        }
                                    } else {
                                        /* Code for add feedback */
                                        if (durationSeconds <= feedbackDelaySeconds) {
                                            feedback_show = "1";
                                            feedbackScheduled = true;
                                        } else {
                                            feedback_show = "1";
                                            feedbackScheduled = true;
                                            feedbackTimer = new Timer();
                                            feedbackTimer.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    feedbackDelaySeconds = TimeUnit.MILLISECONDS.toSeconds(TimeUnit.MINUTES.toMillis(Long.valueOf(feedback.getFeedbackData().getFeedbackTime())));
                                                    elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(getTotalRemainingtime1(LiveVodClass.this));
                                                    if (feedbackDelaySeconds == (durationSeconds - elapsedSeconds)) {
                                                        feedbackTimer.cancel();
                                                        feedbackTimer.purge();
                                                        updateText(LiveVodClass.this, "");
                                                    }
                                                }
                                            }, 0, 1000);
                                        }
                                    }
                                } else {
                                    // With no feedback time configured the prompt is marked due at
                                    // once and waits for the video end.
                                    feedback_show = "1";
                                    feedbackScheduled = true;
                                }
                            }
                        }
                    } else if (isPlaying()) {
                        // liveFlag "1" lets CallTimer keep sending location checks every five
                        // minutes.
                        liveFlag = "1";
                        // The report runs on AsyncTask's shared executor; callSendUserInfoOnServer
                        // passes the ids on to getUserLatLong with type "1", which leads to an
                        // "In" location update.
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                callSendUserInfoOnServer(LiveVodClass.this, userId, courseId, classId, subjectId, sessionId);
                            }
                        });
                        isVideoEnd = false;
                        // Only the inner countdown runs here; it is started only when none is
                        // marked running.
                        if (!isTimerRunning) {
                            startCountdown(totalRemainingtime1);
                        }
                        isTimerRunning = true;
                    } else {
                        // Not playing: the inner countdown stops and the running flag is cleared
                        // so the next play restarts it.
                        if (countDownTimer2 != null) {
                            countDownTimer2.cancel();
                        }
                        isTimerRunning = false;
                    }
                    break;
                case Player.STATE_BUFFERING:
                    if (bufferProgress != null) {
                        if (bufferProgress.getVisibility() != View.VISIBLE)
                            bufferProgress.setVisibility(View.VISIBLE);
                    }
                    break;
                // The video end stops the visible countdown, marks the video ended for the
                // feedback launch, stops the live location loop and reports an "Out" location
                // event.
                case Player.STATE_ENDED:
                    if (bufferProgress != null) {
                        if (bufferProgress.getVisibility() == View.VISIBLE)
                            bufferProgress.setVisibility(View.GONE);
                    }
                    isVideoEnd = true;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    isTimerRunning = false;
                    liveFlag = "0";
                    GetLocationUpdateData("Out", userId, courseId, classId, subjectId, sessionId);
                    break;
                case Player.STATE_IDLE:
                    if (bufferProgress != null) {
                        if (bufferProgress.getVisibility() == View.VISIBLE)
                            bufferProgress.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }

            // Refreshes the retry button after every state change before checking for the
            // end-of-video feedback launch.
            updateDebugView();
            // The launch needs a due prompt, an ended video, status 1 and trigger 1 or 2; both
            // triggers open FeedbackActivity with the feedback, video id, video length in minutes
            // and entity type "video".
            if (feedback != null && feedback_show.equalsIgnoreCase("1") && isVideoEnded(LiveVodClass.this)) {
                if (!feedbackLaunched && feedback.getStatus().equals(1)) {
                    if (feedback.getFeedbackData().getFeedbackTrigger().equals(2)) {
                        feedbackLaunched = true;
                        // This screen finishes as FeedbackActivity starts, and feedbackLaunched
                        // stops a later state change from launching it again.
                        finish();
                        startActivity(new Intent(LiveVodClass.this, FeedbackActivity.class)
                                .putExtra("Feedback", feedback)
                                .putExtra("entity_id", video.getId())
                                .putExtra("video_length", String.valueOf(TimeUnit.MILLISECONDS.toMinutes(lastSeekPositionMs)))
                                .putExtra("entity_type", "video"));
                    } else if (feedback.getFeedbackData().getFeedbackTrigger().equals(1)) {
                        feedbackLaunched = true;
                        finish();
                        startActivity(new Intent(LiveVodClass.this, FeedbackActivity.class)
                                .putExtra("Feedback", feedback)
                                .putExtra("entity_id", video.getId())
                                .putExtra("video_length", String.valueOf(TimeUnit.MILLISECONDS.toMinutes(lastSeekPositionMs)))
                                .putExtra("entity_type", "video"));
                    }
                }
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            // Every seek or transition updates the saved resume point, so a rebuild of the player
            // returns to the latest position.
            saveResumePosition();
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {}

        
        public void onSeekProcessed() {}

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}
    };

    /**
     * Listener handed to the Widevine SDK in initializePlayer; only session manager errors produce
     * any action.
     */
    private WelmelixEventListener welmelixEventListener = new WelmelixEventListener() {
        @Override
        public void onDrmKeysLoaded(Map<String, String> map) {}

        @Override
        public void onDrmKeysRemoved() {}

        @Override
        public void onDrmKeysRestored() {}

        // DRM session errors show the raw message in a toast and send it in the video log.
        @Override
        public void onDrmSessionManagerError(Exception e) {
            // The raw exception message is shown and sent in the video log as it is.
            Toast.makeText(LiveVodClass.this, e.getMessage(), Toast.LENGTH_LONG).show();
            invokeSendVideoLog(LiveVodClass.this, "ERROR", e.getMessage());
        }
    };
    private long mLastClickTime = 0;
    /**
     * "1" while a live stream plays; CallTimer's five-minute location loop only acts while it is
     * "1". The video end and a back press set it to "0".
     */
    public String liveFlag = "0";
    public String subjectId;
    public View view;
    public int viewState;
    public ImageView imageView;
    /**
     * The configured feedback time converted from minutes to seconds by the pollers.
     */
    public long feedbackDelaySeconds;
    /**
     * Title of the last chosen speed, such as "1.5x" if the speed array holds "1.5"; the trailing
     * x is stripped to get the speed, which initPlayerControls and onResume reapply.
     */
    public String playbackSpeed = "";
    /**
     * accuracy holds the latitude and endLongitude the longitude of the last known device
     * location; getLocation returns them joined by "@@".
     */
    public double accuracy = 0;

    public double endLongitude = 0;
    public int counter = 0;
    public boolean isMuted = false;
    public String contentType;
    public String token = "";
    public String courseId2 = "";
    public String leftTime;
    public String videoUrl;
    public ImageView fullScreenButton;
    public ImageView thumbnailView;
    public boolean intentHandled;
    public String elapsedText;
    public MediaPlayer mediaPlayer;
    public static final String EXTENSION_EXTRA = "extension";
    public static final String AD_TAG_URI_EXTRA = "ad_tag_uri";
    /**
     * Content id derived from a "dash_drm" URL in initializePlayer.
     */
    public String drmContentId = "";
    public String audioFilePath;
    public ImageView imageOverlay;
    public Context appContext;

  /**
   * Timer that polls the recording's MediaPlayer every second while the record dialog plays it
   * back.
   */
  public Timer countdownTimer;
    public GifImageView liveImage;
    public ImageView statusIcon;
    public TextView noCancel;
    public SharedPreferences sharedPreferences;
    public ArrayList<AppPermissionsRunTime.MyPermissionConstants> permissionConstants;
    /**
     * True while the mirroring dialog is up, so repeated detections only pause and do not open
     * another dialog.
     */
    public boolean isPlaybackPaused = false;
    public String chatType = "text";
    /**
     * Checks every three seconds for a presentation display while in the foreground; onPause
     * cancels it.
     */
    public Timer mirrorTimer;
    /**
     * Call-state listener registered in onResume and unregistered in onPause.
     */
    private PhoneStateListener callStateListener;
    public ImageView playIcon;

    static {
        // ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the server that sent
        // them.
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }



    /**
     * Posts DRM info, a caller-supplied value, OS version and device model to the video-link
     * endpoint. The request follows the shape of every server call here: Gson JSON of a model,
     * AES-encrypted with a key and vector derived from the native token, sent as a JSON body.
     */
    private void sendLocationVideoRequest(String comm, String dRM_info, String os_version, String device_model) {
        if (Helper.isNetworkConnected(activity)) {
            WebInterface web = AppController.getRetrofitInstance(WebInterface.class);

            LocationEncryptionModel loginModelLoction = new LocationEncryptionModel(dRM_info,comm,os_version,device_model);
            Gson objectMapper = new Gson();
            String json = objectMapper.toJson(loginModelLoction);

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), json));
            Call<ResponseBody> myCall = web.API_REQUEST_VIDEO_LINK(requestBody);

            myCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // An empty body shows "no data"; a decryption or parse failure is only
                    // printed.
                    if (response.body() != null) {

                        try {

                            String esponse = response.body().string();
                            String dec = AES.decrypt(esponse, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()));

                            // The response is only parsed here; its content is not used
                            try {
                                new JSONObject(dec);
                            } catch (JSONException e) {
                                e.printStackTrace();

                            }

                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }

                        }
                    } else {
                        // No body at all, e.g. an error status from the server, gives a no-data
                        // toast.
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
     * Static accessor so the Timer and listener threads read the remaining ms written by the
     * countdowns.
     */
    public static long getTotalRemainingtime1(LiveVodClass lvc) {
        return lvc.totalRemainingtime1;
    }


    /**
     * Static setter used by setTimer's tick; it returns the stored value.
     */
    public static long setTotalRemainingtime1(LiveVodClass lvc, long totalRemainingtime1) {
        lvc.totalRemainingtime1 = totalRemainingtime1;
        return totalRemainingtime1;
    }


    /**
     * Sets the sheet for a rating: 1 to 4 show the questions, Submit and, when verbose feedback is
     * "1", the text box; 5 hides the questions and text so the rating can be submitted alone. Skip
     * shows only for non-mandatory feedback.
     */
    private void updateFeedbackVisibility(float rating) {
        ll_skip_submit.setVisibility(View.VISIBLE);
        ll_may_be_later.setVisibility(View.GONE);
        // A rating that rounds to 0 matches no case, so only the maybe-later row is swapped for
        // the skip/submit row.
        switch (Math.round(rating)) {
            case 1:
            case 2:
            case 3:
            case 4:
                recyclerView.setVisibility(View.VISIBLE);
                tv_skip.setVisibility(View.VISIBLE);
                tv_submit.setVisibility(View.VISIBLE);
                if (feedback.getFeedbackData().getIsMandatory().equals("0")) {
                    tv_skip.setVisibility(View.VISIBLE);
                } else {
                    tv_skip.setVisibility(View.GONE);
                }

                // Verbose feedback "0" hides both the hint and the text box; any value other than
                // "0" or "1" leaves them as they were.
                if (feedback.getFeedbackData().getVerboseFeedback().equals("0")) {
                    tv_info.setVisibility(View.GONE);
                    rl_feedback_input_text.setVisibility(View.GONE);
                } else if (feedback.getFeedbackData().getVerboseFeedback().equals("1")) {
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
        }
    }


    /**
     * Reports watched time: total_time is the video's play time and view_time the remaining
     * seconds, e.g. 900000 ms gives "900". A reply whose time_left is 0 or less stops the
     * scheduler and the player, shows the time-over overlay for VOD recordings and hides the
     * add-bookmark button.
     */
    private void API_UPDATE_VIDEO_VIEW() {

        // After a state restore isMuted is true and the saved leftTime string is sent unchanged.
        if(!isMuted){
            leftTime = String.valueOf(totalRemainingtime / 1000);
        }
        if (Helper.isNetworkConnected(activity)) {
            WebInterface web = AppController.getRetrofitInstance(WebInterface.class);

            UserEncryptionModel startFeedback = new UserEncryptionModel();
            startFeedback.setUser_id(Helper.getUserID());
            startFeedback.setType("1");
            startFeedback.setCourse_id(courseId2);
            startFeedback.setVideo_id(videoId);
            startFeedback.setTotal_time(totalTime);
            startFeedback.setView_time(leftTime);

            Gson objectMapper = new Gson();
            String json = objectMapper.toJson(startFeedback);

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), json));
            Call<ResponseBody> myCall = web.API_UPDATE_VIDEO_VIEW(requestBody);

            myCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {

                        JSONObject rootObj = null;
                        try {
                            String esponse = response.body().string();
                            String dec = AES.decrypt(esponse, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()));

                            try {
                                rootObj = new JSONObject(dec);
                            } catch (JSONException e) {
                                e.printStackTrace();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // A body that could not be decrypted or parsed shows the security
                            // toast and stops here.
                            if (rootObj == null) {
                                Helper.showToastSecurity(LiveVodClass.this);
                                return;
                            }

                            String status = rootObj.optString("status");
                            if (status.equals("true")) {

                                JSONObject data = rootObj.getJSONObject("data");
                                Data jsonAdapter1 = objectMapper.fromJson(data.toString(), Data.class);
                                long timeleft = Integer.parseInt(jsonAdapter1.getTimeLeft());

                                // time_left of zero or less means no watch time remains, so
                                // periodic reports end and playback stops.
                                if (timeleft <= 0) {
                                    if (getExecutorService(LiveVodClass.this) != null) {
                                        getExecutorService(LiveVodClass.this).shutdown();
                                    }
                                    if (getPlayer(LiveVodClass.this) != null) {
                                        getPlayer(LiveVodClass.this).stop();
                                    }

                                    if (video.getVideo_type().equals("0") && video.getIs_vod().equals("1")) {
                                        getTextOverlay(LiveVodClass.this).setVisibility(View.VISIBLE);
                                    }

                                    getAddBookmarkView(LiveVodClass.this).setVisibility(View.GONE);
                                }
                                // Set by onBackPressed; the activity is finished again on a
                                // successful reply after a back press.
                                if (isOnBackpress) {
                                    finish();
                                }

                            } else {
                                // A false status passes auth_code and message to
                                // RetrofitResponse.GetApiData.
                                RetrofitResponse.GetApiData(activity, rootObj.optString("auth_code"), rootObj.optString("message"));
                            }
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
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
     * Requests a fresh stream link for the video with the stored coordinates, local IP,
     * manufacturer, model, OS version and DRM info. The reply carries the link AES-encrypted with
     * a key and vector derived from the video's own token, not the native one; on success the
     * link, token, content type and cookies are stored and the player is built.
     */
    private void loadVideoLink(Video video) {
        if (Helper.isNetworkConnected(activity)) {
            WebInterface web = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel startFeedback = new UserEncryptionModel();
            LocationInfo locationInfo = new LocationInfo();
            // Missing stored coordinates are replaced by fixed default values so the request
            // always carries a location.
            locationInfo.setLat(TextUtils.isEmpty(SharedPreference.getInstance().getString("location_lat")) ? "28.6289812" : SharedPreference.getInstance().getString("location_lat"));
            locationInfo.setLng(TextUtils.isEmpty(SharedPreference.getInstance().getString("location_lng")) ? "77.376912" : SharedPreference.getInstance().getString("location_lng"));
            locationInfo.setIp(Helper.getLocalIpAddress());
            String manufacturer = Build.MANUFACTURER;
            locationInfo.setManufacturer(TextUtils.isEmpty(manufacturer) ? "N/A" : manufacturer);
            String model = Build.MODEL;
            locationInfo.setDevice_model(TextUtils.isEmpty(model) ? "N/A" : model);
            String androidVersion = Build.VERSION.RELEASE;
            locationInfo.setOs_version(TextUtils.isEmpty(androidVersion) ? "N/A" : androidVersion);
            // Any of the device fields that is empty is sent as "N/A".
            locationInfo.setDrm_info(TextUtils.isEmpty(Helper.getDRMinfo(activity)) ? "N/A" : Helper.getDRMinfo(activity));
            startFeedback.setLocation(locationInfo);
            startFeedback.setName(video.getFile_url());
            startFeedback.setCourse_id(SharedPreference.getInstance().getString("id"));
            startFeedback.setTile_id(SharedPreference.getInstance().getString("tile_id"));
            startFeedback.setType("video");

            Gson objectMapper = new Gson();
            String json = objectMapper.toJson(startFeedback);

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), json));
            Call<ResponseBody> myCall = web.API_REQUEST_VIDEO_LINK(requestBody);

            myCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {

                        JSONObject rootObj = null;
                        try {

                            String esponse = response.body().string();
                            String dec = AES.decrypt(esponse, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()));

                            try {
                                rootObj = new JSONObject(dec);
                            } catch (JSONException e) {
                                e.printStackTrace();

                            }
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }

                        }

                        try {
                            // A body that could not be decrypted or parsed shows the security
                            // toast and stops here.
                            if (rootObj == null) {
                                Helper.showToastSecurity(activity);
                                return;
                            }

                            String status = rootObj.optString("status");
                            if (status.equals("true")) {

                                JSONObject data = rootObj.optJSONObject("data");
                                String file_url = "";
                                // The link may come under "link" or "url"; with neither, file_url
                                // stays empty and the player is built from an empty URL.
                                if (data.has("link")) {

                                    String link = rootObj.optJSONObject("data").optString("link");
                                    String key = AES.generatekey(video.getToken());
                                    String iv = AES.generateVector(video.getToken());
                                    String decrypted = AES.decrypt(link, key, iv);
                                    file_url = decrypted;
                                } else if (data.has("url")) {

                                    String link = rootObj.optJSONObject("data").optString("url");
                                    String key = AES.generatekey(video.getToken());
                                    String iv = AES.generateVector(video.getToken());
                                    String decrypted = AES.decrypt(link, key, iv);
                                    file_url = decrypted;
                                }

                                // token is sent with the DRM licence request; content_type is kept
                                // in contentType.
                                token = rootObj.optJSONObject("data").optString("token");
                                contentType = rootObj.optJSONObject("data").optString("content_type");
                                videoUrl = file_url;
                                LiveVodClass.this.video = video;
                                // Without a cookie object all three values are cleared, so
                                // createDataSourceFactory falls back to the application's factory.
                                if (data.has("cookie")) {

                                    String keyPairID = data.optJSONObject("cookie").optString("CloudFront-Key-Pair-Id");
                                    String signature = data.optJSONObject("cookie").optString("CloudFront-Signature");
                                    String policy = data.optJSONObject("cookie").optString("CloudFront-Policy");

                                    cookieData.setKeyPairId(keyPairID);
                                    cookieData.setSignature(signature);
                                    cookieData.setPolicy(policy);

                                } else {
                                    cookieData.setKeyPairId("");
                                    cookieData.setSignature("");
                                    cookieData.setPolicy("");
                                }
                                // initializePlayer builds a new player only when player is null;
                                // the retry button nulls it before calling this.
                                invokeInitializePlayer(LiveVodClass.this);

                            } else {
                                RetrofitResponse.GetApiData(activity, rootObj.optString("auth_code"), rootObj.optString("message"));
                            }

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
     * Clears the fullscreen flag and forces portrait; onConfigurationChanged then restores the
     * tabs and the fixed player height.
     */
    private void exitFullScreen() {
        mExoPlayerFullscreen = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mFullScreenDialog.dismiss();
    }


    /**
     * Adds or deletes a bookmark: fors "1" adds one at bookMarkTime titled bookMarkInfo (from
     * showDialog) and fors "2" deletes bookMarkId (from onDelete). The reply's full list replaces
     * books in place, so bookmarkAdapter, which was built on that list, only needs a notify.
     */
    private void BookMarkApi(String bookMarkId, String bookMarkTime, String bookMarkInfo, String forsBook) {

        // The progress dialog is cancelled on every outcome: reply, failure or no network.
        ProgressDialog2 progressDialog = new ProgressDialog2(activity);
        progressDialog.show();

        if (Helper.isNetworkConnected(LiveVodClass.this)) {
            WebInterface web = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel ad_fav = new UserEncryptionModel();

            ad_fav.setUser_id(Helper.getUserID());
            ad_fav.setId(bookMarkId);
            ad_fav.setVideo_id(videoId);
            ad_fav.setTime(bookMarkTime);
            ad_fav.setInfo(bookMarkInfo);
            ad_fav.setFors(forsBook);

            Gson objectMapper = new Gson();
            String json = objectMapper.toJson(ad_fav);

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), json));
            Call<ResponseBody> myCall = web.API_USER_BOOKMARK(requestBody);

            myCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Playback resumes on any reply, since showDialog paused it before asking for
                    // a title.
                    resumePlayback(LiveVodClass.this);
                    progressDialog.cancel();
                    JSONObject jsonObject = null;
                    Gson objectMapper = new Gson();
                    if (response.body() != null) {

                        try {
                            String esponse = response.body().string();
                            String dec = AES.decrypt(esponse, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()));
                            try {
                                jsonObject = new JSONObject(dec);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A body that could not be decrypted or parsed shows the security toast
                        // and leaves the list unchanged.
                        if (jsonObject == null) {
                            Helper.showToastSecurity(LiveVodClass.this);
                            return;
                        }

                        String status = jsonObject.optString("status");
                        if (status.equals("true")) {
                            Type books = new TypeToken<ArrayList<Bookmark>>() {
                            }.getType();

                            List<Bookmark> bookmarks = (List<Bookmark>) objectMapper.fromJson(jsonObject.optJSONArray("data").toString(), books);
                            if (bookmarks != null) {
                                // Clear and addAll keep the same list object that bookmarkAdapter
                                // holds.
                                getBooks().clear();
                                getBooks().addAll(bookmarks);
                                getBookmarkAdapter(LiveVodClass.this).notifyDataSetChanged();
                            }

                        } else {
                            progressDialog.cancel();
                            RetrofitResponse.GetApiData(activity, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    resumePlayback(LiveVodClass.this);
                    progressDialog.cancel();
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            // Offline: playback resumes at once and nothing is sent.
            resumePlayer();
            progressDialog.cancel();
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }

    }



    /**
     * Checks the session with the token-based profile call; it runs in onRestart for type "5"
     * videos, and only a failing status acts, through GetApiData.
     */
    private void fetchUserProfile() {
        if (Helper.isNetworkConnected(this)) {
            WebInterface web = AppController.getRetrofitInstance(WebInterface.class);


            Call<ResponseBody> call = web.API_USER_PROFILE_WITH_TOKEN();

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(LiveVodClass.this, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {

                        JSONObject rootObj = null;
                        try {
                            String esponse = response.body().string();
                            String dec = AES.decrypt(esponse, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()));
                            rootObj = new JSONObject(dec);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (rootObj == null) {
                            Helper.showToastSecurity(LiveVodClass.this);
                            return;
                        }

                        String status = rootObj.optString("status");
                        if (!status.equals("true")) {
                            String auth_code = rootObj.optString("auth_code");
                            String RESPONSE_ERROR = rootObj.optString("message");
                            RetrofitResponse.GetApiData(LiveVodClass.this, auth_code, RESPONSE_ERROR);
                        }
                    }
                }
            });
        } else {
            Toast.makeText(this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }



    /**
     * Copies a picked document into the app's private files directory and returns its path, or
     * null when the copy fails. The display name and size come from the content resolver, and a
     * file of the same name and size already there is reused without copying.
     */
    private String copyUriToFile(Uri uri, String folderName) {
        // Get the content resolver
        ContentResolver contentResolver = activity.getContentResolver();

        // Query the content resolver for the file name and size
        String[] projection = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        // The projection asks only for the display name and size of the document.
        Cursor cursor = contentResolver.query(uri, projection, null, null, null);
        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
        cursor.moveToFirst();
        String fileName = cursor.getString(nameIndex);
        // Keep only the last path segment so the name cannot leave the target folder
        if (fileName != null) {
            fileName = new File(fileName).getName();
        }
        // The size is kept as text and compared with the existing file's length below.
        String fileSize = Long.toString(cursor.getLong(sizeIndex));
        cursor.close();

        // Create a new file in your app's private directory to copy the content to
        File file = null;

        // An empty folderName writes straight into the files directory; otherwise the folder is
        // created on first use.
        if (!folderName.equals("")) {
            File fileplus = new File(activity.getFilesDir() + "/" + folderName);
            if (!fileplus.exists())
                fileplus.mkdir();
            file = new File(activity.getFilesDir() + "/" + folderName + "/" + fileName);
        } else {
            file = new File(activity.getFilesDir() + "/" + fileName);
        }
        try {
            // Only copy the content if no file of that name and size exists yet
            if (!file.exists() || file.length() != Long.parseLong(fileSize)) {
                // Get an input stream for the content
                InputStream inputStream = contentResolver.openInputStream(uri);

                // Create an output stream for the file
                FileOutputStream outputStream = new FileOutputStream(file);

                // Copy the content to the file
                byte[] buffer = new byte[1024];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }

                // Close the streams
                inputStream.close();
                outputStream.close();
            }
        } catch (Exception e) {
            // A failed copy deletes the partial file so a later attempt does not treat it as
            // complete.
            file.delete();
            return null;
        }
        // Return the file path
        return file.getPath();
    }


    /**
     * Unset values make initializePlayer prepare from the default position instead of seeking.
     */
    private void resetResumePosition() {
        resumeWindow = C.INDEX_UNSET;
        resumePosition = C.TIME_UNSET;
    }


    /**
     * Switches the controller icon to the exit variant and forces landscape;
     * onConfigurationChanged then hides the side panes and lets the player fill the screen, and
     * onResume reapplies landscape while the flag is set.
     */
    private void enterFullScreen() {
        fullScreenButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.exo_controls_fullscreen_exit));
        mExoPlayerFullscreen = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }


    /**
     * Static accessors for both countdowns, so outside classes can cancel or replace them.
     */
    public static CountDownTimer getCountDownTimer(LiveVodClass lvc) {
        return lvc.countDownTimer;
    }


    public static CountDownTimer getCountDownTimer2(LiveVodClass lvc) {
        return lvc.countDownTimer2;
    }


    /**
     * Shown after a five-star submit when the feedback asks for a store rating. It cannot be
     * cancelled; Yes closes the player screen before opening the store.
     */
    private void showRateAppDialog() {
        AlertDialog.Builder alertDialog;
        alertDialog = new AlertDialog.Builder(this);
        alertDialog
                .setTitle(R.string.app_name)
                .setMessage("Rate us on play store.")
                .setCancelable(false)
                .setNegativeButton(Html.fromHtml("<font color='#000000'>No</font>"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(Html.fromHtml("<font color='#000000'>Yes</font>"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                        Helper.rateapp(LiveVodClass.this);
                    }
                });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }


    /**
     * Static setter for the inner countdown; it returns the timer passed in.
     */
    public static CountDownTimer setCountDownTimer2(LiveVodClass activity, CountDownTimer timer) {
        activity.countDownTimer2 = timer;
        return timer;
    }


    /**
     * Releases the IMA ads loader if one exists and removes its overlay views from the player.
     */
    private void releaseAdsLoader() {
        if (imaAdsLoader != null) {
            try {
                // The IMA extension is only reached by reflection, so release is looked up by
                // name; any reflection failure is rethrown as an IllegalStateException.
                Class<?> loaderClass = Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsLoader");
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
     * Static entry used by the player listener's background task to start the location report.
     */
    public static void callSendUserInfoOnServer(LiveVodClass activity, String userId, String courseId, String topicId, String subjectId, String videoId) {
        activity.sendUserInfoOnServer(userId, courseId, topicId, subjectId, videoId);
    }



    private MediaSource createAdsMediaSource(MediaSource mediaSource, Uri adTagUri)
            throws Exception {
        // The IMA extension is loaded via reflection; the ads loader is reused across playbacks.
        Class<?> loaderClass = Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsLoader");
        // The overlay frame is created with the first loader, so there is one overlay group per
        // loader.
        if (imaAdsLoader == null) {
            imaAdsLoader = loaderClass.getConstructor(Context.class, Uri.class).newInstance(this, adTagUri);
            adOverlayViewGroup = new FrameLayout(this);
            playerView.getOverlayFrameLayout().addView(adOverlayViewGroup);
        }
        Class<?> sourceClass =
                Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsMediaSource");
        Constructor<?> constructor =
                sourceClass.getConstructor(
                        MediaSource.class,
                        DataSource.Factory.class,
                        loaderClass,
                        ViewGroup.class);
        // Wraps the content source so the IMA extension can insert ads into the overlay group.
        return (MediaSource)
                constructor.newInstance(
                        mediaSource, mediaDataSourceFactory, imaAdsLoader, adOverlayViewGroup);
    }



    /**
     * Tears the player down in a fixed order: stop and clear the surface, release the view's
     * player, record playWhenReady in intentHandled and save the resume point while the field
     * still points at the player, then release, drop the track selector and stop the event
     * logger's timer.
     */
    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.clearVideoSurface();
            playerView.getPlayer().release();
            intentHandled = player.getPlayWhenReady();
            // saveResumePosition reads player, so it must run before player is nulled below.
            saveResumePosition();
            player.release();
            player = null;
            trackSelector = null;
            if (eventLogger != null) {
                // The logger's timer is stopped before the logger is dropped, so no log tick
                // outlives the player.
                Timer c = eventLogger.timer;
                if (c != null) {
                    c.cancel();
                    eventLogger.timer.purge();
                    eventLogger.timer = null;
                }
            }
            eventLogger = null;
        }
    }


    /**
     * Opens the system document picker for PDFs with request code 101; onActivityResult copies and
     * uploads the result.
     */
    private void openPdfPicker() {

        // Only the upload icon's flow sets STORAGE_PERMISSION_TYPE to 3, so other permission
        // results do not open the picker.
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


    /**
     * Static entry that refreshes the retry button through updateDebugView.
     */
    public static void callRefreshState(LiveVodClass activity) {
        activity.updateDebugView();
    }


    /**
     * Feedback pollers run on Timer threads, so the sheet is posted to the main looper 100 ms
     * later. isDisableCancelable "1" locks the sheet.
     */
    private void showDelayedMessage(String isDisableCancelable) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showFeedbackDialog(isDisableCancelable);
            }
        }, 100);
    }



    /**
     * Trigger-0 feedback for a VOD recording with a positive feedback time in minutes:
     * feedback_miss makes this run once, then a one-second poller opens the sheet when the watched
     * seconds equal the delay, locking it if the feedback is mandatory.
     */
    private void scheduleFeedbackTimer() {

        if (!feedback_miss) {
            if (video.getVideo_type().equals("0") && video.getIs_vod().equals("1")) {

                if (feedback.getStatus() == 1) {
                    if (feedback.getFeedbackData().getFeedbackTrigger() == 0) {

                        // The feedback time must parse to more than 0; "0" or an empty value
                        // schedules nothing.
                        if (!TextUtils.isEmpty(feedback.getFeedbackData().getFeedbackTime()) && Integer
                                .parseInt(feedback.getFeedbackData().getFeedbackTime()) > 0) {

                            feedback_miss = true;
                            feedbackScheduled = true;
                            feedbackTimer = new Timer();
                            feedbackTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    feedbackDelaySeconds = TimeUnit.MILLISECONDS.toSeconds(TimeUnit.MINUTES.toMillis(Long.valueOf(getFeedback(LiveVodClass.this).getFeedbackData().getFeedbackTime())));
                                    elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(getTotalRemainingtime1(LiveVodClass.this));
                                    // Watched seconds are durationSeconds minus the current
                                    // remaining seconds, e.g. 1800 available and a 5-minute time
                                    // open the sheet when 1500 remain.
                                    if (feedbackDelaySeconds == (durationSeconds - elapsedSeconds)) {
                                        setFeedbackShow(LiveVodClass.this, "1");
                                        feedbackTimer.cancel();
                                        feedbackTimer.purge();
                                        // The mandatory flag is passed as the lock argument, so
                                        // mandatory feedback cannot be dismissed.
                                        updateText(LiveVodClass.this, getFeedback(LiveVodClass.this).getFeedbackData().getIsMandatory());
                                    }
                                }
                            }, 0, 1000);
                        }
                    }
                }
            }
        }
    }


    /**
     * Static entry that builds or re-prepares the player.
     */
    public static void callReloadPlayer(LiveVodClass activity) {
        activity.initializePlayer();
    }


    /**
     * Connects the class chat: marks the user present, starts the doubt and logout listeners,
     * wires both send buttons to push chatPojo messages, then listens to two queries on the chat
     * room and merges the user's own messages and admin messages into chatMessages.
     */
    private void initChat() {
        // The user's node carries loginStatus and the log switch; the chat room is keyed by the
        // video's chat node.
        mFirebaseDatabaseReference2 = FirebaseDatabase.getInstance().getReference().child("QuaroFen_Live/").child(Helper.getUserID());
        mFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference().child("QuaroFen_appsquadz/" + video.getChat_node());
        // the VOD chat (attachments) is the course's room that the teachers' ChatActivity reads
        mFirebaseDatabaseReferencevod = FirebaseDatabase.getInstance().getReference().child("VOD_CHAT_LIVE/").child(SharedPreference.getInstance().getString("main_id"));


        // Presence is written before the listeners start, including loginStatus "true" for this
        // device.
        setUserOnlineStatus();

        startDoubtListener();

        listenForLogout("0");

        chatSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The portrait send button stamps a full date such as "Mar 05,2024 04:30 PM"; the
                // listeners convert it to epoch ms for sorting.
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy hh:mm a");

                String date = sdf.format(cal.getTime());

                if (chatMessages.size() == 0) {
                    HashMap<String, Object> data = new HashMap<>();
                    AppHelpers.putUserInfo(data, "name", "id", "date", date);
                }


                // The message is pushed under a new key with the user's id, name, profile picture,
                // platform "android" and token; the user's own-message listener then adds it back
                // to the list.
                if (!AppHelpers.textEquals(messageEditText, "")) {
                    chatPojo chatMessage = new chatPojo(Helper.getUserID(), messageEditText.getText().toString(), AppHelpers.getLoggedInName(),  date, "1", AppHelpers.getLoggedInProfilePicture(), "android", AppHelpers.getDamsToken());
                    getFirebaseDatabaseReference(LiveVodClass.this).push().setValue(chatMessage);
                    messageEditText.setText("");
                    Helper.hideKeyboard(LiveVodClass.this);
                } else {
                    Helper.showSnackBar(chatSendButton, "Please enter your query first.");
                }
            }
        });

        attachIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Calendar cal = Calendar.getInstance();
                // The landscape overlay send button reads chatMessageEditText and stamps only the
                // time of day, which has no comma and so is not converted to epoch ms by the
                // listeners.
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");

                String date = sdf.format(cal.getTime());


                if (chatMessages.size() == 0) {
                    HashMap<String, Object> data = new HashMap<>();
                    AppHelpers.putUserInfo(data, "name", "id", "date", date);


                }

                // A message made only of spaces is refused.
                if (chatMessageEditText.getText().toString().trim().equals("")) {
                    Helper.showSnackBar(attachIcon, "Please enter your query first.");
                } else {
                    chatPojo chatMessage = new chatPojo(Helper.getUserID(), AppHelpers.getTrimmedText(chatMessageEditText), AppHelpers.getLoggedInName(), date, "1", AppHelpers.getLoggedInProfilePicture(), "android", AppHelpers.getDamsToken());
                    getFirebaseDatabaseReference(LiveVodClass.this).push().setValue(chatMessage);
                    chatMessageEditText.setText("");
                    Helper.hideKeyboard(LiveVodClass.this);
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

        // If the user is logged in on another device, log out from this one.

        loginStatusListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    if (snapshot.getValue() != null) {

                        if (snapshot.getKey().equalsIgnoreCase("loginStatus")) {

                            if (((String) snapshot.getValue()).equalsIgnoreCase("false")) {

                                Toast.makeText(LiveVodClass.this, "You are already logged in with some other devices, So you are logged out from this device.", Toast.LENGTH_LONG).show();
                                pausePlayback(LiveVodClass.this);
                                Helper.SignOutUser(LiveVodClass.this);
                                getFirebaseDatabaseReference2(LiveVodClass.this).removeEventListener(loginStatusListener);
                            }


                        }

                    }
                }


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };

        // Stays attached until a "false" loginStatus removes it.
        mFirebaseDatabaseReference2.addValueEventListener(loginStatusListener);

        // The progress view shows until the first message or listener callback, or until the
        // three-second check below.
        chatProgress.setVisibility(View.VISIBLE);

        // Takes the user's own messages that are not of admin type, and replies whose original
        // message was the user's; admin messages come through the second listener.
        childEventListener_forlive = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {

                getChatProgress(LiveVodClass.this).setVisibility(View.GONE);

                chatPojo chatMessage = dataSnapshot.getValue(chatPojo.class);


                if (chatMessage.getMessage() != null && Helper.getUserID() != null) {
                    if ((Helper.getUserID().equals(chatMessage.getId()) && !chatMessage.getType().equals("admin")) || (chatMessage.getOriginal() != null && chatMessage.getOriginal().getId().equals(Helper.getUserID()))) {
                        // A date with a comma is the "MMM dd,yyyy hh:mm a" text and is turned into
                        // epoch ms; if parsing fails the text stays as it is.
                        if (chatMessage.getDate().contains(",")) {
                            try {
                                chatMessage.setDate("" + new Date(chatMessage.getDate()).getTime());
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }

                        chatMessages.add(chatMessage);

                        // The sort compares date strings, which orders epoch ms values correctly
                        // while they have the same number of digits.
                        Collections.sort(chatMessages, (first, second) -> first.getDate().compareTo(second.getDate()));

                        chatAdapter.notifyDataSetChanged();
                        adsAdapterHolder.notifyDataSetChanged();

                        // Scrolling to the list size moves both lists to the newest message.
                        getRecyclerChat(LiveVodClass.this).smoothScrollToPosition(chatMessages.size());
                        getTransRecyclerView(LiveVodClass.this).smoothScrollToPosition(chatMessages.size());
                    }
                }

            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
                getChatProgress(LiveVodClass.this).setVisibility(View.GONE);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                getChatProgress(LiveVodClass.this).setVisibility(View.GONE);
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {
                getChatProgress(LiveVodClass.this).setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                getChatProgress(LiveVodClass.this).setVisibility(View.GONE);
            }
        };

        if (chatProgress != null) {
            if (chatProgress.getVisibility() == View.GONE) {
                chatProgress.setVisibility(View.VISIBLE);
            }

        }


        // Takes broadcast admin messages (no original) and any reply whose original message was
        // the user's.
        childEventListener_forlive_admin = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {

                getChatProgress(LiveVodClass.this).setVisibility(View.GONE);

                chatPojo chatMessage = dataSnapshot.getValue(chatPojo.class);
                // A child that does not map to a chatPojo throws here instead of further down.
                Objects.requireNonNull(chatMessage);


                if (chatMessage.getMessage() != null) {
                    if ((chatMessage.getType().equals("admin") && chatMessage.getOriginal() == null) || (chatMessage.getOriginal() != null && chatMessage.getOriginal().getId().equals(Helper.getUserID()))) {
                        if (chatMessage.getDate().contains(",")) {
                            try {
                                chatMessage.setDate("" + new Date(chatMessage.getDate()).getTime());
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }

                        chatMessages.add(chatMessage);

                        Collections.sort(chatMessages, (first, second) -> first.getDate().compareTo(second.getDate()));

                        chatAdapter.notifyDataSetChanged();
                        adsAdapterHolder.notifyDataSetChanged();

                        getRecyclerChat(LiveVodClass.this).smoothScrollToPosition(chatMessages.size());
                        getTransRecyclerView(LiveVodClass.this).smoothScrollToPosition(chatMessages.size());
                    }
                }

            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
                getChatProgress(LiveVodClass.this).setVisibility(View.GONE);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                getChatProgress(LiveVodClass.this).setVisibility(View.GONE);
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {
                getChatProgress(LiveVodClass.this).setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                getChatProgress(LiveVodClass.this).setVisibility(View.GONE);
            }
        };


        // The chat room is queried twice, once by the user's id and once by type "admin", and each
        // query feeds one of the two listeners.
        Query query = mFirebaseDatabaseReference.orderByChild("id").equalTo(Helper.getUserID());

        Query adminQuery = mFirebaseDatabaseReference.orderByChild("type").equalTo("admin");

        query.addChildEventListener(childEventListener_forlive);
        adminQuery.addChildEventListener(childEventListener_forlive_admin);

        // Both adapters share chatMessages, so each notify pair refreshes the portrait list and
        // the landscape overlay together.
        chatAdapter = new LiveChatAdapter(LiveVodClass.this, "", chatMessages, chatProgress);
        adsAdapterHolder = new LiveChatAdapter(LiveVodClass.this, "trans", chatMessages, chatProgress);
        recyclerChat.setLayoutManager(new LinearLayoutManager(LiveVodClass.this, LinearLayoutManager.VERTICAL, false));
        recyclerChat.setAdapter(chatAdapter);

        trans_recycler_view.setLayoutManager(new LinearLayoutManager(LiveVodClass.this, LinearLayoutManager.VERTICAL, false));
        trans_recycler_view.setAdapter(adsAdapterHolder);


        // Hide the progress view if no messages arrived within three seconds.
        new Handler(Looper.getMainLooper())
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // If any message arrived the progress view was already hidden by the
                        // listeners.
                        if (chatMessages != null && chatMessages.size() > 0) {

                        } else {
                            if (getChatProgress(LiveVodClass.this) != null) {
                                getChatProgress(LiveVodClass.this).setVisibility(View.GONE);
                            }

                        }

                    }
                }, 3000);


    }


    public static void callSetBookMark(LiveVodClass activity) {
        activity.setBookMark();
    }


    /**
     * Static setter for the retry flag; it returns the value stored.
     */
    public static boolean setRetryButton(LiveVodClass activity, boolean isRetryButton) {
        activity.isRetryButton = isRetryButton;
        return isRetryButton;
    }


    /**
     * Static accessors for the recording stopwatch used by the record dialog's Runnable.
     */
    public static int getSeconds(LiveVodClass activity) {
        return activity.seconds;
    }


    /**
     * Static entry that refetches the stream link and then builds the player.
     */
    public static void callPlayVideo(LiveVodClass activity, Video video) {
        activity.loadVideoLink(video);
    }


    /**
     * Returns the installed app's version code, or 0 when the package lookup fails.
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



    /**
     * Only behind-live-window errors count as retryable.
     */
    public static boolean isRetryableError(PlaybackException error) {
        return isBehindLiveWindow(error);
    }


    /**
     * Record-and-send dialog for a voice doubt: Record starts the microphone and a stopwatch, Stop
     * ends recording, Play replays the file, Send uploads it and Cancel discards it. The dialog
     * cannot be dismissed by back or outside taps.
     */
    private void showRecordDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_dialog_record);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        Button btn = dialog.findViewById(R.id.record);
        TextView textView = dialog.findViewById(R.id.timerno);
        // playButton is a field because the play timer's thread sets its text back to "Play".
        playButton = dialog.findViewById(R.id.play);

        speedLabel = textView;


        // A self-reposting Runnable refreshes the stopwatch every second and advances seconds only
        // while running, e.g. 3725 seconds shows "1:02:05"; Send and Cancel remove it.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Calculate the elapsed time in hours, minutes, and seconds
                int hours = getSeconds(LiveVodClass.this) / 3600;
                int minutes = (getSeconds(LiveVodClass.this) % 3600) / 60;
                int secs = getSeconds(LiveVodClass.this) % 60;

                // Format the elapsed time as a string
                elapsedText = String.format(Locale.getDefault(),
                        "%d:%02d:%02d", hours, minutes, secs);

                // Display the elapsed time in the TextView
                speedLabel.setText(elapsedText);

                // Increment the number of seconds if the timer is running
                if (isRunning(LiveVodClass.this)) {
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
                // Send needs a recorded file name; Cancel sets it to "" and uploadRecordedAudio
                // clears it after sending.
                if (getFileName(LiveVodClass.this) != "" && getFileName(LiveVodClass.this) != null) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    // The stopwatch is reset and stopped before the upload, which also stops the
                    // recorder if it is still running.
                    setSeconds(LiveVodClass.this, 0);
                    setRunning(LiveVodClass.this, false);
                    uploadRecordedAudio();
                    handler.removeCallbacksAndMessages(null);
                    dialog.dismiss();
                } else Toast.makeText(LiveVodClass.this, "Please record audio", Toast.LENGTH_SHORT).show();
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Record pauses the video through onDoubtStatusChanged(true) before the microphone
                // starts.
                if (btn.getText().equals("Record")) {
                    setSeconds(LiveVodClass.this, 0);
                    onDoubtStatusChanged(true);
                    startRecording();
                    setSeconds(LiveVodClass.this, 0);
                    setRunning(LiveVodClass.this, true);
                    btn.setText("Stop");
                } else {
                    // Stop ends the recording and mutes the microphone but keeps the file name for
                    // Play and Send.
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
                    // seconds at 0 means nothing has been recorded since the last reset, so there
                    // is nothing to play.
                    if (getSeconds(LiveVodClass.this) == 0) {
                        Toast.makeText(LiveVodClass.this, "Please Record Audio", Toast.LENGTH_SHORT).show();
                    } else {
                        // Each Play tap releases the previous MediaPlayer and creates a new
                        // one. Pause only acts on the latest player.
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = MediaPlayer.create(LiveVodClass.this, Uri.parse(getFileName(LiveVodClass.this)));
                        mediaPlayer.start();
                        playButton.setText("Pause");
                        startPlayTimer();
                    }
                } else if (playButton.getText().equals("Pause")) {
                    // Pause stops the poll first so it cannot reset the button while paused.
                    stopPlayTimer();
                    playButton.setText("Play");
                    mediaPlayer.pause();
                }
            }
        });

        // Cancel pauses any playback, resets the stopwatch, forgets the file and removes the
        // stopwatch Runnable.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                setSeconds(LiveVodClass.this, 0);
                setRunning(LiveVodClass.this, false);
                setFileName(LiveVodClass.this, "");
                dialog.dismiss();
                handler.removeCallbacksAndMessages(null);
            }
        });
    }

    /**
     * Static accessors and setters for the feedback flag, the recording and error state, used by
     * listener classes outside this one.
     */
    public static String getFeedbackShow(LiveVodClass instance) {
        return instance.feedback_show;
    }

    public static void finishRecording(LiveVodClass instance) {
        instance.stopRecording();
    }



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

    /**
     * Live-chat tab: the input row shows only when the video is live ("1"); the other tabs are
     * reset before this one is highlighted.
     */
    private void showChatTab() {
        addBookmark.setVisibility(View.GONE);

        startaudio.setVisibility(View.GONE);
        stopaudio.setVisibility(View.GONE);
        chatAddButton.setVisibility(View.GONE);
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

    /**
     * Seeking to the duration jumps to the end of the current window, the newest position of a
     * live stream.
     */
    private void seekToLiveEdge() {
        // skip to live position
        if (player != null) {
            player.seekTo(player.getDuration());
        }
    }

    /**
     * Layer 2 of the rating bar drawable, the filled stars, is tinted by the rounded rating from
     * red at 1 to dark green at 5; layer 1 becomes transparent and layer 0 takes the dark overlay
     * colour.
     */
    private void updateRatingColor(float rating) {
        Drawable progressDrawable = ratingBar.getProgressDrawable();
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
        // A rating that rounds to 0 leaves layer 2 as it was and only resets the other two layers.
        tintDrawable(layerDrawable.getDrawable(0), ContextCompat.getColor(this, R.color.black_overlay_84));
    }


    /**
     * Post-increment, so the value before the step is returned.
     */
    public static int incrementSeconds(LiveVodClass instance) {
        return instance.seconds++;
    }

    public static void invokeSaveResumePosition(LiveVodClass instance) {
        instance.saveResumePosition();
    }

    /**
     * Asks the server to push a type "2" notification to one device token and device type;
     * subject_id carries liveId, message carries title and name the stored subject name. Only
     * failures are shown.
     */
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
                            // A true status needs no action; any other status goes to GetApiData.
                            if (json.optString("status").equals("true")) {

                            } else {
                                authCode = json.optString("auth_code");
                                RetrofitResponse.GetApiData(activity, authCode, json.optString("message"));
                            }
                        } else {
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

    /**
     * A single background thread wakes after 60 s and then every viewTime seconds, moves to the UI
     * thread and reports view time only while playing with the countdown marked running.
     * onDestroy, the countdown's finish and a zero time_left reply shut it down.
     */
    private void startLiveUpdates() {
        executorService = Executors.newSingleThreadScheduledExecutor();
        executorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both conditions are read on the UI thread, where the player and timer
                        // fields are written.
                        if (invokeIsPlaying(LiveVodClass.this) && isTimerRunning) {
                            API_UPDATE_VIDEO_VIEW();
                        }
                    }
                });
            }
        }, 60, viewTime, TimeUnit.SECONDS);
    }


    /**
     * Static entry for the feedback pollers; it posts the sheet to the main thread.
     */
    public static void updateText(LiveVodClass instance, String text) {
        instance.showDelayedMessage(text);
    }


    /**
     * Static entries that pause or resume the player, log an event or open the speed menu.
     */
    public static void invokeSendVideoLog(LiveVodClass instance, String status, String message) {
        instance.sendVideoLog(status, message);
    }

    public static void pausePlayback(LiveVodClass instance) {
        instance.pausePlayer();
    }

    public static void onSpeedTapped(LiveVodClass instance) {
        instance.showSpeedMenu();
    }


    /**
     * Binds the custom controller: speed, go-live and fullscreen buttons. Any failure, such as a
     * missing view in the layout, is caught so onCreate continues.
     */
    private void initPlayerControls() {
        try {
        StyledPlayerControlView controller = playerView.findViewById(R.id.exo_controller);
        controller.setShowFastForwardButton(true);
        fullscreenIcon = (ImageView) controller.findViewById(R.id.exo_fullscreen_icon);
        fullScreenButton = fullscreenIcon;

        // trackSelector exists before any player, so the quality button can check it;
        // initializePlayer replaces it with the selector the player uses.
        trackSelector = new DefaultTrackSelector(this);
        trackSelector.setParameters(trackSelectorParameters);
        speedTV = controller.findViewById(R.id.speedTV);
        // Speed and go-live buttons are optional in the controller layout and wired only when
        // present.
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

        // Reapplies a previously chosen speed; in onCreate the player does not exist yet, so this
        // changes nothing there.
        if (!TextUtils.isEmpty(playbackSpeed)) {
            if (player != null) {
                player.setPlaybackParameters(new PlaybackParameters(Float.valueOf(playbackSpeed.replace("x", "")), 1));
            }
        }

        // to switch to full screen mode
        mFullScreenButton = controller.findViewById(R.id.exo_fullscreen_button);
        mFullScreenButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!isFullscreen(LiveVodClass.this))
                    enterFullScreen();
                else exitFullScreen();
            }
        });
        } catch (Exception e) {
            String errMsg= e.getMessage();
        }
    }


    /**
     * The dialog's own back press leaves fullscreen before running the default behaviour.
     */
    private void initFullscreenDialog() {
        mFullScreenDialog =
                new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
                    @Override
                    public void onBackPressed() {
                        if (isFullscreen(LiveVodClass.this)) exitFullScreen();
                        super.onBackPressed();
                    }
                };
    }


    /**
     * Static accessor for the fullscreen flag used by the button and the dialog.
     */
    public static boolean isFullscreen(LiveVodClass instance) {
        return instance.mExoPlayerFullscreen;
    }

    /**
     * Index tab: recyclerChat is reused with the read-only adapter over the video's index entries.
     */
    private void showIndexTab() {
        recyclerChat.setVisibility(View.VISIBLE);
        recyclerChat.setLayoutManager(new LinearLayoutManager(this));
        addBookmark.setVisibility(View.GONE);
        llChat.setVisibility(View.GONE);

        resetTabBackgrounds();
        indexBtn.setBackgroundColor(getResources().getColor(android.R.color.white));
        recyclerChat.setAdapter(indexAdapter);
    }


    public static StyledPlayerView getPlayerView(LiveVodClass instance) {
        return instance.playerView;
    }

    public static void resumePlayback(LiveVodClass instance) {
        instance.resumePlayer();
    }

    public static void seekToLive(LiveVodClass instance) {
        instance.seekToLiveEdge();
    }



    /**
     * Runs once, while mFirebaseDatabaseReference1 is still null: sets the user's loginStatus to
     * "true" and writes the user's presence entry under the class's node.
     */
    private void setUserOnlineStatus() {
        if (mFirebaseDatabaseReference1 == null) {
            try {
                // loginStatus "true" is written for this device; a later "false" on the same node
                // triggers the logout listeners.
                mFirebaseDatabaseReference2.child("loginStatus").setValue("true");
                mFirebaseDatabaseReference1 = FirebaseDatabase.getInstance().getReference().child("QuaroFen_Live/").child(video.getChat_node());
                mFirebaseDatabaseReference1.child(Helper.getUserID()).child("online").setValue("true");
                mFirebaseDatabaseReference1.child(Helper.getUserID()).child("name").setValue(SharedPreference.getInstance().getLoggedInUser().getName());
                mFirebaseDatabaseReference1.child(Helper.getUserID()).child("profile_picture").setValue(SharedPreference.getInstance().getLoggedInUser().getProfile_picture());
                mFirebaseDatabaseReference1.child(Helper.getUserID()).child("erp_token").setValue(SharedPreference.getInstance().getLoggedInUser().getDams_tokken());
                mFirebaseDatabaseReference1.child(Helper.getUserID()).child("type").setValue("android");
                mFirebaseDatabaseReference1.child(Helper.getUserID()).child("id").setValue(Helper.getUserID());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Marks the VOD presence entry offline with boolean false; it does nothing after the activity
     * is destroyed or before the VOD presence reference exists.
     */
    private void setUserOfflineStatus() {
        if (!isDestroyed() && mFirebaseDatabaseReference1vod != null && ServerValue.TIMESTAMP != null)
            try {
                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("online").setValue(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

    }


    /**
     * Replaces the class presence "online" value with the server's timestamp, recording when the
     * user left.
     */
    private void setOnlineTimestamp() {
        if (!isDestroyed() && mFirebaseDatabaseReference1 != null)
            if (ServerValue.TIMESTAMP != null)
                try {
                    mFirebaseDatabaseReference1.child(Helper.getUserID()).child("online").setValue(ServerValue.TIMESTAMP);
                } catch (Exception e) {
                    e.printStackTrace();
                }
    }


    /**
     * Playing means READY with playWhenReady set. It reads the player attached to the view, not
     * the player field.
     */
    private boolean isPlaying() {
        return playerView.getPlayer().getPlaybackState() == Player.STATE_READY && playerView.getPlayer().getPlayWhenReady();
    }


    /**
     * True when the error code is ERROR_CODE_BEHIND_LIVE_WINDOW or some exception in the cause
     * chain is a BehindLiveWindowException. The whole chain is walked because the exception may be
     * wrapped more than once.
     */
    private static boolean isBehindLiveWindow(PlaybackException exception) {
        // The code check covers errors the library already classified as behind the live window.
        if (exception.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            return true;
        }
        Throwable cause = exception.getCause();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }


    /**
     * DrawableCompat tints the drawable in place.
     */
    private void tintDrawable(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }


    /**
     * Builds a DRM player when none exists, then prepares the current videoUrl with any ad wrapper
     * and the saved position. The Widevine SDK is set up with native site id and key, and a
     * licence session is created by token against the video licence path of the native base URL.
     */
    private void initializePlayer() {
        Intent intent = getIntent();

        // The build steps run only for a new player; later calls reuse the player and only rebuild
        // the media source.
        boolean needNewPlayer = player == null;
        DrmSessionManager drmSessionManager = null;
        if (needNewPlayer) {
            DrmSessionManager drmSessionManager2 = null;
            WelmelixWVMSDK instance = null;

            try {

                // A DRM or device authorisation failure here is only printed, leaving instance
                // null.
                instance = WelmelixWVMSDKFactory.getInstance(this);
                instance.init(this, null, Constent.siteIdFromJNI(), Constent.siteKeyFromJNI());
                instance.setWelmelixEventListener(welmelixEventListener);

            } catch (WelmelixDrmException | UnAuthorizedDeviceException e) {
                e.printStackTrace();
            }


            // The scheme is the Widevine UUID provided by the library.
            UUID drmSchemeUuid = UUID.fromString(C.WIDEVINE_UUID.toString());
            // The URL is rewritten once: with id 42, ".../dash_drm/abc/master.mpd?x" becomes
            // ".../dash_drm/42/abc/master.mpd?x" and drmContentId "42_abc_master"; a URL already
            // holding "dash_drm/42/" is left alone.
            if (!videoUrl.contains("dash_drm/" + video.getId() + "/")) {
                drmContentId = "";
                if (videoUrl.contains("dash_drm")) {
                    String[] temp1 = videoUrl.split("dash_drm/")[1].split("\\?")[0].split("\\.");
                    drmContentId = video.getId() + "_" + temp1[0].replace("/", "_");
                }
                videoUrl = videoUrl.replace("dash_drm/", "dash_drm/" + video.getId() + "/");
            }

            if (contentType.equalsIgnoreCase("2") || (videoUrl.contains("mpd"))) {
                drmSessionManager2 = null;
            } else {
                drmSessionManager2 = null;
            }

            // The trimmed URL is both the licence request's content URI and the media URI.
            Uri drmUri = Uri.parse(videoUrl.trim());

            String dams_ud = Helper.getUserID();
            try {
                // If the SDK failed to initialise, instance is null and requireNonNull throws.
                // That is not a WelmelixDrmException, so it is not caught here.
                drmSessionManager2 = Objects.requireNonNull(instance).createDrmSessionManagerByToken(drmSchemeUuid, Constent.baseUrlFromJNI() + Constent.mainUrlFromJNI() + "fanwall/fan_wall/video_licence", drmUri, dams_ud, "", token,false);
            } catch (WelmelixDrmException e) {
                e.printStackTrace();
            }

            // A failed session creation leaves a null manager, so the sources are built without
            // DRM.
            drmSessionManager = drmSessionManager2;

            trackSelector = new DefaultTrackSelector(/* context= */ this);
            trackSelector.setParameters(trackSelectorParameters);

            // The player is built with the library's default renderers and this track selector.
            player =
                    new ExoPlayer.Builder(/* context= */ this)
                            .setTrackSelector(trackSelector)
                            .build();

            player.addListener(playerEventListener);
            // The player starts paused; playback begins through resumePlayer, e.g. from onResume
            // or after a retry.
            player.setPlayWhenReady(false);

            mediaSource = buildMediaSource(drmUri, drmSessionManager);

            player.prepare(mediaSource);
            playerView.setPlayer(player);

            final SurfaceView view = (SurfaceView) playerView.getVideoSurfaceView();
            // A secure surface keeps the video out of screenshots and screen recordings.
            view.setSecure(true);

            // Type "5" videos collapse the fast-forward and rewind buttons to zero size, so they
            // cannot be used.
            if (video.getVideo_type().equals("5")) {
                try {

                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, 0);
                    playerView.findViewById(com.quarofen.app.R.id.exo_ffwd).setLayoutParams(param);
                    playerView.findViewById(com.quarofen.app.R.id.exo_rew).setLayoutParams(param);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            player.setPlayWhenReady(false);
            // The debug helper writes player details into debugTextView until onDestroy stops it.
            debugViewHelper = new DebugTextViewHelper(player, debugTextView);
            debugViewHelper.start();

        }

        // From here on the steps run on every call, with a new or existing player: one source is
        // built for the current URL and replaces mediaSource.
        Uri[] uris = new Uri[]{Uri.parse(videoUrl.trim())};
        intent.getStringExtra(EXTENSION_EXTRA);
        // If reading a local URI needs storage permission, the library asks for it and this
        // returns before preparing.
        if (Util.maybeRequestReadExternalStoragePermission(/* activity= */ this, uris)) {
            return;
        }

        MediaSource[] mediaSources = new MediaSource[uris.length];
        for (int i = 0; i < uris.length; i++) {
            mediaSources[i] = buildMediaSource(uris[i], drmSessionManager);
        }
        mediaSource = mediaSources[0];

        // An ad tag in the intent wraps the source for IMA; a new tag replaces the old loader, and
        // no tag releases any loader.
        String adTagUriString = intent.getStringExtra(AD_TAG_URI_EXTRA);
        if (adTagUriString != null) {
            Uri adTagUri = Uri.parse(adTagUriString);
            if (!adTagUri.equals(loadedAdTagUri)) {
                releaseAdsLoader();
                loadedAdTagUri = adTagUri;
            }
            try {
                mediaSource = createAdsMediaSource(mediaSource, Uri.parse(adTagUriString));
            } catch (Exception e) {
                // If the IMA extension is missing the content plays without ads after a toast.
                showToastFromResource(com.quarofen.app.R.string.ima_not_loaded);
            }
        } else {
            releaseAdsLoader();
        }

        // With a saved window the player seeks there first and prepare keeps that position;
        // otherwise prepare resets to the start.
        boolean haveResumePosition = resumeWindow != C.INDEX_UNSET;

        if (haveResumePosition) {
            player.seekTo(resumeWindow, resumePosition);
        }

        player.prepare(mediaSource, !haveResumePosition, false);
        // A non-zero retryCount seeks to that many ms after preparing.
        if (retryCount != 0)
            player.seekTo(retryCount);


        // A successful prepare clears the error state and hides the retry button.
        inErrorState = false;
        updateDebugView();
        // VOD recordings with time left jump to the position saved by updateSeekTime.
        if (video.getVideo_type().equals("0") && video.getIs_vod().equals("1") && !video.getRemaining_time().equals("0")) {
            seekToSavedPosition();
        }
        // A retry starts playback once and the flag is cleared so the next call stays paused.
        if (isRetryButton) {
            isRetryButton = false;
            resumePlayer();
        }
    }


    /**
     * Returns the manager passed in whatever the media item is; it has the shape of a per-item DRM
     * provider.
     */
    public static DrmSessionManager keepDrmManagerForState(DrmSessionManager drmSessionManager, MediaItem mediaItem) {
        return drmSessionManager;
    }


    public static DrmSessionManager keepDrmManagerForSession(DrmSessionManager drmSessionManager, MediaItem mediaItem) {
        return drmSessionManager;
    }



    public static DrmSessionManager keepDrmManagerForMedia(DrmSessionManager drmSessionManager, MediaItem mediaItem) {
        return drmSessionManager;
    }


    public static DrmSessionManager keepDrmManagerForItem(DrmSessionManager drmSessionManager, MediaItem mediaItem) {
        return drmSessionManager;
    }



    public static DrmSessionManager keepDrmManagerForToken(DrmSessionManager drmSessionManager, MediaItem mediaItem) {
        return drmSessionManager;
    }


    /**
     * Static accessors that give listener classes and inner callbacks access to private fields and
     * methods.
     */
    public static DatabaseReference getFirebaseDatabaseReference(LiveVodClass store) {
        return store.mFirebaseDatabaseReference;
    }


    public static TextView getFloatingText(LiveVodClass store) {
        return store.floatingText;
    }


    /**
     * Static entries that start a blink cycle or refresh the retry button.
     */
    public static void invokeBlink(LiveVodClass store) {
        store.blink();
    }


    public static void invokeRefreshPlayerState(LiveVodClass store) {
        store.updateDebugView();
    }


    public static void invokeRefreshViewState(LiveVodClass store) {
        store.updateDebugView();
    }


    public static DatabaseReference getFirebaseDatabaseReference2(LiveVodClass store) {
        return store.mFirebaseDatabaseReference2;
    }


    public static TextView getSpeedTV(LiveVodClass store) {
        return store.speedTV;
    }


    /**
     * Static entry that forwards its six arguments, in order, to getUserLatLong.
     */
    public static void invokeGetUserLatLong(LiveVodClass store, String video_id, String chanel_name, String section_type,
                                            String section_id, String role, String with_erp_course_assign_id) {
        store.getUserLatLong(video_id, chanel_name, section_type, section_id, role, with_erp_course_assign_id);
    }


    public static EventLogger getEventLogger(LiveVodClass store) {
        return store.eventLogger;
    }


    public static RecyclerView getRecyclerChat(LiveVodClass store) {
        return store.recyclerChat;
    }


    public static RecyclerView getTransRecyclerView(LiveVodClass store) {
        return store.trans_recycler_view;
    }


    public static RelativeLayout getChatProgress(LiveVodClass store) {
        return store.chatProgress;
    }


    public static boolean invokeIsPlaying(LiveVodClass store) {
        return store.isPlaying();
    }


    /**
     * Static accessors for the recording stopwatch's running flag.
     */
    public static boolean isRunning(LiveVodClass store) {
        return store.running;
    }


    public static boolean setRunning(LiveVodClass store, boolean running) {
        store.running = running;
        return running;
    }


    public static void invokeInitializePlayer(LiveVodClass store) {
        store.initializePlayer();
    }


    public static int getUserRating(LiveVodClass store) {
        return store.userRating;
    }


    /**
     * Static setter used by the rating bar listener; it returns the stored rating.
     */
    public static int setUserRating(LiveVodClass store, int rating) {

        store.userRating = rating;
        return rating;
    }


    public static void invokeUpdateRatingColor(LiveVodClass store, float rating) {
        store.updateRatingColor(rating);
    }


    public static void invokeUpdateFeedbackVisibility(LiveVodClass store, float rating) {
        store.updateFeedbackVisibility(rating);
    }


    /**
     * Attaches once to the user's node, setting loginStatus "true". is_error_log_enabled stores
     * the video log switch and swaps in an EventLogger of the matching type, stopping its timer
     * when off; loginStatus "false" stops playback, marks VOD presence offline, removes the VOD
     * chat and logout listeners and reports the logout through GetApiData with a fixed code and
     * message.
     */
    private void listenForLogout(String pointer) {
        if (mFirebaseDatabaseReference_logout == null) {
            try {
                // The same user node that initChat watches through mFirebaseDatabaseReference2.
                mFirebaseDatabaseReference_logout = FirebaseDatabase.getInstance().getReference().child("QuaroFen_Live/").child(Helper.getUserID());
                mFirebaseDatabaseReference_logout.child("loginStatus").setValue("true");
                childEventListener_forlogout = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        for (DataSnapshot userSnapshot : dataSnapshot.getChildren()) {
                            if (userSnapshot.getValue() == null) continue;
                            String key = userSnapshot.getKey();
                            // An empty switch value is stored as "0", which turns video logging
                            // off.
                            if (key.equalsIgnoreCase("is_error_log_enabled")) {
                                String isVideoLogEnabled = (String) userSnapshot.getValue();
                                SharedPreference.getInstance().putString("is_video_log_enabled",
                                        TextUtils.isEmpty(isVideoLogEnabled) ? "0" : isVideoLogEnabled);
                                // The stored value, not the snapshot, decides which logger is
                                // installed.
                                if (!TextUtils.isEmpty(SharedPreference.getInstance().getString("is_video_log_enabled")) &&
                                        SharedPreference.getInstance().getString("is_video_log_enabled").equalsIgnoreCase("1")) {
                                    replaceEventLogger("1");
                                } else {
                                    replaceEventLogger("0");

                                    // A "0" logger's timer is stopped so no log uploads run while
                                    // logging is off.
                                    if (getEventLogger(LiveVodClass.this) != null) {
                                        if (eventLogger.timer != null) {
                                            eventLogger.timer.cancel();
                                            eventLogger.timerRunning = false;
                                            eventLogger.timer.purge();
                                            eventLogger.timer = null;
                                        }
                                    }
                                }
                            }
                            if (key.equalsIgnoreCase("loginStatus")) {
                                String statusval = (String) userSnapshot.getValue();
                                if (statusval.equalsIgnoreCase("false")) {
                                    // Playback is paused before the player is released so nothing
                                    // plays after the logout.
                                    pausePlayback(LiveVodClass.this);
                                    releasePlayer();
                                    if (pointer.equalsIgnoreCase("0")) {
                                        setUserOfflineStatus();
                                    } else {
                                        setUserOfflineStatus();
                                    }
                                    removeVodListener();
                                    removeLogoutListener();


                                    RetrofitResponse.GetApiData(LiveVodClass.this, "100100",
                                            "You are already logged in with some other devices, So you are logged out from this device.");
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                };
                mFirebaseDatabaseReference_logout.addValueEventListener(childEventListener_forlogout);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * VOD chat tab: the input row shows for VOD recordings and the list switches to chatAdapter2.
     */
    private void setupChatUi() {
        user.getIs_expert().equals("0");
        startaudio.setVisibility(View.GONE);
        stopaudio.setVisibility(View.GONE);
        chatAddButton.setVisibility(View.GONE);
        addBookmark.setVisibility(View.GONE);
        if (video.getIs_vod().equals("1")) {
            llChat.setVisibility(View.VISIBLE);
        }
        resetTabBackgrounds();
        vodchatbtn.setBackgroundColor(getResources().getColor(android.R.color.white));
        recyclerChat.setAdapter(chatAdapter2);
    }


    // Moves the floating text to a random spot over the player, shows it after 5 seconds and repeats.
    private void blink() {
        try {
            // The text is hidden while it moves, and shown again five seconds later.
            floatingText.setVisibility(View.INVISIBLE);
            // The position is computed in a one-shot pre-draw listener, when the player's measured
            // size is known; the listener removes itself first so it runs once per cycle.
            playerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    LiveVodClass.getPlayerView(LiveVodClass.this).getViewTreeObserver().removeOnPreDrawListener(this);
                    try {
                        int measuredHeight = LiveVodClass.getPlayerView(LiveVodClass.this).getMeasuredHeight();
                        int measuredWidth = LiveVodClass.getPlayerView(LiveVodClass.this).getMeasuredWidth();
                        int textWidth = LiveVodClass.getFloatingText(LiveVodClass.this).getWidth();
                        int randomY = 5;
                        int randomX;
                        // X is drawn between the text width and the player width minus the text
                        // width, e.g. 300 and 780 for a 1080 px player and 300 px text; if that
                        // range is empty X stays at 5. Y is chosen the same way from the heights.
                        if (textWidth > 0 && measuredWidth - LiveVodClass.getFloatingText(LiveVodClass.this).getWidth() > 0) {
                            randomX = ThreadLocalRandom.current()
                                    .nextInt(LiveVodClass.getFloatingText(LiveVodClass.this).getWidth(),
                                            measuredWidth - LiveVodClass.getFloatingText(LiveVodClass.this).getWidth());
                        } else {
                            randomX = 5;
                        }
                        if (LiveVodClass.getFloatingText(LiveVodClass.this).getHeight() > 0
                                && measuredHeight - LiveVodClass.getFloatingText(LiveVodClass.this).getHeight() > 0) {
                            randomY = ThreadLocalRandom.current()
                                    .nextInt(LiveVodClass.getFloatingText(LiveVodClass.this).getHeight(),
                                            measuredHeight - LiveVodClass.getFloatingText(LiveVodClass.this).getHeight());
                        }
                        // A text that would run past the right or bottom edge is shifted back by
                        // its own size.
                        if (LiveVodClass.getFloatingText(LiveVodClass.this).getWidth() + randomX > measuredWidth) {
                            LiveVodClass.getFloatingText(LiveVodClass.this)
                                    .setX(randomX - LiveVodClass.getFloatingText(LiveVodClass.this).getWidth());
                        } else {
                            LiveVodClass.getFloatingText(LiveVodClass.this).setX(randomX);
                        }
                        if (LiveVodClass.getFloatingText(LiveVodClass.this).getHeight() + randomY > measuredHeight) {
                            LiveVodClass.getFloatingText(LiveVodClass.this)
                                    .setY(randomY - LiveVodClass.getFloatingText(LiveVodClass.this).getHeight());
                        } else {
                            LiveVodClass.getFloatingText(LiveVodClass.this).setY(randomY);
                        }
                    } catch (IllegalArgumentException e) {
                        e.getMessage();
                    }
                    // This Handler belongs to the main thread, where onPreDraw runs; the sleeper
                    // thread posts back to it after five seconds to show the text, and five
                    // seconds later blink runs again, so the cycle repeats for the life of the
                    // activity.
                    Handler handler = new Handler();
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
                                    LiveVodClass.getFloatingText(LiveVodClass.this).setVisibility(View.VISIBLE);
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            LiveVodClass.invokeBlink(LiveVodClass.this);
                                        }
                                    }, 5000L);
                                }
                            });
                        }
                    }).start();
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
     * Writes a presence entry with the device token under the students node when is_expert is "0"
     * or under the teachers node when it is "1"; any other value writes nothing.
     */
    private void setOnlineStatus() {
        if (user.getIs_expert().equalsIgnoreCase("0")) {
            try {
                // The teachers node written here is the one checkTeacherOnline reads to decide
                // whether to notify a teacher.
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



    /**
     * Asks for camera and storage permissions, opening the image chooser when granted, and pauses
     * playback.
     */
    private void onPauseClick(View view) {
        requestCameraAndStoragePermissions();
        pausePlayer();

    }


    /**
     * Lists each entry of the speed_values array with "x" appended; choosing one strips the x and
     * sets that speed with normal pitch, e.g. "1.5x" gives 1.5. Nothing is shown when the array is
     * empty.
     */
    private void showSpeedMenu() {
        PopupMenu popup = new PopupMenu(this, speedTV, R.style.MyPopupMenu);
        Menu menu = popup.getMenu();
        String[] speedList = getResources().getStringArray(R.array.speed_values);

        if (speedList.length != 0) {
            for (String s : speedList) {
                menu.add(s.concat("x"));
            }

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    String selectedFromList = item.getTitle().toString();
                    if (player != null) {
                        playbackSpeed = selectedFromList;
                        getSpeedTV(LiveVodClass.this).setText(selectedFromList);
                        // The choice is stored in playbackSpeed before being applied, so onResume
                        // can reapply it.
                        PlaybackParameters playbackParameters = new PlaybackParameters(Float.valueOf(selectedFromList.replace("x", "")), 1f);
                        player.setPlaybackParameters(playbackParameters);
                    }

                    return false;
                }
            });
            popup.show();
        }
    }


    /**
     * Restores the stopwatch and opens the record dialog.
     */
    private void onRestoreStateClick(Bundle savedInstanceState, View view) {
        restoreState(savedInstanceState);
    }


    private void showToastFromResource(int stringResId) {
        showToast(getString(stringResId));
    }


    /**
     * Formats ms as HH:MM:SS with uncapped hours, e.g. 3725000 gives "01:02:05"; any value under 1
     * ms gives "00:00:00".
     */
    private String formattedTime(long milliSeconds) {
        if (milliSeconds < 1) return "00:00:00";
        return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(milliSeconds),
                TimeUnit.MILLISECONDS.toMinutes(milliSeconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliSeconds)),
                TimeUnit.MILLISECONDS.toSeconds(milliSeconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds)));
    }


    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }


    /**
     * Fetches the reference point the server holds for this user and video. With type "1" it
     * records an "In" event; otherwise it compares the current device position and sends a
     * "Middle" event only when more than 1 km away. A false status also records "In".
     */
    private void getUserLatLong(String id, String main_course_id, String topic_id, String subject_id, String videoID, String type) {
        if (!Helper.isNetworkConnected(this)) {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
            return;
        }
        // The version code is read here but not sent with this request.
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
                            // A reply that is not JSON ends here without any location event.
                            resp = new JSONObject(AES.decrypt(stream, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            String respText = "" + resp;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            e.getLocalizedMessage();
                            return;
                        }
                        if (resp.optString("status").equals("true")) {
                            try {
                                JSONObject locationData = resp.getJSONObject(Const.DATA);
                                latitude = Double.parseDouble(locationData.getString("latitude"));
                                longitude = Double.parseDouble(locationData.getString("longitude"));
                                String distance = locationData.getString("distance");
                                if (type.equals("1")) {
                                    GetLocationUpdateData("In", id, main_course_id, topic_id, subject_id, videoID);
                                } else {
                                    // getLocation returns "lat@@lng" from the last cached fix, or
                                    // null without location permission, in which case the catch
                                    // below ends the step.
                                    String currentLat = getLocation();
                                    String[] arr = currentLat.split("@@");
                                    double lat1 = Double.parseDouble(arr[0]);
                                    double lon1 = Double.parseDouble(arr[1]);
                                    // The distance is rounded to whole km, so 1.4 km gives 1 and
                                    // sends nothing while 1.6 km gives 2 and reports a move.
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
                            // A false status also records an "In" event.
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


    /**
     * Stops a running recording and mutes the microphone.
     */
    private void onStopClick(View view) {
        stopRecording();
    }


    /**
     * Unmutes the microphone, discards any running recorder, and records AAC in ADTS to a random
     * name in the external cache with an ".mp3" suffix; onS3UploadData later types the chat
     * message as audio by that suffix.
     */
    private void startRecording() {
        unmuteMicrophone();
        if (recorder != null) {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        // A new random name per recording keeps earlier files from being overwritten.
        fileName = UUID.randomUUID().toString();
         fileName = getExternalCacheDir().getAbsolutePath() + "/" + fileName + ".mp3";

        recorder = new MediaRecorder();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        recorder.setOutputFile(fileName);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        try {
            recorder.prepare();
        } catch (IOException e) {
        }
        // If prepare failed above, start is still called.
        recorder.start();
    }



    private void startBlink() {
            blink();
    }


    /**
     * Mutes the microphone and frees the recorder if one is running; the file name is kept for
     * playback and sending.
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


    /**
     * Opens the doubt-change dialog for switching from Yes to No.
     */
    private void onOptionOneClick(View view) {
        showDoubtChangeDialog("1");
    }


    /**
     * A saved bundle restores the stopwatch's seconds and running flags; the record dialog then
     * opens either way.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            seconds = savedInstanceState.getInt("seconds");
            running = savedInstanceState.getBoolean("running");
            wasRunning = savedInstanceState.getBoolean("wasRunning");
        }
        showRecordDialog();
    }


    /**
     * Click handlers that resume, pause or open the speed menu.
     */
    private void onPrimaryActionClick(View view) {
        resumePlayer();
    }


    private void onSecondaryActionClick(View view) {
        pausePlayer();
    }


    private void onMenuActionClick(View view) {
        showSpeedMenu();
    }


    /**
     * The track dialog opens only once the selector has mapped tracks, which needs a prepared
     * player.
     */
    private void onTrackSelectionClick(View view) {
        if (trackSelector != null && trackSelector.getCurrentMappedTrackInfo() != null) {
            if (trackSelector.getCurrentMappedTrackInfo() != null) {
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


    /**
     * Records answer "1" (removed if already present, added on an empty list) and submits with
     * stars 1.
     */
    private void onAnswerOneClick(View view) {
        updateAnswerSelection(true, "1");
        submitFeedback(1);
    }


    /**
     * Rebuilds the controls root with only the retry button, shown while inErrorState is set.
     */
    private void updateDebugView() {
        debugRootView.removeAllViews();
        retryButton.setVisibility(inErrorState ? View.VISIBLE : View.GONE);
        debugRootView.addView(retryButton);

        if (player == null) {
            return;
        }

        trackSelector.getCurrentMappedTrackInfo();
    }


    /**
     * Records answer "2", replacing another entry for the same question, and submits with stars 2.
     */
    private void onAnswerTwoClick(View view) {
        updateAnswerSelection(false, "2");
        submitFeedback(2);
    }


    /**
     * Stores the current window and content position for the next initializePlayer; negative
     * positions are clamped to 0.
     */
    private void saveResumePosition() {

        if (player != null) {
            Integer currentWindowIndex = player.getCurrentWindowIndex();
            Long currentPositionIndex = player.getContentPosition();
            if (currentWindowIndex != null) {
                resumeWindow = player.getCurrentWindowIndex();
            }
            if (currentPositionIndex != null) {
                resumePosition = Math.max(0, player.getContentPosition());
            }
        }
    }


    /**
     * Pausing only clears playWhenReady; the player keeps its state and buffer.
     */
    private void pausePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
            int state = player.getPlaybackState();
        }

    }


    /**
     * Clears the dialog flag when the track dialog is dismissed.
     */
    private void onTrackDialogDismissed(@SuppressWarnings("unused") DialogInterface dialog) {
        isShowingTrackSelectionDialog = false;
    }


    /**
     * Resuming sets playWhenReady; it does nothing while no player exists.
     */
    private void resumePlayer() {
        if (player != null) {
            player.setPlayWhenReady(true);
            int state = player.getPlaybackState();
        }
    }



    /**
     * Builds and shows the feedback sheet: playback pauses, earlier answers and selections are
     * cleared, and the rating, questions, optional text and skip/submit controls are bound. The
     * sheet's views are kept in fields so the static accessors used by its listeners can reach
     * them.
     */
    private void showFeedbackDialog(String isDisableCancelable) {
        pausePlayer();
        // A new sheet is created each call and replaces the reference that the state listener
        // checks for an open sheet.
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.bottomsheet_feedback_layout);
        ratingBar = bottomSheetDialog.findViewById(R.id.ratingBar);
        img_rating_emoji = bottomSheetDialog.findViewById(R.id.img_rating_emoji);
        tv_feedback_rating_text = bottomSheetDialog.findViewById(R.id.tv_feedback_rating_text);
        recyclerView = bottomSheetDialog.findViewById(R.id.recyclerView);
        et_feedback = bottomSheetDialog.findViewById(R.id.et_feedback);
        tv_counter = bottomSheetDialog.findViewById(R.id.tv_counter);
        ll_may_be_later = bottomSheetDialog.findViewById(R.id.ll_may_be_later);
        ll_skip_submit = bottomSheetDialog.findViewById(R.id.ll_skip_submit);
        tv_info = bottomSheetDialog.findViewById(R.id.tv_info);
        rl_feedback_input_text = bottomSheetDialog.findViewById(R.id.rl_feedback_input_text);
        tv_skip = bottomSheetDialog.findViewById(R.id.tv_skip);
        feedback_text = bottomSheetDialog.findViewById(R.id.feedback_text);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Answers from a previous showing are dropped so the count check matches only this
        // showing.
        answerArrayList.clear();

        // "1", or feedback flagged mandatory, locks the sheet against back press and outside taps.
        // Otherwise the sheet keeps the default dismiss behaviour.
        if (isDisableCancelable.equalsIgnoreCase("1") || "1".equals(feedback.getFeedbackData().getIsMandatory())) {
            bottomSheetDialog.setCancelable(false);
            bottomSheetDialog.setCanceledOnTouchOutside(false);
        }

        tv_submit = bottomSheetDialog.findViewById(R.id.tv_submit);

        // Maybe-later shows only for non-mandatory feedback.
        if (feedback.getFeedbackData().getIsMandatory().equals("0")) {
            ll_may_be_later.setVisibility(View.VISIBLE);
        } else {
            ll_may_be_later.setVisibility(View.GONE);
        }

        questionListArrayList.clear();
        questionListArrayList.addAll(feedback.getFeedbackData().getQuestionList());

        // Every answer's selected flag is cleared so the adapter starts with nothing ticked.
        for (QuestionList questionList : questionListArrayList) {
            for (Answer answer : questionList.getAnswer()) {
                answer.setSelected(false);
            }
        }

        parentFeedbackAdapter = new FeedbackQuestionAdapter(LiveVodClass.this, questionListArrayList);
        recyclerView.setAdapter(parentFeedbackAdapter);

        // With overall rating off the bar is hidden and the layout set as for four stars, which
        // shows the questions, but userRating ends at 0.
        if (feedback.getFeedbackData().getOverallRating().equalsIgnoreCase("0")) {
            feedback_text.setVisibility(View.GONE);
            ratingBar.setVisibility(View.GONE);
            userRating = Math.round(4.0f);
            updateRatingColor(4.0f);
            updateFeedbackVisibility(4);
            userRating = Math.round(0);
        }


        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                LiveVodClass.setUserRating(LiveVodClass.this, Math.round(rating));
                updateRatingColor(rating);
                updateFeedbackVisibility(rating);
                LiveVodClass.getImgRatingEmoji(LiveVodClass.this).setVisibility(View.VISIBLE);
                LiveVodClass.getFeedbackRatingText(LiveVodClass.this).setVisibility(View.VISIBLE);

                // Each whole star value picks its emoji and message; 1 and 2 share one message and
                // 3 and 4 another.
                if (rating == 1.0) {
                    LiveVodClass.getImgRatingEmoji(LiveVodClass.this).setImageResource(R.mipmap.star_terrible);
                    LiveVodClass.getFeedbackRatingText(LiveVodClass.this).setText(getString(R.string.oh_no_we_are_sorry_to_hear_that_please_provide_further_inputs_on_following));
                } else if (rating == 2.0) {
                    LiveVodClass.getImgRatingEmoji(LiveVodClass.this).setImageResource(R.mipmap.star_bad);
                    LiveVodClass.getFeedbackRatingText(LiveVodClass.this).setText(getString(R.string.oh_no_we_are_sorry_to_hear_that_please_provide_further_inputs_on_following));
                } else if (rating == 3.0) {
                    LiveVodClass.getImgRatingEmoji(LiveVodClass.this).setImageResource(R.mipmap.star_okay);
                    LiveVodClass.getFeedbackRatingText(LiveVodClass.this).setText(getString(R.string.thank_you_we_appreciate_your_feedback_please_provide_further_inputs_on_followings));
                } else if (rating == 4.0) {
                    LiveVodClass.getImgRatingEmoji(LiveVodClass.this).setImageResource(R.mipmap.star_good);
                    LiveVodClass.getFeedbackRatingText(LiveVodClass.this).setText(getString(R.string.thank_you_we_appreciate_your_feedback_please_provide_further_inputs_on_followings));
                } else if (rating == 5.0) {
                    LiveVodClass.getImgRatingEmoji(LiveVodClass.this).setImageResource(R.mipmap.star_verygood);
                    LiveVodClass.getFeedbackRatingText(LiveVodClass.this).setText(getString(R.string.awasome_we_are_thankful_for_you_feedback_wish_you_all_the_very_best));
                }
            }
        });
        // A character setting of "0" or "00" gives the default 100; any other value is parsed as
        // the limit, e.g. "250" allows 250 characters.
        verboseTextCount = !feedback.getFeedbackData().getFeedbackCharacter().equals("0") && !feedback.getFeedbackData().getFeedbackCharacter().equals("00") ? Integer.parseInt(feedback.getFeedbackData().getFeedbackCharacter()) : 100;

        // The counter starts at "0/limit" and the watcher below keeps it current.
        et_feedback.setFilters(new InputFilter[]{new InputFilter.LengthFilter(verboseTextCount)});
        tv_counter.setText(new StringBuilder("0/").append(verboseTextCount).toString());

        // Lets the feedback box scroll inside the bottom sheet while it has focus
        et_feedback.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (LiveVodClass.getFeedbackEditText(LiveVodClass.this).hasFocus()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_SCROLL:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                }
                return false;
            }
        });

        et_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                LiveVodClass.getCounterTextView(LiveVodClass.this).setText(s.length() + "/" + LiveVodClass.getVerboseTextCount(LiveVodClass.this));
            }
        });

        // Skip and maybe-later only dismiss the sheet; nothing is sent.
        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveVodClass.getBottomSheetDialog(LiveVodClass.this).dismiss();
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Below five stars every question needs an answer and verbose feedback needs text;
                // five stars clears answers, text and selections so only the rating is sent.
                if (LiveVodClass.getUserRating(LiveVodClass.this) != 5) {
                    if (LiveVodClass.getAnswerList(LiveVodClass.this).size() != LiveVodClass.getFeedback(LiveVodClass.this).getFeedbackData().getQuestionList().size()) {
                        Helper.show_Toast(LiveVodClass.this, "Please select one answer for each question.");
                        return;
                    } else {
                        if (LiveVodClass.getFeedback(LiveVodClass.this).getFeedbackData().getVerboseFeedback().equals("1")) {
                            if (TextUtils.isEmpty(Helper.GetText(LiveVodClass.getFeedbackEditText(LiveVodClass.this)))) {
                                Helper.show_Toast(LiveVodClass.this, "Please enter additional feedback message.");
                                return;
                            }
                        }
                    }
                } else {
                    LiveVodClass.getAnswerList(LiveVodClass.this).clear();
                    LiveVodClass.getFeedbackEditText(LiveVodClass.this).setText("");

                    for (int j = 0; j < LiveVodClass.getFeedback(LiveVodClass.this).getFeedbackData().getQuestionList().size(); j++) {
                        for (int k = 0; k < LiveVodClass.getFeedback(LiveVodClass.this).getFeedbackData().getQuestionList().get(j).getAnswer().size(); k++) {
                            LiveVodClass.getFeedback(LiveVodClass.this).getFeedbackData().getQuestionList().get(j).getAnswer().get(k).setSelected(false);
                        }
                    }
                    LiveVodClass.getParentFeedbackAdapter(LiveVodClass.this).notifyDataSetChanged();
                }
                // The stars argument only decides the store-rating prompt; the rating sent is
                // userRating.
                submitFeedback(LiveVodClass.getUserRating(LiveVodClass.this));
            }
        });

        ll_may_be_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveVodClass.getBottomSheetDialog(LiveVodClass.this).dismiss();
            }
        });

        // The sheet is shown last, after all its listeners are in place.
        bottomSheetDialog.show();
    }


    /**
     * Callers pass the user, course, class, subject and session ids; they go on in that order to
     * getUserLatLong with type "1".
     */
    private void sendUserInfoOnServer(String latitude, String longitude, String ipAddress, String buildCode, String userId) {
        getUserLatLong(latitude, longitude, ipAddress, buildCode, userId, "1");
    }




    /**
     * Bookmark tab: the add button shows unless the player is in error, and is hidden once
     * remaining time is 0 or less, when VOD recordings also show the time-over overlay.
     */
    private void setBookMark() {
        recyclerChat.setVisibility(View.VISIBLE);
        recyclerChat.setLayoutManager(new LinearLayoutManager(this));
        llChat.setVisibility(View.GONE);
        if (inErrorState) {
            addBookmark.setVisibility(View.GONE);
        } else {
            addBookmark.setVisibility(View.VISIBLE);
        }

        // The remaining time must parse as an int; for example "0" hides the add button.
        if (Integer.parseInt(video.getRemaining_time()) <= 0) {
            if (video.getIs_vod().equals("1")) {
                textOverLay.setVisibility(View.VISIBLE);
            }
            addBookmark.setVisibility(View.GONE);
        }

        resetTabBackgrounds();
        bookmarkBtn.setBackgroundColor(getResources().getColor(android.R.color.white));
        recyclerChat.setAdapter(bookmarkAdapter);
    }



    /**
     * Visible countdown: every second it shows the remaining time in red, stores it in
     * totalRemainingtime1 and, while the network is down, pauses playback and shows a dialog. On
     * finish it marks the video's remaining time "0", stops periodic reports, sends one last
     * report and shows 00:00:00.
     */
    private void setTimer(long durationMillis) {
        countDownTimer = new CountDownTimer(durationMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds of remaining time are formatted by Helper.formatSeconds inside red
                // font markup.
                String timeText = new StringBuilder("VOD Time\n <font color='red'>").append(Helper.formatSeconds((int) millisUntilFinished / 1000)).append("</font>").toString();
                LiveVodClass.getTimerTextView(LiveVodClass.this).setText(Html.fromHtml(timeText));
                LiveVodClass.setTotalRemainingtime1(LiveVodClass.this, millisUntilFinished);
                if (!Helper.isNetworkConnected(activity)) {
                    LiveVodClass.pausePlayback(LiveVodClass.this);
                    Helper.showDialog(LiveVodClass.this, "NO Internet Connection");
                }
            }

            @Override
            public void onFinish() {
                // On finish the overlay covers the player and bookmarks can no longer be added.
                LiveVodClass.getTextOverlay(LiveVodClass.this).setVisibility(View.VISIBLE);
                LiveVodClass.getAddBookmarkView(LiveVodClass.this).setVisibility(View.GONE);
                // Setting "0" here makes later checks in onPause, onBackPressed and the bookmark
                // tab treat the time as used up.
                video.setRemaining_time("0");
                if (LiveVodClass.getExecutorService(LiveVodClass.this) != null) {
                    LiveVodClass.getExecutorService(LiveVodClass.this).shutdown();
                }
                // The last report still runs after the scheduler is shut down.
                API_UPDATE_VIDEO_VIEW();
                LiveVodClass.getTimerTextView(LiveVodClass.this).setText(Html.fromHtml("VOD Time\n <font color='red'>00:00:00</font>"));
            }
        }.start();
    }



    /**
     * Static accessor for the buffering spinner.
     */
    public static RelativeLayout getBufferProgress(LiveVodClass videoCourseActivity) {
        return videoCourseActivity.bufferProgress;
    }


    // Sends the signed CloudFront cookies with every media request when all of them are present
    private DataSource.Factory createDataSourceFactory() {

        // If any of the three values is missing, the application's data source factory is used
        // with no cookie.
        if (TextUtils.isEmpty(cookieData.getPolicy()) || TextUtils.isEmpty(cookieData.getSignature()) || TextUtils.isEmpty(cookieData.getKeyPairId())) {
            return ((MadeEasyApplication) getApplication()).buildDataSourceFactory();
        }
        // The header looks like
        // "CloudFront-Policy=P;CloudFront-Signature=S;CloudFront-Key-Pair-Id=K".
        String cookie = new StringBuilder("CloudFront-Policy=")
                .append(cookieData.getPolicy())
                .append(";CloudFront-Signature=")
                .append(cookieData.getSignature())
                .append(";CloudFront-Key-Pair-Id=")
                .append(cookieData.getKeyPairId()).
                toString();
        HashMap<String, String> map = new HashMap<>();
        map.put("Cookie", cookie);
        // The user agent is the app name plus device details, built by the library.
        userAgent = Util.getUserAgent(this, getResources().getString(R.string.app_name));
        DefaultHttpDataSource.Factory defaultHttpDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent)
                .setDefaultRequestProperties(map);

        // DefaultDataSource keeps local file and asset URIs working while HTTP requests go through
        // the cookie-carrying factory.
        return new DefaultDataSource.Factory(this, defaultHttpDataSourceFactory);
    }



    private void openNotePad(Dialog dialog, View view) {
        // The notepad is the notes area's screen; it is started by name.
        startActivity(new Intent(getApplicationContext(), NotePad.class));
        dialog.dismiss();
    }


    /**
     * Static accessor for the feedback sheet, used by its listeners and by the state listener's
     * open-sheet check.
     */
    public static BottomSheetDialog getBottomSheetDialog(LiveVodClass vodVideoViewActivity) {
        return vodVideoViewActivity.bottomSheetDialog;
    }


    /**
     * Picks the source type from the URI; DASH and SmoothStreaming load manifests through a new
     * cookie factory and chunks through mediaDataSourceFactory. Every type receives the same DRM
     * manager for any item, which may be null. Other types throw IllegalStateException.
     */
    private MediaSource buildMediaSource(Uri uri, DrmSessionManager drmSessionManager) {
        // The type is inferred from the URI's extension or path.
        int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(mediaDataSourceFactory), createDataSourceFactory()).setDrmSessionManagerProvider(unusedMediaItem -> drmSessionManager).createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_SS:
                return new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(mediaDataSourceFactory), createDataSourceFactory()).setDrmSessionManagerProvider(unusedMediaItem -> drmSessionManager).createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_HLS:
                // HLS and progressive sources use mediaDataSourceFactory for everything, including
                // playlists.
                return new HlsMediaSource.Factory(mediaDataSourceFactory).setDrmSessionManagerProvider(unusedMediaItem -> drmSessionManager).createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(mediaDataSourceFactory).setDrmSessionManagerProvider(unusedMediaItem -> drmSessionManager).createMediaSource(MediaItem.fromUri(uri));
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }



    /**
     * Opens the calculator screen and closes the tools dialog.
     */
    private void openCalculator(Dialog dialog, View view) {
        startActivity(new Intent(getApplicationContext(), Calculator.class));
        dialog.dismiss();
    }



    /**
     * Static entry used by the state listener to schedule trigger-0 feedback.
     */
    public static void triggerBookmarkUpdate(LiveVodClass activity) {
        activity.scheduleFeedbackTimer();
    }



    /**
     * Asks for read and write storage and camera permissions with request code 123; the crop
     * library's image chooser opens at once only when checkPermission returns true.
     */
    private void requestCameraAndStoragePermissions() {
        permissionList = new ArrayList<>();
        permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_READ_EXTERNAL_STORAGE);
        permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_WRITE_EXTERNAL_STORAGE);
        permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_CAMERA);
        if (AppPermissionsRunTime.checkPermission(this, permissionList, 123)) {
            CropImage.startPickImageActivity(this);
        }
    }



    /**
     * Tools dialog with the notepad and calculator icons; each opens its screen and closes the
     * dialog.
     */
    public void showToolsDialog(View view) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.show();

        ImageView notePad_icon = dialog.findViewById(R.id.notePad_icon);
        ImageView calculator_icon = dialog.findViewById(R.id.calculator_icon);

        notePad_icon.setOnClickListener(v -> openNotePad(dialog, v));
        calculator_icon.setOnClickListener(v -> openCalculator(dialog, v));
    }



    /**
     * Static accessor for the end-of-video flag.
     */
    public static boolean isVideoEnded(LiveVodClass videoViewActivityTest) {
        return videoViewActivityTest.isVideoEnd;
    }



    /**
     * Asks for read and write storage; if already granted the PDF picker opens at once.
     */
    private void requestStoragePermission() {
        permissionList = new ArrayList<>();
        PERMISSION_TYPE = 2;
        permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_READ_EXTERNAL_STORAGE);
        permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_WRITE_EXTERNAL_STORAGE);
        if (AppPermissionsRunTime.checkPermission(this, permissionList, 123)) {
            openPdfPicker();
        }
    }



    /**
     * Sets the PDF flow and asks for storage permission.
     */
    private void onStoragePermissionRequested(View view) {
        STORAGE_PERMISSION_TYPE = 3;
        requestStoragePermission();
    }



    /**
     * Static setter for the end-of-video flag; it returns the value stored.
     */
    public static boolean setVideoEnd(LiveVodClass videoViewActivityTest, boolean videoEnd) {
        videoViewActivityTest.isVideoEnd = videoEnd;
        return videoEnd;
    }


    /**
     * Reads the user's stored doubt choice once. A value of "1" with a stored choice of "1"
     * removes the logout and doubt listeners; every other case refreshes the doubt banner from the
     * stored choice, which may be null.
     */
    public void checkDoubtStatus(String value) {
        if (SharedPreference.getInstance().getLoggedInUser() != null && Helper.getUserID() != null) {
            // A one-element array lets the callback keep the value found among the children.
            final String[] doubt = new String[1];
            mFirebaseDatabaseReferencetocheckdoubt = FirebaseDatabase.getInstance().getReference().child("QuaroFen_Live/"
                    + video.getChat_node()).child(Helper.getUserID());
            mFirebaseDatabaseReferencetocheckdoubt.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                        if (postSnapshot.getKey().equalsIgnoreCase("doubt")) {
                            doubt[0] = (String) postSnapshot.getValue();
                        }
                    }
                    if (value.equalsIgnoreCase("1")) {
                        if (doubt[0] == null) {
                            updateDoubtStatus(doubt[0]);
                        } else if (doubt[0].equalsIgnoreCase("1")) {
                            // Both listeners are removed, including the logout watch.
                            removeAllListeners();
                        } else {
                            updateDoubtStatus(doubt[0]);
                        }
                    } else {
                        updateDoubtStatus(doubt[0]);
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {

                }
            });
        }
    }



    /**
     * Detaches the logout and log-switch watcher from the user's node.
     */
    public void removeLogoutListener() {
        if (mFirebaseDatabaseReference_logout != null) {
            mFirebaseDatabaseReference_logout.removeEventListener(childEventListener_forlogout);
        }
    }



    /**
     * Shows or hides the landscape chat overlay, flipping the toggle's selected state.
     */
    private void toggleChatVisibility(View view) {
        try {
            if (chatToggle.isSelected()) {
                chatToggle.setSelected(false);
                trans_llChat.setVisibility(View.GONE);
            } else {
                chatToggle.setSelected(true);
                trans_llChat.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Sends the rating, text and chosen answers for this video, with the subject id from the
     * stored "feedback_id" JSON. On any decrypted reply the feedback is marked status 2, the sheet
     * closes, and five stars with playstore "1" ask for a store rating.
     */
    private void submitFeedback(int stars) {
        if (Helper.isNetworkConnected(LiveVodClass.this)) {
            final ProgressDialog2 progessDialog = new ProgressDialog2(this);
            progessDialog.show();
            WebInterface git = AppController.getRetrofitInstance(WebInterface.class);

            answerArrayList.size();
            // The stored value must exist; a missing "feedback_id" gives a null model.
            FeedbackID feedbackID = new Gson().fromJson(SharedPreference.getInstance().getString("feedback_id"), FeedbackID.class);

            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
            userEncryptionModel.setRating(String.valueOf(userRating));
            userEncryptionModel.setFeedback(Helper.GetText(et_feedback));
            userEncryptionModel.setExam_id("");
            userEncryptionModel.setStream_id("");
            userEncryptionModel.setSubject_id(feedbackID.getSubject_id());
            userEncryptionModel.setTeacher_id("");
            userEncryptionModel.setYear("2021");
            userEncryptionModel.setTransaction_id("");
            userEncryptionModel.setMy_course("1");
            userEncryptionModel.setEntity_type("video");
            userEncryptionModel.setEntity_id(video.getId());
            // The video length is sent in whole minutes, e.g. 5400000 ms gives "90".
            userEncryptionModel.setVideo_length(String.valueOf((TimeUnit.MILLISECONDS.toMinutes(lastSeekPositionMs))));
            // Answers go as the list of strings collected by the sheet.
            userEncryptionModel.setQuestion_replied(answerArrayList);

            String json = new Gson().toJson(userEncryptionModel);


            Call<ResponseBody> call = git.API_FEEDBACK_REPLIED(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()),
                            json)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The progress dialog is hidden before the reply is read.
                    progessDialog.hide();
                    if (response.body() != null) {
                        try {
                            String allD = response.body().string();
                            try {
                                JSONObject homeDt = new JSONObject(AES.decrypt(allD, AES.generatekey(Constent.tokenFromJNI()),
                                        AES.generateVector(Constent.tokenFromJNI())));
                                // Status 2 keeps the feedback from being scheduled again, and the
                                // Video carries the updated data.
                                getFeedback(LiveVodClass.this).setStatus(2);
                                getBottomSheetDialog(LiveVodClass.this).dismiss();
                                feedback_miss = true;
                                setFeedbackShow(LiveVodClass.this, "1");
                                video.setFeedback_data(getFeedback(LiveVodClass.this));
                                Helper.show_Toast(LiveVodClass.this, homeDt.optString("message"));
                                if (stars == 5 && getFeedback(LiveVodClass.this).getFeedbackData().getPlaystore().equals("1")){
                                    showRateAppDialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Helper.showToastSecurity(LiveVodClass.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Helper.showToastSecurity(LiveVodClass.this);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // On failure the sheet stays open and the error message is shown.
                    progessDialog.hide();
                    Helper.show_Toast(LiveVodClass.this, t.getMessage());
                }
            });
        } else {
            Helper.show_Toast(LiveVodClass.this, "No Internet Connection");
        }
    }


    /**
     * Static entry for the view-time report.
     */
    public static void runScheduledUpdateFor(LiveVodClass lsc) {
        lsc.API_UPDATE_VIDEO_VIEW();
    }


    /**
     * Reports player status and errors only while the stored is_video_log_enabled value is "1";
     * listenForLogout writes that value.
     */
    private void sendVideoLog(String status, String msg) {
        if (!TextUtils.isEmpty(SharedPreference.getInstance().getString("is_video_log_enabled")) &&
                SharedPreference.getInstance().getString("is_video_log_enabled").equalsIgnoreCase("1")) {
            try {
                WebInterface git = AppController.getRetrofitInstance(WebInterface.class);
                UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
                userEncryptionModel.setUser_id(Helper.getUserID());
                userEncryptionModel.setVideo_id(video.getId());
                userEncryptionModel.setType("android");
                userEncryptionModel.setStatus(status);
                userEncryptionModel.setError_msg(msg);
                // The stream token lets the server match the log to the playback session.
                userEncryptionModel.setToken(token);
                String json = new Gson().toJson(userEncryptionModel);
                Call<ResponseBody> call = git.API_GET_VIDEO_STATUS(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), json)));
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() != null) {
                            JSONObject homeDt = null;
                            try {
                                String allD = response.body().string();
                                homeDt = new JSONObject(AES.decrypt(allD, AES.generatekey(Constent.tokenFromJNI()),
                                        AES.generateVector(Constent.tokenFromJNI())));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (homeDt == null) {
                                Helper.showToastSecurity(LiveVodClass.this);
                                return;
                            }
                            if (!homeDt.optString("status").equals("true")) {
                                RetrofitResponse.GetApiData(activity, homeDt.optString("auth_code"), homeDt.optString("message"));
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
     * Static entry that starts the visible countdown from the given remaining ms.
     */
    public static void setTimerFor(LiveVodClass lsc, long currentSeekPositionMs) {
        lsc.setTimer(currentSeekPositionMs);
    }


    /**
     * true pauses playback on the UI thread; false does nothing, so the video does not resume by
     * itself after a call.
     */
    public void onDoubtStatusChanged(boolean activeDoubt) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activeDoubt) {
                    pausePlayback(LiveVodClass.this);
                }
            }
        });
    }



    /**
     * One background pass: while liveFlag is "1" it runs a location check with type "2", sleeps
     * five minutes and then sends a location event with empty fields. The loop goes on only
     * because GetLocationUpdateData calls CallTimer again after any reply whose origin is not
     * "Middle".
     */
    public void CallTimer() {
        // do on background thread
        Thread thread = new Thread() {
            @Override
            public void run() {
                // With liveFlag "0" the thread ends and the loop stops.
                if (liveFlag.equals("1")) {
                    runOnUiThread(() -> getUserLatLong(userId, courseId, classId, subjectId, sessionId, "2"));

                    // wait five minutes before the next location update
                    try {
                        Thread.sleep(300000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        // The empty event is sent even if the sleep is interrupted.
                        runOnUiThread(() -> GetLocationUpdateData("", "", "", "", "", ""));
                    }
                }
            }
        };
        thread.start();

    }


    /**
     * Shows the message as a toast; userstate is not read.
     */
    public void updateDoubtPreference(String message, String userstate) {
        showToast(message);
    }


    /**
     * Mutes the microphone after resetting the audio mode to normal.
     */
    public void muteMicrophone() {
        AudioManager audioManager = (AudioManager) this.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.isMicrophoneMute();
        audioManager.setMicrophoneMute(true);

    }


    /**
     * Opens the crop screen with guidelines and auto zoom; its result comes back through
     * onActivityResult.
     */
    public void startImageCrop(Uri imageUri) {
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAutoZoomEnabled(true)
                .start(this);
    }


    /**
     * Unmutes the microphone after resetting the audio mode to normal.
     */
    public void unmuteMicrophone() {
        AudioManager audioManager = (AudioManager) this.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.isMicrophoneMute();
        audioManager.setMicrophoneMute(false);
    }


    /**
     * Resets all four tab buttons so the caller can highlight one.
     */
    public void resetTabBackgrounds() {
        bookmarkBtn.setBackgroundColor(getResources().getColor(R.color.off_white));
        indexBtn.setBackgroundColor(getResources().getColor(R.color.off_white));
        chatBtn.setBackgroundColor(getResources().getColor(R.color.off_white));
        vodchatbtn.setBackgroundColor(getResources().getColor(R.color.off_white));
    }


    /**
     * Clearing the reference lets startDoubtListener attach again, which sendDoubtStatus does
     * after a successful change.
     */
    public void removeDoubtListener() {
        if (mFirebaseDatabaseReference_doubtmanagement != null) {
            mFirebaseDatabaseReference_doubtmanagement.removeEventListener(childEventListener_fordoubtmanagement);
            mFirebaseDatabaseReference_doubtmanagement = null;
        }
    }


    /**
     * Sends a location event (origin "In", "Middle", "Out" or empty) with the device id, OS level,
     * app version, manufacturer and Wi-Fi IP. Without location permission nothing is sent. The
     * first fix becomes the reference point when none is known, so the first distance is 0.
     */
    public void GetLocationUpdateData(String origin, String userid, String courseid, String topicid,
                                      String subject_id, String video_id) {
        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        int androidOS = Build.VERSION.SDK_INT;
        String manufacturer = Build.MANUFACTURER;
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ipAddress = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        if (Helper.isNetworkConnected(LiveVodClass.this)) {
            WebInterface git = AppController.getRetrofitInstance(WebInterface.class);
            UpdateLatLongModel userEncryptionModel = new UpdateLatLongModel();
            userEncryptionModel.setCourse_id(courseid);
            userEncryptionModel.setUser_id(userid);
            userEncryptionModel.setStream_id("");
            userEncryptionModel.setSubject_id(subject_id);
            userEncryptionModel.setTopic_id(topicid);
            userEncryptionModel.setVideo_type(SharedPreference.getInstance().getString("video_type"));
            userEncryptionModel.setVideo_id(video_id);
            userEncryptionModel.setMac_id(android_id);
            userEncryptionModel.setOs_version(androidOS + "");
            userEncryptionModel.setOrigin(origin);
            userEncryptionModel.setApp_version(getVersionCode(LiveVodClass.this) + "");
            userEncryptionModel.setManufacturer(manufacturer);
            userEncryptionModel.setIp_address(ipAddress);

            // getLocation returns the coordinates from the previous callback, so the first event
            // after start may carry 0.0 values.
            String location = getLocation();
            if (location == null) {
                return;
            }

            String st[] = location.split("@@");
            if (latitude == 0) {
                latitude = Double.parseDouble(st[0]);
                longitude = Double.parseDouble(st[1]);
            }
            // The distance from the reference point in whole km is sent as text.
            int distance = getKmFromLatLong(Double.parseDouble(st[0]), Double.parseDouble(st[1]), latitude, longitude);
            userEncryptionModel.setDistance(distance + "");
            userEncryptionModel.setCity("Delhi");
            userEncryptionModel.setLatitude(Double.parseDouble(st[0]) + "");
            userEncryptionModel.setLongitude(Double.parseDouble(st[1]) + "");
            // The location value field carries the subject id.
            userEncryptionModel.setLocation_Value(subject_id);
            String json = new Gson().toJson(userEncryptionModel);
            Call<ResponseBody> call = git.API_GET_CURRENT_LAT_LONG_UPDATE(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()),
                            json)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {
                        try {
                            String allD = response.body().string();
                            try {
                                JSONObject homeDt = new JSONObject(AES.decrypt(allD, AES.generatekey(Constent.tokenFromJNI()),
                                        AES.generateVector(Constent.tokenFromJNI())));
                                // Every origin except "Middle" starts or continues the five-minute
                                // loop.
                                if (!origin.equals("Middle")) {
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
        } else {
            Toast.makeText(LiveVodClass.this, "No Internet Connection", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Confirms a change of doubt choice: value "1" offers Yes to No and writes "2", value "2"
     * offers No to Yes and writes "1"; each writes presence and informs the server. Taps within
     * one second of the last open are ignored.
     */
    public void showDoubtChangeDialog(String value) {
        try {
            if (SystemClock.elapsedRealtime() - mLastClickTime_frame5 < 1000) {
                return;
            } else {
                mLastClickTime_frame5 = SystemClock.elapsedRealtime();
            }
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.doubtcancel);

            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            getWindow()
                    .setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // The dialog is 90 % of the screen width, centred and not cancellable.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);

            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            Button cancelButton = dialog.findViewById(R.id.cancel);
            TextView txt = dialog.findViewById(R.id.txt);
            Button submitButton = dialog.findViewById(R.id.submit);
            ImageView cross = dialog.findViewById(R.id.cross);

            cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    dialog.cancel();
                }
            });

            // Values other than "1" or "2" leave the submit button without an action.
            if (value.equalsIgnoreCase("1")) {
                txt.setText("You wish to change your preference for attending doubt session from Yes to No. \nPlease confirm?");
                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Presence is written first and the server then confirms the new choice.
                        updateChatPresence("2");
                        sendDoubtStatus("2");
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });
            } else if (value.equalsIgnoreCase("2")) {
                txt.setText("You wish to change your preference for attending doubt session from No to Yes. \nPlease confirm?");
                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateChatPresence("1");
                        sendDoubtStatus("1");
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });
            }
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    dialog.cancel();
                }
            });
            dialog.show();
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    dialog.dismiss();
                    dialog.cancel();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Detaches the VOD chat listener, if both it and the reference exist.
     */
    public void removeVodListener() {
        if (mFirebaseDatabaseReferencevod != null) {
            if (chatChildListener != null) {
                mFirebaseDatabaseReferencevod.removeEventListener(chatChildListener);
            }
        }

    }



    /**
     * Detaches the logout and doubt listeners.
     */
    public void removeAllListeners() {
        removeLogoutListener();
        removeDoubtListener();
    }



    /**
     * Detaches both chat listeners from the chat room; nothing is removed unless both exist.
     */
    public void removeLiveListeners() {
        if (mFirebaseDatabaseReference != null) {
            try {
                if (childEventListener_forlive != null && childEventListener_forlive_admin != null) {

                    mFirebaseDatabaseReference.removeEventListener(childEventListener_forlive);
                    mFirebaseDatabaseReference.removeEventListener(childEventListener_forlive_admin);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Returns appContext, which no shown code assigns.
     */
    public Context getAppContext() {
        return appContext;
    }


    // Toggles an answer: with removeExact set, removes the exact entry; otherwise replaces the entry of the same question
    public void updateAnswerSelection(boolean removeExact, String multiple) {
        // The count is read once, before entries are removed or added.
        int count = answerArrayList.size();
        // On an empty list the entry is added as it is, whatever removeExact is.
        if (answerArrayList.size() != 0) {
            if (removeExact) {
                for (int i = 0; i < count; i++) {
                    if (answerArrayList.get(i).equals(multiple)) {
                        answerArrayList.remove(i);
                        return;
                    }
                }
            } else {
                // The part before the first comma names the question: with ["1,3","2,4"], adding
                // "2,5" appends it on the first pass and removes "2,4" on the second, leaving
                // ["1,3","2,5"].
                for (int i = 0; i < count; i++) {
                    if (multiple.split(",")[0].equals(answerArrayList.get(i).split(",")[0])) {
                        answerArrayList.remove(i);
                    }
                    if (!answerArrayList.contains(multiple)) {
                        answerArrayList.add(multiple);
                    }
                }
            }

        } else {
            this.answerArrayList.add(multiple);
        }
    }


    /**
     * Stops the recorder if it is still running and uploads the recording as "audio" through the
     * S3 uploader; onS3UploadData, this activity's upload callback, then posts it to chat.
     * fileName is cleared, so Send needs a new recording.
     */
    public void uploadRecordedAudio() {
        if (recorder != null) {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        s3IU = new s3ImageUploading("next-ias-appsquadz/MadeEasy_profile_images",
                this, LiveVodClass.this, null);
        ArrayList<MediaFile> all_file = new ArrayList<>();
        MediaFile mediafiledata = new MediaFile();
        mediafiledata.setFile_type("audio");
        mediafiledata.setFile(fileName);
        all_file.add(mediafiledata);
        s3IU.execute(all_file);
        // Clearing the name makes the record dialog's Send refuse until a new recording exists.
        fileName = "";
    }


    /**
     * Holds the doubt-session values read from the doubt node: availability, schedule, start flag,
     * node and password go to chatCourseName, chatSubjectName, chatType2, chatSessionId and
     * chatTitle, and checkDoubtStatus then acts on the start flag.
     */
    public void setChatParams(String courseName, String subjectName, String chatType, String chatSessionId, String chatTitle) {
        chatCourseName = courseName;
        chatSubjectName = subjectName;
        chatType2 = chatType;
        this.chatSessionId = chatSessionId;
        this.chatTitle = chatTitle;
        checkDoubtStatus(chatType2);
    }


    /**
     * Raises a per-teacher unread counter: a missing node writes 1, otherwise the stored count
     * plus one.
     */
    public void checkNotificationCount(String notification) {
        mFirebaseDatabaseReferenceNotification = FirebaseDatabase.getInstance().getReference().child("Notificationcount/").child(SharedPreference.getInstance().getString("main_id")).child(notification).child(Helper.getUserID());
        mFirebaseDatabaseReferenceNotification.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.getValue() == null) {
                    updateNotificationCount(1, notification);
                } else {
                    for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                        if (postSnapshot.getKey().equalsIgnoreCase("count")) {
                            // The stored count is read as a Long, which is how the database
                            // returns whole numbers.
                            long value = (Long) postSnapshot.getValue();
                            updateNotificationCount(value + 1, notification);
                        }
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }


  /* =========================
   * Feedback handling
   * ========================= */

  public void scheduleFeedbackPrompt() {
    // Trigger-1 feedback with a time set: a one-second poller opens the cancellable sheet when the
    // remaining watch time has dropped by the configured minutes from durationSeconds.
    if ((feedback != null)
        && (feedback.getStatus() == 1)
        && (feedback.getFeedbackData().getFeedbackTrigger() == 1)
        && !TextUtils.isEmpty(feedback.getFeedbackData().getFeedbackTime())) {
      feedbackScheduled = true;
      feedbackTimer = new Timer(); // timer for feedback
      feedbackTimer.schedule(
          new TimerTask() {
            @Override
            public void run() {
              // The delay is re-read each second from the feedback, e.g. "15" gives 900 seconds.
              feedbackDelaySeconds =
                  TimeUnit.MILLISECONDS.toSeconds(
                      TimeUnit.MINUTES.toMillis(Long.valueOf(LiveVodClass.getFeedback(LiveVodClass.this)
                          .getFeedbackData().getFeedbackTime())));
              elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(LiveVodClass.getTotalRemainingtime1(LiveVodClass.this));
              // With 2700 s available and a 900 s delay the sheet opens when 1800 s remain.
              if (feedbackDelaySeconds == (durationSeconds - elapsedSeconds)) {
                LiveVodClass.setFeedbackShow(LiveVodClass.this, "1");
                feedbackTimer.cancel();
                feedbackTimer.purge();
                LiveVodClass.updateText(LiveVodClass.this, "");
              }
            }
          },
          0,
          1000);
    }
  }


  /* =========================
   * Playback position persistence
   * ========================= */

  public void seekToSavedPosition() {
    // Finds this user's saved time for the video and seeks there, unless in error or out of watch
    // time.
    if (SharedPreference.getInstance().getSeekUser() != null) {
      ArrayList<SeekVideo> seekArray =
          SharedPreference.getInstance().getSeekUser().getSeekVideoArrayList();
      if (seekArray != null && seekArray.size() > 0) {
        for (SeekVideo seek : seekArray) {
          if (seek.getId().equalsIgnoreCase(SharedPreference.getInstance().getLoggedInUser().getId())
              && seek.getVideoId().equalsIgnoreCase(video.getId())) {
            // The saved time is HH:MM:SS, e.g. "00:12:30" seeks to 750000 ms.
            String[] split = seek.getTime().split(":");
            int hr = Integer.parseInt(split[0]);
            int min = Integer.parseInt(split[1]);
            int sec = Integer.parseInt(split[2]);
            hr = hr * 60 * 60;
            min = min * 60;
            long Total = hr + min + sec;
            if (!inErrorState && Integer.parseInt(video.getRemaining_time()) > 0) {
              if (player != null)
                player.seekTo(Total * 1000);
            }
          }
        }
      }
    }
  }


  // Stores the chat message count under the notification path
  public void updateNotificationCount(long messageCount, String type) {
    // Writes the counter under the notification path for the course, the notification type and the
    // user.
    mFirebaseDatabaseReferenceincreasevalue =
        FirebaseDatabase.getInstance()
            .getReference()
            .child("Notificationcount/")
            .child(SharedPreference.getInstance().getString("main_id"))
            .child(type)
            .child(Helper.getUserID());
    mFirebaseDatabaseReferenceincreasevalue.child("count").setValue(messageCount);
  }


  /* =========================
   * Firebase chat presence
   * ========================= */

  public void updateChatPresence(String joinDoubt) {
    // Acts only after setUserOnlineStatus created the reference; it re-points at the class node
    // and rewrites the user's presence entry with the doubt choice.
    if (mFirebaseDatabaseReference1 != null) {
      try {
        mFirebaseDatabaseReference1 =
            FirebaseDatabase.getInstance()
                .getReference()
                .child("QuaroFen_Live/" + video.getChat_node());
        mFirebaseDatabaseReference1.child(Helper.getUserID()).child("online").setValue("true");
        mFirebaseDatabaseReference1
            .child(Helper.getUserID())
            .child("name")
            .setValue(SharedPreference.getInstance().getLoggedInUser().getName());
        // The doubt choice is "1" for Yes and "2" for No, the values read back by
        // checkDoubtStatus.
        mFirebaseDatabaseReference1
            .child(Helper.getUserID())
            .child("doubt")
            .setValue(joinDoubt);
        mFirebaseDatabaseReference1
            .child(Helper.getUserID())
            .child("profile_picture")
            .setValue(SharedPreference.getInstance().getLoggedInUser().getProfile_picture());
        mFirebaseDatabaseReference1
            .child(Helper.getUserID())
            .child("erp_token")
            .setValue(SharedPreference.getInstance().getLoggedInUser().getDams_tokken());
        mFirebaseDatabaseReference1
            .child(Helper.getUserID())
            .child("type")
            .setValue("android");
        mFirebaseDatabaseReference1
            .child(Helper.getUserID())
            .child("id")
            .setValue(Helper.getUserID());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }


  /* =========================
   * Amazon S3 file upload
   * ========================= */

  public void uploadDocument(String Path) {
    // A fresh MediaFile is built per upload; the field of the same name is set only by the upload
    // callback.
    MediaFile mediaFile = new MediaFile();
    ArrayList<MediaFile> list = new ArrayList<>();
    // The path must be non-empty and contain the pdf, doc or xls extension string. The match is a substring
    // anywhere in the path, not only at the end.
    if (TextUtils.isEmpty(Path)
        || (!Path.contains(getString(R.string.pdf_extension))
        && !Path.contains(getString(R.string.doc_extension))
        && !Path.contains(getString(R.string.xls_extension)))) {
      Toast.makeText(this, R.string.file_format_error, Toast.LENGTH_SHORT).show();
    } else {
      // Only a pdf gets the pdf icon; the type is then set to "pdf" for every accepted file.
      if (Path.contains(getString(R.string.pdf_extension))) {
        mediaFile.setImage(BitmapFactory.decodeResource(getResources(), R.mipmap.pdf));
        mediaFile.setFile_type("pdf");
      }
      s3IU =
          new s3ImageUploading(
              "next-ias-appsquadz/MadeEasy_profile_images", this, this, null);
      // The file name is the last path segment.
      String[] filename = Path.split("/");
      mediaFile.setFile_name(filename[filename.length - 1]);
      mediaFile.setFile(Path);
      mediaFile.setFile_type("pdf");
      list.add(mediaFile);
      s3IU.execute(list);
    }
  }


  /**
   * RenderersFactory method that returns no renderers; the player here is built by
   * ExoPlayer.Builder with the library's own renderers, not this factory.
   */
  @Override
  public Renderer[] createRenderers(
      Handler eventHandler,
      VideoRendererEventListener videoRendererEventListener,
      AudioRendererEventListener audioRendererEventListener,
      TextOutput textRendererOutput,
      MetadataOutput metadataRendererOutput) {
    return new Renderer[0];
  }


  // For Send Doubt Status Check
  public void sendDoubtStatus(String type) {
    // Sends the doubt-session choice ("1" or "2") with the course, video and chat node; a true
    // status in the reply re-attaches the doubt listener so the banner refreshes.
    if (Helper.isNetworkConnected(this)) {
      WebInterface apiInterface = AppController.getRetrofitInstance(WebInterface.class);
      UserEncryptionModel postModel = new UserEncryptionModel();
      postModel.setUser_id(Helper.getUserID());
      postModel.setCourse_id(courseId2);
      postModel.setVideo_id(video.getId());
      postModel.setChat_node(video.getChat_node());
      postModel.setStatus_join(type);
      Gson gson = new Gson();
      String json = gson.toJson(postModel);
      retrofit2.Call<ResponseBody> call =
          apiInterface.API_Doubt_Management(
              RequestBody.create(
                  okhttp3.MediaType.parse("application/json; charset=utf-8"),
                  AES.encrypt(
                      AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), json)));
      call.enqueue(
          new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(
                retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
              if (response.body() != null) {
                JSONObject jObj = null;
                try {
                  jObj =
                      new JSONObject(
                          AES.decrypt(
                              response.body().string(),
                              AES.generatekey(Constent.tokenFromJNI()),
                              AES.generateVector(Constent.tokenFromJNI())));
                  jObj.toString();
                } catch (JSONException e) {
                  e.printStackTrace();
                } catch (Exception e) {
                  e.printStackTrace();
                }

                if (jObj == null) {
                  Helper.showToastSecurity(activity);
                  return;
                }

                if (jObj.optString("status").equals("true")) {
                  DoubtAceptReject statusresquest = (new Gson()).fromJson(jObj.toString(), DoubtAceptReject.class);
                  // The reply maps onto DoubtAceptReject, whose status decides the reattach.
                  if (statusresquest.getStatus()) {
                    removeDoubtListener();
                    startDoubtListener();
                  }
                } else {
                  RetrofitResponse.GetApiData(activity, jObj.optString("auth_code"),
                      jObj.optString("message"));
                }
              }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
              // A network failure shows the raw message.
              Toast.makeText(LiveVodClass.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
          });
    } else {
      Toast.makeText(this, getResources().getString(R.string.Retry_with_Internet_connection), Toast.LENGTH_SHORT).show();
    }
  }


  /* =========================
   * Keyboard / Navigation / Visibility
   * ========================= */

  /**
   * Passes key events that the activity did not handle on to the player view.
   *
   * @param event The key event.
   * @return Whether the key event was handled.
   */
  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Activity handling comes first; keys it ignores reach the player view, e.g. for controller
    // navigation.
    return super.dispatchKeyEvent(event) || playerView.dispatchKeyEvent(event);
  }


  // Get Distance from lat long
  public int getKmFromLatLong(double lat1, double lng1, double lat2, double lng2) {
    // Returns 0 when the distance cannot be computed.
    int radius = 0;
    try {
      Location startPoint = new Location("");
      startPoint.setLatitude(lat1);
      startPoint.setLongitude(lng1);

      Location endPoint = new Location("");
      endPoint.setLatitude(lat2);
      endPoint.setLongitude(lng2);

      float distanceInMeters = startPoint.distanceTo(endPoint);
      // Metres are divided by 1000 and rounded, so 1499 m gives 1 and 1500 m gives 2.
      radius = Math.round((distanceInMeters / 1000));
    } catch (Exception e) {
    }

    return radius;
  }


  public String getLocation() {
    com.google.android.gms.location.FusedLocationProviderClient mFusedLocationClient =
        LocationServices.getFusedLocationProviderClient(this);
    // Either fine or coarse permission is enough.
    if (ContextCompat.checkSelfPermission(LiveVodClass.this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(
                LiveVodClass.this, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
      return null;
    }
    mFusedLocationClient
        .getLastLocation()
        .addOnSuccessListener(
            LiveVodClass.this,
            new OnSuccessListener<Location>() {
              @Override
              public void onSuccess(Location location) {
                // Got last known location. In some rare situations this can be null.
                if (location != null) {
                  accuracy = location.getLatitude();
                  endLongitude = location.getLongitude();
                }
              }
            });
    return accuracy + "@@" + endLongitude;
  }


  /**
   * Swaps the player's EventLogger for a new one of the given type, stopping the old timer and
   * removing the old listener first so only one logger runs; it does nothing without a player.
   */
  public void replaceEventLogger(String type) {
    if (player == null) {
      return;
    }
    EventLogger newEventLogger;
    if (this.eventLogger != null) {
      if (this.eventLogger.timer != null) {
        this.eventLogger.timerRunning = false;
        this.eventLogger.timer.cancel();
        this.eventLogger.timer.purge();
        this.eventLogger.timer = null;
      }
      player.removeListener(this.eventLogger);
      this.eventLogger = null;

      newEventLogger = new EventLogger(trackSelector, type, LiveVodClass.this, video.getId());
    } else newEventLogger = new EventLogger(trackSelector, type, LiveVodClass.this, video.getId());

    this.eventLogger = newEventLogger;
    player.addListener(this.eventLogger);
  }


  /* =========================
   * Image picker / crop callbacks
   * ========================= */

  @Override
  public void onImagePicked(String imagePath) {
    // Upload the picked image
    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
    // The picked image is uploaded as a bitmap tagged "image_vod".
    s3IU =
        new s3ImageUploading(
            "next-ias-appsquadz/MadeEasy_profile_images", this, this, null);
    ArrayList<MediaFile> list = new ArrayList<>();
    MediaFile mediaFile = new MediaFile();
    mediaFile.setFile_type("image_vod");
    mediaFile.setImage(bitmap);
    list.add(mediaFile);
    s3IU.execute(list);
  }


  // Polls the media player and resets the play button once playback has stopped.
  public void startPlayTimer() {
    // The poll runs every second on a Timer thread until playback stops.
    countdownTimer = new Timer();
    countdownTimer.schedule(
        new TimerTask() {
          @Override
          public void run() {
            // Once the recording finishes playing, the poll stops and the button text is reset on
            // the UI thread.
            if (!mediaPlayer.isPlaying()) {
              stopPlayTimer();
              runOnUiThread(
                  new Runnable() {
                    @Override
                    public void run() {
                      playButton.setText("Play");
                    }
                  });
            }
          }
        },
        0,
        1000);
  }


  // Stop Timer.
  public void stopPlayTimer() {
    // Safe to call twice; the second call finds no timer.
    if (countdownTimer != null) {
      countdownTimer.cancel();
      countdownTimer = null;
    }
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both the RESULT_LOAD_IMAGE and the chooser request codes lead to cropping when the result is OK.
    if ((requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK)
        || (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK)) {
      // The chooser's result URI goes straight to the crop screen.
      Uri imageUri = CropImage.getPickImageResultUri(this, data);
      startImageCrop(imageUri);
    }
    // The crop result. Only an OK result uploads the bitmap, tagged "image_vod".
    if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
      CropImage.ActivityResult result = CropImage.getActivityResult(data);
      if (resultCode == Activity.RESULT_OK) {
        Bitmap bitmap = null;
        try {
          // A failed bitmap read is only printed and nothing is uploaded.
          bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), result.getUri());
          s3IU =
              new s3ImageUploading(
                  "next-ias-appsquadz/MadeEasy_profile_images", this, this, null);
          ArrayList<MediaFile> list = new ArrayList<>();
          MediaFile mediaFile = new MediaFile();
          mediaFile.setFile_type("image_vod");
          mediaFile.setImage(bitmap);
          list.add(mediaFile);
          s3IU.execute(list);
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

    // Request 101 is the PDF picker: on API 30 and above the document is copied into app storage
    // first, below it a file path is resolved from the URI.
    if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
      String path;
      Uri selectedImage = data.getData();
      if (Build.VERSION.SDK_INT >= 30) {
        path = copyUriToFile(selectedImage, "QuaroFen_pdf");
      } else {
        path = FilePathHelper.getPath(this, data.getData());
      }
      // A null path, e.g. a failed copy, gets the file format error toast from uploadDocument.
      uploadDocument(path);
    }
  }


  @Override
  public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    Player.Listener.super.onAudioAttributesChanged(audioAttributes);
  }


  @Override
  public void onAudioSessionIdChanged(int audioSessionId) {
    Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
  }


  @Override
  public void onAvailableCommandsChanged(Player.Commands availableCommands) {
    Player.Listener.super.onAvailableCommandsChanged(availableCommands);
  }


  @Override
  public void onBackPressed() {

    // A running recording is stopped before anything else.
    if (recorder != null) {
      recorder.stop();
      recorder.reset(); // You can reuse the object by going back to
      // setAudioSource() step
      recorder.release(); // Now the object cannot be reused

      recorder = null;
    }

    // In landscape back only leaves fullscreen; the activity stays.
    if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      exitFullScreen();
    } else {
      // In portrait it marks presence offline, removes every Firebase listener and, for a VOD
      // recording with time left, saves the position and reports view time before leaving.
      isOnBackpress = true;
      setUserOfflineStatus();
      setOnlineTimestamp();
      removeVodListener();
      removeLiveListeners();
      removeLogoutListener();
      removeDoubtListener();
      if (video.getVideo_type().equals("0")
          && video.getIs_vod().equals("1")
          && !video.getRemaining_time().equals("0")) {
        if (countDownTimer != null) {
          countDownTimer.cancel();
        }
        // The position is saved before releasePlayer, since updateSeekTime reads the player.
        updateSeekTime();
        releasePlayer();
        API_UPDATE_VIDEO_VIEW();
      } else {
        if (countDownTimer != null) {
          countDownTimer.cancel();
        }
      }
      super.onBackPressed();
    }
    // Both orientations stop the live location loop and send an "Out" event.
    liveFlag = "0";
    GetLocationUpdateData(
        "Out",
        userId,
        courseId,
        classId,
        subjectId,
        sessionId);
  }


  @Override
  public void onClick(View view) {
    // Retry taps within 1000 ms of the last accepted one are ignored.
    if (view == retryButton) {
      // Mis-clicking prevention, using threshold of 1000 ms
      if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
        return;
      }

      mLastClickTime = SystemClock.elapsedRealtime();
      isRetryButton = true;
      // Dropping the reference makes initializePlayer build a new player once loadVideoLink has
      // fetched a fresh link, and isRetryButton makes it start playing.
      player = null;
      loadVideoLink(video);
    }
  }


  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    try {
      // Portrait shows the tabs and a fixed-height player area; landscape hides them, goes
      // fullscreen and fills the screen.
      if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        // VOD recordings reopen the bookmark tab while time remains.
        if (video.getVideo_type().equals("0")
            && video.getIs_vod().equals("1")) {
          if (Integer.parseInt(video.getRemaining_time()) <= 0) {
            addBookmark.setVisibility(View.GONE);
          } else {
            setBookMark();
          }
        }

        trans_llChat.setVisibility(View.GONE);
        chatMessageEditText.setVisibility(View.GONE);
        chatToggle.setVisibility(View.GONE);
        study_single_itemLL.setVisibility(View.VISIBLE);
        recyclerChat.setVisibility(View.VISIBLE);
        trans_recycler_view.setVisibility(View.GONE);

        if (video.getIs_live().equalsIgnoreCase("1")) {
          llChat.setVisibility(View.VISIBLE);
        } else {
          llChat.setVisibility(View.GONE);
        }

        tvHeading.setVisibility(View.VISIBLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        float density = LiveVodClass.this.getResources().getDisplayMetrics().density;
        // Large screens get 350 dp and extra-large 450 dp instead of 250 dp.
        boolean isLarge = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
        boolean isXLarge = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        float dpHeight = (float) 250.0;
        if (isLarge) {
          dpHeight = (float) 350.0;
        } else if (isXLarge) {
          dpHeight = (float) 450.0;
        }
        // Converts dp to px with rounding, e.g. 250 dp at density 2.0 gives 500 px.
        int height = (int) ((dpHeight * density) + (float) 0.5);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);

        overlayView.setLayoutParams(params);
        chatLinearLayout.setLayoutParams(params);
        bufferProgress.setLayoutParams(params);
      } else {
        // In landscape the overlay chat input shows and the side panes are hidden.
        chatMessageEditText.setVisibility(View.VISIBLE);
        trans_llChat.setVisibility(View.VISIBLE);
        addBookmark.setVisibility(View.GONE);
        if (chatToggle.isSelected()) {
          if (inErrorState || (video.getVideo_type().equals("0") && video.getIs_vod().equals("1"))) {
            trans_llChat.setVisibility(View.GONE);
            chatToggle.setVisibility(View.GONE);
          } else {
            chatToggle.setVisibility(View.GONE);
            trans_llChat.setVisibility(View.GONE);
          }
        } else {
          trans_llChat.setVisibility(View.GONE);
        }
        // Type "5" videos never show the chat toggle.
        if (video.getVideo_type().equals("5")) {
          chatToggle.setVisibility(View.GONE);
        }
        trans_recycler_view.setVisibility(View.GONE);
        recyclerChat.setVisibility(View.GONE);
        study_single_itemLL.setVisibility(View.GONE);
        recyclerChat.setVisibility(View.GONE);
        llChat.setVisibility(View.GONE);
        tvHeading.setVisibility(View.GONE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        overlayView.setLayoutParams(params);
        chatLinearLayout.setLayoutParams(params);
        bufferProgress.setLayoutParams(params);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        Helper.disableScreenShot(LiveVodClass.this);
        // A proxy closes the screen; onResume repeats the check.
        if (Helper.check_proxy(LiveVodClass.this)) {
            Toast.makeText(this, "Please remove proxy", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Permits network calls on the main thread under StrictMode.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
        StrictMode.setThreadPolicy(policy);

        // The fullscreen flag from a recreation is restored first so onResume can reapply
        // landscape.
        if (savedInstanceState != null) {
            mExoPlayerFullscreen = savedInstanceState.getBoolean("playerFullscreen");
        }
        teacherIds = Helper.Teachersid.split(",");
        // Debug text of the teacher ids; the result is not used.
        new StringBuilder("tec").append(teacherIds).toString();
        // The logged-in user decides presence paths and expert-only behaviour later on.
        user = SharedPreference.getInstance().getLoggedInUser();

        // After a recreation the saved fields come back first; isMuted keeps the saved leftTime
        // for the next report.
        if (savedInstanceState != null) {

            WebInterface retrofitInstance = AppController.getRetrofitInstance(WebInterface.class);
            isMuted = true;
            video = (Video) savedInstanceState.getSerializable("data");
            courseId2 = savedInstanceState.getString("courseId");

            if (!courseId2.equals("")) {
                subjectId = savedInstanceState.getString("subject_id");
                classId = savedInstanceState.getString("topic_id");
                userId = savedInstanceState.getString("userId");
            }
            videoId = savedInstanceState.getString("videoid");
            totalTime = savedInstanceState.getString("totalTime");
            leftTime = savedInstanceState.getString("leftTime");
            totalRemainingtime = savedInstanceState.getLong("totalRemainingtime");
            String muturl = savedInstanceState.getString("url");
            videoUrl = muturl;
            audioFilePath = savedInstanceState.getString("Urltype");

            cookieData = (CloudFrontCookies) savedInstanceState.getSerializable("cookie_data");
            token = savedInstanceState.getString("token");

        }

        // Intent extras are read after saved state and take precedence over it.
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            videoUrl = extras.getString("video_link");
            audioFilePath = extras.getString("live");
            video = (Video) getIntent().getSerializableExtra("video");
            contentType = getIntent().getStringExtra("content_type");
            extras = getIntent().getExtras();
            token = extras.getString("token");

            cookieData = (CloudFrontCookies) getIntent().getSerializableExtra("cookie_data");
        }

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // video must be set by this point; feedback and all later setup read from it.
        feedback = video.getFeedback_data();

        intentHandled = false;
        resetResumePosition();
        // The media factory is built from cookieData, so the cookies must already be read.
        mediaDataSourceFactory = createDataSourceFactory();
        mainHandler = new Handler();
        // activity and context are used by the network callbacks for toasts and GetApiData.
        activity = this;
        context = this;
        setContentView(R.layout.player_activity_new);

        // Starts the location lookup early so a cached fix exists when reports need it.
        getLocation();

        // These stored ids are sent with every location event and live report.
        userId = SharedPreference.getInstance().getLoggedInUser().getId();
        classId = SharedPreference.getInstance().getString("topic_id");
        subjectId = SharedPreference.getInstance().getString("subject_id");

        sessionId = SharedPreference.getInstance().getString("video_id");

        courseId = SharedPreference.getInstance().getString("course_id");

        txt1 = findViewById(R.id.txt1);
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);
        noCancel = findViewById(R.id.nocancel);
        yescancel = findViewById(R.id.yescancel);
        yestxt1 = findViewById(R.id.yestxt1);
        notxt1 = findViewById(R.id.notxt1);

        // The three doubt banners start hidden; updateDoubtStatus shows at most one.
        adLayout = findViewById(R.id.yesdoubt_session_layout);
        controlsLayout = findViewById(R.id.nodoubt_session_layout);
        contentLayout = findViewById(R.id.doubt_session_layout);
        contentLayout.setVisibility(View.GONE);
        adLayout.setVisibility(View.GONE);
        controlsLayout.setVisibility(View.GONE);
        chatProgressView = findViewById(R.id.replyrelative);
        imageOverlay = findViewById(R.id.replycross);
        overlayView = findViewById(R.id.root_new);
        chatLinearLayout = findViewById(R.id.trans_linearLayout);
        chatAddButton = findViewById(R.id.chatAddButton);
        startaudio = findViewById(R.id.startaudio);
        stopaudio = findViewById(R.id.stopaudio);
        bufferStatusText = findViewById(R.id.type);

        liveImage = findViewById(R.id.liveIV);

        currentWindowIndex = overlayView.getHeight();

        recyclerChat = findViewById(R.id.recycler_view);
        chatProgress = findViewById(R.id.chatProgress);
        bufferProgress = findViewById(R.id.bufferProgress);
        emojiIcon = findViewById(R.id.file_upload);

        trans_recycler_view = findViewById(R.id.trans_recycler_view);
        trans_recycler_view.setVisibility(View.GONE);

        trans_llChat = findViewById(R.id.trans_Layout);
        llChat = findViewById(R.id.linearLayout);
        chatToggle = findViewById(R.id.live_chat_image);
        tvHeading = findViewById(R.id.tvHeading);

        chatSendButton = findViewById(R.id.iv_send);
        attachIcon = findViewById(R.id.trans_iv_send);
        bufferTimeText = findViewById(R.id.msgusername);
        messageEditText = findViewById(R.id.et_message);
        liveStatusIcon = findViewById(R.id.repliedimage);
        chatMessageEditText = findViewById(R.id.chat_massage);
        addBookmark = findViewById(R.id.add_bookmark);
        study_single_itemLL = findViewById(R.id.study_single_itemLL);
        debugRootView = findViewById(R.id.controls_root_new);
        debugTextView = findViewById(R.id.debug_text_view_new);
        playerView = findViewById(R.id.player_view_new);
        // The activity receives controller visibility changes.
        playerView.setControllerVisibilityListener(this);
        playerView.requestFocus();
        fullscreenIcon = findViewById(R.id.quality);

        if (video.getIs_live().equalsIgnoreCase("0"))
            ;

        liveImage.setVisibility(View.GONE);
        indexBtn = findViewById(R.id.index_btn);
        txtTimer = findViewById(R.id.txt_timer);
        userAgent = Util.getUserAgent(this, getResources().getString(R.string.app_name));
        mediaDataSourceFactory = createDataSourceFactory();
        // Default track selection parameters are reused by every selector this screen creates.
        trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(/* context= */ this).build();

        // Controls are bound before any player exists; initializePlayer attaches the player later.
        initPlayerControls();
        initFullscreenDialog();


        indexBtn.setOnClickListener(v -> showIndexTab());


        bookmarkBtn = findViewById(R.id.bookmark_btn);
        bookmarkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveVodClass.callSetBookMark(LiveVodClass.this);
            }
        });


        chatBtn = findViewById(R.id.chat_btn);

        vodchatbtn = findViewById(R.id.vodchat_btn);
        // Tab buttons switch the shared list between chat, VOD chat, index and bookmarks.
        vodchatbtn.setOnClickListener(v -> setupChatUi());


        chatBtn.setOnClickListener(v -> showChatTab());

        textOverLay = findViewById(R.id.video_overlay_txt);
        txtDesc = findViewById(R.id.txt_desc);
        floatingText = findViewById(R.id.floatingText_new);
        // The user's email floats over the video and is moved by blink.
        floatingText.setText(SharedPreference.getInstance().getLoggedInUser().getEmail());
        // Measuring once gives the text a width before its first layout.
        floatingText.measure(0, 0);
        floatingText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        floatingText.setSingleLine(true);
        floatingText.setMarqueeRepeatLimit(-1);
        floatingText.setSelected(true);
        floatingText.setGravity(Gravity.CENTER);
        // Retry is handled by this activity's onClick.
        retryButton = findViewById(R.id.retry_button_new);
        retryButton.setOnClickListener(this);

        imageOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatAdapter2.lastMessageType = "";
                chatProgressView.setVisibility(View.GONE);
            }
        });


        // Chat is set up only when the video has a chat node; a live status of "1" labels the tab
        // as live chat.
        if (!video.getChat_node().isEmpty()) {
            initChat();
            tvHeading.setText("Live Chat");
            if (video.getLive_status().equals("1")) {
                ((TextView) findViewById(R.id.chat_btn)).setText("Live Chat");
                chatBtn.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                ((TextView) findViewById(R.id.chat_btn)).setText("Chat");
                chatBtn.setBackgroundColor(getResources().getColor(R.color.off_white));
                tvHeading.setVisibility(View.VISIBLE);
                llChat.setVisibility(View.VISIBLE);
            }
        } else {
            tvHeading.setVisibility(View.GONE);
            tvHeading.setText("");
            llChat.setVisibility(View.GONE);
        }


        // The quality button needs mapped tracks, which exist only once the player is prepared.
        findViewById(R.id.quality).setOnClickListener(v -> {
            if (trackSelector == null || trackSelector.getCurrentMappedTrackInfo() == null) {
                Toast.makeText(this, "Player not ready, try again", Toast.LENGTH_SHORT).show();
            } else if (trackSelector.getCurrentMappedTrackInfo() != null) {
                isShowingTrackSelectionDialog = true;
                TrackSelectionDialog trackSelectionDialog =
                        TrackSelectionDialog.createForTrackSelector(
                                trackSelector,
                                /* onDismissListener= */ dismissedDialog -> isShowingTrackSelectionDialog = false);
                trackSelectionDialog.show(getSupportFragmentManager(), /* tag= */ null);
            }
        });

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new FabClickListener(LiveVodClass.this));

        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A single space typed as the first character is cleared; the attach icon shows
                // only while the box is empty.
                String text = s.toString();
                if (text.equalsIgnoreCase(" ")) {
                    messageEditText.setText("");
                } else {
                    chatSendButton.setVisibility(View.VISIBLE);
                }

                if (text.length() == 0) {
                    emojiIcon.setVisibility(View.VISIBLE);
                } else {
                    emojiIcon.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        // The file upload icon starts the PDF flow, asking for storage permission first.
        emojiIcon.setOnClickListener(v -> {
            STORAGE_PERMISSION_TYPE = 3;
            requestStoragePermission();
        });

        // Flips the landscape overlay chat, as toggleChatVisibility does.
        chatToggle.setOnClickListener(v -> {

            try {
                if (chatToggle.isSelected()) {
                    chatToggle.setSelected(false);
                    trans_llChat.setVisibility(View.GONE);
                } else {
                    chatToggle.setSelected(true);
                    trans_llChat.setVisibility(View.VISIBLE);
                }
            } catch (Exception ignored) {
            }

        });


        chatAddButton.setVisibility(View.GONE);
        // Asks for camera and storage before the image chooser and pauses playback.
        chatAddButton.setOnClickListener(v -> {

            requestCameraAndStoragePermissions();
            pausePlayer();
        });


        startaudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restoreState(savedInstanceState);
            }
        });

        stopaudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRecording();
            }
        });


        // Watch-time state starts from the video: remaining_time in seconds becomes
        // totalRemainingtime in ms, e.g. "1800" gives 1800000.
        videoId = video.getId();
        courseId2 = SharedPreference.getInstance().getString("id");
        totalTime = video.getPlaytime();
        totalRemainingtime = (new BigInteger(video.getRemaining_time()).intValue()) * 1000;
        // Retry offset and feedback state are reset for this video.
        retryCount = 0;
        lastSeekPositionMs = 0;
        feedbackLaunched = false;
        feedbackScheduled = false;
        feedback_miss = false;
        answerArrayList.clear();
        // A leftover feedback poller is cancelled before new ones are scheduled.
        if (feedbackTimer != null) {
            feedbackTimer.cancel();
            feedbackTimer.purge();
        }


        scheduleFeedbackPrompt();
        study_single_itemLL.setVisibility(View.GONE);
        chatToggle.setSelected(false);
        txtDesc.setText(video.getTitle());
        // The bookmark list and the index list come from the video.
        books = video.getBookmark();
        bookmarkAdapter = new BookmarkAdapter(this, books, "P");
        indexAdapter = new ReadOnlyBookmarkAdapter(this, video.getIndex());
        // VOD recordings hide the chat rows and an empty index tab; with time left, the bookmark
        // tab opens and periodic reports start.
        if (video.getVideo_type().equals("0") && video.getIs_vod().equals("1")) {
            if (video.getIndex().size() == 0) {
                indexBtn.setVisibility(View.GONE);
            }
            llChat.setVisibility(View.GONE);
            chatAddButton.setVisibility(View.GONE);
            trans_llChat.setVisibility(View.GONE);
            if (Integer.parseInt(video.getRemaining_time()) <= 0) {
                if (video.getIs_vod().equals("1")) {
                    textOverLay.setVisibility(View.VISIBLE);
                }
                addBookmark.setVisibility(View.GONE);
            } else {
                setBookMark();
                // Periodic reports run only for VOD recordings with time left.
                startLiveUpdates();
            }
        } else {
            // Other videos have neither index nor bookmarks.
            findViewById(R.id.index_btn).setVisibility(View.GONE);
            findViewById(R.id.bookmark_btn).setVisibility(View.GONE);
            chatAddButton.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(video.getChat_node())) {
            findViewById(R.id.chat_btn).setVisibility(View.GONE);
        }

        AppConstants.vodEnabled = "true";

        // In onCreate no player exists yet, so the player is always built here.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer();
        }

        // The floating text shows now and starts moving ten seconds later.
        floatingText.setVisibility(View.VISIBLE);
        new Handler(Looper.getMainLooper()).postDelayed(() -> blink(), 10 * 1000);

        // durationSeconds is the starting remaining time, e.g. 1800000 ms gives 1800.
        durationSeconds = TimeUnit.MILLISECONDS.toSeconds(totalRemainingtime);

        // The doubt banner buttons are handled by listener classes that call back into this
        // activity.
        yescancel.setOnClickListener(new YesCancelClickListener(LiveVodClass.this));
        noCancel.setOnClickListener(new NoCancelClickListener(LiveVodClass.this));
        yes.setOnClickListener(new LiveVodClickListener(LiveVodClass.this));
        no.setOnClickListener(new NoClickListener(LiveVodClass.this));
        // Trigger-0 feedback with status 1 opens the sheet as soon as a link is present.
        if (!TextUtils.isEmpty(videoUrl)) {
            if (feedback != null && feedback.getStatus() != null && feedback.getStatus() == 1 && feedback.getFeedbackData() != null && feedback.getFeedbackData().getFeedbackTrigger() != null && feedback.getFeedbackData().getFeedbackTrigger() == 0) {
                feedback_show = "1";
                showFeedbackDialog("");
            }
        }

    }


    /**
     * Called from the bookmark list; fors "2" deletes by id.
     */
    public void onDelete(Bookmark data) {
        BookMarkApi(data.getId(), "", "", "2");
    }


    @Override
    public void onDestroy() {
        // Releases everything that can outlive the activity: recorder, report scheduler, logger
        // timer, debug helper, player and ads loader.
        if (recorder != null) {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (executorService != null) {
            executorService.shutdown();
        }
        if (eventLogger != null && eventLogger.timer != null) {
            eventLogger.timer.cancel();
            eventLogger.timer.purge();
            eventLogger.timer = null;
        }
        if (debugViewHelper != null) {
            debugViewHelper.stop();
            debugViewHelper = null;
        }
        // releasePlayer also saves the resume point before the player goes.
        releasePlayer();
        releaseAdsLoader();
        super.onDestroy();
    }


    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }


    @Override
    public void onCues(List<Cue> cues) {
        Player.Listener.super.onCues(cues);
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
     * Called from the mirror check's timer thread, so it moves to the UI thread; the dialog opens
     * only once, while playback is paused on every detection. false resumes playback.
     */
    public void onMirroring(final boolean mirroring) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mirroring) {
                    if (!isPlaybackPaused) {
                        showdialog();
                    }
                    pausePlayback(LiveVodClass.this);
                } else {
                    resumePlayback(LiveVodClass.this);
                }
            }
        });
    }


    /**
     * The next initializePlayer starts fresh and reads the ad tag from the new intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        releasePlayer();
        intentHandled = false;
        resetResumePosition();
        setIntent(intent);
    }


    /**
     * Stops what belongs to the foreground: the feedback poller, the VOD chat listener, the
     * recorder, microphone muting, mirroring and call watchers; then pauses and, for type "0"
     * videos with time left, stores the position.
     */
    @Override
    public void onPause() {
        if (feedbackTimer != null) {
            feedbackTimer.cancel();
            feedbackTimer.purge();
            // A submitted feedback (status 2) is marked scheduled.
            if (feedback.getStatus() == 2)
                feedbackScheduled = true;
        }
        // The VOD chat listener is detached only for VOD videos.
        if (video.getIs_vod().equalsIgnoreCase("1")) {
            if (mFirebaseDatabaseReferencevod != null) {
                mFirebaseDatabaseReferencevod.removeEventListener(chatChildListener);
            }
        }
        if (recorder != null) {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        // The microphone is unmuted on leaving, undoing the mute applied in onResume.
        try {
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_CURRENT);
            audioManager.isMicrophoneMute();
            audioManager.setMicrophoneMute(false);
        } catch (Exception e) {
            e.getMessage();
        }
        // Clearing the flag lets the next READY start a new visible countdown.
        isTimerRunning = false;
        pausePlayer();
        // Type "0" videos with is_vod "0" or "1" and time left have their position stored.
        if (video.getVideo_type().equals("0") && video.getIs_vod().equals("0") && !video.getRemaining_time().equals("0") || (video.getVideo_type().equals("0") &&
                video.getIs_vod().equals("1") && !video.getRemaining_time().equals("0"))) {
            updateSeekTime();
        }
        if (mirrorTimer != null) {
            mirrorTimer.cancel();
            mirrorTimer = null;
        }
        if (callStateListener != null) {
            ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
            callStateListener = null;
        }
        super.onPause();
    }


    /**
     * Type "5" videos recheck the session when the screen comes back.
     */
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
        WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
        // isMuted keeps the restored leftTime for the next report.
        isMuted = true;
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


    /**
     * Re-arms the foreground watchers that onPause removed: the mirroring check, the call-state
     * pause, the process cookie handler and the trigger-1 feedback poller, then resumes playback.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Helper.check_proxy(this)) {
            Toast.makeText(this, "Please remove proxy", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Type "5" videos listen for doubt sessions while in front.
        if (video.getVideo_type().equals("5")) {
            startDoubtListener();
        }
        if (!TextUtils.isEmpty(playbackSpeed)) {
            if (player != null) {
                player.setPlaybackParameters(new PlaybackParameters(Float.valueOf(playbackSpeed.replace("x", "")), 1f));
            }
        }
        // A fullscreen player keeps landscape after returning.
        if (mExoPlayerFullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (user.getIs_expert().equals("0")) {
            startaudio.setVisibility(View.GONE);
            //audio button
        } else {
            startaudio.setVisibility(View.GONE);
        }
        // VOD videos show the file upload icon and hide the recording buttons for experts and
        // students alike.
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
            // Live videos show the chat input only outside fullscreen.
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

        // A leftover recorder is stopped before playback resumes.
        if (recorder != null) {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        // Checks every 3 seconds for a presentation display, i.e. screen mirroring.
        mirrorTimer = new Timer();
        mirrorTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Presentation displays include mirrored or cast screens.
                DisplayManager mDisplayManager = (DisplayManager) getApplicationContext().getSystemService(Context.DISPLAY_SERVICE);
                Display displays[] = mDisplayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
                // With no presentation display a showing mirroring dialog is dismissed and the
                // pause flag cleared; playback is not resumed here.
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
                    // Ringing and off-hook pause playback; idle only resets the audio mode.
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
            callStateListener = phoneStateListener;
            // The microphone stays muted while the screen is in front; recording unmutes it and
            // onPause restores it.
            AudioManager trainer = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            trainer.setMode(AudioManager.MODE_NORMAL);
            boolean isSpeaker = trainer.isMicrophoneMute();
            trainer.setMicrophoneMute(true);
        } catch (Exception e) {
            e.getMessage();
        }
        // Only replaces another handler, so the same manager is not set twice.
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }
        resumePlayer();
        // A trigger-1 poller is created on each resume with its own delay check.
        if (feedback != null) {
            if (feedback.getStatus() == 1 && feedback.getFeedbackData().getFeedbackTrigger() == 1 && !TextUtils.isEmpty(feedback.getFeedbackData().getFeedbackTime())) {
                feedbackScheduled = true;
                feedbackTimer = new Timer();
                feedbackTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        feedbackDelaySeconds = TimeUnit.MILLISECONDS.toSeconds(TimeUnit.MINUTES.toMillis(Long.valueOf(getFeedback(LiveVodClass.this).getFeedbackData().getFeedbackTime())));
                        elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(getTotalRemainingtime1(LiveVodClass.this));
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
        // Runs the helper's environment check on every resume.
        Helper.checkXposed(this);
    }


    /**
     * Upload callback: posts the uploaded file's path to the VOD chat as an audio, pdf or image
     * message chosen by its extension. With no reply target (lastMessageType empty) it is a new
     * message and each listed teacher is checked for notifying; otherwise it is sent as a reply
     * carrying the shared message.
     */
    @Override
    public void onS3UploadData(ArrayList<MediaFile> mediaFileArrayList) {
        if (mediaFileArrayList != null && !mediaFileArrayList.isEmpty()) {
            // Only the first uploaded file is posted.
            mediaFile = mediaFileArrayList.get(0);
            if (mediaFile.getFile().contains(".mp3")) {
                chatType = "audio";
            } else if (mediaFile.getFile().contains(".pdf")) {
                chatType = "pdf";
            } else {
                chatType = "image";
            }
            // The path goes through the text box so the same non-empty check as typed messages
            // applies.
            messageEditText.setText(mediaFile.getFile());
            if (ChatAdapter2.lastMessageType.equalsIgnoreCase("")) {
                Calendar calendar = Calendar.getInstance();
                String formattedDate = new SimpleDateFormat("MMM dd,yyyy hh:mm a").format(calendar.getTime());
                if (chatMessages2.size() == 0) {
                    AppHelpers.putUserInfo(new HashMap<String, Object>(), "name", "id", "date", formattedDate);
                }
                if (!AppHelpers.textEquals(messageEditText, "")) {
                    chatpojovod chatMessage = new chatpojovod(Helper.getUserID(), messageEditText.getText().toString(), AppHelpers.getLoggedInName(), formattedDate, "1", AppHelpers.getLoggedInProfilePicture(), "android", AppHelpers.getLoggedInToken(), chatType, "0");
                    mFirebaseDatabaseReferencevod.push().setValue(chatMessage);
                    // Each teacher id from the comma-separated list is checked against presence to
                    // decide on a notification.
                    if (Helper.Teachersid != null && !Helper.Teachersid.equalsIgnoreCase("")) {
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
                // Reply path: the message carries ChatAdapter2.sharedMessage and the reply bar
                // closes afterwards.
                Calendar calendar = Calendar.getInstance();
                String formattedDate = new SimpleDateFormat("MMM dd,yyyy hh:mm a").format(calendar.getTime());
                if (chatMessages2.size() == 0) {
                    AppHelpers.putUserInfo(new HashMap<String, Object>(), "name", "id", "date", formattedDate);
                }
                if (!AppHelpers.textEquals(messageEditText, "")) {
                    chatpojovod chatMessage = new chatpojovod(Helper.getUserID(), messageEditText.getText().toString(), AppHelpers.getLoggedInName(), formattedDate, "1", AppHelpers.getLoggedInProfilePicture(), "android", AppHelpers.getLoggedInToken(), chatType, ChatAdapter2.sharedMessage, "0");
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
        // isMuted is cleared when state is saved and set again on restore.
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


    /**
     * Bookmark times parse as H:M:S, H:M or H, e.g. "1:02:05" seeks to 3725000 ms and "1:30" to
     * 5400000 ms; errors and used-up time refuse the seek.
     */
    public void onSeek(Bookmark bookmark) {
        try {

            if (bookmark.getTime() != null) {
                // Bookmark time is split on ':' and converted to seconds.
                long seekSeconds = 0;
                String seekTime = bookmark.getTime();
                String[] timeParts = seekTime.split(":");
                if (timeParts.length == 3) {
                    seekSeconds = Integer.parseInt(timeParts[0]) * 60 * 60
                            + Integer.parseInt(timeParts[1]) * 60
                            + Integer.parseInt(timeParts[2]);
                } else if (timeParts.length == 2) {
                    seekSeconds = Integer.parseInt(timeParts[0]) * 60 * 60
                            + Integer.parseInt(timeParts[1]) * 60;
                } else if (timeParts.length == 1) {
                    seekSeconds = Integer.parseInt(timeParts[0]) * 60 * 60;
                }
                if (inErrorState) {
                    Toast.makeText(this, "Unable to play video", Toast.LENGTH_SHORT).show();
                } else {
                    // A seek with time left marks the countdown running so reports continue.
                    if (Integer.parseInt(video.getRemaining_time()) > 0) {
                        isTimerRunning = true;
                        player.seekTo(seekSeconds * 1000L);
                    } else {
                        Toast.makeText(this, "Video Time exhausted", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A recorder left from before is freed without stopping.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }


    /**
     * Stamps the leave time on class presence and marks VOD presence offline.
     */
    @Override
    public void onStop() {
        if (recorder != null) {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        setOnlineTimestamp();
        setUserOfflineStatus();
        super.onStop();
    }


    @Override
    public void onVisibilityChange(int visibility) {

    }


    /**
     * Add-bookmark dialog at the current position: playback and the timer flag stop while it is
     * open, an empty title is refused, and submit sends fors "1" with the HH:MM:SS time; the reply
     * resumes playback.
     */
    public void showDialog(View v) {
        if (player != null) {
            Long currentPlayerPosition = player.getCurrentPosition();
            if (currentPlayerPosition != null) {
                pausePlayer();
                isTimerRunning = false;
                // The position is formatted once and used both as the shown time and the saved
                // bookmark time.
                String formattedPosition = formattedTime(currentPlayerPosition);
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.add_book_dialog);
                TextView timeText = dialog.findViewById(R.id.text_dialog_time);
                timeText.setText("Time :" + formattedPosition);
                EditText editText = dialog.findViewById(R.id.nameTV);
                editText.setFilters(EmojiFilter.getFilter());
                Button dialogCancelButton = dialog.findViewById(R.id.btn_dialog_cancel);
                dialogCancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        resumePlayback(LiveVodClass.this);
                    }
                });
                Button dialogSubmitButton = dialog.findViewById(R.id.btn_dialog_submit);
                dialogSubmitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title = editText.getText().toString();
                        if (title.length() > 0) {
                            dialog.dismiss();
                            // The bookmark id is empty for a new bookmark.
                            BookMarkApi("", formattedPosition, title, "1");
                        } else
                            Toast.makeText(activity, "Add Tittle", Toast.LENGTH_SHORT).show();
                    }
                });
                dialog.show();
                return;
            }
        }
        Toast.makeText(this, "Try again please", Toast.LENGTH_SHORT).show();
    }


    /**
     * Mirroring notice that cannot be dismissed by the user; the mirror check dismisses it once no
     * presentation display remains.
     */
    public void showdialog() {
        try {
            isPlaybackPaused = true;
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


    /**
     * Stores this user's position for the video as HH:MM:SS in the saved seek list, replacing a
     * matching entry or appending one; seekToSavedPosition reads it back.
     */
    public void updateSeekTime() {
        try {
            Player currentPlayer = player;
            if (currentPlayer != null) {
                String timeStamp = formattedTime(currentPlayer.getCurrentPosition());
                SeekVideo seekVideo = new SeekVideo(SharedPreference.getInstance().getLoggedInUser().getId(), video.getId(), timeStamp);
                if (SharedPreference.getInstance().getSeekUser() != null) {
                    ArrayList<SeekVideo> list = SharedPreference.getInstance().getSeekUser().getSeekVideoArrayList();
                    if (list != null && list.size() > 0) {
                        boolean seekVideoFound = false;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getId().equalsIgnoreCase(SharedPreference.getInstance().getLoggedInUser().getId()) && list.get(i).getVideoId().equalsIgnoreCase(video.getId())) {
                                seekVideoFound = true;
                                list.set(i, seekVideo);
                            }
                        }

                        // The list is saved whether an entry was replaced or added.
                        if (!seekVideoFound) {
                            list.add(seekVideo);
                            SharedPreference.getInstance().setSeekUser(new SeekVideoList(list));
                        } else {
                            SharedPreference.getInstance().setSeekUser(new SeekVideoList(list));
                        }
                    } else {
                        ArrayList<SeekVideo> tempList = new ArrayList<>();
                        tempList.add(seekVideo);
                        SharedPreference.getInstance().setSeekUser(new SeekVideoList(tempList));
                    }
                } else {
                    ArrayList<SeekVideo> tempList = new ArrayList<>();
                    tempList.add(seekVideo);
                    SharedPreference.getInstance().setSeekUser(new SeekVideoList(tempList));
                }
            }
        } catch (Exception x) {
            x.getMessage();
        }
    }


    /**
     * Listens to the class's doubt-management node. Children come in key order, so doubt_node,
     * doubt_password and doubt_schedule are known before is_doubt_available and is_start pass them
     * to setChatParams; is_start "1" sends start flag "1".
     */
    public void startDoubtListener() {
        // One-element arrays keep values between children inside the anonymous listener.
        String[] schedule = {null};
        String[] isStart = {null};
        String[] isAvailable = {null};
        String[] node = {null};
        String[] password = {null};
        // Attaches only once; removeDoubtListener clears the reference to allow reattaching.
        if (mFirebaseDatabaseReference_doubtmanagement == null) {
            try {
                mFirebaseDatabaseReference_doubtmanagement = FirebaseDatabase.getInstance().getReference().child("Doubt_Management/").child(video.getChat_node());
                childEventListener_fordoubtmanagement = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        for (DataSnapshot childDataSnapshot : dataSnapshot.getChildren()) {


                            // A null child passes all "0" values.
                            if (childDataSnapshot.getValue() == null) {
                                setChatParams("0", "0", "0", "", "");

                            } else {

                                String key = childDataSnapshot.getKey();

                                if (key.equalsIgnoreCase("doubt_schedule")) {
                                    schedule[0] = (String) childDataSnapshot.getValue();
                                }
                                if (key.equalsIgnoreCase("doubt_node")) {
                                    node[0] = (String) childDataSnapshot.getValue();
                                }
                                if (key.equalsIgnoreCase("doubt_password")) {
                                    password[0] = (String) childDataSnapshot.getValue();
                                }


                                if (key.equalsIgnoreCase("is_doubt_available")) {
                                    isAvailable[0] = (String) childDataSnapshot.getValue();
                                    setChatParams(isAvailable[0], schedule[0], "0", node[0], password[0]);
                                }
                                if (key.equalsIgnoreCase("is_start")) {
                                    isStart[0] = (String) childDataSnapshot.getValue();
                                    if (isStart[0].equalsIgnoreCase("1")) {
                                        setChatParams(isAvailable[0], schedule[0], "1", node[0], password[0]);
                                    }
                                }


                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                };

                // A value listener fires on every change, so the banner follows the node live.
                mFirebaseDatabaseReference_doubtmanagement.addValueEventListener(childEventListener_fordoubtmanagement);

            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }


    /**
     * Shows at most one of three banners: choice "1" the yes banner, "2" the no banner, anything
     * else including null the ask banner; each shows only when availability (chatCourseName) is
     * "1". The schedule text shows a time unless chatSubjectName is "1".
     */
    public void updateDoubtStatus(String status) {
        if (status != null && !status.equalsIgnoreCase("0")) {
            if (status.equalsIgnoreCase("1")) {

                // chatSubjectName holds the schedule timestamp; "1" or null gives the after-class
                // text.
                if (chatSubjectName != null && !chatSubjectName.equalsIgnoreCase("1")) {
                    yestxt1.setText("Doubt session will start at " + Helper.ConvertTimestampIntoDate(chatSubjectName));
                } else {
                    yestxt1.setText("A doubt session will happen after this class");
                }

                controlsLayout.setVisibility(View.GONE);

                contentLayout.setVisibility(View.GONE);

                if (chatCourseName.equalsIgnoreCase("1")) {

                    adLayout.setVisibility(View.VISIBLE);
                } else {
                    adLayout.setVisibility(View.GONE);
                }
            } else if (status.equalsIgnoreCase("2")) {
                if (chatSubjectName != null && !chatSubjectName.equalsIgnoreCase("1")) {
                    notxt1.setText("Doubt session will start at " + Helper.ConvertTimestampIntoDate(chatSubjectName));
                } else {
                    notxt1.setText("A doubt session will happen after this class");
                }
                adLayout.setVisibility(View.GONE);

                contentLayout.setVisibility(View.GONE);
                if (chatCourseName.equalsIgnoreCase("1")) {

                    controlsLayout.setVisibility(View.VISIBLE);
                } else {
                    controlsLayout.setVisibility(View.GONE);
                }
            }
        } else {
            if (chatSubjectName != null && !chatSubjectName.equalsIgnoreCase("1")) {
                txt1.setText("Doubt session will start at " + Helper.ConvertTimestampIntoDate(chatSubjectName));
            } else {
                txt1.setText("A doubt session will happen after this class");
            }

            adLayout.setVisibility(View.GONE);

            controlsLayout.setVisibility(View.GONE);

            if (chatCourseName.equalsIgnoreCase("1")) {

                contentLayout.setVisibility(View.VISIBLE);
            } else {
                contentLayout.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Reads one teacher's VOD presence once: an offline teacher's unread count is raised and an
     * online one's count under courseName is reset. The notification is sent when the type child
     * is read while the teacher is not seen online, and since "online" sorts before "type", only
     * offline teachers are notified.
     */
    public boolean checkTeacherOnline(String teacherId, String courseName, String chatTitle) {
        final boolean[] teacherOnlineStatus = {false};
        final String[] deviceToken = new String[1];
        final String[] type = new String[1];

        // The teachers node is the one setOnlineStatus writes for experts.
        checkuseronline = FirebaseDatabase.getInstance().getReference().child("vod_live_status/teachers").child(SharedPreference.getInstance().getString("main_id"));
        checkuseronline.child(teacherId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot childDataSnapshot) {

                for (DataSnapshot snapshot : childDataSnapshot.getChildren()) {
                    String key = snapshot.getKey();
                    if (key.equalsIgnoreCase("device_token")) {
                        deviceToken[0] = (String) snapshot.getValue();
                    }
                    if (key.equalsIgnoreCase("type")) {
                        type[0] = (String) snapshot.getValue();
                        if (!teacherOnlineStatus[0]) {
                            sendLiveNotification(courseName, chatTitle, deviceToken[0], type[0], teacherId);
                        }
                    }

                    if (key.equalsIgnoreCase("online")) {
                        // The online value is read as a Boolean, matching what setOnlineStatus
                        // writes.
                        teacherOnlineStatus[0] = (Boolean) snapshot.getValue();
                        if (!teacherOnlineStatus[0]) {
                            checkNotificationCount(teacherId);
                        } else {
                            updateNotificationCount(0L, courseName);
                        }
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // The listener runs asynchronously, so this returns the initial value.
        return teacherOnlineStatus[0];
    }

    /* Accessors the listeners and timers above read through. */

    public static Feedback getFeedback(LiveVodClass activity) {
        // Static accessors for the feedback sheet's state and views, used by its listeners.
        return activity.feedback;
    }

    public static EditText getFeedbackEditText(LiveVodClass activity) {
        return activity.et_feedback;
    }

    public static ImageView getImgRatingEmoji(LiveVodClass activity) {
        return activity.img_rating_emoji;
    }

    public static TextView getFeedbackRatingText(LiveVodClass activity) {
        return activity.tv_feedback_rating_text;
    }

    public static TextView getTextOverlay(LiveVodClass activity) {
        return activity.textOverLay;
    }

    public static TextView getAddBookmarkView(LiveVodClass activity) {
        return activity.addBookmark;
    }

    public static ScheduledExecutorService getExecutorService(LiveVodClass activity) {
        return activity.executorService;
    }

    public static BookmarkAdapter getBookmarkAdapter(LiveVodClass activity) {
        return activity.bookmarkAdapter;
    }

    public static TextView getCounterTextView(LiveVodClass activity) {
        return activity.tv_counter;
    }

    public static TextView getTimerTextView(LiveVodClass activity) {
        return activity.txtTimer;
    }

    public static int getVerboseTextCount(LiveVodClass activity) {
        return activity.verboseTextCount;
    }

    public static FeedbackQuestionAdapter getParentFeedbackAdapter(LiveVodClass activity) {
        return activity.parentFeedbackAdapter;
    }

    public static ArrayList<String> getAnswerList(LiveVodClass activity) {
        return activity.answerArrayList;
    }

    public static ExoPlayer getPlayer(LiveVodClass activity) {
        return activity.player;
    }

    /**
     * Returns the shared static bookmark list.
     */
    public static List<Bookmark> getBooks() {
        return books;
    }

    public static String getFileName(LiveVodClass activity) {
        return activity.fileName;
    }

    public static void setFileName(LiveVodClass activity, String fileName) {
        activity.fileName = fileName;
    }

    /** Stores the doubt-session choice ("1" yes, "2" no) on the class's presence node. */
    public void setDoubtMode(String mode) {
        updateChatPresence(mode);
    }

    /** Sends the doubt-session choice to the server. */
    public void applyDoubtMode(String mode) {
        sendDoubtStatus(mode);
    }

    /** The countdowns stop on an error unless the player is still playing. */
    private boolean shouldCancelTimers() {
        // With no player, or one that is not playing, the countdowns are stopped on an error.
        return player == null || !player.isPlaying();
    }
}
