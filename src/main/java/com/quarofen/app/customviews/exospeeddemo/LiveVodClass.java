package com.quarofen.app.customviews.exospeeddemo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.DebugTextViewHelper;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.quarofen.app.Utils.AmazonUpload.AmazonCallBack;
import com.quarofen.app.Utils.AmazonUpload.s3ImageUploading;
import com.quarofen.app.Utils.AppPermissionsRunTime;
import com.quarofen.app.chat.model.chatpojovod;
import com.quarofen.app.customviews.feedback.model.Feedback;
import com.quarofen.app.customviews.feedback.model.QuestionList;
import com.quarofen.app.model.Bookmark;
import com.quarofen.app.model.MediaFile;
import com.quarofen.app.model.User;
import com.quarofen.app.model.Video;
import com.quarofen.app.service.SensorService;
import com.quarofen.app.video.model.chatPojo;
import com.welmelix.widevinelibrary.WelmelixEventListener;
import app.bookmark.adapter.BookmarkAdapter;
import app.bookmark.adapter.ReadOnlyBookmarkAdapter;
import app.chat.adapter.ChatAdapter2;
import app.ui.adapter2.LiveChatAdapter;
import core.shared.app.views.feedback.adapter.FeedbackQuestionAdapter;
import core.shared.app.views.picker.ImagePicker;
import app.ui.live.CloudFrontCookies;
import app.ui.live.EventLogger;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ScheduledExecutorService;

import pl.droidsonroids.gif.GifImageView;

