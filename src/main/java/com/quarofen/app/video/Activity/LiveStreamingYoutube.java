/*
 * Plays a video in an embedded YouTube player and, when the video has a chat node, shows a
 * Firebase chat beside or over it. onCreate reads the intent extras, binds the views, starts the
 * player and wires the chat. When the player is ready, it decrypts the video link, loads the
 * extracted id, installs the full-screen listener and starts a repeating 15-second task. That task
 * reports watch time through NetworkCall only while the static counting flag is set by the PLAYING
 * state, and SuccessCallBack leaves the screen once the server reports no time left. Orientation
 * changes switch between a portrait layout with the chat below the player and a landscape
 * full-screen layout with the chat as an overlay.
 */
package com.quarofen.app.video.Activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.OfflineData.eMedicozDownloadManager;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.Utils.ViewAnimation;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.model.Comment;
import com.quarofen.app.model.Video;
import com.quarofen.app.model.videoTimeUpdate.Data;
import com.quarofen.app.video.model.chatPojo;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.playerUtils.FullScreenHelper;

import app.ui.adapter2.LiveChatAdapter;
import app.ui.adapter2.VideoAdapter;
import app.util.AppHelpers;
import com.tonyodev.fetch.request.RequestInfo;
import com.google.gson.Gson;
import okhttp3.ResponseBody;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Acts as its own NetworkCall callback, so getAPIB builds the view-time request and
 * SuccessCallBack and ErrorCallBack receive its reply; the download-manager callbacks have empty
 * bodies.
 */
public class LiveStreamingYoutube extends AppCompatActivity implements eMedicozDownloadManager.SavedOfflineVideoCallBack, NetworkCall.MyNetworkCallBack {

    private static final String TAG = "ChatFragment";

    private RecyclerView recyclerChat;
    private RecyclerView trans_recycler_view;
    public LiveChatAdapter chatAdapter;
    public LiveChatAdapter transAdapter;
    private DatabaseReference mFirebaseDatabaseReference;
    private ChildEventListener chatListener;

    private Button close_settingOption;
    public ImageView sendButton,liveChatImage,transSendButton,adminImage;
    public RelativeLayout chatInputLayout,videoLayout,studyItemLayout,chatDropdown;
    public EditText messageInput,chatMessageInput;
    public LinearLayout chatLayout, transLayout,controlsLayout;
    private TextView tvHeading;
    public ImageButton dropdownButton;
    public Video video;
    public Activity activity;

    public YouTubePlayerView youtubePlayerView;

    public VideoAdapter videoAdapter;
    public ArrayList<Video> videoList;
    public String videoId,lastVideoId;
    public String videoUrl;
    public String type;
    public String parentId;
    public int elapsedTime;
    public int retryCount;
    public int videoIndex;
    public LinearLayoutManager layoutManager;
    public String title;
    public int maxVisibleItems = 5;
    private boolean fullscreen = false;
    /**
     * Starts true, so the first tap on the chat dropdown expands the list.
     */
    public Boolean chatCollapsed = true;
    public List<Comment> comments = new ArrayList<>();
    /**
     * getAPIB reads course_id from these preferences when building the view-time request.
     */
    public SharedPreference preferences = SharedPreference.getInstance();
    private boolean loading = true;
    /**
     * Static, so there is one flag for the class rather than one per instance. PLAYING sets it,
     * every other player state and onPause clear it, and the scheduled task reads it before each
     * report.
     */
    private static boolean timeVideoCountFlag;
    /**
     * Serves as both the period of the scheduled task in seconds and the amount added to
     * timeCounter for each counted tick, so timeCounter grows in whole 15-second steps.
     */
    private static int viewTime = 15;
    /**
     * Seconds of counted playback so far; getAPIB subtracts it from the video's remaining time.
     */
    public int timeCounter;
    /**
     * 1 means landscape and 0 means portrait; when the video has a chat node, onCreate sets it
     * from the current orientation.
     */
    public int savedState = 0;
    /**
     * Used by the full-screen listener to expand the player view and restore it.
     */
    public FullScreenHelper fullScreenHelper = new FullScreenHelper();
    public String userId = "",totalTimeText = "";
    public boolean chatLoaded = false;

    /**
     * One list backs both chat adapters, so each add shows up in the portrait list and in the
     * landscape overlay once they are notified.
     */
    public ArrayList<chatPojo> chatMessages = new ArrayList<>();

