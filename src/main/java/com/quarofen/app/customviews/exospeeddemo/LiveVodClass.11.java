package com.quarofen.app.customviews.exospeeddemo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AmazonUpload.AmazonCallBack;
import com.quarofen.app.Utils.AppPermissionsRunTime;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.chat.model.chatpojovod;
import com.quarofen.app.customviews.feedback.model.Feedback;
import com.quarofen.app.model.Bookmark;
import com.quarofen.app.model.User;
import com.quarofen.app.model.Video;
import com.quarofen.app.video.model.chatPojo;

import app.bookmark.adapter.BookmarkAdapter;
import app.bookmark.adapter.ReadOnlyBookmarkAdapter;
import app.chat.adapter.ChatAdapter2;
import app.ui.base.AppConstants;
import app.ui.live.CloudFrontCookies;
import app.ui.live.EventLogger;
import lib.main.app.ui.live.FabClickListener;
import app.ui.live.LiveVodClickListener;
import lib.main.app.ui.live.NoCancelClickListener;
import lib.main.app.ui.live.NoClickListener;
import app.ui.live.TrackSelectionDialog;
import lib.main.app.ui.live.YesCancelClickListener;
import lib.main.app.ui.picker.ImagePicker;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifImageView;

/**
 * Activity that plays a video with ExoPlayer and adds chat, bookmarks, an index, feedback prompts
 * and audio recording around it. It listens to the player, controller visibility, image picking
 * and upload callbacks.
 */
public class LiveVodClass extends AppCompatActivity implements Player.Listener, RenderersFactory, PlayerControlView.VisibilityListener, ImagePicker.ActionListener, AmazonCallBack, View.OnClickListener {

    private static List<Bookmark> books;
    public static final String TAG = LiveVodClass.class.getSimpleName();
    public static final String EXTENSION_KEY = "extension";
    public static TextView bufferTimeText;
    public static TextView bufferStatusText;
    public static ImageView liveStatusIcon;
    public static RelativeLayout chatProgressView;
    public long lastSeekPositionMs;
    public ImageView fullscreenIcon;
    public View overlayView;
    public LinearLayout chatLinearLayout;
    public int currentWindowIndex;
    public Context context;
    public CloudFrontCookies cookieData;
    public GifImageView liveImage;
    public String userId;
    public String classId;
    public String subjectId;
    public String sessionId;
    public String courseId;
    public Activity activity;
    public long durationSeconds;
    public User user;
    public Timer feedbackTimer;
    public ImageView statusIcon;
    public TextView noCancel;
    public String videoUrl;
    public Video video;
    public String contentType;
    public int retryCount;
    public RelativeLayout adLayout;
    public RelativeLayout controlsLayout;
    public ChatAdapter2 chatAdapter2;
    public RelativeLayout contentLayout;
    public SharedPreferences sharedPreferences;
    private TextView addBookmark;
    private BookmarkAdapter bookmarkAdapter;
    private TextView bookmarkBtn;
    private RelativeLayout bufferProgress;
    public EditText messageEditText;
    private Button chatAddButton;
    private TextView chatBtn;
    private RelativeLayout chatProgress;
    public EditText chatMessageEditText;
    private LinearLayout debugRootView;
    private TextView debugTextView;
    public ImageView chatSendButton;
    private EventLogger eventLogger;
    private ScheduledExecutorService executorService;
    public ImageView attachIcon;
    private Feedback feedback;
    private TextView floatingText;
    private FusedLocationProviderClient fusedLocationClient;
    public ImageView chatToggle;
    public ImageView emojiIcon;
    public String leftTime;
    private ReadOnlyBookmarkAdapter indexAdapter;
    private TextView indexBtn;
    private boolean isShowingTrackSelectionDialog;
    public String audioFilePath;
    private LinearLayout llChat;
    private Handler mainHandler;
    private DataSource.Factory mediaDataSourceFactory;
    private TextView no;
    private TextView notxt1;
    public boolean intentHandled;
    private ExoPlayer player;
    private PlayerView playerView;
    public ArrayList<AppPermissionsRunTime.MyPermissionConstants> permissionConstants;
    private MediaRecorder recorder;
    private RecyclerView recyclerChat;
    private Button retryButton;
    private Button startaudio;
    private Button stopaudio;
    private RelativeLayout study_single_itemLL;
    private TextView textOverLay;
    private long totalRemainingtime;
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private LinearLayout trans_llChat;
    private RecyclerView trans_recycler_view;
    private TextView tvHeading;
    private TextView txt1;
    private TextView txtDesc;
    private TextView txtTimer;
    private String userAgent;
    private TextView vodchatbtn;
    public ImageView imageOverlay;
    private TextView yes;
    private TextView yescancel;
    private TextView yestxt1;
    public String[] teacherIds;
    public boolean isMuted = false;
    public String token = "";
    private int STORAGE_PERMISSION_TYPE = 0;
    public ArrayList<chatPojo> chatMessages = new ArrayList<>();
    public ArrayList<chatpojovod> chatMessages2 = new ArrayList<>();
    public String courseId2 = "";
    public String totalTime = "";
    public String videoId = "";
    private boolean mExoPlayerFullscreen = false;
    private ArrayList<String> answerArrayList;
    private boolean feedback_miss;
    private String feedback_show;
    public boolean feedbackScheduled;
    public boolean feedbackLaunched;
    public int bookmarkCount;
    public boolean isActive;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        Helper.enableScreenShot(LiveVodClass.this);
        // finish() only schedules the close. The rest of onCreate still runs after the toast.
        if (Helper.check_proxy(LiveVodClass.this)) {
            Toast.makeText(this, "Please remove proxy", Toast.LENGTH_SHORT).show();
            finish();
        }
        // This replaces the main thread's policy with one built from no detect calls, so network
        // access on this thread is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
        StrictMode.setThreadPolicy(policy);

