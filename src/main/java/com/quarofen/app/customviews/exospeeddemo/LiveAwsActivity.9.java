package com.quarofen.app.customviews.exospeeddemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AmazonUpload.AmazonCallBack;
import com.quarofen.app.Utils.AmazonUpload.s3ImageUploading;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.customviews.feedback.model.Feedback;
import com.quarofen.app.model.Bookmark;
import com.quarofen.app.model.MediaFile;
import com.quarofen.app.model.User;
import com.quarofen.app.model.Video;
import com.theartofdev.edmodo.cropper.CropImageView;
import app.ui.live.LiveAwsClickListener;
import app.ui.live.CloudFrontCookies;
import app.ui.live.CloseClickListener;
import app.shared.core.ui.live.CloseTextClickListener;
import app.ui.live.NoClickListener;
import app.ui.live.TrackSelectionListener;
import app.ui.live.ZoomClickListener;
import app.ui.live.CancelClickListener;
import app.shared.core.ui.live.PlaybackEventLogger;
import app.ui.live.TrackSelectionDialog;
import app.shared.core.ui.picker.ImagePicker;
import app.ui.base.AppConstants;
import app.video.pager.FilePathHelper;
import app.bookmark.adapter.BookmarkAdapter;
import app.bookmark.adapter.ReadOnlyBookmarkAdapter;
import app.media.crop.util.PickerHelper;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifImageView;

/**
 * Player screen for one video. It builds the ExoPlayer, switches the chat, bookmark and index
 * panels between portrait and landscape, and uploads picked images through s3ImageUploading, which
 * reports back through the AmazonCallBack methods.
 */
