package com.quarofen.app.customviews.exospeeddemo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.util.DebugTextViewHelper;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AmazonUpload.AmazonCallBack;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.model.User;
import com.quarofen.app.model.Video;
import com.quarofen.app.video.model.chatPojo;
import com.welmelix.widevinelibrary.WelmelixDrmException;
import com.welmelix.widevinelibrary.WelmelixEventListener;
import com.welmelix.widevinelibrary.WelmelixWVMSDK;
import com.welmelix.widevinelibrary.WelmelixWVMSDKFactory;
import com.welmelix.widevinelibrary.UnAuthorizedDeviceException;

import app.bookmark.adapter.ReadOnlyBookmarkAdapter;
import app.chat.adapter.ChatAdapter2;
import app.ui.adapter2.LiveChatAdapter;
import app.ui.live.EventLogger;
import dev.studio.app.media.ui.PlayerCallbacks;

import java.util.ArrayList;
import java.util.UUID;

public class LiveAwsActivity extends AppCompatActivity implements Player.Listener,
        RenderersFactory, PlayerControlView.VisibilityListener, PlayerCallbacks.ActionListener, AmazonCallBack, View.OnClickListener {
    public static final String EXTENSION_KEY = "extension";
    public static final String AD_TAG_URI_KEY = "ad_tag_uri";
    private ExoPlayer player;
    public StyledPlayerView playerView;
    private EventLogger eventLogger;
    private DebugTextViewHelper debugViewHelper;
    private boolean inErrorState;
    private TextView debugTextView;
    public String url;
    public String contentType;
    public String token;
    public String topicId;
    public String subjectId;
    public String videoId2;
    public String courseId2;
    public int selectedIndex;
    public MediaSource mediaSource;
    public int seekPositionMs;
    private DatabaseReference mFirebaseDatabaseReference;
    private ReadOnlyBookmarkAdapter indexAdapter;
    private TextView indexBtn;
    public LiveChatAdapter liveChatAdapter;
    public ChatAdapter2 vodChatAdapter;
    private TextView chatBtn;
    private TextView vodchatbtn;
    public LinearLayout chatContainer;
    private TextView floatingText;
    private boolean isRetryButton;
    private ValueEventListener childEventListener_forlogout;
    private DatabaseReference mFirebaseDatabaseReference_logout;
    private RelativeLayout chatProgress;
    private TextView speedTV;
    private String feedback_show;
    public User user;
    private TextView addBookmark;
    private LinearLayout llChat;
    private Button startaudio;
    private Button stopaudio;
    private Button chatAddButton;
    public String chatMessage;
    private RecyclerView trans_recycler_view;
    private RecyclerView recyclerChat;
    private ImageView img_rating_emoji;
    public Video video;
    public boolean stateFlag;
    public ArrayList<chatPojo> chatMessages;
    private DatabaseReference mFirebaseDatabaseReference1;
    private DatabaseReference mFirebaseDatabaseReference1vod;
    private DatabaseReference mFirebaseDatabaseReference2;
    private Dialog mFullScreenDialog;
    private Uri loadedAdTagUri;
    private long resumePosition;
    private int resumeWindow;
    private long totalRemainingtime;
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private RatingBar ratingBar;
    private int userRating;
    private int seconds;
    private boolean mExoPlayerFullscreen;
    private final WelmelixEventListener welmelixEventListener;
    private final Player.Listener playerEventListener;

    /**
     * Expects a LayerDrawable with at least three layers: layer 2 is the filled stars, layer 1 the
     * secondary progress, layer 0 the background. Math.round maps 2.5 to 3. A rating that rounds
     * outside 1..5 leaves layer 2's earlier tint unchanged.
     */
    private void updateRatingBarColor(float rating) {
        LayerDrawable layerDrawable = (LayerDrawable) ratingBar.getProgressDrawable();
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
        // Layers 1 and 0 are re-tinted on every call, whatever the rating.
        tintDrawable(layerDrawable.getDrawable(1), ContextCompat.getColor(this, R.color.transparent));
        tintDrawable(layerDrawable.getDrawable(0), ContextCompat.getColor(this, R.color.black_overlay_84));
    }

    /**
     * Hides the spinner only while the message list is null or empty.
     */
    private void hideChatProgress() {
        if (chatMessages == null || chatMessages.size() <= 0) {
            if (chatProgress != null){
                chatProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Buffering, or ready but paused, counts as inactive.
     */
    private boolean isPlaybackActive() {
        return playerView.getPlayer().getPlaybackState() == Player.STATE_READY && playerView.getPlayer().getPlayWhenReady();
    }

    public static TextView getFloatingText(LiveAwsActivity liveAwsActivity) {
        return liveAwsActivity.floatingText;
    }

    /**
     * Only errors with code 0 are checked. The whole cause chain is then walked, so a
     * BehindLiveWindowException wrapped at any depth still counts.
     */
    private static boolean isBehindLiveWindowError(PlaybackException e) {
        e.getMessage();
        if (e.errorCode != 0) {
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
     * Returns the given manager unchanged and never reads mediaItem; the four methods below do the
     * same.
     */
    public static DrmSessionManager resolveDrmManager(DrmSessionManager drmSessionManager2, MediaItem mediaItem) {
        return drmSessionManager2;
    }

    public static DrmSessionManager resolveDrmSessionForMedia(DrmSessionManager drmSessionManager2, MediaItem mediaItem) {
        return drmSessionManager2;
    }

    public static DrmSessionManager resolveDrmSessionForItem(DrmSessionManager drmSessionManager2, MediaItem mediaItem) {
        return drmSessionManager2;
    }

    public static DrmSessionManager resolveDrmManagerForItem(DrmSessionManager drmSessionManager2, MediaItem mediaItem) {
        return drmSessionManager2;
    }

    public static DrmSessionManager resolveDrmSession(DrmSessionManager drmSessionManager2, MediaItem mediaItem) {
        return drmSessionManager2;
    }

    /**
     * Builds the player and its DRM session only when none exists yet. The source, ad and seek
     * setup below runs on every call, including calls that reuse the player.
     */
    private void initPlayer() {
        Intent intent = getIntent();
        boolean needNewPlayer = player == null;
        DrmSessionManager drmSessionManager2 = null;
        if (needNewPlayer) {
            String siteId = "";
            String siteKey = "";
            StringBuilder sb = null;
            String drm_url = "";

            WelmelixWVMSDK wvmSdk = null;
            try {
                siteId = Constent.siteIdFromJNI();
                siteKey = Constent.siteKeyFromJNI();
                wvmSdk = WelmelixWVMSDKFactory.getInstance(this);
                wvmSdk.init(this, null, siteId, siteKey);
                wvmSdk.setWelmelixEventListener(welmelixEventListener);
            } catch (WelmelixDrmException | UnAuthorizedDeviceException e) {
                e.printStackTrace();
            }

            final UUID DRM_SCHEME_UUID = UUID.fromString(C.WIDEVINE_UUID.toString());
            sb = new StringBuilder();
            String video_url = "";
            String video_id = "";

            // content key id is built from the video id and the path below dash_drm/
            if (!url.contains("dash_drm/" + video.getId() + "/")) {
                // Cleared first so that a URL without "dash_drm" does not keep an earlier value.
                chatMessage = "";
                if (url.contains("dash_drm")) {
                    // Example: url ".../dash_drm/abc/def.mpd?x=1" with video id 42 gives video_url
                    // "abc/def.mpd", split_url_id "abc_def" and chatMessage "42_abc_def".
                    String extra = url.split("dash_drm/")[1];
                    video_url = extra.split("\\?")[0];
                    String split_url_id = video_url.split("\\.")[0];
                    split_url_id = split_url_id.replace("/", "_");
                    video_id = video.getId();
                    chatMessage = video_id + "_" + split_url_id;
                }
                // Inserts the video id after "dash_drm/", giving
                // ".../dash_drm/42/abc/def.mpd?x=1". The check above skips this once the id is
                // present, so later calls do not insert it twice.
                url = url.replace("dash_drm/", "dash_drm/" + video.getId() + "/");
            }

            if (!contentType.equalsIgnoreCase("2")) {
                url.contains("mpd");
            }

            // Whitespace is trimmed before parsing; the url field itself keeps it.
            Uri uri = Uri.parse(url.trim());
            // License endpoint: the base and main URL come from native code, followed by a fixed
            // path.
            drm_url = Constent.baseUrlFromJNI() + Constent.mainUrlFromJNI() + "fanwall/fan_wall/video_licence";
            String userID = Helper.getUserID();

            try {
                drmSessionManager2 = wvmSdk.createDrmSessionManagerByToken(DRM_SCHEME_UUID, drm_url, uri, userID, "", token, false);
                sb.append(drmSessionManager2);
            } catch (WelmelixDrmException e) {
                e.printStackTrace();
            }


            trackSelector = new DefaultTrackSelector(this);
            trackSelector.setParameters(trackSelectorParameters);

            // The seek back and forward buttons each move 5000 ms.
            player = new ExoPlayer.Builder( /* context= */ this)
                    .setTrackSelector(trackSelector)
                    .setSeekBackIncrementMs(5000)
                    .setSeekForwardIncrementMs(5000)
                    .build();

            player.addListener(playerEventListener);
            // Stays paused through prepare; playback only starts when something else sets
            // play-when-ready.
            player.setPlayWhenReady(false);
            mediaSource = createMediaSource2(uri, drmSessionManager2);
            player.prepare(mediaSource);
            playerView.setPlayer(player);
            SurfaceView surfaceView = (SurfaceView) playerView.getVideoSurfaceView();
            // Marks the surface secure, so the video does not show in screenshots or on non-secure
            // displays. The cast requires the player view to use a SurfaceView.
            surfaceView.setSecure(true);

            // For video type "5", both seek buttons are shrunk to 0x0. If a button is missing, the
            // exception is only logged and setup continues.
            if (video.getVideo_type().equals("5"))
            {
                try {
                    LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(0, 0);
                    View left_rew_button = playerView.findViewById(R.id.exo_ffwd);
                    left_rew_button.setLayoutParams(layout);
                    View right_forw_button = playerView.findViewById(R.id.exo_rew);
                    right_forw_button.setLayoutParams(layout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            player.setPlayWhenReady(false);
            debugViewHelper = new DebugTextViewHelper(player, debugTextView);
            debugViewHelper.start();
        }

        // When the player is reused, drmSessionManager2 is still null at this point, so the
        // sources built below get no DRM manager from this call.
        Uri[] uris = new Uri[]{Uri.parse(url.trim())};
        // ExoPlayer's Util returns true when it has just asked for storage permission. In that
        // case nothing is prepared here, and initPlayer has to be called again after the result.
        if (!Util.maybeRequestReadExternalStoragePermission(this, uris)) {
            MediaSource[] mediaSources = new MediaSource[uris.length];
            for (int i = 0; i < uris.length; i++) {
                mediaSources[i] = createMediaSource2(uris[i], drmSessionManager2);
            }
            mediaSource =
                    mediaSources[0];

            String adTagUriString = intent.getStringExtra(AD_TAG_URI_KEY);
            if (adTagUriString != null) {
                Uri adTagUri = Uri.parse(adTagUriString);
                // The ads loader is released only when the tag changes. The same tag keeps the
                // loaded one.
                if (!adTagUri.equals(loadedAdTagUri)) {
                    releaseAdsLoader();
                    loadedAdTagUri = adTagUri;
                }
                try {
                    mediaSource = createImaMediaSource(mediaSource, Uri.parse(adTagUriString));
                } catch (Exception exception) {
                    showToastById(R.string.ima_not_loaded);
                }
            } else {
                releaseAdsLoader();
            }
            // for video postion..
            boolean haveResumePosition = resumeWindow != C.INDEX_UNSET;
            // Seeking before prepare, with resetPosition false, keeps the saved window and
            // position. C.INDEX_UNSET means there is nothing to resume.
            if (haveResumePosition) {
                player.seekTo(resumeWindow, resumePosition);
            }
            player.prepare(mediaSource, /* resetPosition= */ !haveResumePosition, /* resetState= */ false);
            // A non-zero seekPositionMs overrides the resume position. 0 means no seek.
            if (seekPositionMs != 0) {
                player.seekTo(seekPositionMs);
            }

            inErrorState = false;
            updateDebugView();
            if (video.getVideo_type().equals("0")) {
                // Only type "0" VOD videos with a remaining time other than "0" jump to the saved
                // position.
                if (video.getIs_vod().equals("1") && !video.getRemaining_time().equals("0")) {
                    seekToSavedPosition();
                }
            }
            // The retry flag is used once and then cleared, so only the retry path resumes
            // playback here.
            if (isRetryButton) {
                isRetryButton = false;
                resumePlayer();
            }
        }
    }

    public static DatabaseReference getFirebaseReference(LiveAwsActivity liveAwsActivity) {
        return liveAwsActivity.mFirebaseDatabaseReference;
    }

    public static RelativeLayout getChatProgress(LiveAwsActivity liveAwsActivity) {
        return liveAwsActivity.chatProgress;
    }

    public static RecyclerView getRecyclerChat(LiveAwsActivity liveAwsActivity) {
        return liveAwsActivity.recyclerChat;
    }

    public static void invokePlayerInit(LiveAwsActivity liveAwsActivity) {
        liveAwsActivity.initPlayer();
    }

    public static TextView getSpeedText(LiveAwsActivity liveAwsActivity) {
        return liveAwsActivity.speedTV;

    }

    public static DatabaseReference getFirebaseReference2(LiveAwsActivity liveAwsActivity) {
        return liveAwsActivity.mFirebaseDatabaseReference2;
    }

    private void tintDrawable(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }

    public static void invokeReleasePlayer(LiveAwsActivity liveAwsActivity) {
        liveAwsActivity.releasePlayer();
    }

    /**
     * Returns the value it stored, so the call can be used as an expression.
     */
    public static long setTotalRemainingtime(LiveAwsActivity liveAwsActivity, long totalRemainingtime) {
        liveAwsActivity.totalRemainingtime = totalRemainingtime;
        return totalRemainingtime;
    }

    public static int getUserRating(LiveAwsActivity liveAwsActivity) {
        return liveAwsActivity.userRating;
    }

    /**
     * Returns the value it stored, so the call can be used as an expression.
     */
    public static int setUserRating(LiveAwsActivity liveAwsActivity, int userRating) {
        liveAwsActivity.userRating = userRating;
        return userRating;
    }

    /**
     * Writes this user's presence and profile under the video's chat node, keyed by user id. It
     * runs at most once after the reference is set.
     */
    private void registerOnlineUser() {
        if (mFirebaseDatabaseReference1 == null) {
            try {
                // mFirebaseDatabaseReference2 must already be set. If it is null, the exception is
                // caught before mFirebaseDatabaseReference1 is assigned, so a later call tries
                // again.
                mFirebaseDatabaseReference2.child("loginStatus").setValue("true");
                // Once this is assigned, a failure in any of the writes below leaves the reference
                // set, and later calls skip all the writes.
                mFirebaseDatabaseReference1 = FirebaseDatabase.getInstance().getReference().child("QuaroFen_Live/").child(video.getChat_node());
                mFirebaseDatabaseReference1.child(Helper.getUserID()).child("online").setValue("true");
                mFirebaseDatabaseReference1.child(Helper.getUserID()).child("name").setValue(SharedPreference.getInstance().getLoggedInUser().getName());
                mFirebaseDatabaseReference1.child(Helper.getUserID()).child("profile_picture").setValue(SharedPreference.getInstance().getLoggedInUser().getProfile_picture());
                mFirebaseDatabaseReference1.child(Helper.getUserID()).child("erp_token").setValue(SharedPreference.getInstance().getLoggedInUser().getDams_tokken());
                mFirebaseDatabaseReference1.child(Helper.getUserID()).child("type").setValue("android");
                mFirebaseDatabaseReference1.child(Helper.getUserID()).child("id").setValue(Helper.getUserID());
                mFirebaseDatabaseReference1.child(Helper.getUserID()).child("course_id").setValue(courseId2);
                mFirebaseDatabaseReference1.child(Helper.getUserID()).child("subject_id").setValue(subjectId);
                mFirebaseDatabaseReference1.child(Helper.getUserID()).child("topic_id").setValue(topicId);
                mFirebaseDatabaseReference1.child(Helper.getUserID()).child("video_id").setValue(videoId2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Attaches the listener once per activity, because the reference is set on the first
     * successful pass.
     */
    private void registerLogoutListener(String type) {
        if (mFirebaseDatabaseReference_logout == null) {
            try {
                mFirebaseDatabaseReference_logout = FirebaseDatabase.getInstance().getReference().child("QuaroFen_Live/").child(Helper.getUserID());
                // Written before the listener is attached, so the first snapshot already holds
                // "true". A leftover "false" therefore does not log this device out as soon as the
                // screen opens.
                mFirebaseDatabaseReference_logout.child("loginStatus").setValue("true");
                childEventListener_forlogout = new ValueEventListener() {
                    @Override
                    public void onCancelled(DatabaseError error) {
                    }

                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        for (DataSnapshot child : snapshot.getChildren()) {
                            // Null entries are skipped, which also keeps the String casts below
                            // from seeing null.
                            if (child.getValue() == null) {
                                continue;
                            }
                            String key = child.getKey();
                            if (key.equalsIgnoreCase("is_error_log_enabled")) {
                                String value = (String) child.getValue();
                                SharedPreference preference = SharedPreference.getInstance();
                                // A missing or empty server value is stored as "0", which switches
                                // logging off.
                                if (TextUtils.isEmpty(value)) {
                                    value = "0";
                                }
                                // The server key is_error_log_enabled is stored locally under
                                // is_video_log_enabled.
                                preference.putString("is_video_log_enabled", value);
                                if (!TextUtils.isEmpty(SharedPreference.getInstance().getString("is_video_log_enabled"))
                                        && SharedPreference.getInstance().getString("is_video_log_enabled").equalsIgnoreCase("1")) {
                                    LiveAwsActivity.this.resetEventLogger("1");
                                } else {
                                    LiveAwsActivity.this.resetEventLogger("0");
                                    // stop the running video log timer
                                    if (getEventLogger(LiveAwsActivity.this) != null
                                            && getEventLogger(LiveAwsActivity.this).timer != null) {
                                        getEventLogger(LiveAwsActivity.this).timer.cancel();
                                        getEventLogger(LiveAwsActivity.this).timerRunning = false;
                                        getEventLogger(LiveAwsActivity.this).timer.purge();
                                        getEventLogger(LiveAwsActivity.this).timer = null;
                                    }
                                }
                            }
                            // "false" here means another device has taken the login. Playback is
                            // paused and released first, then presence is updated, and then both
                            // listeners are removed so no further snapshots arrive. The message is
                            // shown last.
                            if (key.equalsIgnoreCase("loginStatus")
                                    && ((String) child.getValue()).equalsIgnoreCase("false")) {
                                callPausePlayer(LiveAwsActivity.this);
                                invokeReleasePlayer(LiveAwsActivity.this);
                                // Type "0" rewrites the live presence entry to "true". Any other
                                // type writes false to the VOD node.
                                if (type.equalsIgnoreCase("0")) {
                                    invokeOnlineStatus(LiveAwsActivity.this, "true");
                                } else {
                                    invokeOfflineStatus(LiveAwsActivity.this);
                                }
                                LiveAwsActivity.this.removeVodListener();
                                LiveAwsActivity.this.removeLogoutListener();
                                RetrofitResponse.GetApiData(LiveAwsActivity.this, "100100",
                                        "You are already logged in with some other devices, So you are logged out from this device.");
                            }
                        }
                    }
                };
                mFirebaseDatabaseReference_logout.addValueEventListener(childEventListener_forlogout);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void invokeOnlineStatus(LiveAwsActivity liveAwsActivity, String message) {
        liveAwsActivity.setOnlineStatus(message);
    }

    public static void invokeOfflineStatus(LiveAwsActivity liveAwsActivity) {
        liveAwsActivity.setOfflineStatus();
    }

    /**
     * "true" is written as a string. Any other message writes the server timestamp instead.
     * Nothing is written after destroy or before registerOnlineUser has set the reference.
     */
    private void setOnlineStatus(String message) {
        if (isDestroyed() || mFirebaseDatabaseReference1 == null || ServerValue.TIMESTAMP == null)
            return;
        try {
            if (message.equals("true")) {
                mFirebaseDatabaseReference1.child(Helper.getUserID()).child("online").setValue(message);
            } else {
                mFirebaseDatabaseReference1.child(Helper.getUserID()).child("online").setValue(ServerValue.TIMESTAMP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setOfflineStatus() {
        if (isDestroyed() || mFirebaseDatabaseReference1vod == null || ServerValue.TIMESTAMP == null)
            return;
        try {
            // Writes the boolean false, not the string "false", and only to the VOD node.
            mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("online").setValue(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static RecyclerView getTransRecyclerView(LiveAwsActivity liveAwsActivity) {
        return liveAwsActivity.trans_recycler_view;
    }

    public static void invokeSendVideoStatusLog(LiveAwsActivity liveAwsActivity, String s1, String s2) {
        liveAwsActivity.sendVideoStatusLog(s1, s2);
    }

    public static void invokeShowFeedback(LiveAwsActivity liveAwsActivity, float f) {
        liveAwsActivity.showFeedbackForRating(f);
    }

    public static void invokeUserLatLong(LiveAwsActivity liveAwsActivity, String str, String str2, String str3, String str4, String str5, String str6) {
        liveAwsActivity.getUserLatLong(str, str2, str3, str4, str5, str6);
    }

    public static EventLogger getEventLogger(LiveAwsActivity liveAwsActivity) {
        return liveAwsActivity.eventLogger;


    }

    public static int getSeconds(LiveAwsActivity liveAwsActivity) {
        return liveAwsActivity.seconds;
    }

    public static String getFeedbackShow(LiveAwsActivity liveAwsActivity) {
        return liveAwsActivity.feedback_show;
    }

    public static ImageView getImgRatingEmoji(LiveAwsActivity liveAwsActivity) {
        return liveAwsActivity.img_rating_emoji;
    }

    public static void invokeRatingColor(LiveAwsActivity liveAwsActivity, float f) {
        liveAwsActivity.updateRatingBarColor(f);
    }

    private void createFullScreenDialog() {

        mFullScreenDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

            @Override
            public void onBackPressed() {
                // Back leaves fullscreen first, then the dialog's default back handling runs.
                if (isExoPlayerFullscreen(LiveAwsActivity.this)) invokeExitFullscreen(LiveAwsActivity.this);
                super.onBackPressed();
            }
        };
    }

    public static boolean isExoPlayerFullscreen(LiveAwsActivity liveAwsActivity) {
        return liveAwsActivity.mExoPlayerFullscreen;
    }

    public static void invokeExitFullscreen(LiveAwsActivity liveAwsActivity) {
        liveAwsActivity.exitFullscreen();
    }

    private void showLiveChatPanel() {
        addBookmark.setVisibility(View.GONE);
        startaudio.setVisibility(View.GONE);
        stopaudio.setVisibility(View.GONE);
        chatAddButton.setVisibility(View.GONE);
        // The message input row is shown only for live videos.
        if (video.getIs_live().equals("1")) {
            llChat.setVisibility(View.VISIBLE);
        } else {
            llChat.setVisibility(View.GONE);
        }

        resetTabColors();
        chatBtn.setBackgroundColor(getResources().getColor(android.R.color.white));
        recyclerChat.setAdapter(liveChatAdapter);
    }

    public static void invokeEnterFullscreen(LiveAwsActivity liveAwsActivity) {
        liveAwsActivity.enterFullscreen();
    }

    public static void invokeBlink(LiveAwsActivity liveAwsActivity) {
        liveAwsActivity.blink();
    }

    private void showIndexChat() {
        recyclerChat.setVisibility(View.VISIBLE);
        // A new layout manager is set each time this tab opens.
        recyclerChat.setLayoutManager(new LinearLayoutManager(this));
        addBookmark.setVisibility(View.GONE);
        llChat.setVisibility(View.GONE);
        resetTabColors();
        indexBtn.setBackgroundColor(getResources().getColor(android.R.color.white));
        recyclerChat.setAdapter(indexAdapter);
    }

    private void showVodChat() {
        user.getIs_expert().equals("0");
        startaudio.setVisibility(View.GONE);
        stopaudio.setVisibility(View.GONE);
        chatAddButton.setVisibility(View.GONE);
        addBookmark.setVisibility(View.GONE);
        // For non-VOD videos, llChat keeps whatever visibility the previous tab gave it.
        if (video.getIs_vod().equals("1")) {
            llChat.setVisibility(View.VISIBLE);
        }
        resetTabColors();
        vodchatbtn.setBackgroundColor(getResources().getColor(android.R.color.white));
        recyclerChat.setAdapter(vodChatAdapter);
    }
}