    /**
     * Needs initView to have run, because it wires both send buttons and both recycler views, and
     * needs video to be non-null. The two send buttons push the same message shape to the node and
     * differ only in their input field and date format. The child listener is kept in chatListener
     * so that onDestroy can detach it.
     */
    private void initChat() {
        // onCreate calls this method only when the node is non-empty, so the reference always
        // points below the fixed prefix.
        String node = video.getChat_node();
        // Chat messages are stored under this video's chat node
        mFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference().child("QuaroFen_appsquadz/" + node );
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                // Month, day, year and a 12-hour time with an AM/PM marker, formatted in the
                // device's default locale and time zone.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
                String stringDate = simpleDateFormat.format(calendar.getTime());
                if (chatMessages.size() == 0) {
                    HashMap<String, String> userInfo = new HashMap<>();
                    AppHelpers.putUserInfo(userInfo, "name", "id", "date", stringDate);
                }
                // Text equal to the empty string is not sent; a snackbar asks for input instead.
                if (!AppHelpers.textEquals(messageInput, "")) {
                    // The sender id stored here is what onChildAdded compares with
                    // Helper.getUserID() when it decides whether to show a message.
                    chatPojo message = new chatPojo(Helper.getUserID(), messageInput.getText().toString(), AppHelpers.getLoggedInName(), stringDate,
                            "1", AppHelpers.getLoggedInProfilePicture(), "android", AppHelpers.getLoggedInToken());
                    // push() creates a child with a new unique key. Firebase also raises
                    // onChildAdded on this client for it, so the sender sees their own message
                    // through the listener rather than through a local add.
                    mFirebaseDatabaseReference.push().setValue(message);
                    messageInput.setText("");
                    // Hides the keyboard after a send so the chat list is visible again.
                    Helper.hideKeyboard(LiveStreamingYoutube.this);
                } else {
                    Helper.showSnackBar(sendButton, "Please enter your query first.");
                }
            }
        });
        transSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                // Time only, so messages sent from the landscape overlay carry a shorter date
                // string than those sent in portrait.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aa");
                String stringDate = simpleDateFormat.format(calendar.getTime());
                if (chatMessages.size() == 0) {
                    HashMap<String, String> userInfo = new HashMap<>();
                    AppHelpers.putUserInfo(userInfo, "name", "id", "date", stringDate);
                }
                if (!AppHelpers.textEquals(chatMessageInput, "")) {
                    chatPojo message = new chatPojo(Helper.getUserID(), chatMessageInput.getText().toString(), AppHelpers.getLoggedInName(), stringDate,
                            "1", AppHelpers.getLoggedInProfilePicture(), "android", AppHelpers.getLoggedInToken());
                    mFirebaseDatabaseReference.push().setValue(message);
                    chatMessageInput.setText("");
                    Helper.hideKeyboard(LiveStreamingYoutube.this);
                } else {
                    Helper.showSnackBar(transSendButton, "Please enter your query first.");
                }
            }
        });
        // The list is cleared before both adapters are built on it, so the chat starts with
        // nothing but what the listener delivers.
        chatMessages.clear();
        chatAdapter = new LiveChatAdapter(this, "", chatMessages);
        // The "trans" mode is the adapter for the landscape overlay list.
        transAdapter = new LiveChatAdapter(this, "trans", chatMessages);

        // Creating layout Manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(LiveStreamingYoutube.this, LinearLayoutManager.VERTICAL,
                false);
        // Setting the layout Manager
        recyclerChat.setLayoutManager(layoutManager);

        recyclerChat.setAdapter(chatAdapter);

        // Creating layout Manager
        LinearLayoutManager transLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false);
        // Setting the layout Manager
        trans_recycler_view.setLayoutManager(transLayoutManager);

        trans_recycler_view.setAdapter(transAdapter);

        //read Data from Firebase
        mFirebaseDatabaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Object model = snapshot.getValue();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        // Firebase calls onChildAdded once for each existing child and then once for each new one,
        // so this one listener loads the history and the live messages.
        chatListener = mFirebaseDatabaseReference.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                // Maps the child's fields onto a chatPojo.
                chatPojo pchat = snapshot.getValue(chatPojo.class);
                String userId = pchat.getId();
                // A message is kept in three cases: it is the user's own and is not typed admin;
                // it carries an original whose id is the user's; or it is an admin message with no
                // original. Example: another user's ordinary message with no original fails all
                // three and is not shown.
                if ((Helper.getUserID().equals(pchat.getId()) && !pchat.getType().equals("admin")) ||
                        (pchat.getOriginal() != null && pchat.getOriginal().getId().equals(Helper.getUserID())) ||
                        (pchat.getType().equals("admin") && pchat.getOriginal() == null)) {
                    chatMessages.add(pchat);
                }

                // Both lists are refreshed and scrolled toward the end after every delivery,
                // including deliveries that were filtered out.
                chatAdapter.notifyDataSetChanged();
                transAdapter.notifyDataSetChanged();
                getRecyclerChat(LiveStreamingYoutube.this).smoothScrollToPosition(chatMessages.size());
                getTransRecyclerView(LiveStreamingYoutube.this).smoothScrollToPosition(chatMessages.size());
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }

    /**
     * Entering full screen forces landscape and expands the player with FullScreenHelper; exiting
     * forces portrait and reverses the expansion.
     */
    private void addFullScreenListener() {
        youtubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {

            @Override
            public void onYouTubePlayerEnterFullScreen() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                fullScreenHelper.enterFullScreen(youtubePlayerView);
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                fullScreenHelper.exitFullScreen(youtubePlayerView);
            }

        });
    }

    /**
     * Read on the UI thread by each tick of the view-time task.
     */
    public static boolean isVideoTimeCounting(){
        return timeVideoCountFlag;
    }

    private ScheduledExecutorService scheduler;

    /**
     * The first tick runs at once (initial delay 0) and later ticks run every 15 seconds. Each
     * tick moves onto the UI thread, so the flag check, the request and the counter update run on
     * the thread that also runs the activity callbacks. The scheduler is shut down in onDestroy.
     */
    private void startViewTimeUpdates(){
        final NetworkCall networkCall = new NetworkCall(this, activity);
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isVideoTimeCounting()) {
                            // NetworkCall was given this activity as its callback, so the request
                            // body comes from getAPIB and the reply arrives in SuccessCallBack
                            // under this same path.
                            networkCall.NetworkAPICall("courses/course/update_video_view_time", "", true);
                            // The counter advances whatever the outcome of the request. Example:
                            // three ticks while playing take it from 0 to 15, 30 and then 45.
                            timeCounter += viewTime;
                        }
                    }
                });
            }
        }, 0, viewTime, TimeUnit.SECONDS);
    }

    /**
     * Registering the view as a lifecycle observer lets the player follow the activity's
     * lifecycle; the YouTube button is hidden in the player controls.
     */
    private void initPlayer(YouTubePlayerView view){
        getLifecycle().addObserver(view);
        view.getPlayerUIController().showYouTubeButton(false);

        view.initialize(new YouTubePlayerInitListener() {
            @Override
            public void onInitSuccess(@NonNull final YouTubePlayer youTubePlayer) {
                youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        // The stored file URL is encrypted; both the key and the IV are derived
                        // from the video's token, and the decrypted text must contain a link
                        // extractYoutubeId can match.
                        String decodeUrl = AES.decrypt(video.getFile_url(), AES.generatekey(video.getToken()), AES.generateVector(video.getToken()));
                        String videoId = extractYoutubeId(decodeUrl);
                        // Starts playback from 0 seconds.
                        youTubePlayer.loadVideo(videoId, 0);
                        // The full-screen listener and the timer are set up only once the player
                        // is ready, so nothing is reported before the video can play.
                        setupFullScreen(LiveStreamingYoutube.this);
                        startViewTimeUpdates();
                    }

                    @Override
                    public void onStateChange(@NonNull PlayerConstants.PlayerState state) {
                        super.onStateChange(state);
                        String dd = state.toString();
                        // Count view time only while the video is playing
                        if(state == PlayerConstants.PlayerState.PLAYING){
                            onPlayerPlaying(LiveStreamingYoutube.this);
                        }else{
                            onPlayerPaused(LiveStreamingYoutube.this);
                        }
                    }
                });
            }
        }, true);

    }

    /**
     * Static entry point used from the player listener to set the counting flag on the given
     * activity.
     */
    public static void onPlayerPlaying(LiveStreamingYoutube activity){
        activity.enableVideoTimeCount();
    }

    public static void onPlayerPaused(LiveStreamingYoutube activity){
        activity.disableVideoTimeCount();
    }

    private void enableVideoTimeCount(){
        timeVideoCountFlag = true;
    }
    private void disableVideoTimeCount(){
        timeVideoCountFlag = false;
    }

    public static void setupFullScreen(LiveStreamingYoutube activity) {
        activity.addFullScreenListener();
    }


    /**
     * Trims the input, splits it on whitespace and tries each token in order, returning the first
     * match or null. The pattern's lookbehind requires the id to follow a watch, embed, videos, v
     * or short-link marker (plain or percent-encoded), and the match stops at #, &, ? or a
     * newline. Example: "watch?v=abc123&t=5" yields "abc123". A null url throws at trim.
     */
    public static String extractYoutubeId(String url) {

        url =  url.trim();
        // An empty string splits into a single empty token, which matches nothing, so the method
        // returns null.
        String[] parts = url.split("\\s+");
        url = parts[0];

        String pattern = "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|watch\\?v%3D|\u200c\u200b%2Fvideos%2F|embed%2\u200c\u200bF|youtu.be%2F|%2Fv%2\u200c\u200bF)[^#\\&\\?\\n]*";

        Pattern compiledPattern = Pattern.compile(pattern,Pattern.MULTILINE);
        // The first matching token wins, even if later tokens also contain ids.
        for(int i=0;i<parts.length;i++){
            Matcher matcher = compiledPattern.matcher(parts[i]);
            if(matcher.find()){
                return  matcher.group();
            }
        }
        return null;
    }


    /**
     * Must run before initChat and before the visibility logic in onCreate, because both use these
     * fields.
     */
    private void initView() {
        sendButton = (ImageView)findViewById(R.id.iv_send);
        transSendButton = (ImageView)findViewById(R.id.trans_iv_send);
        messageInput = (EditText)findViewById(R.id.et_message);
        chatMessageInput = (EditText)findViewById(R.id.chat_massage);
        liveChatImage = (ImageView)findViewById(R.id.live_chat_image);
        studyItemLayout = (RelativeLayout)findViewById(R.id.study_single_itemLL);
        youtubePlayerView = findViewById(R.id.youtube_player_view);
        recyclerChat = (RecyclerView)findViewById(R.id.recycler_view);
        trans_recycler_view = (RecyclerView)findViewById(R.id.trans_recycler_view);
        chatLayout = findViewById(R.id.linearLayout);
        transLayout = findViewById(R.id.trans_Layout);
        videoLayout = findViewById(R.id.videoLayout);
        chatDropdown = findViewById(R.id.chat_dropdown);
        dropdownButton = findViewById(R.id.dropdown_button);
        tvHeading = findViewById(R.id.tvHeading);
        adminImage = (ImageView)findViewById(R.id.iv_admin);
        // Starts selected: onConfigurationChanged reads the selection when turning to landscape,
        // and the first tap on the icon hides the overlay.
        liveChatImage.setSelected(true);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops the screen from being captured while the video plays.
        Helper.disableScreenShot(this);
        Helper.disableScreenShot(this);
        setContentView(R.layout.activity_live1);
        // The remaining extras fill in fields used later: type by onBackPressed, video_id and
        // total_time by getAPIB.
        video = (Video) getIntent().getSerializableExtra("data");
        videoList = (ArrayList<Video>) getIntent().getSerializableExtra("video_list");
        videoUrl = getIntent().getStringExtra("url");
        type = getIntent().getStringExtra("type");
        parentId = getIntent().getStringExtra("parent_id");
        videoId = getIntent().getStringExtra("video_id");
        userId = SharedPreference.getInstance().getString("id");
        totalTimeText = getIntent().getStringExtra("total_time");
        activity = this;
        initView();
        initPlayer(youtubePlayerView);
        // When the video has a chat node, the orientation check below overwrites this value.
        if(savedInstanceState != null) {
            savedState = savedInstanceState.getInt("State");
        }
        String profilePic = SharedPreference.getInstance().getLoggedInUser().getProfile_picture();
        // A non-empty profile picture is loaded as the admin image with a placeholder; otherwise a
        // grey default is shown.
        if (!profilePic.equals(""))
            Helper.setThumbnailImage(this, AppHelpers.getLoggedInProfilePicture(), getResources().getDrawable(R.mipmap.thumbnail_placeholder), adminImage);
        else
            adminImage.setImageResource(R.drawable.profile_grey);
        // Without a chat node, initChat is never called, so the send buttons get no listeners and
        // both chat layouts stay hidden.
        if (!video.getChat_node().isEmpty()) {
            initChat();
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                savedState = 1;
            } else {
                savedState = 0;
            }

            // In landscape, the overlay and its toggle icon are shown and the portrait list,
            // heading and study item are hidden; in portrait, the reverse applies.
            if (savedState == 1) {
                liveChatImage.setVisibility(View.VISIBLE);
                studyItemLayout.setVisibility(View.GONE);
                tvHeading.setVisibility(View.GONE);
                chatLayout.setVisibility(View.GONE);
                transLayout.setVisibility(View.VISIBLE);
            } else {
                liveChatImage.setVisibility(View.GONE);
                tvHeading.setText("Live Chat");
                tvHeading.setVisibility(View.VISIBLE);
                chatLayout.setVisibility(View.VISIBLE);
                transLayout.setVisibility(View.GONE);
                if (!video.getChat_node().isEmpty()) {
                    studyItemLayout.setVisibility(View.VISIBLE);
                } else {
                    studyItemLayout.setVisibility(View.GONE);
                }
            }

        } else {
            tvHeading.setVisibility(View.GONE);
            tvHeading.setText("");
            chatLayout.setVisibility(View.GONE);
            transLayout.setVisibility(View.GONE);
        }


        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (chatInputLayout.getVisibility() == View.VISIBLE) {
                        chatInputLayout.setVisibility(View.GONE);
                    }
                } catch (Exception ignored) {
                }
            }
        });

        // Each tap flips the icon's selected state and the overlay's visibility together, and
        // onConfigurationChanged reads the selection later.
        liveChatImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (liveChatImage.isSelected()) {
                        liveChatImage.setSelected(false);
                        transLayout.setVisibility(View.GONE);
                    } else {
                        liveChatImage.setSelected(true);
                        transLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ignored) {
                }
            }
        });

        chatDropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // When chatCollapsed is true the list is collapsed and this tap expands it.
                    // Each tap flips the flag.
                    if (chatCollapsed) {
                        // Expand the chat
                        ViewAnimation.expand(getRecyclerChat(LiveStreamingYoutube.this), new ViewAnimation.AnimListener() {
                            @Override
                            public void onFinish() {
                                // Scrolls to the last message only after the expand animation
                                // ends, because the list reaches its final height only then.
                                // With no message yet there is no last one (-1 would throw).
                                getRecyclerChat(LiveStreamingYoutube.this).smoothScrollToPosition(Math.max(0, chatMessages.size() - 1));
                            }

                        });
                        // The up arrow marks the expanded state, and the down arrow marks the
                        // collapsed state.
                        dropdownButton.setImageDrawable(getResources().getDrawable(R.mipmap.up_arrow));
                        chatCollapsed = false;
                    } else {
                        // Collapse the chat
                        chatCollapsed = true;
                        ViewAnimation.collapse(getRecyclerChat(LiveStreamingYoutube.this));
                        getRecyclerChat(LiveStreamingYoutube.this).setVisibility(View.VISIBLE);
                        dropdownButton.setImageDrawable(getResources().getDrawable(R.mipmap.down_arrow));
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Static accessors used inside the anonymous listeners to reach this activity's views and chat
     * reference.
     */
    public static RecyclerView getRecyclerChat(LiveStreamingYoutube activity){
        return activity.recyclerChat;
    }

    public static DatabaseReference getChatReference(LiveStreamingYoutube activity) {
        return activity.mFirebaseDatabaseReference;
    }

    public static RecyclerView getTransRecyclerView(LiveStreamingYoutube activity){
        return activity.trans_recycler_view;
    }

    /**
     * Nothing is downloaded on this screen, so both download callbacks do nothing.
     */
    @Override
    public void updateprogressUI(Integer progress, int status, long downloadId) {
    }

    @Override
    public void updateUIforDownloadedVideo(RequestInfo downloadRequest, long downloadId) {
    }

    /**
     * The first press only leaves full screen. After that, an activity opened with type
     * "notification" (case-insensitive) goes to the video screen through Helper; a null, empty or
     * different type simply finishes.
     */
    @Override
    public void onBackPressed() {
        if(youtubePlayerView.isFullScreen()) {
            youtubePlayerView.exitFullScreen();
        } else {
            if(!TextUtils.isEmpty(type) && type.equalsIgnoreCase("notification")){
                Helper.GoToVideoFragment(this);
            }else {
                finish();
            }
        }
    }

    /**
     * Clears the flag so that ticks arriving while the activity is in the background neither
     * report nor count; the scheduler keeps running, and counting resumes only with the next
     * PLAYING state.
     */
    @Override
    public void onPause() {
        super.onPause();
        timeVideoCountFlag = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Helper.checkXposed(this);
    }

    /**
     * Both checks are needed because the scheduler exists only after the player became ready, and
     * chatListener exists only after initChat ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scheduler != null)
            scheduler.shutdown();
        if (mFirebaseDatabaseReference != null && chatListener != null)
            mFirebaseDatabaseReference.removeEventListener(chatListener);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString("called","1");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
    }

    /**
     * Android calls this only when the activity handles orientation changes itself instead of
     * being recreated. Landscape enters full screen; portrait leaves it and always hides the
     * overlay.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape: fullscreen player, chat shown as an overlay
            youtubePlayerView.enterFullScreen();
            if (liveChatImage.isSelected()) {
                transLayout.setVisibility(View.VISIBLE);
            } else {
                transLayout.setVisibility(View.GONE);
            }
            // With a chat node, this branch ends with the overlay visible and returns, whatever
            // the toggle's selection was.
            if (!video.getChat_node().isEmpty()) {
                liveChatImage.setVisibility(View.VISIBLE);
                chatLayout.setVisibility(View.GONE);
                studyItemLayout.setVisibility(View.GONE);
                tvHeading.setVisibility(View.GONE);
                chatLayout.setVisibility(View.GONE);
                transLayout.setVisibility(View.VISIBLE);
                return;
            } else {
                liveChatImage.setVisibility(View.GONE);
                studyItemLayout.setVisibility(View.GONE);
                chatLayout.setVisibility(View.GONE);
                tvHeading.setVisibility(View.GONE);
                tvHeading.setText("");
                chatLayout.setVisibility(View.GONE);
            }
            // Reached only when there is no chat node, so the overlay ends hidden.
            transLayout.setVisibility(View.GONE);

        } else {
            // Portrait: regular player, chat shown below it
            youtubePlayerView.exitFullScreen();
            liveChatImage.setVisibility(View.GONE);
            chatLayout.setVisibility(View.VISIBLE);
            // The portrait chat, heading and study item appear only when the video has a chat
            // node.
            if (!video.getChat_node().isEmpty()) {
                studyItemLayout.setVisibility(View.VISIBLE);
                tvHeading.setText("Live Chat");
                tvHeading.setVisibility(View.VISIBLE);
                chatLayout.setVisibility(View.VISIBLE);
            } else {
                studyItemLayout.setVisibility(View.GONE);
                tvHeading.setVisibility(View.GONE);
                tvHeading.setText("");
                chatLayout.setVisibility(View.GONE);
            }
            transLayout.setVisibility(View.GONE);

        }
    }


    /**
     * Failed view-time requests are ignored, and timeCounter has already advanced for that tick.
     */
    @Override
    public void ErrorCallBack(String error, String value, String authToken) {
    }

    @Override
    public void SuccessCallBack(JSONObject result, String apipath, String value, boolean catchDataShow) throws JSONException {

        Gson gson = new Gson();
        switch (apipath) {
            case "courses/course/update_video_view_time":
                if (result.optString("status").equals("true")) {
                    JSONObject resp = result.getJSONObject("data");
                    Data res = gson.fromJson(resp.toString(),Data.class);
                    // Integer.parseInt throws NumberFormatException if time_left is null or not a
                    // whole number.
                    int time = Integer.parseInt(res.getTimeLeft());
                    if (time <= 0){
                        Toast.makeText(this, "Video Time Expire...", Toast.LENGTH_SHORT).show();
                        Helper.GoToFeedsActivity(this);
                    }
                } else {
                    RetrofitResponse.GetApiData(activity, result.optString("auth_code"), result.optString("message"));
                }
                break;

        }
    }

    @Override
    public Call<ResponseBody> getAPIB(String apipath, String value, WebInterface webservice) {
        // The seconds left of this video's watch time, as its twin players report them
        return webservice.API_UPDATE_VIDEO_VIEW(ApiBody.of("user_id", Helper.getUserID(), "type", "1", "course_id", preferences.getString("course_id"),
                "video_id", videoId, "total_time", totalTimeText, "view_time", String.valueOf(Long.parseLong(video.getRemaining_time()) - timeCounter)));
    }
}