public class LiveAwsActivity extends AppCompatActivity implements Player.Listener,
        RenderersFactory, PlayerControlView.VisibilityListener, ImagePicker.ActionListener, AmazonCallBack, View.OnClickListener {
    /**
     * This is static, so every instance of the activity shares it. Each onCreate replaces it with
     * the current video's bookmarks.
     */
    private static List<Bookmark> books;
    public static final String CHAT_KEY;
    public static final String EXTENSION_KEY = "extension";
    public LocationManager locationManager;
    public Button playButton;
    public boolean playbackFlag;
    public ImageView closeButton;
    public String[] teacherIds;
    public Context context;
    public CloudFrontCookies cookieData;
    public TextView closeTextView;
    public String userId;
    public RelativeLayout popupLayout;
    public String topicId;
    public RelativeLayout promptLayout;
    public String subjectId;
    public RelativeLayout overlayLayout;
    public String videoId2;
    public long durationMillis;
    public String courseId2;
    public View playerContainer;
    public LinearLayout playerOverlayLayout;
    public int playerHeight;
    public long totalSeconds;
    public GifImageView loadingGif;
    public Timer feedbackTimer;
    public ImageView fullscreenButton;
    public Activity hostActivity;
    private TextView addBookmark;
    private BookmarkAdapter bookmarkAdapter;
    private TextView bookmarkBtn;
    private RelativeLayout bufferProgress;
    public User user;
    private Button chatAddButton;
    private TextView chatBtn;
    public StyledPlayerView playerView;
    private PlaybackEventLogger eventLogger;
    public String leftTime;
    private Feedback feedback;
    private TextView floatingText;
    private FusedLocationProviderClient fusedLocationClient;
    public boolean trackDialogOpened;
    public String url;
    public String chatNode;
    public Video video;
    private ReadOnlyBookmarkAdapter indexAdapter;
    private TextView indexBtn;
    public String contentType;
    public LinearLayout chatContainer;
    public int counter;
    public Timer statusTimer;
    private LinearLayout llChat;
    private Handler mainHandler;
    private DataSource.Factory mediaDataSourceFactory;
    private TextView no;
    private ExoPlayer player;
    public EditText chatInput;
    private RecyclerView recyclerChat;
    private Button retryButton;
    public EditText transChatInput;
    private s3ImageUploading s3IU;
    private Button startaudio;
    private RelativeLayout study_single_itemLL;
    public ImageView clearChatButton;
    private TextView textOverLay;
    private long totalRemainingtime;
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private LinearLayout trans_llChat;
    private RecyclerView trans_recycler_view;
    private TextView tvHeading;
    private TextView txtDesc;
    private String userAgent;
    private TextView vodchatbtn;
    public MediaPlayer mediaPlayer;
    private TextView yes;
    private TextView yescancel;
    public LinearLayout chatPanel;
    public String liveType;
    public String courseId;
    public String totalTime;
    public String videoId;
    public String locationStatus;
    public boolean isChatEnabled;
    public String token;
    public boolean feedbackScheduled;
    public boolean feedbackSubmitted;
    public double latitude;
    public double longitude;
    private boolean mExoPlayerFullscreen;
    public int len;
    private final ArrayList<String> answerArrayList;
    private boolean feedback_miss;
    private String feedback_show;
    private long mLastClickTime;

    public String getLocation() {

        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

        // Either fine or coarse permission is enough to ask for the last location.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED) {

            Task<Location> task = fusedLocationProviderClient.getLastLocation();
            // The listener is bound to this activity, so Play services drops it when the activity
            // stops.
            task.addOnSuccessListener(this, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    // The location is null when the device has no cached fix. The fields then keep
                    // their previous values.
                    if (location != null) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                    }
                }
            });
        } else {
            return null;
        }
        // Fixed coordinates are returned until a location has been received
        if (latitude == 0) {
            return "28.5355@@77.391";
        } else {
            // For example, latitude 12.5 and longitude 77.25 give "12.5@@77.25".
            return new StringBuilder().append(latitude).append("@@").append(longitude).toString();
        }
    }

    /**
     * Decodes the picked file and uploads it as a single "image_vod" MediaFile. Each pick replaces
     * the previous uploader reference.
     */
    @Override
    public void onImagePicked(String filePath) {
        Bitmap b = BitmapFactory.decodeFile(filePath);
        s3IU = new s3ImageUploading("demo-bucket/demo_profile_images", this, this, null);
        ArrayList<MediaFile> Itemlist1 = new ArrayList<MediaFile>();
        MediaFile item = new MediaFile();
        item.setFile_type("image_vod");
        item.setImage(b);
        Itemlist1.add(item);
        s3IU.execute(Itemlist1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        // Request codes 1 and 200 are handled the same way. Both go through handlePickedImage.
        if ((requestCode == 1 && resultCode == RESULT_OK) || (requestCode == 200 && resultCode == RESULT_OK)) {
            Uri imageUri = PickerHelper.getPickedImageUri(LiveAwsActivity.this, returnedIntent);
           handlePickedImage(imageUri);
        }
        if (requestCode == 203) {
            // The crop result is read before resultCode is checked. An IOException while loading
            // the bitmap is only logged, and nothing is uploaded.
            CropImageView.b_2 result = PickerHelper.getCropResult(returnedIntent);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.k();


                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                    s3IU = new s3ImageUploading("demo-bucket/demo_profile_images", this, this, null);
                    ArrayList<MediaFile> Itemlist1 = new ArrayList<MediaFile>();
                    MediaFile item = new MediaFile();
                    item.setFile_type("image_vod");
                    item.setImage(bitmap);
                    Itemlist1.add(item);
                    s3IU.execute(Itemlist1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
            // Document pick. A null intent is ignored. From API 30 (R) the content Uri is copied
            // into a file under "AppDocs_pdf" instead of being resolved to a path.
            if (requestCode == 101 && resultCode == RESULT_OK) {
                if (returnedIntent != null) {

                    //upload document

                    String filePath = "";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        filePath = copyUriToFile(returnedIntent.getData(), "AppDocs_pdf");
                    } else {
                        filePath = FilePathHelper.getPath(this, returnedIntent.getData());
                    }
                    uploadDocument(filePath);
                }
            }

    }

    /**
     * These three overrides only delegate to the Player.Listener defaults.
     */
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

    /**
     * The player is released and the view update is sent before super finishes the activity. The
     * "Out" location report still runs after super, because the method keeps going.
     */
    @Override
    public void onBackPressed() {
        releasePlayer();
        API_UPDATE_VIDEO_VIEW();
        super.onBackPressed();
        locationStatus = "0";
        GetLocationUpdateData("Out", userId, courseId2, topicId, subjectId, videoId2);

    }

    @Override
    public void onClick(View v) {
        if (v == retryButton) {
            // Taps within 1000 ms of the last accepted tap are ignored. This keeps a double tap
            // from fetching the link twice.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // The old player is released before the link is fetched again, so two players never
            // exist together.
            releasePlayer();
            fetchVideoLink(video);
        }
    }

    //this method will be called when there will be some changes in the
    //orientation of the screen
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs only when the activity handles orientation changes itself instead of being
        // recreated.
        super.onConfigurationChanged(newConfig);
        int orientation; // Handle screen rotation.
        // Any exception, such as a non-numeric remaining time, is logged. The remaining visibility
        // and size changes are then skipped.
        try {
            orientation = newConfig.orientation;

            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (video.getVideo_type().equals("0") && video.getIs_vod().equals("1")) {

                    if (Integer.parseInt(video.getRemaining_time()) <= 0) {
                        addBookmark.setVisibility(View.GONE);
                    } else {
                        setBookMark();
                    }
                }
                trans_llChat.setVisibility(View.GONE);
                transChatInput.setVisibility(View.GONE);
                chatPanel.setVisibility(View.VISIBLE);
                llChat.setVisibility(View.VISIBLE);
                study_single_itemLL.setVisibility(View.VISIBLE);
                recyclerChat.setVisibility(View.VISIBLE);
                chatContainer.setVisibility(View.VISIBLE);

                trans_recycler_view.setVisibility(View.GONE);
                // This overrides the llChat visibility set a few lines above: chat shows only for
                // live videos.
                if (video.getIs_live().equalsIgnoreCase("1"))
                    llChat.setVisibility(View.VISIBLE);
                else
                    llChat.setVisibility(View.GONE);
                tvHeading.setVisibility(View.VISIBLE);

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                final float scale = getResources().getDisplayMetrics().density;
                boolean isTablet = (getResources().getConfiguration().screenLayout
                        & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
                boolean isLarge = ((getResources().getConfiguration().screenLayout
                        & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
                // Player height in dp: 350 for large screens, 450 for xlarge, 250 otherwise. The
                // +0.5f rounds the pixel value. For example, 250 dp at density 2.625 gives 656.25
                // + 0.5, which truncates to 656 px.
                float heightDp = isLarge ? 350 : isTablet ? 450 : 250;
                RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (heightDp * scale + 0.5f));
                // One params object is shared by all three views, so the overlay and the buffering
                // view stay exactly over the player.
                playerContainer.setLayoutParams(rParams);
                playerOverlayLayout.setLayoutParams(rParams);
                bufferProgress.setLayoutParams(rParams);
            } else { //for full width of the mode

                chatContainer.setVisibility(View.GONE);
                transChatInput.setVisibility(View.GONE);
                trans_llChat.setVisibility(View.GONE);
                addBookmark.setVisibility(View.GONE);
                trans_recycler_view.setVisibility(View.GONE);
                recyclerChat.setVisibility(View.GONE);
                study_single_itemLL.setVisibility(View.GONE);
                recyclerChat.setVisibility(View.GONE);
                llChat.setVisibility(View.GONE);
                llChat.setVisibility(View.GONE);
                chatPanel.setVisibility(View.GONE);
                tvHeading.setVisibility(View.GONE);

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                // In landscape the player, overlay and buffering view fill the parent.
                RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                playerContainer.setLayoutParams(rParams);
                playerOverlayLayout.setLayoutParams(rParams);
                bufferProgress.setLayoutParams(rParams);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The secure flag is set on the window before any content is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        Helper.enableScreenShot(LiveAwsActivity.this);
        // finish() only schedules closing; the rest of onCreate still runs.
        if (Helper.check_proxy(this)) {
            Toast.makeText(this, "Please remove proxy", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Replaces the current thread policy with one that permits network calls on the main
        // thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
        StrictMode.setThreadPolicy(policy);
        if (savedInstanceState != null) {
            mExoPlayerFullscreen = savedInstanceState.getBoolean("playerFullscreen");
        }


        String items1 = Helper.Teachersid;
        // Helper.Teachersid is a comma-separated list of teacher ids.
        teacherIds = items1.split(",");
        user = SharedPreference.getInstance().getLoggedInUser();

        // Restore path. Subject and topic come back only when a non-empty courseId was saved.
        if (savedInstanceState != null) {
            isChatEnabled = true;
            video = (Video) savedInstanceState.getSerializable("data");
            courseId = savedInstanceState.getString("courseId");
            if (!courseId.equals("")) {
                subjectId = savedInstanceState.getString("subject_id");
                topicId = savedInstanceState.getString("topic_id");
            }
            videoId = savedInstanceState.getString("videoid");
            leftTime = savedInstanceState.getString("leftTime");
            totalRemainingtime = savedInstanceState.getLong("totalRemainingtime");
            url = savedInstanceState.getString("url");
            liveType = savedInstanceState.getString("Urltype");
            cookieData = (CloudFrontCookies) savedInstanceState.getSerializable("cookie_data");
            token = savedInstanceState.getString("token");


        }
        // When the intent has extras, these fields override the values restored above.
        if (getIntent().getExtras() != null) {
            url = getIntent().getExtras().getString("video_link");
            liveType = getIntent().getExtras().getString("live");
            video = (Video) getIntent().getSerializableExtra("video");
            contentType = getIntent().getStringExtra("content_type");
            token = getIntent().getExtras().getString("token");
            cookieData = (CloudFrontCookies) getIntent().getSerializableExtra("cookie_data");

        }


        // From here on, video must be non-null, from either saved state or the intent. It is
        // dereferenced throughout.
        feedback = video.getFeedback_data();
        playbackFlag = false;
        resetResumePosition();
        mediaDataSourceFactory = buildMediaDataSourceFactory();

        mainHandler = new Handler();


        hostActivity = this;

        this.context = this;
        // The layout must be set before initView, which looks up the views.
        setContentView(R.layout.player_activity_new);
        initView();
        getLocation();


        userId = SharedPreference.getInstance().getLoggedInUser().getId();
        topicId = SharedPreference.getInstance().getString("topic_id");
        subjectId = SharedPreference.getInstance().getString("subject_id");
        videoId2 = SharedPreference.getInstance().getString("video_id");
        courseId2 = SharedPreference.getInstance().getString("course_id");

        chatNode = SharedPreference.getInstance().getString("chatnode");

        overlayLayout.setVisibility(View.GONE);
        popupLayout.setVisibility(View.GONE);
        promptLayout.setVisibility(View.GONE);

        // This is read before the first layout pass, so the height is 0 here.
        playerHeight = playerContainer.getHeight();
        trans_recycler_view.setVisibility(View.GONE);


        playerView.requestFocus();
        video.getIs_live().equalsIgnoreCase("1");
        loadingGif.setVisibility(View.GONE);
        userAgent = Util.getUserAgent(this, getResources().getString(R.string.app_name));
        mediaDataSourceFactory = buildMediaDataSourceFactory();

        trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder( /* context= */this).build();
        setupPlayerControls();
        createFullScreenDialog();

        indexBtn.setOnClickListener(view -> showIndexChat());
        bookmarkBtn.setOnClickListener(view -> setBookMark());
        vodchatbtn.setOnClickListener(view -> showVodChat());
        chatBtn.setOnClickListener(view -> showLiveChatPanel());
        floatingText.setText(SharedPreference.getInstance().getLoggedInUser().getEmail());
        // A marquee scrolls only when the view is single-line and selected. A repeat limit of -1
        // repeats it forever.
        floatingText.measure(0, 0);
        floatingText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        floatingText.setSingleLine(true);
        floatingText.setMarqueeRepeatLimit(-1);
        floatingText.setSelected(true);
        floatingText.setGravity(Gravity.CENTER);


        retryButton = findViewById(R.id.retry_button_new);
        retryButton.setOnClickListener(this);

        closeButton.setOnClickListener(CloseClickListener.INSTANCE);


        // A non-empty chat node turns on the chat panel. Live status "1" labels the button "Live
        // Chat"; any other status labels it "Chat" and shows the panel right away.
        if (!video.getChat_node().isEmpty()) {
            setUpChat();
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

        findViewById(R.id.quality).setOnClickListener(view -> {
                    if (Helper.isNetworkConnected(LiveAwsActivity.this)) {

                        // Mapped track info exists only after the player has prepared tracks.
                        // Until then the user is told to try again.
                        if (trackSelector != null && trackSelector.getCurrentMappedTrackInfo() != null) {
                            if (trackSelector.getCurrentMappedTrackInfo() != null) {
                                trackDialogOpened = true;
                                TrackSelectionDialog trackSelectionDialog =
                                        TrackSelectionDialog.newInstance(
                                                trackSelector, /* onDismissListener= */ new TrackSelectionListener(LiveAwsActivity.this));
                                trackSelectionDialog.show(getSupportFragmentManager(), /* tag= */ null);
                            }
                        } else {
                            Toast.makeText(LiveAwsActivity.this, "Player not ready, try again", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(hostActivity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
                    }
                }
        );


        chatInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the whole input is a single space it is cleared. setText("") re-enters this
                // watcher with empty text, which takes the else branch and shows the clear button.
                if (s.toString().equalsIgnoreCase(" "))
                    chatInput.setText("");
                else
                    clearChatButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        chatAddButton.setVisibility(View.GONE);
        chatAddButton.setOnClickListener((view) -> {
            requestRecordPermissions();
            pausePlayer();

        });
        startaudio.setOnClickListener((view) -> {
            // The lambda captures the Bundle passed to onCreate, which is null on a fresh start.
            restoreState(savedInstanceState);
        });

        videoId = video.getId();
        courseId = SharedPreference.getInstance().getString("id");
        totalTime = video.getPlaytime();
        // Remaining time is in whole seconds, for example "90" becomes 90000 ms. The product is
        // computed in int, so values above 2,147,483 seconds overflow.
        totalRemainingtime = new BigInteger(video.getRemaining_time()).intValue() * 1000;
        counter = 0;
        durationMillis = 0;
        feedbackSubmitted = false;
        feedbackScheduled = false;
        feedback_miss = false;
        answerArrayList.clear();
        // Any earlier feedback timer is stopped first, so only one prompt is ever scheduled.
        if (feedbackTimer != null) {
            feedbackTimer.cancel();
            feedbackTimer.purge();
        }
        scheduleFeedbackPrompt();

        study_single_itemLL.setVisibility(View.GONE);
        txtDesc.setText(video.getTitle());

        books = video.getBookmark();

        bookmarkAdapter = new BookmarkAdapter(this, books, "P");
        indexAdapter = new ReadOnlyBookmarkAdapter(this, video.getIndex());


        // VOD case, where video_type is "0" and is_vod is "1". Index is hidden when there are no
        // entries. With remaining time at or below zero, the overlay shows and bookmarking is
        // hidden; otherwise the countdown timer starts.
        if (video.getVideo_type().equals("0") && video.getIs_vod().equals("1")) {
            if (video.getIndex().size() == 0)
                indexBtn.setVisibility(View.GONE);
            llChat.setVisibility(View.GONE);
            chatAddButton.setVisibility(View.GONE);
            trans_llChat.setVisibility(View.GONE);
            if (Integer.parseInt(video.getRemaining_time()) <= 0) {
                video.getRemaining_time();
                if (video.getIs_vod().equals("1")) {
                    textOverLay.setVisibility(View.VISIBLE);
                }

                addBookmark.setVisibility(View.GONE);
            } else {
                setBookMark();
                startTimer();
            }
        } else {
            findViewById(R.id.index_btn).setVisibility(View.GONE);
            findViewById(R.id.bookmark_btn).setVisibility(View.GONE);
            chatAddButton.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(video.getChat_node()))
            findViewById(R.id.chat_btn).setVisibility(View.GONE);


        AppConstants.playerActive = "true";
        // Cleared so initPlayer always builds a new player.
        player = null;
        initPlayer();

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        startLocationMonitor();
        floatingText.setVisibility(View.VISIBLE);
        // The first blink runs 10 seconds after creation, on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(LiveAwsActivity.this::blink, 10000);
        // For example, 90000 ms becomes 90 seconds.
        totalSeconds = TimeUnit.MILLISECONDS.toSeconds(totalRemainingtime);
        yescancel.setOnClickListener(new CancelClickListener(this));
        closeTextView.setOnClickListener(new CloseTextClickListener(this));
        yes.setOnClickListener(new LiveAwsClickListener(this));
        no.setOnClickListener(new NoClickListener(this));
        if (!TextUtils.isEmpty(url)) {
            // The feedback dialog opens at start only when a URL is set, the status is 1 and the
            // trigger is 0.
            if (feedback != null && feedback.getStatus() != null && feedback.getStatus() == 1 && feedback.getFeedbackData() != null && feedback.getFeedbackData().getFeedbackTrigger() != null
                    && feedback.getFeedbackData().getFeedbackTrigger() == 0) {
                feedback_show = "1";
                showFeedbackDialog("");
            }
        }

        fullscreenButton.setImageResource(R.drawable.zoom_out);
        fullscreenButton.setOnClickListener(new ZoomClickListener(this));
    }

    @Override
    public Renderer[] createRenderers(
            Handler eventHandler,
            VideoRendererEventListener videoRendererEventListener,
            AudioRendererEventListener audioRendererEventListener,
            TextOutput textRendererOutput,
            MetadataOutput metadataRendererOutput) {
        return new Renderer[0];
    }

    /**
     * Does nothing while there is no player. The old logger's timer is stopped and the logger is
     * detached before the new one is attached, so only one logger ever listens.
     */
    public void resetEventLogger(String videoUrl) {
        if (player != null) {
            if (eventLogger != null) {
                if (eventLogger.timer != null) {
                    eventLogger.isTimerRunning = false;
                    eventLogger.timer.cancel();
                    eventLogger.timer.purge();
                    eventLogger.timer = null;
                }
                player.removeListener(eventLogger);
                eventLogger = null;
                eventLogger = new PlaybackEventLogger(trackSelector, videoUrl, this, video.getId());
            } else
                eventLogger = new PlaybackEventLogger(trackSelector, videoUrl, this, video.getId());

            player.addListener(eventLogger);
        }
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // The activity gets each key first. The player view sees only keys the activity did not
        // consume.
        return super.dispatchKeyEvent(event) || playerView.dispatchKeyEvent(event);
    }

    /**
     * Polls mediaPlayer every 1000 ms on the Timer thread, starting at once. Once playback stops,
     * the timer cancels itself and resets the button text on the UI thread. mediaPlayer must be
     * non-null before this is called.
     */
    public void startStatusTimer() {

        statusTimer = new Timer();
        statusTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!mediaPlayer.isPlaying()) {
                    stopStatusTimer();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            playButton.setText("Play");
                        }
                    });
                }
            }
        }, 0, 1000);
    }

    /**
     * Nulling the field means a second call does nothing.
     */
    public void stopStatusTimer() {
        if (statusTimer != null) {
            statusTimer.cancel();
            statusTimer = null;
        }
    }

    /**
     * Returns the distance rounded to the nearest whole kilometre, for example 1499 m gives 1 and
     * 1500 m gives 2. Any exception gives 0.
     */
    public int getKmFromLatLong(double startLat, double startLong, double endLat, double endLong) {
        int distance2 = 0;
        try {
            Location startPoint = new Location("");
            startPoint.setLatitude(startLat);
            startPoint.setLongitude(startLong);

            Location endPoint = new Location("");
            endPoint.setLatitude(endLat);
            endPoint.setLongitude(endLong);
            float distanceinKm = startPoint.distanceTo(endPoint) / 1000;
            distance2 = Math.round(distanceinKm);
        } catch (Exception e) {
        }
        return distance2;
    }
}