        // Restores whether the player was fullscreen before recreation.
        if (savedInstanceState != null) {
            mExoPlayerFullscreen = savedInstanceState.getBoolean("playerFullscreen");
        }
        // Splitting an empty string gives one empty element, never an empty array.
        teacherIds = Helper.Teachersid.split(",");
        // Debug text of the teacher ids; the result is not used.
        new StringBuilder("tec").append(teacherIds).toString();
        user = SharedPreference.getInstance().getLoggedInUser();

        // Saved state is applied first, so anything read later wins. Intent extras replace the
        // url, type, video, token and cookies. The video, SharedPreference values and lines
        // further down replace the ids and times.
        if (savedInstanceState != null) {

            WebInterface retrofitInstance = AppController.getRetrofitInstance(WebInterface.class);
            // Playback state restored from a Bundle starts muted.
            isMuted = true;
            video = (Video) savedInstanceState.getSerializable("data");
            courseId2 = savedInstanceState.getString("courseId");

            // Subject, topic and user ids are restored only when a non-empty course id was saved.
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

        // Extras are read after the saved Bundle, so on recreation with the same intent these
        // values overwrite the restored ones.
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
        // Precondition: video must already be non-null here, from the saved Bundle or the intent.
        // Nearly every later step dereferences it.
        feedback = video.getFeedback_data();

        intentHandled = false;
        resetResumePosition();
        mediaDataSourceFactory = createDataSourceFactory();
        // The no-argument Handler binds to the current thread's looper, which is the main thread
        // during onCreate.
        mainHandler = new Handler();
        activity = this;
        context = this;
        setContentView(R.layout.player_activity_new);

        getLocation();

        // These overwrite any user, topic and subject ids restored from the Bundle above.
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

        // The view has not been laid out yet during onCreate, so this reads 0.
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
        trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(/* context= */ this).build();

        initPlayerControls();
        initFullscreenDialog();


        indexBtn.setOnClickListener(v -> showIndexTab());


        bookmarkBtn = findViewById(R.id.bookmark_btn);
        bookmarkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveVodClass.setBookmarkFromOutside(LiveVodClass.this);
            }
        });


        chatBtn = findViewById(R.id.chat_btn);

        vodchatbtn = findViewById(R.id.vodchat_btn);
        vodchatbtn.setOnClickListener(v -> setupChatUi());


        chatBtn.setOnClickListener(v -> showChatTab());

        textOverLay = findViewById(R.id.video_overlay_txt);
        txtDesc = findViewById(R.id.txt_desc);
        floatingText = findViewById(R.id.floatingText_new);
        floatingText.setText(SharedPreference.getInstance().getLoggedInUser().getEmail());
        // Measuring with 0 specs, which are UNSPECIFIED, gives the full unwrapped text width. The
        // marquee scrolls only while the view is selected, and -1 repeats it forever.
        floatingText.measure(0, 0);
        floatingText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        floatingText.setSingleLine(true);
        floatingText.setMarqueeRepeatLimit(-1);
        floatingText.setSelected(true);
        floatingText.setGravity(Gravity.CENTER);
        retryButton = findViewById(R.id.retry_button_new);
        retryButton.setOnClickListener(this);

        imageOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the reply preview also clears the adapter's shared last message type.
                ChatAdapter2.lastMessageType = "";
                chatProgressView.setVisibility(View.GONE);
            }
        });


        // Chat is set up only when the video has a chat node. Live status "1" labels it "Live
        // Chat", and any other status shows the chat list directly.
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


        // Mapped track info stays null until the player has resolved tracks, so the dialog is
        // refused before then. The flag is set while the dialog is open and cleared by its dismiss
        // listener.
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
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                String text = s.toString();
                // A lone space is cleared so a message cannot start with one. setText re-enters
                // this watcher with empty text, which then shows the upload icon.
                if (text.equalsIgnoreCase(" ")) {
                    messageEditText.setText("");
                } else {
                    chatSendButton.setVisibility(View.VISIBLE);
                }

                // The upload icon shows only while the field is empty. Typing hides it.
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


        emojiIcon.setOnClickListener(v -> {
            STORAGE_PERMISSION_TYPE = 3;
            requestStoragePermission();
        });

        // The toggle's selected state mirrors whether the overlay chat is visible.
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


        // The add button starts hidden and is hidden again in both branches further down.
        chatAddButton.setVisibility(View.GONE);
        chatAddButton.setOnClickListener(v -> {

            requestCameraAndStoragePermissions();
            pausePlayer();
        });


        startaudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This uses the Bundle captured from onCreate, which is null on a fresh start.
                restoreState(savedInstanceState);
            }
        });

        stopaudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRecording();
            }
        });


        videoId = video.getId();
        courseId2 = SharedPreference.getInstance().getString("id");
        totalTime = video.getPlaytime();
        // Remaining time arrives as a string of seconds and is converted to milliseconds, e.g.
        // "90" becomes 90000. The multiply is done in int, so values above 2,147,483 seconds wrap
        // before the result widens to long. intValue also keeps only the low 32 bits of larger
        // numbers.
        totalRemainingtime = (new BigInteger(video.getRemaining_time()).intValue()) * 1000;
        retryCount = 0;
        lastSeekPositionMs = 0;
        feedbackLaunched = false;
        feedbackScheduled = false;
        feedback_miss = false;
        answerArrayList.clear();
        // Any earlier feedback timer is stopped so its task cannot fire for this video. purge
        // drops the cancelled task from the queue.
        if (feedbackTimer != null) {
            feedbackTimer.cancel();
            feedbackTimer.purge();
        }


        loadVideoData();
        study_single_itemLL.setVisibility(View.GONE);
        chatToggle.setSelected(false);
        txtDesc.setText(video.getTitle());
        books = video.getBookmark();
        bookmarkAdapter = new BookmarkAdapter(this, books, "P");
        indexAdapter = new ReadOnlyBookmarkAdapter(this, video.getIndex());
        // Index, bookmarks and live updates apply only to type "0" videos that are VOD. A
        // remaining time of zero or less shows the overlay and hides adding bookmarks instead.
        if (video.getVideo_type().equals("0") && video.getIs_vod().equals("1")) {
            if (video.getIndex().size() == 0) {
                indexBtn.setVisibility(View.GONE);
            }
            llChat.setVisibility(View.GONE);
            chatAddButton.setVisibility(View.GONE);
            trans_llChat.setVisibility(View.GONE);
            // Unlike the BigInteger parse above, parseInt throws for values outside int range.
            if (Integer.parseInt(video.getRemaining_time()) <= 0) {
                if (video.getIs_vod().equals("1")) {
                    textOverLay.setVisibility(View.VISIBLE);
                }
                addBookmark.setVisibility(View.GONE);
            } else {
                setBookMark();
                startLiveUpdates();
            }
        } else {
            findViewById(R.id.index_btn).setVisibility(View.GONE);
            findViewById(R.id.bookmark_btn).setVisibility(View.GONE);
            chatAddButton.setVisibility(View.GONE);
        }
        // Without a chat node, the chat tab button is hidden as well.
        if (TextUtils.isEmpty(video.getChat_node())) {
            findViewById(R.id.chat_btn).setVisibility(View.GONE);
        }

        // Sets a process-wide flag, stored as the string "true".
        AppConstants.vodEnabled = "true";

        // On API 23 and below the player is built here. Otherwise it is built only if none exists
        // yet.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer();
        }

        floatingText.setVisibility(View.VISIBLE);
        // The floating text starts blinking 10 s (10,000 ms) after creation.
        new Handler(Looper.getMainLooper()).postDelayed(() -> blink(), 10 * 1000);

        // Derived from the millisecond value, e.g. 90000 ms gives 90 s.
        durationSeconds = TimeUnit.MILLISECONDS.toSeconds(totalRemainingtime);

        yescancel.setOnClickListener(new YesCancelClickListener(LiveVodClass.this));
        noCancel.setOnClickListener(new NoCancelClickListener(LiveVodClass.this));
        yes.setOnClickListener(new LiveVodClickListener(LiveVodClass.this));
        no.setOnClickListener(new NoClickListener(LiveVodClass.this));
        if (!TextUtils.isEmpty(videoUrl)) {
            // Each nested null check is needed because status and trigger are boxed Integers, and
            // comparing a null one with a number would unbox it and throw. The dialog opens at
            // once only when a URL exists, the status is 1 and the trigger is 0.
            if (feedback != null && feedback.getStatus() != null && feedback.getStatus() == 1 && feedback.getFeedbackData() != null && feedback.getFeedbackData().getFeedbackTrigger() != null && feedback.getFeedbackData().getFeedbackTrigger() == 0) {
                feedback_show = "1";
                showFeedbackDialog("");
            }
        }

    }

    /**
     * Sends the bookmark's id with action code "2" and empty text fields.
     */
    public void onDelete(Bookmark data) {
        BookMarkApi(data.getId(), "", "", "2");
    }

    /**
     * The recorder is stopped before reset and release. MediaRecorder.stop throws if recording
     * never started. Timers are cancelled and nulled so no task runs after the activity is gone.
     */
    @Override
    public void onDestroy() {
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
        releaseAdsLoader();
        super.onDestroy();
    }

    /**
     * These overrides only delegate to the default Player.Listener methods and add no behaviour.
     */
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

}