// Live and recorded class playback activity with chat, doubts, bookmarks and feedback.
public class LiveVodClass extends AppCompatActivity implements Player.Listener, RenderersFactory,
        PlayerControlView.VisibilityListener, ImagePicker.ActionListener, AmazonCallBack,
        View.OnClickListener {
    private static final String TAG = "LiveVodClass";
    /**
     * Static, so the bookmark list belongs to the class rather than one activity. It outlives the
     * instance that filled it and is seen by the next instance until it is replaced.
     */
    private static List<Bookmark> books;
    public static final String ACTION_VIEW = "com.google.android.exoplayer.demo.action.VIEW";
    public static final String EXTENSION_KEY = "extension";
    public static final String AD_TAG_URI_KEY = "ad_tag_uri";
    /**
     * These view fields are static, so each holds whatever view was last assigned, from whichever
     * instance assigned it.
     */
    public static TextView bufferTimeText;
    public static TextView bufferStatusText;
    public static ImageView liveStatusIcon;
    public static RelativeLayout chatProgressView;
    public static final String PREFS_NAME = "MyPrefs";

    /**
     * Static final, so every player created by any instance of this activity reports to the same
     * bandwidth meter, and its estimates carry over between instances.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    private static final CookieManager DEFAULT_COOKIE_MANAGER;

    static {
        // Built once when the class loads, so every instance of this activity in the process
        // shares one cookie store. ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches
        // the server that sent them.
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Static and mutable, so a value changed by one instance stays in place for later instances in
     * the same process.
     */
    private static int viewTime = 60;

    public long time;
    public ImageView thumbnailImage;
    public View overlayView;
    public LinearLayout chatLinearLayout;
    public int currentWindowIndex;
    public Context context;
    public Dialog dialog;
    public CloudFrontCookies cookieData;
    public GifImageView doubtImage;
    public String courseId;
    public String classId;
    public String userId;
    public String chatName;
    public String chatSessionId;
    public Activity activity;
    public MediaSource mediaSource;
    public long lastSeekPositionMs;
    public long elapsedSeconds;
    public User user;
    public long durationSeconds;
    public Timer timer1;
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
    public String videoId;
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
    public LiveChatAdapter adsAdapterHolder;
    private BookmarkAdapter bookmarkAdapter;
    private TextView bookmarkBtn;
    private d.m.a.e.q.a bottomSheetDialog;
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
    private ScheduledExecutorService executorService;
    public ImageView chatToggle;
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
    private boolean inErrorState;
    private ReadOnlyBookmarkAdapter indexAdapter;
    private TextView indexBtn;
    private boolean isRetryButton;
    private boolean isShowingTrackSelectionDialog;
    public MediaPlayer mp;
    public String chatType2;
    private long lastVideoPlayInMS;
    private LinearLayout llChat;
    private LinearLayout ll_may_be_later;
    private LinearLayout ll_skip_submit;
    private Uri loadedAdTagUri;
    public String checkBuy;
    private DatabaseReference mFirebaseDatabaseReference;
    private DatabaseReference mFirebaseDatabaseReference1;
    private DatabaseReference mFirebaseDatabaseReference1vod;
    private DatabaseReference mFirebaseDatabaseReference2;
    private DatabaseReference mFirebaseDatabaseReference_doubtmanagement;
    private DatabaseReference mFirebaseDatabaseReference_logout;
    private DatabaseReference mFirebaseDatabaseReferencetocheckdoubt;
    private DatabaseReference mFirebaseDatabaseReferencevod;
    private FrameLayout mFullScreenButton;
    private Dialog mFullScreenDialog;
    private SensorService mSensorService;
    private Handler mainHandler;
    private DataSource.Factory mediaDataSourceFactory;
    private MediaFile mediaFile;
    public Button playButton;
    private TextView no;
    private TextView notxt1;
    public boolean isTimerRunning;
    private FeedbackQuestionAdapter parentFeedbackAdapter;
    private RelativeLayout parent_layout;

    // For ExoPlayer
    private ExoPlayer player;
    private PlayerView playerView;
    public TextView userJoinedText;
    public ArrayList<AppPermissionsRunTime.MyPermissionConstants> permissionList;
    private RatingBar ratingBar;
    private MediaRecorder recorder;
    private RecyclerView recyclerChat;
    private RecyclerView recyclerView;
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
    private int userRating;
    private int verboseTextCount = 0;
    private TextView vodchatbtn;
    public ChildEventListener chatChildListener;
    private boolean wasRunning;
    private d.m.a.e.q.a watchlist;
    private int width;
    public ImageView chatPickImageIv;
    public Intent playerIntent;
    private TextView yes;
    private TextView yescancel;
    private TextView yestxt1;
    public String[] teacherIds;
    public boolean feedbackLaunched = false;
    /**
     * Starts as "text" until something assigns another type.
     */
    public String messageType = "text";
    public boolean isActive = true;
    /**
     * Holds the rating as a String rather than a number, starting at "0". Any arithmetic on it
     * needs parsing first.
     */
    public String watchratingval = "0";
    public boolean adsReceived = false;
    /**
     * Null until a timer is assigned, so any cancel call on it must check for null first.
     */
    private CountDownTimer countDownTimer = null;
    public String totalTime = "";
    public String isOpen = "";
    private boolean isVideoEnd = false;
    private int STORAGE_PERMISSION_TYPE = 0;
    /**
     * Both lists are created with the instance, so they are non-null from construction until
     * something reassigns them. They are public and not final, so callers must not hold on to an
     * old list after a reassignment.
     */
    public ArrayList<chatPojo> chatMessages = new ArrayList<>();
    public ArrayList<chatpojovod> chatMessages2 = new ArrayList<>();
    public boolean rediectToBuy = false;
    public int chatCount = 0;
    public String doget_location_id = "";
    public String currentChatKey = "";
    public String doubt_id = "";
    private int seconds = 0;
    private boolean running = false;
    private boolean isOnBackpress = false;
    private boolean mExoPlayerFullscreen = false;
    /**
     * Final and not set here, so every constructor must assign it exactly once, or the class will
     * not compile.
     */
    private final String STATE_PLAYER_FULLSCREEN;
    private CountDownTimer countDownTimer2;
    private long totalRemainingtime1;
    public String courseName;
    /**
     * Final without an initializer, so every constructor must assign it exactly once. Being final,
     * it cannot change between a permission request and its result.
     */
    public final int PERMISSION_REQUEST_CODE;
    private int PERMISSION_TYPE;
    private int RESULT_LOAD_IMAGE;
    private ArrayList<String> answerArrayList;
    private ArrayList<QuestionList> questionListArrayList;
    private boolean feedback_miss;
    private String feedback_show;
    public boolean feedbackScheduled;
    public boolean feedbackShown;
    private long mLastClickTime_frame5 = 0;
    public double latitude;
    public double longitude;
    public double videolatitudeDouble;
    public double videolongitudeDouble;
    /**
     * Java starts int fields at 0, so the retry count is zero for every new instance.
     */
    public int retryCount;
    private String[] suffixes;
    public boolean isTeacher;
    public int bookmarkCount;
    private DatabaseReference mFirebaseDatabaseReferenceincreasevalue;
    private DatabaseReference mFirebaseDatabaseReferenceNotification;
    /**
     * Final and assigned only in a constructor, so this listener is the same object for the whole
     * life of the instance. Removing it from a player works only when this exact reference is
     * passed.
     */
    private final Player.Listener playerEventListener;
    private WelmelixEventListener welmelixEventListener;
    private long mLastClickTime = 0;
}
