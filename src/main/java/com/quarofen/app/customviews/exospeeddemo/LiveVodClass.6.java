package com.quarofen.app.customviews.exospeeddemo;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.DebugTextViewHelper;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.quarofen.app.Utils.AmazonUpload.AmazonCallBack;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.model.User;
import com.quarofen.app.model.Video;
import com.welmelix.widevinelibrary.WelmelixDrmException;
import com.welmelix.widevinelibrary.WelmelixEventListener;
import com.welmelix.widevinelibrary.WelmelixWVMSDK;
import com.welmelix.widevinelibrary.WelmelixWVMSDKFactory;
import com.welmelix.widevinelibrary.UnAuthorizedDeviceException;

import app.chat.adapter.ChatAdapter2;
import app.ui.live.EventLogger;
import app.main.core.media.picker.ImagePicker;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

public class LiveVodClass extends AppCompatActivity implements Player.Listener, RenderersFactory,
        PlayerControlView.VisibilityListener, ImagePicker.ActionListener, AmazonCallBack,View.OnClickListener {

    public static final String TAG;
    public static final String EXTENSION_EXTRA = "extension";
    public static final String AD_TAG_URI_EXTRA = "ad_tag_uri";

    public User user;
    public Video video;

    @Nullable
    public ChatAdapter2 chatAdapter2;

    @Nullable
    private DatabaseReference mFirebaseDatabaseReference,mFirebaseDatabaseReference1vod;
    private DatabaseReference mFirebaseDatabaseReference2, mFirebaseDatabaseReference1, mFirebaseDatabaseReference_logout;
    private RecyclerView recyclerChat;

    private ValueEventListener childEventListener_forlogout;

    private TextView addBookmark;
    private TextView speedTV;

    private TextView floatingText;
    public String drmContentId = "";
    public String token = "";
    private boolean running = false;
    private TextView vodchatbtn;
    private Button startaudio;
    private Button stopaudio;
    private Button chatAddButton;
    private RelativeLayout chatProgress;
    private int userRating;
    private LinearLayout llChat;

    private RecyclerView trans_recycler_view;

    private Uri loadedAdTagUri;

    public String videoUrl;
    public String contentType;

    private WelmelixEventListener welmelixEventListener;
    private final Player.Listener playerEventListener;

    private ExoPlayer player;
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private DebugTextViewHelper debugViewHelper;
    private boolean inErrorState;

    private PlayerView playerView;
    // below flag is used for retry button when error occur
    private boolean isRetryButton;
    public MediaSource mediaSource;
    public int retryCount;
    public boolean isActive;
    private TextView debugTextView;

    private EventLogger eventLogger;
    private int width;

    private long resumePosition;
    private int resumeWindow;


    /**
     * Runs only while mFirebaseDatabaseReference1 is null, so the presence entry is written once
     * per screen. If mFirebaseDatabaseReference2 is null, the exception is caught before the
     * reference is assigned, and a later call can try again.
     */
    private void setUserOnlineStatus() {
        if (mFirebaseDatabaseReference1 == null) {
            try {
                mFirebaseDatabaseReference2.child("loginStatus").setValue("true");
                // The reference is assigned before the child writes. If any write below throws,
                // later calls skip the whole block and the remaining fields stay unwritten.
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
     * Marks the user offline under the VOD node (mFirebaseDatabaseReference1vod), not the live
     * node used by setUserOnlineStatus. It does nothing once the activity is destroyed.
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
     * Replaces the "online" flag with a server-side timestamp, so the node then holds the
     * last-seen time in milliseconds instead of "true".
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
     * Counts as playing only when the player is ready and set to play; buffering or paused both
     * return false. The view must already have a player attached.
     */
    private boolean isPlaying() {
        return playerView.getPlayer().getPlaybackState() == Player.STATE_READY && playerView.getPlayer().getPlayWhenReady();
    }

    /**
     * True only when the error code is 0 and some exception in the cause chain is a
     * BehindLiveWindowException. The whole chain is walked because the exception may be wrapped
     * more than once.
     */
    private static boolean isBehindLiveWindow(PlaybackException exception) {
        if (exception.errorCode != 0) {
            return false;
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

    private void tintDrawable(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }

    /**
     * The player, DRM session and view setup are built only on the first call. Later calls reuse
     * the player and only rebuild the media source and position.
     */
    private void initializePlayer() {
        Intent intent = getIntent();

        boolean needNewPlayer = player == null;
        DrmSessionManager drmSessionManager = null;
        if (needNewPlayer) {
            DrmSessionManager drmSessionManager2 = null;
            WelmelixWVMSDK instance = null;

            try {

                instance = WelmelixWVMSDKFactory.getInstance(this);
                instance.init(this, null, "YOUR_SITE_ID", "YOUR_SITE_KEY");
                instance.setWelmelixEventListener(welmelixEventListener);

            } catch (WelmelixDrmException | UnAuthorizedDeviceException e) {
                e.printStackTrace();
            }


            // Inserts the video id into the DRM path once and derives the content id. For example,
            // with id 42 and a path ending "dash_drm/abc/stream.mpd?x=1", the id becomes
            // "42_abc_stream" and the path becomes "dash_drm/42/abc/stream.mpd?x=1". The
            // contains() guard stops a second call from inserting the id twice.
            UUID drmSchemeUuid = UUID.fromString(C.WIDEVINE_UUID.toString());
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

            Uri drmUri = Uri.parse(videoUrl.trim());

            String dams_ud = Helper.getUserID();
            try {
                // If the SDK failed to initialise, instance is null and requireNonNull throws.
                // That is not a WelmelixDrmException, so it is not caught here.
                drmSessionManager2 = Objects.requireNonNull(instance).createDrmSessionManagerByToken(drmSchemeUuid, "fanwall/fan_wall/video_licence", drmUri, dams_ud, "", token,false);
            } catch (WelmelixDrmException e) {
                e.printStackTrace();
            }

            drmSessionManager = drmSessionManager2;

            trackSelector = new DefaultTrackSelector(/* context= */ this);
            trackSelector.setParameters(trackSelectorParameters);

            player =
                    new ExoPlayer.Builder(/* context= */ this)
                            .setTrackSelector(trackSelector)
                            .build();

            player.addListener(playerEventListener);
            player.setPlayWhenReady(false);

            mediaSource = createMediaSource3(drmUri, drmSessionManager);

            player.prepare(mediaSource);
            playerView.setPlayer(player);

            // A secure surface keeps the video frames out of screenshots and screen recordings.
            final SurfaceView view = (SurfaceView) playerView.getVideoSurfaceView();
            view.setSecure(true);

            // For video type "5", the fast-forward and rewind buttons are collapsed to zero size,
            // which leaves no seek buttons.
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
            debugViewHelper = new DebugTextViewHelper(player, debugTextView);
            debugViewHelper.start();

        }

        Uri[] uris = new Uri[]{Uri.parse(videoUrl.trim())};
        intent.getStringExtra(EXTENSION_EXTRA);
        // Returns early while the storage permission request is pending. The media source is not
        // rebuilt until this method runs again.
        if (Util.maybeRequestReadExternalStoragePermission(/* activity= */ this, uris)) {
            return;
        }

        MediaSource[] mediaSources = new MediaSource[uris.length];
        for (int i = 0; i < uris.length; i++) {
            mediaSources[i] = createMediaSource3(uris[i], drmSessionManager);
        }
        mediaSource = mediaSources[0];

        String adTagUriString = intent.getStringExtra(AD_TAG_URI_EXTRA);
        if (adTagUriString != null) {
            Uri adTagUri = Uri.parse(adTagUriString);
            // The ads loader is released only when the tag changes, so reloading the same tag
            // keeps the current loader.
            if (!adTagUri.equals(loadedAdTagUri)) {
                releaseAdsLoader();
                loadedAdTagUri = adTagUri;
            }
            try {
                mediaSource = createAdsMediaSource(mediaSource, Uri.parse(adTagUriString));
            } catch (Exception e) {
                showToastFromResource(com.quarofen.app.R.string.ima_not_loaded);
            }
        } else {
            releaseAdsLoader();
        }

        // resumeWindow equal to C.INDEX_UNSET means there is no saved position. The seek must come
        // before prepare, and prepare is told not to reset the position when one exists.
        boolean haveResumePosition = resumeWindow != C.INDEX_UNSET;

        if (haveResumePosition) {
            player.seekTo(resumeWindow, resumePosition);
        }

        player.prepare(mediaSource, !haveResumePosition, false);
        // A non-zero retryCount is used directly as a seek position in milliseconds.
        if (retryCount != 0)
            player.seekTo(retryCount);


        inErrorState = false;
        updateDebugView();
        // A saved position is restored only for type "0" VOD videos that have remaining time left.
        if (video.getVideo_type().equals("0") && video.getIs_vod().equals("1") && !video.getRemaining_time().equals("0")) {
            seekToSavedPosition();
        }
        // The flag is cleared before resuming, so a later initialisation does not auto-resume
        // again.
        if (isRetryButton) {
            isRetryButton = false;
            resumePlayer();
        }
    }

    /**
     * Returns the given manager unchanged; mediaItem is ignored.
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
     * Static accessors give nested and other classes access to this activity's private fields and
     * methods.
     */
    public static DatabaseReference getFirebaseDatabaseReference(LiveVodClass store) {
        return store.mFirebaseDatabaseReference;
    }

    public static TextView getFloatingText(LiveVodClass store) {
        return store.floatingText;
    }

    public static void invokeBlink(LiveVodClass store) {
        store.blink();
    }

    public static void invokeRefreshPlayerState(LiveVodClass store) {
        store.refreshPlayerState();
    }

    public static void invokeRefreshViewState(LiveVodClass store) {
        store.refreshViewState();
    }

    public static DatabaseReference getFirebaseDatabaseReference2(LiveVodClass store) {
        return store.mFirebaseDatabaseReference2;
    }

    public static TextView getSpeedTV(LiveVodClass store) {
        return store.speedTV;
    }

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

    public static boolean isRunning(LiveVodClass store) {
        return store.running;
    }

    /**
     * Returns the value just stored, not the previous one.
     */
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
     * Returns the rating just stored.
     */
    public static int setUserRating(LiveVodClass store, int rating) {

        store.userRating = rating;
        return rating;
    }

    public static void invokeUpdateRatingColor(LiveVodClass store, float val) {
        store.updateRatingColor(val);
    }

    public static void invokeUpdateFeedbackVisibility(LiveVodClass store, float val) {
        store.updateFeedbackVisibility(val);
    }

    /**
     * pointer "0" marks the live node offline on forced logout; any other value marks the VOD node
     * offline. The listener is attached only once per activity.
     */
    private void listenForLogout(String pointer) {
        if (mFirebaseDatabaseReference_logout == null) {
            try {
                mFirebaseDatabaseReference_logout = FirebaseDatabase.getInstance().getReference().child("QuaroFen_Live/").child(Helper.getUserID());
                // "true" is written before the listener is attached, so the first snapshot does
                // not see a leftover "false" and log out at once.
                mFirebaseDatabaseReference_logout.child("loginStatus").setValue("true");
                childEventListener_forlogout = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        for (DataSnapshot userSnapshot : dataSnapshot.getChildren()) {
                            if (userSnapshot.getValue() == null) continue;
                            String key = userSnapshot.getKey();
                            if (key.equalsIgnoreCase("is_error_log_enabled")) {
                                // A missing or empty flag is stored as "0", which disables
                                // logging.
                                String isVideoLogEnabled = (String) userSnapshot.getValue();
                                SharedPreference.getInstance().putString("is_video_log_enabled",
                                        TextUtils.isEmpty(isVideoLogEnabled) ? "0" : isVideoLogEnabled);
                                if (!TextUtils.isEmpty(SharedPreference.getInstance().getString("is_video_log_enabled")) &&
                                        SharedPreference.getInstance().getString("is_video_log_enabled").equalsIgnoreCase("1")) {
                                    replaceEventLogger("1");
                                } else {
                                    replaceEventLogger("0");

                                    if (getEventLogger(LiveVodClass.this) != null) {
                                        // When logging is disabled, the timer is cancelled, purged
                                        // and dropped, and isTimerRunning is cleared so a new one
                                        // can be started later.
                                        if (eventLogger.timer != null) {
                                            eventLogger.timer.cancel();
                                            eventLogger.isTimerRunning = false;
                                            eventLogger.timer.purge();
                                            eventLogger.timer = null;
                                        }
                                    }
                                }
                            }
                            if (key.equalsIgnoreCase("loginStatus")) {
                                String statusval = (String) userSnapshot.getValue();
                                // On "false", playback stops and is released, the user is marked
                                // offline, and both listeners are removed before the message is
                                // shown. Removing them stops this callback from firing again for
                                // the same logout.
                                if (statusval.equalsIgnoreCase("false")) {
                                    pausePlayback(LiveVodClass.this);
                                    releaseOnLogout(LiveVodClass.this);
                                    if (pointer.equalsIgnoreCase("0")) {
                                        markLiveOffline(LiveVodClass.this);
                                    } else {
                                        markVodOffline(LiveVodClass.this);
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
     * Audio, add and bookmark controls are always hidden here. The chat panel is shown only for
     * VOD ("1"), and the chat tab is highlighted after the other tabs are reset.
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
            floatingText.setVisibility(View.INVISIBLE);
            // The position is computed in a one-shot pre-draw listener because the player and text
            // sizes are measured only then. The listener removes itself so each cycle runs once,
            // and returning true lets the frame draw.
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
                        // X is picked from [textWidth, playerWidth - textWidth). For a 1000-wide
                        // player and 200-wide text, X lies in 200..799. When the range would be
                        // empty, X falls back to 5.
                        if (textWidth > 0 && measuredWidth - LiveVodClass.getFloatingText(LiveVodClass.this).getWidth() > 0) {
                            randomX = ThreadLocalRandom.current()
                                    .nextInt(LiveVodClass.getFloatingText(LiveVodClass.this).getWidth(),
                                            measuredWidth - LiveVodClass.getFloatingText(LiveVodClass.this).getWidth());
                        } else {
                            randomX = 5;
                        }
                        // Y uses the same rule with heights. It keeps 5 when the text is not
                        // measured yet or is taller than the space.
                        if (LiveVodClass.getFloatingText(LiveVodClass.this).getHeight() > 0
                                && measuredHeight - LiveVodClass.getFloatingText(LiveVodClass.this).getHeight() > 0) {
                            randomY = ThreadLocalRandom.current()
                                    .nextInt(LiveVodClass.getFloatingText(LiveVodClass.this).getHeight(),
                                            measuredHeight - LiveVodClass.getFloatingText(LiveVodClass.this).getHeight());
                        }
                        // If the text would run past the right or bottom edge, it is shifted back
                        // by its own size.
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
                    // This Handler is created on the UI thread inside onPreDraw, so the visibility
                    // change is posted back to the main thread after the background sleep.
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
                                    // Each cycle keeps the text hidden for 5 s and visible for 5
                                    // s. The next blink() hides it again, and the cycle repeats
                                    // without end.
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
}
