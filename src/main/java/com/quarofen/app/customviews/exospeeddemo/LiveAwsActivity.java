/*
 * Plays one lecture video or live class with ExoPlayer under Widevine DRM and surrounds it with
 * chat, presence, quota, feedback, bookmark and upload features. onCreate reads the Video, link,
 * token and cookies from the saved bundle or the intent, binds views, wires Firebase chat and
 * presence, and starts the quota and feedback timers before the first initPlayer. fetchVideoLink
 * is the path to a fresh encrypted link, and it always ends in invokePlayerInit, which builds a
 * DASH, SmoothStreaming, HLS or progressive source with optional CloudFront signed cookies.
 * playerEventListener turns playback states into spinner changes, quota countdowns, presence
 * reports and feedback hand-off. Static bridge methods expose private fields and methods to
 * listener classes in other files, and the lifecycle hooks pause, report presence and location,
 * and shut down executors and listeners.
 */
package com.quarofen.app.customviews.exospeeddemo;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.hardware.display.DisplayManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaDrm;
import android.media.MediaPlayer;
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
import android.view.LayoutInflater;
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
import androidx.core.app.ActivityCompat;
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
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.DebugTextViewHelper;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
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
import com.quarofen.app.chat.model.chatpojovod;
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
import com.quarofen.app.video.model.chatPojo;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.welmelix.widevinelibrary.UnAuthorizedDeviceException;
import com.welmelix.widevinelibrary.WelmelixDrmException;
import com.welmelix.widevinelibrary.WelmelixEventListener;
import com.welmelix.widevinelibrary.WelmelixWVMSDK;
import com.welmelix.widevinelibrary.WelmelixWVMSDKFactory;
import app.bookmark.adapter.BookmarkAdapter;
import app.bookmark.adapter.ReadOnlyBookmarkAdapter;
import app.chat.adapter.ChatAdapter2;
import app.core.ui.common.live.ProgressTask;
import app.course.curriculum.view.ProgressDialog2;
import app.course.curriculum.view.feedback.adapter.FeedbackQuestionAdapter;
import app.course.curriculum.view.picker.ImagePicker;
import app.shared.core.ui.live.CloseTextClickListener;
import app.ui.adapter2.LiveChatAdapter;
import app.ui.base.AppConstants;
import app.ui.live.CancelClickListener;
import app.ui.live.CloseClickListener;
import app.ui.live.CloudFrontCookies;
import app.ui.live.EventLogger;
import app.ui.live.LiveAwsClickListener;
import app.ui.live.LiveAwsRefreshRunnable;
import app.ui.live.NoClickListener;
import app.ui.live.TrackSelectionDialog;
import app.ui.live.TrackSelectionListener;
import app.ui.live.ZoomClickListener;
import app.util.AppHelpers;
import app.video.pager.FilePathHelper;
import com.theartofdev.edmodo.cropper.CropImage;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;
import pl.droidsonroids.gif.GifImageView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.model.LatLongModel;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.model.UpdateLatLongModel;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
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
import us.zoom.sdksample.ui.ZoomLiveAuthSDKActivity;
import static java.util.concurrent.TimeUnit.HOURS;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.MINUTES;
public class LiveAwsActivity extends AppCompatActivity implements Player.Listener,
        RenderersFactory, PlayerControlView.VisibilityListener,
        ImagePicker.ActionListener, AmazonCallBack, View.OnClickListener {

    /**
     * Intent extra holding an ad tag URI. initPlayer reads it on every call and, when it is
     * present, wraps the content source in an IMA ads source built by reflection, releasing any
     * loader that was made for a different tag.
     */
    public static final String AD_TAG_URI_KEY = "ad_tag_uri";
    public static final String EXTENSION_KEY = "extension";
    public static final String CHAT_KEY = "chat";

    /**
     * Request code handed to ActivityCompat.requestPermissions by checkLocationPermission. The
     * same value, 123, is passed to AppPermissionsRunTime.checkPermission by the picker and
     * storage helpers.
     */
    public final int REQUEST_CODE = 123;
    public boolean stateFlag;
    /**
     * Set to true when the view-time update comes back with a non-true status. From then on
     * GetLocationUpdateData returns without sending and canUpdateVideoView reports false, so one
     * refusal stops both kinds of report for this instance.
     */
    public Boolean authFailed = false;
    public LinearLayout chatPanel;
    public String userId;
    /**
     * Kind of the next VOD chat attachment. onS3UploadData sets it to "audio", "pdf" or "image"
     * from the uploaded file's name and resets it to "text" once the message is pushed.
     */
    public String messageType = "text";
    public String topicId;
    public String subjectId;
    /**
     * Guards the quota countdown so that repeated STATE_READY callbacks start it only once. It
     * goes false when playback is not active or the video ends, which lets the next ready state
     * start a fresh countdown from totalRemainingtime.
     */
    public boolean timerStarted = false;
    /**
     * Holds the saved "courseId" value while restoring; onCreate then overwrites it with the "id"
     * preference. updateDoubtStatus sends it, while presence and view reports use courseId2.
     */
    public String courseId = "";
    /**
     * The video's playtime text, sent unchanged as total_time with each view-time update.
     */
    public String totalTime = "";
    public Video video;
    /**
     * The current video's id, taken from the Video object in onCreate; view-time and bookmark
     * requests send it.
     */
    public String videoId = "";
    /**
     * Video id read from the "video_id" preference. It is used for presence fields and location
     * reports rather than the Video object's id.
     */
    public String videoId2;
    // Read by the live link refresh (RefreshTask, LiveAwsRefreshRunnable); no caller gives a stream id.
    public String liveStatus = "";
    public String streamId = "";
    /**
     * True while the mirroring dialog is up. The three-second display check calls onMirroring
     * again and again, and this flag keeps it from stacking a new dialog each time; it is cleared
     * when no presentation display remains.
     */
    public boolean isDialogShowing = false;
    public int level = 1;

    /**
     * Set in onCreate after the player is built. startLocationMonitor and onResume ask it whether
     * the GPS or network provider is on, and onResume reads it without a null check, so it must be
     * set before the first resume.
     */
    public LocationManager locationManager;

    /**
     * "1" while a video is actually playing, and "0" after it ends, on back press and before
     * playback starts. The location monitor enforces location access and permission only while it
     * reads "1".
     */
    public String locationStatus = "0";
    /**
     * True after state is restored from a bundle. API_UPDATE_VIDEO_VIEW recomputes leftTime from
     * totalRemainingtime only while this is false, so after a restore the restored leftTime is
     * sent as is until onSaveInstanceState clears the flag.
     */
    public boolean isChatEnabled = false;
    /**
     * initPlayer fills this with a key id built from the video id and the dash_drm path of the URL
     * (see the worked example there), or with "" when the URL has no dash_drm part.
     */
    public String chatMessage = "";
    /**
     * Per-link token from the video-link response or the intent. initPlayer hands it to the DRM
     * session manager and status logs send it, so it has to belong to the current url.
     */
    public String token = "";

    /**
     * One list backs both live chat adapters, the normal one and the "trans" one. The two Firebase
     * child listeners append to it and re-sort it, so both views show the same messages.
     */
    public ArrayList<chatPojo> chatMessages = new ArrayList<>();
    public ArrayList<chatpojovod> vodChatMessages = new ArrayList<>();
    /**
     * These views are static so that adapter and listener classes in other files can reach them
     * without an instance; each onCreate rebinds them to the newest activity's layout.
     */
    public static ImageView repliedImageView;
    public static TextView msgUsernameView;
    /**
     * Reply overlay. onOverlayDismissClick hides it and clears ChatAdapter2.overlayText, and a
     * sent reply in onS3UploadData hides it too.
     */
    public static RelativeLayout overlayLayout;

    public int retryCount;
    public String courseId2;
    /**
     * Quota in seconds at the start of this screen, set at the end of onCreate from
     * totalRemainingtime. Feedback polling compares it with the current remaining seconds:
     * totalSeconds minus elapsedSeconds is the time watched so far.
     */
    public long totalSeconds;
    /**
     * Player duration in ms, read each time the player becomes ready. Feedback requests send it in
     * whole minutes, e.g. 5,400,000 ms becomes "90".
     */
    public long durationMillis;
    /**
     * The configured feedback time, given in minutes, converted to seconds: "10" becomes 600.
     */
    public long feedbackTriggerSeconds;
    /**
     * Holds the current remaining quota in seconds, read from totalRemainingtime on each poll.
     * With totalSeconds 3600 and 3000 left, 600 seconds have been watched.
     */
    public long elapsedSeconds;
    /**
     * Shared by every feedback polling path: startFeedbackTimer, scheduleFeedbackPrompt, onResume
     * and the ready handler. Assigning a new Timer drops the reference to the old one, which keeps
     * running unless it is cancelled first, as onCreate and onResume do.
     */
    public Timer feedbackTimer;

    /**
     * Last chosen speed label such as "1.5x". setupPlayerControls and onResume strip the "x" and
     * apply the number with pitch 1.
     */
    public String playbackSpeed = "";
    /**
     * Set once a feedback prompt has been arranged, so the ready handler does not schedule
     * another. onPause also sets it when the feedback status is already 2.
     */
    public boolean feedbackScheduled = false;

    /**
     * Makes FeedbackActivity start at most once, even when the ended state is reported more than
     * once.
     */
    public boolean feedbackLaunched = false;
    public int counter = 0;
    /**
     * Last device coordinates. getLocation's success callback writes them asynchronously, and
     * getUserLatLong overwrites latitude and longitude with the server's reference point; 0.0
     * means nothing has been received yet.
     */
    public double latitude = 0.0;
    public double longitude = 0.0;
    public double accuracy = 0.0;
    public double altitude = 0.0;
    public int attemptCount = 0;

    private final String STATE_PLAYER_FULLSCREEN = "playerFullscreen";
    /**
     * DRM SDK callbacks. Only a session-manager error has an effect: it shows the error's message
     * and sends an ERROR status log, which goes out only while logging is enabled.
     */
    private final WelmelixEventListener welmelixEventListener = new WelmelixEventListener() {
        @Override
        public void onDrmKeysLoaded(Map<String, String> map) {
        }

        @Override
        public void onDrmKeysRestored() {
        }

        @Override
        public void onDrmKeysRemoved() {
        }

        @Override
        public void onDrmSessionManagerError(Exception e) {
            Toast.makeText(LiveAwsActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();

            invokeSendVideoStatusLog(LiveAwsActivity.this, "ERROR", e.getMessage());
        }
    };
    private final String[] suffixes = {
            "pdf"
    };
    /**
     * Null until initPlayer builds it and again after releasePlayer, so every user checks for
     * null. Helper classes reach it through getPlayer and setPlayer.
     */
    private ExoPlayer player;
    /**
     * The quota countdown made by setTimer. Its ticks write totalRemainingtime, which the
     * view-time report and the feedback polls read.
     */
    private CountDownTimer countDownTimer = null;
    /**
     * Written by the ready and ended branches of the player listener. A true value at the end is
     * one of the conditions for launching FeedbackActivity.
     */
    private boolean isVideoEnd = false;
    private int STORAGE_PERMISSION_TYPE = 0;
    /**
     * Seconds counted by the recording dialog's one-second loop while running is true. Both go
     * back to 0 and false when the dialog sends or cancels.
     */
    private int seconds = 0;
    private boolean running = false;
    /**
     * Time of the last accepted retry tap; taps that come less than 1000 ms after it are ignored.
     */
    private long mLastClickTime = 0;
    /**
     * Read after a successful view-time update: when true, the activity finishes once the server
     * has answered.
     */
    private boolean isOnBackpress = false;
    /**
     * Restored from the "playerFullscreen" bundle key. onResume turns the screen to landscape
     * while it is set, and enterFullscreen and exitFullscreen flip it.
     */
    private boolean mExoPlayerFullscreen = false;
    /**
     * A second countdown, started by the player listener each time playback becomes active. Unlike
     * countDownTimer it is not cancelled when the video ends.
     */
    private CountDownTimer countDownTimer2 = null;
    /**
     * Remaining ms of countDownTimer2, starting at 18,000,000 ms, which is 5 hours. Each tick
     * stores the leftover value, so after a cancel the next start continues from it instead of
     * from 5 hours.
     */
    private long totalRemainingtime1 = 18000000;
    private DatabaseReference mFirebaseDatabaseReferenceincreasevalue = null;
    private DatabaseReference mFirebaseDatabaseReferenceNotification = null;
    private final int RESULT_LOAD_IMAGE = 1;


    /**
     * Chosen feedback answers as text whose first comma-separated field names the question (see
     * updateAnswerList). On a submit below five stars its size must equal the number of questions.
     * It is final, so the adapter and this activity share one list that is cleared, never
     * replaced.
     */
    private final ArrayList<String> answerArrayList = new ArrayList<String>();
    /**
     * Questions shown in the sheet, copied from the feedback configuration each time the sheet
     * opens.
     */
    private final ArrayList<QuestionList> questionListArrayList = new ArrayList<>();
    /**
     * Blocks a second start of the trigger-0 feedback timer; startFeedbackTimer sets it, and so
     * does a successful submit.
     */
    private boolean feedback_miss = false;
    /**
     * "1" marks the feedback as due. The end-of-playback check launches FeedbackActivity only when
     * this is "1", the video has ended and the feedback status is still 1.
     */
    private String feedback_show = "";

    /**
     * Last time showDoubtPreferenceDialog opened. Another open within 1000 ms is ignored, so a
     * double tap makes only one dialog.
     */
    private long mLastClickTime_frame5 = 0;


    /**
     * The listener that initPlayer actually adds to the player. The activity's own Player.Listener
     * overrides further down only forward to the interface defaults, so playback behaviour lives
     * here.
     */
    private final Player.Listener playerEventListener = new Player.Listener() {
        private void sendUserInfo() {
            sendUserInfoFor(LiveAwsActivity.this, userId, courseId2, topicId, subjectId, videoId2);
        }

        // Replaces countDownTimer2 with a fresh one that ticks each second. Callers pass
        // getTotalRemainingTime2, so a restart resumes the leftover: if 4,000,000 ms remained at
        // the last tick, the new countdown runs for 4,000,000 ms.
        private void startCountdown(long millis) {
            if (getCountDownTimer2(LiveAwsActivity.this) != null) {
                getCountDownTimer2(LiveAwsActivity.this).cancel();
            }
            setCountDownTimer2(LiveAwsActivity.this, new CountDownTimer(millis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    setTotalRemainingTime1(LiveAwsActivity.this, millisUntilFinished);
                }

                @Override
                public void onFinish() {

                }
            }.start());
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        // There are two outcomes here. A recoverable exception, as judged by
        // checkPlaybackException, rebuilds the player and reloads the same video. Anything else is
        // turned into a message, stops both countdowns and saves the resume position.
        @Override
        public void onPlayerError(PlaybackException error) {
            // On the retry path the player is released and the resume position reset before
            // loadVideo runs, and no message is shown.
            if (checkPlaybackException(error)) {

                releasePlayer();
                invokeResetResumePosition(LiveAwsActivity.this);
                setRetryButton(LiveAwsActivity.this, true);
                loadVideo(LiveAwsActivity.this, video);
            } else {
                int errorCode = error.errorCode;
                String errorString = null;
                try {
                    Throwable cause;
                    if (error.errorCode == 0) {
                        // For code 0 the message comes from the cause: an HTTP data source
                        // exception supplies its own message, and any other cause leaves the
                        // error's own message.
                        cause = error.getCause();

                        String details = cause.getCause() + "--" + cause.getLocalizedMessage();

                        if (cause instanceof HttpDataSource.HttpDataSourceException) {
                            errorString = cause.getMessage();
                        } else {
                            if (error.getCause() == null
                                    && ((HttpDataSource.InvalidResponseCodeException) cause).responseCode != 404) {
                                int responseCode = ((HttpDataSource.InvalidResponseCodeException) (Object) error)
                                        .responseCode;
                            }
                            errorString = error.getMessage();
                        }

                    } else if (error.errorCode == PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR
                               || error.errorCode == PlaybackException.ERROR_CODE_REMOTE_ERROR
                               || error.errorCode == PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED
                               || error.errorCode == PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED
                               || error.errorCode == PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED
                               || error.errorCode == PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED
                               || error.errorCode == PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED
                               || error.errorCode == PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED
                               || error.errorCode == PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED) {

                        // For these DRM, remote, audio-track and decoder codes, the exception's
                        // own message is shown unchanged.
                        errorString = error.getMessage();

                    } else if (error.errorCode == 2) {
                        // For code 2 the localized message gets " DRM session error" appended and
                        // becomes the text shown.
                        errorString = error.getLocalizedMessage()
                                      + " DRM session error";
                        String details = error.getCause() + "--" + errorString + "--" + error.getMessage();

                    } else if (error.errorCode == 1) {
                        // For code 1, a DRM session exception keeps its message text, whichever of
                        // the known forms it takes. A decoder initialisation failure becomes the
                        // error_instantiating_decoder string, and any other cause leaves
                        // errorString null, so the generic text further down is used.
                        cause = error.getCause();

                        String details = cause.getCause() + "--" + cause.getLocalizedMessage();

                        if (cause instanceof DrmSession.DrmSessionException) {
                            if (cause.getMessage().equalsIgnoreCase("com.google.android" +
                                                                    ".exoplayer2.upstream.HttpDataSource$HttpDataSourceException: Unable to connect to") || cause.getMessage().equalsIgnoreCase("com.google.android.exoplayer2.upstream.HttpDataSource$InvalidResponseCodeException: Response code: 404") || cause.getMessage().equalsIgnoreCase("org.json.JSONException: No value for errorCode")) {
                                errorString = cause.getMessage();
                            } else {
                                cause = error.getCause();
                                if (cause != null) {

                                    if (cause instanceof MediaDrm.MediaDrmStateException) {
                                        errorString = cause.getMessage();
                                    }
                                    errorString = cause.getMessage();
                                }
                            }


                        } else {
                            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                                // Slightly modify this custom error message and store it in errorString.
                                MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                                        (MediaCodecRenderer.DecoderInitializationException) cause;
                                errorString = getString(R.string.error_instantiating_decoder,
                                        decoderInitializationException);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Anything thrown while reading the causes, such as a null cause, is only
                    // printed, so the code below still marks the error state and tells the user.
                    e.printStackTrace();
                }
                // The error state is set before the check, so both countdowns stop here and no
                // quota time is counted while playback is broken. initPlayer clears the flag on
                // the next load, and updateDebugView shows the retry button meanwhile.
                setInErrorState(LiveAwsActivity.this, true);
                if (isInErrorState(LiveAwsActivity.this)) {
                    if (getCountDownTimer(LiveAwsActivity.this) != null)
                        getCountDownTimer(LiveAwsActivity.this).cancel();
                    if (getCountDownTimer2(LiveAwsActivity.this) != null) {
                        getCountDownTimer2(LiveAwsActivity.this).cancel();
                    }
                }
                if (checkPlaybackException(error)) {
                    releasePlayer();
                    invokeResetResumePosition(LiveAwsActivity.this);
                    setRetryButton(LiveAwsActivity.this, true);
                    loadVideo(LiveAwsActivity.this, video);
                } else {
                    // On the non-recoverable path the resume position is saved and the UI state
                    // refreshed.
                    invokeUpdateResumePosition(LiveAwsActivity.this);
                    callUpdateDebugView(LiveAwsActivity.this);
                }
                String errorMessage;
                // An empty or null derived text falls back to a generic retry message. With a
                // connection, the status log gets the exception's own message when it has one,
                // while the dialog always shows the derived text; offline, only a short toast
                // appears.
                if (TextUtils.isEmpty(errorString)) {
                    errorString = "Please try again after some time";
                }
                if (Helper.isConnected(LiveAwsActivity.this)) {
                    if (!TextUtils.isEmpty(error.getMessage()))
                        errorMessage = error.getMessage();
                    else
                        errorMessage = errorString;

                    invokeSendVideoStatusLog(LiveAwsActivity.this, "ERROR", errorMessage);


                    Helper.showDialog(LiveAwsActivity.this, errorString);
                } else {
                    Toast.makeText(LiveAwsActivity.this,
                            "No Internet Connection",
                            Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }

        // Reacts to each playback state. Buffering shows the spinner; ready starts the quota
        // countdowns, presence reports and feedback scheduling; ended stops the quota countdown.
        // At the end of every call it refreshes the retry button and may hand over to
        // FeedbackActivity.
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            // Idle, ready and ended all hide the spinner; only buffering shows it.
            if (playbackState == Player.STATE_IDLE) {
                if (getBufferProgress(LiveAwsActivity.this) != null
                        && getBufferProgress(LiveAwsActivity.this).getVisibility() == View.VISIBLE) {
                    getBufferProgress(LiveAwsActivity.this).setVisibility(View.GONE);
                }


            } else if (playbackState == Player.STATE_BUFFERING) {
                if (getBufferProgress(LiveAwsActivity.this) != null
                        && getBufferProgress(LiveAwsActivity.this).getVisibility() != View.VISIBLE)
                    getBufferProgress(LiveAwsActivity.this).setVisibility(View.VISIBLE);

            } else if (playbackState == Player.STATE_READY) {
                if (getBufferProgress(LiveAwsActivity.this) != null
                        && getBufferProgress(LiveAwsActivity.this).getVisibility() == View.VISIBLE) {
                    getBufferProgress(LiveAwsActivity.this).setVisibility(View.GONE);
                }
                // durationMillis is refreshed on every ready state, so feedback requests use the
                // latest known duration.
                if (getPlayer(LiveAwsActivity.this) != null) {
                    durationMillis = getPlayer(LiveAwsActivity.this).getDuration();
                    // Only a VOD recording (video_type "0" with is_vod "1") counts against the
                    // watch quota, so only it gets the quota countdown and the trigger-0 feedback
                    // timer.
                    if (video.getVideo_type().equals("0") && video.getIs_vod().equals("1")) {
                        // An open feedback sheet keeps the player paused even when the player
                        // becomes ready again.
                        if (getBottomSheetDialog(LiveAwsActivity.this) != null
                                && getBottomSheetDialog(LiveAwsActivity.this).isShowing()) {
                            invokePausePlayer(LiveAwsActivity.this);
                        }
                        // checkPermissionsGranted returns isPlaybackActive, which is true only
                        // when the player is ready and playWhenReady is set. When the user has
                        // paused, both countdowns stop, so paused time does not use up the quota.
                        if (checkPermissionsGranted(LiveAwsActivity.this)) {

                            // Starts the trigger-0 polling timer through startFeedbackTimer, which
                            // itself checks that feedback is enabled and not yet started.
                            if (getFeedback(LiveAwsActivity.this) != null) {
                                updateRecordingState(LiveAwsActivity.this);
                            }

                            // Marks playback as active, so the five-second location monitor starts
                            // enforcing location access.
                            locationStatus = "1";

                            // The entry report reads Wi-Fi, settings and location and posts to the
                            // server, so it is moved off the main thread.
                            AsyncTask.execute(new Runnable() {
                                @Override
                                public void run() {
                                    sendUserInfoFor(LiveAwsActivity.this, userId, courseId2,
                                            topicId, subjectId, videoId2);
                                }
                            });

                            setVideoEnded(LiveAwsActivity.this, false);

                            // The quota countdown is started once per active period, from the
                            // remaining time stored by its last tick. countDownTimer2 is restarted
                            // on every ready state from its own leftover.
                            if (!timerStarted) {
                                setTimerForActivity(LiveAwsActivity.this,
                                        getTotalRemainingTime(LiveAwsActivity.this));
                            }

                            startCountdown(getTotalRemainingTime2(LiveAwsActivity.this));
                            timerStarted = true;
                        } else {
                            if (getCountDownTimer(LiveAwsActivity.this) != null)
                                getCountDownTimer(LiveAwsActivity.this).cancel();
                            if (getCountDownTimer2(LiveAwsActivity.this) != null) {
                                getCountDownTimer2(LiveAwsActivity.this).cancel();
                            }
                            timerStarted = false;
                        }
                    }

                    // Trigger 2 arranges feedback once per instance. Example: quota 3600 s and
                    // feedback time "10" give 600 s; since 3600 > 600, the prompt is marked due
                    // and a task polls each second, opening the sheet when 3600 minus the
                    // remaining seconds equals 600, i.e. after ten minutes of watching. With a
                    // quota of 500 s (500 <= 600) it is only marked due, and the end-of-playback
                    // check launches FeedbackActivity.
                    if (getFeedback(LiveAwsActivity.this) != null && !feedbackScheduled
                            && getFeedback(LiveAwsActivity.this).getStatus() == 1) {
                        if (getFeedback(LiveAwsActivity.this).getFeedbackData().getFeedbackTrigger() == 2) {
                            if (!TextUtils.isEmpty(getFeedback(LiveAwsActivity.this).getFeedbackData()
                                    .getFeedbackTime())) {
                                durationMillis = getPlayer(LiveAwsActivity.this).getDuration();
                                totalSeconds = TimeUnit.MILLISECONDS.toSeconds(
                                        getTotalRemainingTime(LiveAwsActivity.this));
                                feedbackTriggerSeconds = TimeUnit.MILLISECONDS
                                        .toSeconds(TimeUnit.MINUTES.toMillis(Long.parseLong(
                                                getFeedback(LiveAwsActivity.this).getFeedbackData()
                                                        .getFeedbackTime())));

                                // Both outcomes of this comparison run the same steps, so only the
                                // quota compared with the feedback time decides the path.
                                if (durationMillis > totalSeconds) {
                                    if (totalSeconds <= feedbackTriggerSeconds) {
                                        setFeedbackShow(LiveAwsActivity.this, "1");
                                        feedbackScheduled = true;
                                    } else {
                                        setFeedbackShow(LiveAwsActivity.this, "1");
                                        feedbackScheduled = true;

                                        // A java.util.Timer runs its task on its own background
                                        // thread, so the sheet is opened through
                                        // invokeShowFeedbackDialog, which moves the work to the
                                        // main thread.
                                        feedbackTimer = new Timer();
                                        feedbackTimer.schedule(new TimerTask() {
                                            @Override
                                            public void run() {
                                                feedbackTriggerSeconds = TimeUnit.MILLISECONDS
                                                        .toSeconds(TimeUnit.MINUTES.toMillis(Long
                                                                .parseLong(
                                                                        getFeedback(LiveAwsActivity.this)
                                                                                .getFeedbackData().getFeedbackTime())));

                                                elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(
                                                        getTotalRemainingTime(LiveAwsActivity.this));

                                                // Fires on the tick when the watched seconds equal
                                                // the trigger seconds; the timer then cancels
                                                // itself, so the sheet opens only once.
                                                if (feedbackTriggerSeconds == totalSeconds - elapsedSeconds) {
                                                    feedbackTimer.cancel();
                                                    feedbackTimer.purge();

                                                    invokeShowFeedbackDialog(LiveAwsActivity.this, "");
                                                }
                                            }
                                        }, 0, 1000);
                                    }

                                } else {
                                    if (totalSeconds <= feedbackTriggerSeconds) {
                                        setFeedbackShow(LiveAwsActivity.this, "1");
                                        feedbackScheduled = true;
                                    } else {
                                        setFeedbackShow(LiveAwsActivity.this, "1");
                                        feedbackScheduled = true;

                                        feedbackTimer = new Timer();
                                        feedbackTimer.schedule(new TimerTask() {
                                            @Override
                                            public void run() {
                                                feedbackTriggerSeconds = TimeUnit.MILLISECONDS
                                                        .toSeconds(TimeUnit.MINUTES.toMillis(Long
                                                                .parseLong(
                                                                        getFeedback(LiveAwsActivity.this)
                                                                                .getFeedbackData()
                                                                                .getFeedbackTime())));

                                                elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(
                                                        getTotalRemainingTime(LiveAwsActivity.this));

                                                if (feedbackTriggerSeconds == totalSeconds - elapsedSeconds) {
                                                    feedbackTimer.cancel();
                                                    feedbackTimer.purge();

                                                    invokeShowFeedbackDialog(LiveAwsActivity.this, "");
                                                }
                                            }
                                        }, 0, 1000);
                                    }
                                }
                            } else {
                                // Without a configured time the feedback is only marked due, so it
                                // appears through FeedbackActivity when the video ends.
                                setFeedbackShow(LiveAwsActivity.this, "1");
                                feedbackScheduled = true;
                            }
                        }
                    }

                } else {
                    // Reached when the activity holds no player. Presence reporting and
                    // countDownTimer2 still follow the active state, but the quota countdown is
                    // not touched.
                    if (checkPermissionsGranted(LiveAwsActivity.this)) {
                        locationStatus = "1";
                        AsyncTask.execute(() -> sendUserInfo());

                        setVideoEnded(LiveAwsActivity.this, false);

                        if (!timerStarted) {
                            startCountdown(getTotalRemainingTime2(LiveAwsActivity.this));
                        }
                        timerStarted = true;
                    } else {
                        if (getCountDownTimer2(LiveAwsActivity.this) != null) {
                            getCountDownTimer2(LiveAwsActivity.this).cancel();
                        }
                        timerStarted = false;
                    }
                }

            } else if (playbackState == Player.STATE_ENDED) {
                if (getBufferProgress(LiveAwsActivity.this) != null
                        && getBufferProgress(LiveAwsActivity.this).getVisibility() == View.VISIBLE) {
                    getBufferProgress(LiveAwsActivity.this).setVisibility(View.GONE);
                }
                // The ended state stops the quota countdown and turns off location enforcement;
                // countDownTimer2 keeps running.
                setVideoEnded(LiveAwsActivity.this, true);

                if (getCountDownTimer(LiveAwsActivity.this) != null) {
                    getCountDownTimer(LiveAwsActivity.this).cancel();
                }
                timerStarted = false;
                locationStatus = "0";
            }

            // Keeps the retry button's visibility in step with inErrorState after every state
            // change.
            callUpdateDebugView(LiveAwsActivity.this);


            // Feedback hand-off at the end of playback. It needs a feedback configuration with
            // status 1, feedback_show "1", the video ended and no earlier launch. The activity
            // finishes first, and FeedbackActivity receives the feedback, the video id, the type
            // "video" and the duration in whole minutes.
            if (getFeedback(LiveAwsActivity.this) != null
                && getFeedbackShow(LiveAwsActivity.this).equalsIgnoreCase("1")
                && isVideoEnded(LiveAwsActivity.this)
                && !feedbackLaunched && getFeedback(LiveAwsActivity.this).getStatus() == 1) {
                if (getFeedback(LiveAwsActivity.this).getFeedbackData().getFeedbackTrigger() == 2) {
                    feedbackLaunched = true;

                    finish();

                    startActivity(new Intent(LiveAwsActivity.this, FeedbackActivity.class).
                            putExtra("Feedback", getFeedback(LiveAwsActivity.this)).putExtra("entity_id",
                                    video.getId()).
                            putExtra("video_length", String.valueOf(TimeUnit.MILLISECONDS.
                                    toMinutes(durationMillis))).
                            putExtra("entity_type", "video"));

                } else if (getFeedback(LiveAwsActivity.this).getFeedbackData().getFeedbackTrigger() == 1) {
                    // Trigger 1 ends the same way as trigger 2. Trigger 0 has no branch here; its
                    // sheet is opened by startFeedbackTimer and by onCreate instead.
                    feedbackLaunched = true;

                    finish();
                    startActivity(new Intent(LiveAwsActivity.this, FeedbackActivity.class).
                            putExtra("Feedback", getFeedback(LiveAwsActivity.this)).putExtra("entity_id",
                                    video.getId()).
                            putExtra("video_length", String.valueOf(TimeUnit.MILLISECONDS.
                                    toMinutes(durationMillis))).
                            putExtra("entity_type", "video"));
                }
            }

        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        }

        @Override
        public void onPlayerErrorChanged(@Nullable PlaybackException error) {
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        // Any position jump saves the resume position, whatever the reason, seeks included.
        @Override
        public void onPositionDiscontinuity(int reason) {
            invokeUpdateResumePosition(
                    LiveAwsActivity.this);
        }

        // The rest from here are optional overrides
        // They are optional because they have been implemented on the interface as default methods

        
        public void onTracksChanged(
                TrackGroupArray trackGroups,
                TrackSelectionArray trackSelections) {
        }

        @Override
        public void onTracksChanged(Tracks tracks) {

        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        }

        @Override
        public void onEvents(
                Player player, Player.Events events) {

        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
        }

        @Override
        public void onMediaItemTransition(MediaItem mediaItem, int reason) {

        }

        @Override
        public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

        }

        @Override
        public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

        }

        @Override
        public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

        }

        @Override
        public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

        }

        @Override
        public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

        }

        @Override
        public void onAudioSessionIdChanged(int audioSessionId) {

        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

        }

        @Override
        public void onCues(List<Cue> cues) {

        }

        @Override
        public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

        }

        @Override
        public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

        }

        @Override
        public void onVolumeChanged(float volume) {

        }

        @Override
        public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

        }

        @Override
        public void onDeviceVolumeChanged(int volume, boolean muted) {

        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {

        }

        @Override
        public void onSurfaceSizeChanged(int width, int height) {

        }

        @Override
        public void onRenderedFirstFrame() {

        }

        @Override
        public void onMetadata(Metadata metadata) {

        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition,
                                            int reason) {

        }

        
        public void onSeekProcessed() {

        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {

        }
    };
    public StyledPlayerView playerView;
    public ValueEventListener loginStatusListener;
    public EditText chatInputLayout;
    public ImageView transSendButton;
    public EditText chatInput;
    public ImageView clearChatButton;
    /**
     * Set to this in onCreate and used as the Context in network callbacks and toasts, so it must
     * be set before fetchVideoLink or any request runs.
     */
    public Activity hostActivity;
    /**
     * Stream URL from the intent, the saved state or the decrypted link. initPlayer rewrites its
     * dash_drm path in place, so the field keeps the rewritten form afterwards.
     */
    public String url;
    public LiveChatAdapter chatAdapter;
    public LiveChatAdapter transChatAdapter;
    public boolean startAutoPlay;
    /**
     * Content type text from the intent or the link response. initPlayer reads it with
     * equalsIgnoreCase, so it must not be null there.
     */
    public String contentType;
    public int trackClickCount;
    /**
     * CloudFront signed-cookie parts from the intent, the saved state or the link response.
     * buildMediaDataSourceFactory sends them only when all three are non-empty; fetchVideoLink
     * calls the setters directly, so the object must be non-null by then.
     */
    public CloudFrontCookies cookieData;
    public long startPosition;
    // Fields used only for ad playback.

    private Object imaAdsLoader;
    /**
     * The ad tag the current loader was built for; a different tag in the intent releases the
     * loader so that a new one is made.
     */
    private Uri loadedAdTagUri;
    private RecyclerView recyclerChat;
    private RelativeLayout chatProgress;
    /**
     * Shown only while inErrorState is true. updateDebugView and updateButtonVisibilities remove
     * all children of debugRootView and add this button back each time.
     */
    private Button retryButton;
    /**
     * Listener for the user's own messages, registered on the query by user id;
     * childEventListener_forlive_admin handles admin messages from the query by type.
     */
    private ChildEventListener childEventListener_forlive;
    private ChildEventListener childEventListener_forlive_admin;
    private RecyclerView trans_recycler_view;
    /**
     * The class chat room under the video's chat node; both send buttons push new children here.
     */
    private DatabaseReference mFirebaseDatabaseReference;
    /**
     * The user's own node; its loginStatus child reports a login on another device.
     */
    private DatabaseReference mFirebaseDatabaseReference2;

    /**
     * Made in setupPlayerControls and replaced in initPlayer when a player is built; releasePlayer
     * nulls it. The quality dialog needs its mapped track info, which exists only after the tracks
     * are known.
     */
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    /**
     * Remaining quota in ms. onCreate seeds it from remaining_time × 1000 (e.g. "3600" gives
     * 3,600,000), each quota countdown tick updates it, and it is saved across recreation.
     */
    private long totalRemainingtime;
    /**
     * True after a playback error until initPlayer prepares again. While it is set, bookmark seeks
     * are refused, the bookmark button stays hidden and the retry button shows.
     */
    private boolean inErrorState;
    /**
     * Captured by releasePlayer from the player just before release.
     */
    public boolean playWhenReady;

    /**
     * Path of the recorded audio; null or "" means there is nothing to send. uploadAudioFile and
     * the cancel actions clear it.
     */
    private String fileName;
    public String formattedTime;
    /**
     * Remaining quota in whole seconds as text, sent as view_time; e.g. 1,234,567 ms gives "1234".
     */
    public String leftTime;
    /**
     * Set on the retry path of the error handler. initPlayer then resumes playback after preparing
     * and clears it.
     */
    private boolean isRetryButton;
    /**
     * Plays back the recorded audio in the record dialog; a new one is created on each Play.
     */
    public MediaPlayer mediaPlayer;
    public TextView timerTextView;
    public Button playButton;

    public boolean statusFlag;
    /**
     * Optional logging listener, rebuilt by resetEventLogger when the log flag changes. Its timer
     * is stopped on release and on destroy, so it does not keep running against a released player.
     */
    private EventLogger eventLogger;

    public ImageView fullScreenIcon;
    private TextView speedTV;
    private TextView tvGoLive;

    /**
     * One scheduled thread: ProgressTask every 60 s for a VOD with quota left, or RefreshTask
     * every 60 s for a live class. It is shut down in onDestroy, when the quota countdown ends and
     * when the server reports no time left.
     */
    private ScheduledExecutorService executorService;
private FrameLayout mFullScreenButton;
    private DebugTextViewHelper debugViewHelper;
    private TextView debugTextView;
    public int selectedIndex;
    /**
     * The source most recently prepared by initPlayer.
     */
    public MediaSource mediaSource;
    /**
     * When non-zero, initPlayer seeks to this position in ms after preparing.
     */
    public int seekPositionMs;
    private ReadOnlyBookmarkAdapter indexAdapter;
    private TextView indexBtn;
    public LiveChatAdapter liveChatAdapter;
    public ChatAdapter2 vodChatAdapter;
    private TextView chatBtn;
    private TextView vodchatbtn;
    public LinearLayout chatContainer;
    /**
     * Shows the user's email over the video; blink moves it to a random spot in a loop.
     */
    private TextView floatingText;
    private ValueEventListener childEventListener_forlogout;
    private DatabaseReference mFirebaseDatabaseReference_logout;
    public User user;
    private TextView addBookmark;
    private LinearLayout llChat;
    private Button startaudio;
    private Button stopaudio;
    private Button chatAddButton;
    private ImageView img_rating_emoji;
    /**
     * Presence node for this class. registerOnlineUser creates it once, and setOnlineStatus and
     * updateOnlineStatus do nothing while it is null.
     */
    private DatabaseReference mFirebaseDatabaseReference1;
    private DatabaseReference mFirebaseDatabaseReference1vod;
    private Dialog mFullScreenDialog;
    /**
     * Resume point saved by updateResumePosition. resumeWindow equal to C.INDEX_UNSET means there
     * is none, and initPlayer then resets the position when it prepares.
     */
    private long resumePosition;
    private int resumeWindow;
    private RatingBar ratingBar;
    /**
     * Rounded star value chosen in the sheet and sent as the rating; it stays at 0 when the
     * overall rating is hidden.
     */
    private int userRating;

    /**
     * Static list shared with the bookmark adapter. BookMarkApi clears and refills it in place, so
     * the adapter keeps pointing at the same list.
     */
    private static List<Bookmark> books;
    public static final String TAG = "LiveAwsActivity";
    public static final String EXTENSION_EXTRA = "extension";
    public static TextView typeView;
    public ImageView closeButton;
    public ImageView quality;
    public ImageView fullscreenButton;
    public TextView closeText;
    public RelativeLayout yesDoubtSessionLayout;
    public RelativeLayout noDoubtSessionLayout;
    public RelativeLayout doubtSessionLayout;
    /**
     * Container of the player. onConfigurationChanged gives it a fixed dp height in portrait and
     * full size in landscape.
     */
    public View root_new;
    public LinearLayout overlayContentLayout;
    public int stateCode;
    public GifImageView liveGifView;
    public ValueEventListener valueEventListener;
    public boolean isTrackDialogShowing;
    /**
     * Must be true, along with canUpdateVideoView, for updateVideoViewIfNeeded to send a report.
     */
    public boolean videoViewTracking;
    /**
     * 1 means portrait and 2 means landscape in toggleOrientation. It starts at 0, which the
     * toggle treats like 2, so the first tap asks for portrait.
     */
    public int orientationMode;
    public int itemIndex;
    /**
     * Holds the retry button; it is emptied and refilled on each debug view update.
     */
    private LinearLayout debugRootView;
    private boolean wasRunning;
    private EditText et_feedback;
    private TextView bookmarkBtn;
    private TextView txtDesc;
    private TextView txtTimer;
    private TextView tvHeading;
    private TextView txt1;
    private TextView textOverLay;
    private LinearLayout trans_llChat;
    private BookmarkAdapter bookmarkAdapter;
    private TextView no;
    private TextView yes;
    private TextView yescancel;
    private TextView yestxt1;
    private TextView notxt1;
    private TextView tv_feedback_rating_text;
    private TextView tv_counter;
    private RelativeLayout study_single_itemLL;
    /**
     * Spinner over the player. It is shown only in the buffering state and is resized with the
     * player on rotation.
     */
    private RelativeLayout bufferProgress;
    private FeedbackQuestionAdapter parentFeedbackAdapter;
    /**
     * Maximum feedback text length: the configured character count, or 100 when that count is "0"
     * or "00". The counter shows typed/max.
     */
    private int verboseTextCount;
  public int pendingResult;
    private LinearLayout ll_may_be_later;
    private LinearLayout ll_skip_submit;
    private TextView tv_info;
    private TextView tv_submit;
    private TextView feedback_text;
  private TextView tv_skip;
  private RelativeLayout rl_feedback_input_text;


  /**
   * Permissions asked for by the picker helpers; rebuilt on each request.
   */
  public ArrayList<AppPermissionsRunTime.MyPermissionConstants> permissionList;
  /**
   * Bound to the same view id as typeView.
   */
  public static TextView sharedTextView;
  /**
   * Feedback configuration taken from the Video in onCreate. Null means no feedback, and several
   * checks guard for that.
   */
  private Feedback feedback;
  /**
   * Built in onCreate from cookieData as it was then. DASH and SmoothStreaming sources use it for
   * chunks while their manifest uses a factory built at source creation; HLS and progressive
   * sources use only this one.
   */
  private DataSource.Factory mediaDataSourceFactory;
  private String userAgent;
  private RecyclerView recyclerView;
  /**
   * The feedback sheet, recreated by each showFeedbackDialog. It is null until the first one
   * opens, which the ready handler checks before reading it.
   */
  private BottomSheetDialog bottomSheetDialog;
    public int position;
    public ImageView mFullScreenIcon;

    public Context context;

    private ViewGroup adOverlayViewGroup;
    /**
     * Doubt session node for this class. Non-null means the listener is attached, so
     * listenToDoubtManagement adds it at most once until removeDoubtListener clears it.
     */
    private DatabaseReference mFirebaseDatabaseReference_doubtmanagement;
    private DatabaseReference mFirebaseDatabaseReferencevod;
    private DatabaseReference mFirebaseDatabaseReferencetocheckdoubt;


    public ChildEventListener childEventListener;
    private ValueEventListener childEventListener_fordoubtmanagement;
    /**
     * Thread of the five-second location monitor; shut down in onDestroy.
     */
    private ScheduledExecutorService locationCheckExecutor;
  /**
   * The most recent uploader. Each upload builds a new one with this activity as callback, and
   * finished uploads come back in onS3UploadData.
   */
  private s3ImageUploading s3IU;
  public int statusCode;
  /**
   * Doubt session details set by setMeetingDetails. doubtAvailable must be set before
   * showDoubtStatus runs, because it is compared there without a null check.
   */
  public String doubtAvailable;
  public String doubtStartTime;
  public String meetingName;
  public String doubtSessionId;
  public String doubtSessionPassword;
    public boolean playbackFlag;
    /**
     * Teacher ids split from Helper.Teachersid at creation. Each is checked for presence when a
     * VOD attachment is sent without a reply.
     */
    public String[] teacherIds;
    public TextView closeTextView;
    public RelativeLayout popupLayout;
    public RelativeLayout promptLayout;
    public View playerContainer;
    public LinearLayout playerOverlayLayout;
    public int playerHeight;
    public GifImageView loadingGif;
    private FusedLocationProviderClient fusedLocationClient;
    public boolean trackDialogOpened;
    public String chatNode;
    /**
     * Polls the audio player each second and puts the button back to Play when playback stops.
     */
    public Timer statusTimer;
    private Handler mainHandler;
    public EditText transChatInput;
    public String liveType;
    public boolean feedbackSubmitted;
    public int len;
    public boolean flagG1;
    public int teacherIndex;
    public boolean isFlagE;
    public Dialog dialogS;
    /**
     * Installed as the process-wide CookieHandler in onResume unless it already is.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER;

    static {
        // One cookie store for every instance of this activity; only cookies whose domain matches
        // the server that sent them are kept.
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }
    private MediaFile mediaFile;
    public ArrayList<chatpojovod> chatListX0 = new ArrayList<>();
    public boolean isFlagF;
    /**
     * Checks for presentation displays every 3 s while the screen is resumed; cancelled in
     * onPause.
     */
    public Timer displayCheckTimer;
    /**
     * Pauses the video on an incoming or active call; registered in onResume and removed in
     * onPause.
     */
    private PhoneStateListener callStateListener;

    public RelativeLayout yesLayout;
    public RelativeLayout noLayout;
    public RelativeLayout defaultLayout;
    public int requestCode;
    public Dialog mirroringDialog;
    public boolean isPlaying;
    private DatabaseReference checkuseronline;

    /**
     * Static bridges like this one let helper classes in other files reach private members.
     */
    public static void invokeResetResumePosition(LiveAwsActivity hostActivity) {
        hostActivity.resetResumePosition();
    }


    /**
     * Fetches a fresh stream link. The request carries device, location and DRM details as
     * encrypted JSON; the response is decrypted, the link inside it is decrypted again with the
     * video's token, and the token, content type and cookies are stored before invokePlayerInit
     * prepares playback. A non-true status goes to RetrofitResponse.GetApiData, and an unreadable
     * body shows the security toast.
     */
    private void fetchVideoLink(Video video) {
        // The retry button is hidden as soon as a request can be made; a later error shows it
        // again.
        if (Helper.isNetworkConnected(LiveAwsActivity.this)) {
            retryButton.setVisibility(View.GONE);
        }

        if (Helper.isNetworkConnected(hostActivity)) {
            WebInterface service = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel registerModel = new UserEncryptionModel();
            LocationInfo obj = new LocationInfo();
            // When no location is saved, fixed fallback coordinates are sent instead.
            obj.setLat(AppHelpers.isPrefEmpty("location_lat") ? "28.6289812" : SharedPreference.getInstance().getString("location_lat"));
            obj.setLng(TextUtils.isEmpty(SharedPreference.getInstance().getString("location_lng")) ? "77.376912" : SharedPreference.getInstance().getString("location_lng"));
            obj.setIp(Helper.getLocalIpAddress());
            String manufacturer = !TextUtils.isEmpty(Build.MANUFACTURER) ? Build.MANUFACTURER : "N/A";
            obj.setManufacturer(manufacturer);
            String device_model = !TextUtils.isEmpty(Build.MODEL) ? Build.MODEL : "N/A";
            obj.setDevice_model(device_model);
            String os_version = !TextUtils.isEmpty(Build.VERSION.RELEASE) ? Build.VERSION.RELEASE : "N/A";
            obj.setOs_version(os_version);
            String DRMinfo = !TextUtils.isEmpty(Helper.getDRMinfo(hostActivity)) ? Helper.getDRMinfo(hostActivity) : "N/A";
            obj.setDrm_info(DRMinfo);
            registerModel.setLocation(obj);
            registerModel.setName(video.getFile_url());
            registerModel.setCourse_id(SharedPreference.getInstance().getString("id"));
            registerModel.setTile_id(SharedPreference.getInstance().getString("tile_id"));
            registerModel.setType(SharedPreference.getInstance().getString("tile_type"));
            String postModel = new Gson().toJson(registerModel);
            // The JSON model is AES-encrypted with a key and IV both derived from the native
            // token, and the response is decrypted with the same pair.
            service.API_REQUEST_VIDEO_LINK(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), postModel))).enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    String activelink = "";
                    if (response.body() != null) {
                        JSONObject jObjError = null;
                        try {
                            String encodedString = response.body().string();
                            try {
                                jObjError = new JSONObject(AES.decrypt(encodedString, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            if (jObjError != null) {
                                String methodName = hostActivity.getLocalClassName();
                                String message = "URL ACTIVE LINK : " + jObjError;
                                // The link arrives under "link" or "url" and is decrypted with a
                                // key and IV derived from the video's own token, not the app
                                // token. With neither key present, activelink stays "" and url
                                // becomes empty.
                                if (jObjError.optString("status").equals("true")) {
                                    if (jObjError.optJSONObject("data").has("link")) {
                                        String encyptedactivelink = jObjError.optJSONObject("data").optString("link");
                                        String key = AES.generatekey(video.getToken());
                                        String ivt = AES.generateVector(video.getToken());
                                        activelink = AES.decrypt(encyptedactivelink, key, ivt);
                                    } else if (jObjError.optJSONObject("data").has("url")) {
                                        String encyptedactivelink = jObjError.optJSONObject("data").optString("url");
                                        String key = AES.generatekey(video.getToken());
                                        String ivt = AES.generateVector(video.getToken());
                                        activelink = AES.decrypt(encyptedactivelink, key, ivt);
                                    }

                                    token = jObjError.optJSONObject("data").optString("token");
                                    contentType = jObjError.optJSONObject("data").optString("content_type");

                                    url = activelink;
                                    // The video is stored so that a later retry reloads the same
                                    // one.
                                    LiveAwsActivity.this.video = video;

                                    JSONObject linkData = jObjError.optJSONObject("data");
                                    // Without a cookie block, all three parts are cleared, so
                                    // buildMediaDataSourceFactory falls back to the application's
                                    // factory instead of reusing old cookies.
                                    if (linkData.has("cookie")) {
                                        String keyPairId = jObjError.optJSONObject("data").optJSONObject("cookie").optString("CloudFront-Key-Pair-Id");
                                        String signature = jObjError.optJSONObject("data").optJSONObject("cookie").optString("CloudFront-Signature");
                                        String policy = jObjError.optJSONObject("data").optJSONObject("cookie").optString("CloudFront-Policy");
                                        cookieData.setKeyPairId(keyPairId);
                                        cookieData.setSignature(signature);
                                        cookieData.setPolicy(policy);
                                    } else {
                                        cookieData.setKeyPairId("");
                                        cookieData.setSignature("");
                                        cookieData.setPolicy("");
                                    }
                                    // If a player already exists, initPlayer skips building one
                                    // and only prepares a new source for the new url.
                                    invokePlayerInit(LiveAwsActivity.this);
                                } else {
                                    RetrofitResponse.GetApiData(hostActivity, jObjError.optString("auth_code"), jObjError.optString("message"));
                                }
                            } else {
                                Helper.showToastSecurity(hostActivity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(hostActivity, R.string.no_data_found, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(hostActivity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(hostActivity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Connects this class's Firebase nodes: login status, class chat, VOD chat, presence, doubt
     * sessions and logout. It then wires both send buttons and registers two child listeners that
     * fill chatMessages. onCreate calls it once, when the video has a chat node.
     */
    private void setUpChat() {
        mFirebaseDatabaseReference2 = FirebaseDatabase.getInstance().getReference().child("QuaroFen_Live/").child(Helper.getUserID());

        mFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference().child(AppHelpers.newBuilderOf("QuaroFen_appsquadz/").append(video.getChat_node()).toString());
        // the VOD chat (attachments) is the course's room that the teachers' ChatActivity reads
        mFirebaseDatabaseReferencevod = FirebaseDatabase.getInstance().getReference().child("VOD_CHAT_LIVE/").child(SharedPreference.getInstance().getString("main_id"));
        // The presence write uses mFirebaseDatabaseReference2, set above, so these three calls
        // must come after the references are made.
        registerOnlineUser();
        listenToDoubtManagement();
        registerLogoutListener("0");


        // Sends from the portrait chat input. The message is not added to the list here; it
        // appears when Firebase reports the new child to the listener below.
        clearChatButton.setOnClickListener(view -> {
            Calendar calendar = Calendar.getInstance();
            String date = new SimpleDateFormat("MMM dd,yyyy hh:mm a").format(calendar.getTime());

            if (chatMessages.size() == 0) {
                HashMap inf = new HashMap();
                AppHelpers.putUserInfo(inf, "name", "id", "date", date);
                inf.put("course_id", courseId2);
                inf.put("subject_id", subjectId);
                inf.put("topic_id", topicId);
                inf.put("video_id", videoId2);
            }

            if (!AppHelpers.textEquals(chatInput, "")) {
                chatPojo chatObj = new chatPojo(Helper.getUserID(), chatInput.getText().toString(), AppHelpers.getLoggedInName(), date, "1", AppHelpers.getLoggedInProfilePicture(), "android", AppHelpers.getLoggedInToken());

                getFirebaseReference(LiveAwsActivity.this).push().setValue(chatObj);

                chatInput.setText("");
                Helper.hideKeyboard(LiveAwsActivity.this);
            } else {
                Helper.showSnackBar(clearChatButton, "Please enter your query first.");
            }
        });
        transSendButton.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            // The fullscreen input uses an "hh:mm aa" date with no comma, so the listeners keep it
            // as text instead of turning it into epoch millis.
            String date = new SimpleDateFormat("hh:mm aa").format(calendar.getTime());
            if (chatMessages.size() == 0) {
                HashMap inf = new HashMap();
                AppHelpers.putUserInfo(inf, "name", "id", "date", date);
            }

            chatPojo chatObj;

            if (!chatInputLayout.getText().toString().trim().equals("")) {
                chatObj = new chatPojo(Helper.getUserID(), AppHelpers.getTrimmedText(chatInputLayout), AppHelpers.getLoggedInName(), date, "1", AppHelpers.getLoggedInProfilePicture(), "android", AppHelpers.getLoggedInToken());

                getFirebaseReference(LiveAwsActivity.this).push().setValue(chatObj);
                chatInputLayout.setText("");
                Helper.hideKeyboard(LiveAwsActivity.this);
            } else {
                Helper.showSnackBar(transSendButton, "Please enter your query first.");
            }
        });


        // Cleared before the listeners attach, because every existing child is delivered again
        // through onChildAdded.
        chatMessages.clear();
        mFirebaseDatabaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Object object = dataSnapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });


        // Listening for login status
        loginStatusListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    if (postSnapshot.getValue() != null) {
                        // A "false" loginStatus means the account was signed in elsewhere.
                        // Playback pauses, the user is signed out, and this listener removes
                        // itself so that it acts only once.
                        if (postSnapshot.getKey().equalsIgnoreCase("loginStatus") && ((String) postSnapshot.getValue()).equalsIgnoreCase("false")) {
                            Toast.makeText(LiveAwsActivity.this, "You are already logged in with some other devices, So you are logged out from this device.", Toast.LENGTH_LONG).show();
                            invokePausePlayer(LiveAwsActivity.this);
                            Helper.SignOutUser(LiveAwsActivity.this);
                            getFirebaseReference2(LiveAwsActivity.this).removeEventListener(loginStatusListener);
                        }
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
        mFirebaseDatabaseReference2.addValueEventListener(loginStatusListener);

        chatProgress.setVisibility(View.VISIBLE);

        // Gets children whose id is this user: the user's own messages except admin ones, plus
        // replies whose original is the user's.
        childEventListener_forlive = new ChildEventListener() {

            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
                getChatProgress(LiveAwsActivity.this).setVisibility(View.GONE);

                // Each child is read as a chatPojo; only those with a message are kept.
                chatPojo chat = dataSnapshot.getValue(chatPojo.class);
                if (chat.getMessage() != null && Helper.getUserID() != null) {
                    if ((Helper.getUserID().equals(chat.getId()) && !chat.getType().equals("admin")) || (chat.getOriginal() != null && chat.getOriginal().getId().equals(Helper.getUserID()))) {
                        // Dates stored as formatted text are converted to epoch millis for sorting
                        if (chat.getDate().contains(",")) {
                            try {
                                String mydate = Long.toString(new Date(chat.getDate()).getTime());
                                chat.setDate(mydate);
                            } catch (Exception ex) {
                                String excp = ex.getMessage();
                            }
                        }
                        chatMessages.add(chat);
                        // The sort compares date strings as text, which matches time order while
                        // entries are millisecond strings of equal length; dates that did not
                        // parse stay in their own format.
                        Collections.sort(chatMessages, (lhs, rhs) -> lhs.getDate().compareTo(rhs.getDate()));
                        chatAdapter.notifyDataSetChanged();
                        transChatAdapter.notifyDataSetChanged();
                        // Scrolls both lists to the end so the new message is visible.
                        getRecyclerChat(LiveAwsActivity.this).smoothScrollToPosition(chatMessages.size());
                        getTransRecyclerView(LiveAwsActivity.this).smoothScrollToPosition(chatMessages.size());
                    }
                }
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildKey) {
                getChatProgress(LiveAwsActivity.this).setVisibility(View.GONE);
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
                getChatProgress(LiveAwsActivity.this).setVisibility(View.GONE);
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousChildKey) {
                getChatProgress(LiveAwsActivity.this).setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                getChatProgress(LiveAwsActivity.this).setVisibility(View.GONE);
            }
        };
        // The spinner is shown again before the admin listener attaches, in case a child from the
        // first listener has already hidden it.
        if (chatProgress != null && chatProgress.getVisibility() == View.GONE) {
            chatProgress.setVisibility(View.VISIBLE);
        }
        // Gets children typed "admin": plain admin announcements, which have no original, and
        // admin replies to this user. A null child throws from requireNonNull.
        childEventListener_forlive_admin = new ChildEventListener() {

            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
                getChatProgress(LiveAwsActivity.this).setVisibility(View.GONE);

                chatPojo chat = dataSnapshot.getValue(chatPojo.class);
                if (Objects.requireNonNull(chat).getMessage() != null) {
                    if ((chat.getType().equals("admin") && chat.getOriginal() == null) || (chat.getOriginal() != null && chat.getOriginal().getId().equals(Helper.getUserID()))) {
                        // Dates stored as formatted text are converted to epoch millis for sorting
                        if (chat.getDate().contains(",")) {
                            try {
                                String mydate = Long.toString(new Date(chat.getDate()).getTime());
                                chat.setDate(mydate);
                            } catch (Exception ex) {
                                String excp = ex.getMessage();
                            }
                        }
                        chatMessages.add(chat);
                        Collections.sort(chatMessages, (lhs, rhs) -> lhs.getDate().compareTo(rhs.getDate()));
                        chatAdapter.notifyDataSetChanged();
                        transChatAdapter.notifyDataSetChanged();
                        getRecyclerChat(LiveAwsActivity.this).smoothScrollToPosition(chatMessages.size());
                        getTransRecyclerView(LiveAwsActivity.this).smoothScrollToPosition(chatMessages.size());
                    }
                }
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildKey) {
                getChatProgress(LiveAwsActivity.this).setVisibility(View.GONE);
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
                getChatProgress(LiveAwsActivity.this).setVisibility(View.GONE);
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousChildKey) {
                getChatProgress(LiveAwsActivity.this).setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                getChatProgress(LiveAwsActivity.this).setVisibility(View.GONE);
            }
        };

        // A Realtime Database query orders by one child only, so the user's messages and the admin
        // messages need two queries on the same room.
        Query firstQuery = mFirebaseDatabaseReference.orderByChild("id").equalTo(Helper.getUserID());
        Query secondQuery = mFirebaseDatabaseReference.orderByChild("type").equalTo("admin");
        firstQuery.addChildEventListener(childEventListener_forlive);
        secondQuery.addChildEventListener(childEventListener_forlive_admin);

        // Both adapters wrap the same chatMessages list, so one change shows in both the portrait
        // and the fullscreen chat.
        chatAdapter = new LiveChatAdapter(LiveAwsActivity.this, "", chatMessages, chatProgress); //setup adapter for chat list content
        transChatAdapter = new LiveChatAdapter(LiveAwsActivity.this, "trans", chatMessages, chatProgress); //setup adapter for chat list content
        recyclerChat.setLayoutManager(new LinearLayoutManager(LiveAwsActivity.this, RecyclerView.VERTICAL, false));
        recyclerChat.setAdapter(chatAdapter);
        trans_recycler_view.setLayoutManager(new LinearLayoutManager(LiveAwsActivity.this, RecyclerView.VERTICAL, false));
        trans_recycler_view.setAdapter(transChatAdapter);

        //hide progress layout after 3 seconds if no message arrived
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (chatMessages == null || chatMessages.size() <= 0) {
                if (chatProgress != null) chatProgress.setVisibility(View.GONE);
            }
        }, 3000);
    }


    /**
     * Releases the IMA loader through reflection; a reflection failure is rethrown as
     * IllegalStateException. The ad overlay views are removed so that a new loader starts clean.
     */
    private void releaseAdsLoader() {
        if (imaAdsLoader != null) {
            try {
                Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsLoader")
                        .getMethod("release").invoke(imaAdsLoader);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            imaAdsLoader = null;
            loadedAdTagUri = null;
            playerView.getOverlayFrameLayout().removeAllViews();
        }
    }


    /**
     * Reports watched time for this video, sending the remaining quota as view_time. A reply with
     * time_left at or below zero stops the refresh thread and the player, shows the exhausted
     * overlay for a VOD and hides the bookmark button. A non-true status sets authFailed, so later
     * reports stop.
     */
    private void API_UPDATE_VIDEO_VIEW() {
        // Example: totalRemainingtime 1,234,567 ms gives leftTime "1234" by integer division.
        if (!isChatEnabled)
            leftTime = String.valueOf(totalRemainingtime / 1000);
        if (Helper.isNetworkConnected(hostActivity)) {
            WebInterface api = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel model = new UserEncryptionModel();
            model.setUser_id(Helper.getUserID());
            model.setType("1");
            model.setCourse_id(courseId2);
            model.setVideo_id(videoId);
            model.setTotal_time(totalTime);
            model.setView_time(leftTime);
            Gson mapper = new Gson();
            String jsonData = mapper.toJson(model);
            Call<ResponseBody> call = api.API_UPDATE_VIDEO_VIEW(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), jsonData)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {
                        JSONObject jsonObject = null;
                        try {
                            String res = response.body().string();
                            try {
                                jsonObject = new JSONObject(AES.decrypt(res, (AES.generatekey(Constent.tokenFromJNI())), AES.generateVector(Constent.tokenFromJNI())));
                                hostActivity.getLocalClassName();
                                String message = "URL ACTIVE LINK : " + jsonObject;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (jsonObject == null) {
                                return;
                            }
                            if (jsonObject.optString("status").equals("true")) {
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                Data object = mapper.fromJson(dataObj.toString(), Data.class);
                                // time_left is parsed as an int; "0" or a negative value means no
                                // viewing time is left.
                                if (Integer.parseInt(object.getTimeLeft()) <= 0) {
                                    if (getExecutorService(LiveAwsActivity.this) != null)
                                        getExecutorService(LiveAwsActivity.this).shutdown();
                                    if (getPlayer(LiveAwsActivity.this) != null)
                                        getPlayer(LiveAwsActivity.this).stop();
                                    if (video.getVideo_type().equals("0") && video.getIs_vod().equals("1")) {
                                        getTextOverLay(LiveAwsActivity.this).setVisibility(View.VISIBLE);
                                    }
                                    getAddBookmark(LiveAwsActivity.this).setVisibility(View.GONE);
                                }
                                // A report sent while leaving closes the activity once the server
                                // has answered.
                                if (getOnBackpress(LiveAwsActivity.this)) {
                                    finish();
                                }
                            } else {
                                authFailed = true;
                                RetrofitResponse.GetApiData(hostActivity, jsonObject.optString("auth_code"), jsonObject.optString("message"));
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
        } else
            Toast.makeText(hostActivity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
    }


    /**
     * Checks that the session is still valid: a decrypted reply with a non-true status goes to
     * RetrofitResponse.GetApiData. onRestart calls it for video type "5".
     */
    private void fetchUserProfile() {
        if (Helper.isNetworkConnected(this)) {

            WebInterface api = AppController.getRetrofitInstance(WebInterface.class);
            Call<ResponseBody> call = api.API_USER_PROFILE_WITH_TOKEN();
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (AppHelpers.getResponseBody(response) != null) {
                        JSONObject jsonObject = null;
                        try {
                            String res = response.body().string();
                            jsonObject = new JSONObject(AES.decrypt(res, (AES.generatekey(Constent.tokenFromJNI())), AES.generateVector(Constent.tokenFromJNI())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A reply that cannot be decrypted shows the security toast.
                        if (jsonObject == null) {
                            String message = "" + jsonObject;
                            Helper.showToastSecurity(LiveAwsActivity.this);
                        } else {
                            if (!jsonObject.optString("status").equals("true")) {
                                RetrofitResponse.GetApiData(LiveAwsActivity.this, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(LiveAwsActivity.this, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }

    }


    public static boolean setRetryButton(LiveAwsActivity currentActivity, boolean isRetryButton) {
        currentActivity.isRetryButton = isRetryButton;
        return isRetryButton;
    }


    /**
     * Tears down the player: it stops, its surface is detached, playWhenReady and the resume
     * position are saved, and it is released with player and trackSelector cleared. The event
     * logger's timer is cancelled and the logger dropped, so nothing polls a released player;
     * resetEventLogger makes a new one.
     */
    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.clearVideoSurface();
            playerView.getPlayer().release();

            playWhenReady = player.getPlayWhenReady();
            updateResumePosition();
            player.release();
            player = null;
            trackSelector = null;
            if (eventLogger != null) {
                Timer loggerTimer = eventLogger.timer;
                if (loggerTimer != null) {
                    loggerTimer.cancel();
                    eventLogger.timer.purge();
                    eventLogger.timer = null;
                }
            }
            eventLogger = null;
        }
    }


    /**
     * Adds or deletes a bookmark. fors "1" with an empty id adds one at time with info as its
     * title (from showDialog); fors "2" with an id deletes it (from onDelete). A progress dialog
     * covers the screen, and playback resumes when the call ends, whether it succeeds or fails.
     */
    private void BookMarkApi(String Book_id, String time, String info, String fors) {
        ProgressDialog2 dialog = new ProgressDialog2(hostActivity);
        dialog.show();
        if (Helper.isNetworkConnected(this)) {
            WebInterface api = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel model = new UserEncryptionModel();
            model.setUser_id(Helper.getUserID());
            model.setId(Book_id);
            model.setVideo_id(videoId);
            model.setTime(time);
            model.setInfo(info);
            model.setFors(fors);

            Gson mapper = new Gson();
            String jsonData = mapper.toJson(model);
            Call<ResponseBody> call = api.API_USER_BOOKMARK(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), jsonData)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    invokeResumePlayer(LiveAwsActivity.this);
                    dialog.cancel();
                    Gson mapper = new Gson();
                    if (response.body() != null) {
                        JSONObject jsonObject = null;
                        try {
                            String res = response.body().string();

                            try {
                                jsonObject = new JSONObject(AES.decrypt(res, (AES.generatekey(Constent.tokenFromJNI())), AES.generateVector(Constent.tokenFromJNI())));
                                StringBuilder sb = new StringBuilder();
                                sb.append("");
                                sb.append(jsonObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (jsonObject == null) {
                            Helper.showToastSecurity(LiveAwsActivity.this);
                        } else {
                            if (jsonObject.optString("status").equals("true")) {
                                java.lang.reflect.Type type = new TypeToken<ArrayList<Bookmark>>() {
                                }.getType();
                                // The response's data array is the full bookmark list; it replaces
                                // books in place and the adapter is refreshed.
                                ArrayList<Bookmark> data = mapper.fromJson(jsonObject.optJSONArray("data").toString(), type);
                                if (data != null) {
                                    getBooks().clear();
                                    getBooks().addAll(data);
                                    getBookmarkAdapter(LiveAwsActivity.this).notifyDataSetChanged();
                                }

                            } else {
                                dialog.cancel();
                                RetrofitResponse.GetApiData(hostActivity, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                            }
                        }
                    }
                }


                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    invokeResumePlayer(LiveAwsActivity.this);
                    dialog.cancel();
                    Toast.makeText(hostActivity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            resumePlayer();
            dialog.cancel();
            Toast.makeText(hostActivity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }


    }


    /** The live link refresh: runs LiveAwsRefreshRunnable on the main thread. */
    public class RefreshTask extends TimerTask {
        // The activity, as LiveAwsRefreshRunnable reads it.
        public final LiveAwsActivity activity = LiveAwsActivity.this;

        /**
         * Runs on the scheduled executor's thread, so the refresh is posted to the main thread,
         * where the player and views live.
         */
        @Override
        public void run() {
            runOnUiThread(new LiveAwsRefreshRunnable(this));
        }
    }

    /**
     * While the class is live and its player is not playing (a link gone stale stops it), asks the
     * server for the stream link again; the answer re-prepares the player.
     */
    public static void refreshLiveData(LiveAwsActivity activity, String courseId, String liveStatus, String videoId,
                                       String userId, String streamId) {
        // Example: liveStatus "1" with the player paused or null leads to fetchVideoLink; while
        // the player is playing, or when the class is not live, nothing happens.
        if ("1".equals(liveStatus) && !activity.isFinishing() && (activity.player == null || !activity.player.isPlaying())) {
            activity.fetchVideoLink(activity.video);
        }
    }

    /**
     * A reload always fetches a new link and token rather than reusing url.
     */
    public static void loadVideo(LiveAwsActivity currentActivity, Video video) {

        currentActivity.fetchVideoLink(video);
    }

    /**
     * Returns 0 when the package cannot be found; the location update sends this value as
     * app_version.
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

    public static boolean isInErrorState(LiveAwsActivity currentActivity) {
        return currentActivity.inErrorState;
    }


    public static String getVersionName(Activity activity) {
        String versionName = "";
        try {
            versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    public static boolean setInErrorState(LiveAwsActivity currentActivity, boolean inErrorState) {
        currentActivity.inErrorState = inErrorState;
        return inErrorState;
    }



    public static void invokeUpdateResumePosition(LiveAwsActivity currentActivity) {

        currentActivity.updateResumePosition();
    }


    /**
     * Seeking to the duration moves to the end of the current window; the go-live control uses it
     * to jump to the latest part of a live stream.
     */
    private void seekToEnd() {
        if (player != null) {
            player.seekTo(player.getDuration());
        }

    }


    /**
     * Opens the system picker for PDFs with request code 101; onActivityResult copies the chosen
     * file and uploads it. It acts only when STORAGE_PERMISSION_TYPE is 3.
     */
    private  void openPdfPicker() {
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

    public static void onSpeedTextClick(LiveAwsActivity currentActivity) {
        currentActivity.showSpeedMenu();
    }

    /**
     * Sends a type "2" push request for one teacher device, named with Helper.Subjectname. Only a
     * decryptable reply with a non-true status gets further handling.
     */
    private void sendSingleNotification(String subjectId, String message, String deviceToken, String deviceType, String roomId) {
        if (Helper.isNetworkConnected(LiveAwsActivity.this)) {
            WebInterface api = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel model = new UserEncryptionModel();
            model.setSubject_id(subjectId);
            model.setMessage(message);
            model.setDevice_token(deviceToken);
            model.setDevice_type(deviceType);
            model.setType("2");
            model.setName(Helper.Subjectname);
            Gson mapper = new Gson();
            String jsonData = mapper.toJson(model);
            Call<ResponseBody> call = api.API_SINGLE_NOTIFICATION(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), jsonData)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {
                        JSONObject jsonObject = null;
                        try {
                            String res = response.body().string();
                            jsonObject = new JSONObject(AES.decrypt(res, (AES.generatekey(Constent.tokenFromJNI())), AES.generateVector(Constent.tokenFromJNI())));
                            String message = "API_SINGLE_NOTIFICATION: " + jsonObject;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (jsonObject == null) {
                            Helper.showToastSecurity(LiveAwsActivity.this);
                        } else {
                            if (!jsonObject.optString("status").equals("true")) {
                                RetrofitResponse.GetApiData(hostActivity, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(LiveAwsActivity.this, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(LiveAwsActivity.this, R.string.Retry_with_Internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the audio record dialog. A handler loop on the main thread redraws the timer every
     * second and advances seconds while running is true. Send uploads the recording and stops the
     * loop; cancel discards it. Example: 3725 seconds shows "1:02:05".
     */
    private void showRecordDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_dialog_record);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        Button recordButton = dialog.findViewById(R.id.record);
        timerTextView = dialog.findViewById(R.id.timerno);
        playButton = dialog.findViewById(R.id.play);
        Button sendButton = dialog.findViewById(R.id.send);
        Button cancelButton = dialog.findViewById(R.id.cancel);

        final Handler handler = new Handler();
      handler.post(new Runnable() {
          @Override
          public void run() {
              int hours = getSeconds(LiveAwsActivity.this) / 3600;
              int minutes = (getSeconds(LiveAwsActivity.this) % 3600) / 60;
              int secs = getSeconds(LiveAwsActivity.this) % 60;

              formattedTime = String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs);
              timerTextView.setText(formattedTime);

              if (getRunning(LiveAwsActivity.this)) {
                  incrementSeconds(LiveAwsActivity.this);
              }

              // The runnable posts itself again, so the loop stops only through
              // removeCallbacksAndMessages on send or cancel.
              handler.postDelayed(this, 1000);
          }
      });

        recordButton.setText("Record");
        sendButton.setOnClickListener(view -> {
            if (fileName == "" || fileName == null) {
                Toast.makeText(this, "Please record audio", Toast.LENGTH_SHORT).show();
            } else {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                seconds = 0;
                running = false;
                uploadAudioFile();
                handler.removeCallbacksAndMessages(null); // Stop the handler
                dialog.dismiss();
            }
        });


        playButton.setText("Play");
        // One button toggles between Play and Pause by its label; seconds still at 0 means nothing
        // has been recorded yet.
        playButton.setOnClickListener(view -> {
            if (playButton.getText().equals("Play")) {
                if (seconds == 0) {
                    Toast.makeText(this, "Please Record Audio", Toast.LENGTH_SHORT).show();
                } else {
                    mediaPlayer = MediaPlayer.create(this, Uri.parse(fileName));
                    mediaPlayer.start();
                    playButton.setText("Pause");
                    startStatusTimer();
                }
            } else if (playButton.getText().equals("Pause")) {
                stopStatusTimer();
                playButton.setText("Play");
                mediaPlayer.pause();
            }
        });
        cancelButton.setOnClickListener(view -> {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            seconds = 0;
            running = false;
            fileName = "";
            dialog.dismiss();
            handler.removeCallbacksAndMessages(null);
        });
    }

    public static void onGoLiveClick(LiveAwsActivity currentActivity) {
        currentActivity.seekToEnd();
    }

    /**
     * Starts ProgressTask on a new single-thread executor, first after 60 s and then every 60 s.
     */
    private void startTimer() {
        executorService = Executors.newSingleThreadScheduledExecutor();
        executorService.scheduleAtFixedRate(new ProgressTask(this), 60L, 60L, TimeUnit.SECONDS);
    }


    public static long getTotalRemainingTime(LiveAwsActivity currentActivity) {
        return currentActivity.totalRemainingtime;
    }

    /**
     * Binds the styled controller's extra views: the speed label, the go-live label and the
     * fullscreen button. Any exception, such as a layout without one of these views, is swallowed
     * so that onCreate continues.
     */
    private void setupPlayerControls() {
        try {
            StyledPlayerControlView cv = playerView.findViewById(R.id.exo_controller);
            cv.setShowFastForwardButton(true);
            fullScreenIcon = (cv.findViewById(R.id.exo_fullscreen_icon));

            // A track selector is made here with the shared parameters; initPlayer replaces it
            // when it builds the player.
            trackSelector = new DefaultTrackSelector(this);
            trackSelector.setParameters(trackSelectorParameters);
            speedTV = cv.findViewById(R.id.speedTV);
            tvGoLive = cv.findViewById(R.id.tv_go_live);
            if (speedTV != null) {
                speedTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSpeedTextClick(LiveAwsActivity.this);
                    }
                });
            }

            if (tvGoLive != null) {
                tvGoLive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGoLiveClick(LiveAwsActivity.this);
                    }
                });
            }
            // In onCreate this runs before initPlayer, so player is still null and the saved speed
            // is applied later by onResume. Example: "1.25x" becomes 1.25 with pitch 1.
            if (!TextUtils.isEmpty(playbackSpeed)) {
                if (player != null) {
                    float speedTag = Float.valueOf(playbackSpeed.replace("x", ""));
                    player.setPlaybackParameters(new PlaybackParameters(speedTag, 1f));
                }
            }
            // Toggles fullscreen by the current flag: entering sets landscape, exiting returns to
            // portrait.
            mFullScreenButton = cv.findViewById(R.id.exo_fullscreen_button);
            mFullScreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isExoPlayerFullscreen(LiveAwsActivity.this))
                        invokeEnterFullscreen(LiveAwsActivity.this);
                    else invokeExitFullscreen(LiveAwsActivity.this);
                }
            });

        } catch (Exception e) {
            e.getMessage();
        }
    }


    /**
     * Colours the star rating by value. A RatingBar's progress drawable has three layers: 0
     * background, 1 secondary progress, 2 progress. Only the progress layer changes with the
     * rating, e.g. 3.4 rounds to 3 and turns yellow; 0 or any other value leaves that layer as it
     * was.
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
        tintDrawable(layerDrawable.getDrawable(1), ContextCompat.getColor(this, R.color.transparent));
        tintDrawable(layerDrawable.getDrawable(0), ContextCompat.getColor(this, R.color.black_overlay_84));
    }


    /**
     * Hides the chat spinner only when no message has arrived.
     */
    private void hideChatProgress() {
        if (chatMessages == null || chatMessages.size() <= 0) {
            if (chatProgress != null){
                chatProgress.setVisibility(View.GONE);
            }
        }
    }


    /**
     * True only when the view's player is ready and set to play; this is the test for whether
     * quota time is counted.
     */
    private boolean isPlaybackActive() {
        return playerView.getPlayer().getPlaybackState() == Player.STATE_READY && playerView.getPlayer().getPlayWhenReady();
    }


    public static TextView getFloatingText(LiveAwsActivity liveAwsActivity) {
        return liveAwsActivity.floatingText;
    }


    /**
     * The behind-live-window error code counts at once. The whole cause chain is then walked, so a
     * BehindLiveWindowException wrapped at any depth still counts.
     */
    private static boolean isBehindLiveWindowError(PlaybackException e) {
        e.getMessage();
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
     * Each of these returns the given manager for any media item, so every item shares one DRM
     * session manager.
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
     * Prepares playback in two stages. Without a player, it sets up the DRM SDK, rewrites the URL,
     * builds a session manager for the link's token and builds a player with 5-second seek steps.
     * On every call it then builds the source again, adds ads when tagged, restores the resume
     * position, prepares and clears the error state. fetchVideoLink and onCreate both end here.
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
                // The site id and key come from native code; a DRM SDK failure is only printed,
                // leaving wvmSdk null.
                siteId = Constent.siteIdFromJNI();
                siteKey = Constent.siteKeyFromJNI();
                wvmSdk = WelmelixWVMSDKFactory.getInstance(this);
                wvmSdk.init(this, null, siteId, siteKey);
                wvmSdk.setWelmelixEventListener(welmelixEventListener);
            } catch (WelmelixDrmException | UnAuthorizedDeviceException e) {
                e.printStackTrace();
            }

            // The player library's Widevine UUID selects the Widevine scheme for the session
            // manager.
            final UUID DRM_SCHEME_UUID = UUID.fromString(C.WIDEVINE_UUID.toString());
            sb = new StringBuilder();
            String video_url = "";
            String video_id = "";

            // content key id is built from the video id and the path below dash_drm/
            if (!url.contains("dash_drm/" + video.getId() + "/")) {
                chatMessage = "";
                if (url.contains("dash_drm")) {
                    // Example: url ".../dash_drm/abc/def.mpd?x=1" and video id "42" give extra
                    // "abc/def.mpd?x=1", video_url "abc/def.mpd", id part "abc_def" and
                    // chatMessage "42_abc_def"; url becomes ".../dash_drm/42/abc/def.mpd?x=1". The
                    // guard above stops a second insert on a url that already holds the id.
                    String extra = url.split("dash_drm/")[1];
                    video_url = extra.split("\\?")[0];
                    String split_url_id = video_url.split("\\.")[0];
                    split_url_id = split_url_id.replace("/", "_");
                    video_id = video.getId();
                    chatMessage = video_id + "_" + split_url_id;
                }
                url = url.replace("dash_drm/", "dash_drm/" + video.getId() + "/");
            }

            if (!contentType.equalsIgnoreCase("2")) {
                url.contains("mpd");
            }

            Uri uri = Uri.parse(url.trim());
            // License requests go to a path on the server whose base comes from native code.
            drm_url = Constent.baseUrlFromJNI() + Constent.mainUrlFromJNI() + "fanwall/fan_wall/video_licence";
            String userID = Helper.getUserID();

            try {
                // The session manager carries the user id and the link's token with each license
                // request.
                drmSessionManager2 = wvmSdk.createDrmSessionManagerByToken(DRM_SCHEME_UUID, drm_url, uri, userID, "", token, false);
                sb.append(drmSessionManager2);
            } catch (WelmelixDrmException e) {
                e.printStackTrace();
            }


            trackSelector = new DefaultTrackSelector(this);
            trackSelector.setParameters(trackSelectorParameters);

            player = new ExoPlayer.Builder( /* context= */ this)
                    .setTrackSelector(trackSelector)
                    .setSeekBackIncrementMs(5000)
                    .setSeekForwardIncrementMs(5000)
                    .build();

            // playerEventListener is added here, not the activity, so the activity's own listener
            // overrides are not the ones this player calls.
            player.addListener(playerEventListener);
            // The player starts paused; playback begins when resumePlayer runs, in onResume or
            // after a retry.
            player.setPlayWhenReady(false);
            mediaSource = createMediaSource2(uri, drmSessionManager2);
            player.prepare(mediaSource);
            playerView.setPlayer(player);
            SurfaceView surfaceView = (SurfaceView) playerView.getVideoSurfaceView();
            // A secure surface keeps the decoded video out of screenshots and screen recordings.
            surfaceView.setSecure(true);

            // For video type "5" the fast-forward and rewind buttons are shrunk to 0×0, so the
            // controls offer no skipping.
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
            // Shows player statistics in the debug text view.
            debugViewHelper = new DebugTextViewHelper(player, debugTextView);
            debugViewHelper.start();
        }

        Uri[] uris = new Uri[]{Uri.parse(url.trim())};
        // For a local file without storage permission, the helper asks for it and returns true,
        // and preparation is skipped.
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
                // A new ad tag releases the loader made for the previous one, so
                // createImaMediaSource builds a loader for this tag.
                if (!adTagUri.equals(loadedAdTagUri)) {
                    releaseAdsLoader();
                    loadedAdTagUri = adTagUri;
                }
                // When the IMA extension cannot be loaded, the plain source is kept and a toast
                // says so.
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
            // resetResumePosition leaves resumeWindow at C.INDEX_UNSET, so a fresh load prepares
            // from the start, while a saved point is seeked to first.
            if (haveResumePosition) {
                player.seekTo(resumeWindow, resumePosition);
            }
            player.prepare(mediaSource, /* resetPosition= */ !haveResumePosition, /* resetState= */ false);
            // A non-zero seekPositionMs overrides the resume point.
            if (seekPositionMs != 0) {
                player.seekTo(seekPositionMs);
            }

            inErrorState = false;
            updateDebugView();
            if (video.getVideo_type().equals("0")) {
                // A VOD with quota left continues from the position saved in preferences.
                if (video.getIs_vod().equals("1") && !video.getRemaining_time().equals("0")) {
                    seekToSavedPosition();
                }
            }
            // On the retry path, playback resumes without a tap.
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


    /**
     * Lets fetchVideoLink's callback and helper classes start playback.
     */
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


    public static long setTotalRemainingtime(LiveAwsActivity liveAwsActivity, long totalRemainingtime) {
        liveAwsActivity.totalRemainingtime = totalRemainingtime;
        return totalRemainingtime;
    }


    public static int getUserRating(LiveAwsActivity liveAwsActivity) {
        return liveAwsActivity.userRating;
    }


    public static int setUserRating(LiveAwsActivity liveAwsActivity, int userRating) {
        liveAwsActivity.userRating = userRating;
        return userRating;
    }


    /**
     * Writes this user's presence under the class node once per instance: online "true", name,
     * picture, token, device type and the course, subject, topic and video ids. Any exception,
     * such as having no logged-in user, is only printed.
     */
    private void registerOnlineUser() {
        if (mFirebaseDatabaseReference1 == null) {
            try {
                mFirebaseDatabaseReference2.child("loginStatus").setValue("true");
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
     * Listens to the user's node for two keys. is_error_log_enabled is copied to the
     * is_video_log_enabled preference and the event logger is rebuilt on or off. A "false"
     * loginStatus pauses and releases the player, updates presence by type, removes listeners and
     * signs out through RetrofitResponse with a fixed code. It is attached once, while the
     * reference is null.
     */
    private void registerLogoutListener(String type) {
        if (mFirebaseDatabaseReference_logout == null) {
            try {
                mFirebaseDatabaseReference_logout = FirebaseDatabase.getInstance().getReference().child("QuaroFen_Live/").child(Helper.getUserID());
                mFirebaseDatabaseReference_logout.child("loginStatus").setValue("true");
                childEventListener_forlogout = new ValueEventListener() {
                    @Override
                    public void onCancelled(DatabaseError error) {
                    }

                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        for (DataSnapshot child : snapshot.getChildren()) {
                            if (child.getValue() == null) {
                                continue;
                            }
                            String key = child.getKey();
                            if (key.equalsIgnoreCase("is_error_log_enabled")) {
                                String value = (String) child.getValue();
                                SharedPreference preference = SharedPreference.getInstance();
                                // A missing value turns logging off.
                                if (TextUtils.isEmpty(value)) {
                                    value = "0";
                                }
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
                            if (key.equalsIgnoreCase("loginStatus")
                                    && ((String) child.getValue()).equalsIgnoreCase("false")) {
                                invokePausePlayer(LiveAwsActivity.this);
                                invokeReleasePlayer(LiveAwsActivity.this);
                                // setUpChat passes type "0", so here presence is refreshed to
                                // online rather than set offline.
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
     * "true" is stored as text; any other message stores the server's timestamp, e.g. onStop
     * passes "false" and the node then holds the last time seen. Does nothing once the activity is
     * destroyed or before presence exists.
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


    /**
     * Writes false under the VOD presence node; does nothing while that reference is null.
     */
    private void setOfflineStatus() {
        if (isDestroyed() || mFirebaseDatabaseReference1vod == null || ServerValue.TIMESTAMP == null)
            return;
        try {
            mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("online").setValue(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static RecyclerView getTransRecyclerView(LiveAwsActivity liveAwsActivity) {
        return liveAwsActivity.trans_recycler_view;
    }


    public static void invokeSendVideoStatusLog(LiveAwsActivity liveAwsActivity, String status, String message) {
        liveAwsActivity.sendVideoStatusLog(status, message);
    }


    public static void invokeShowFeedback(LiveAwsActivity liveAwsActivity, float rating) {
        liveAwsActivity.showFeedbackForRating(rating);
    }


    public static void invokeUserLatLong(LiveAwsActivity liveAwsActivity, String userId, String courseId, String topicId, String subjectId, String videoId, String flag) {
        liveAwsActivity.getUserLatLong(userId, courseId, topicId, subjectId, videoId, flag);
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


    public static void invokeRatingColor(LiveAwsActivity liveAwsActivity, float rating) {
        liveAwsActivity.updateRatingBarColor(rating);
    }


    /**
     * In the fullscreen dialog the back key first leaves fullscreen and then closes the dialog.
     */
    private void createFullScreenDialog() {

        mFullScreenDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

            @Override
            public void onBackPressed() {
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


    /**
     * Shows the live chat tab. The bookmark and recording controls hide, and the input row shows
     * only while the class is live.
     */
    private void showLiveChatPanel() {
        addBookmark.setVisibility(View.GONE);
        startaudio.setVisibility(View.GONE);
        stopaudio.setVisibility(View.GONE);
        chatAddButton.setVisibility(View.GONE);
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


    /**
     * Index tab: a read-only list of the video's index points, with the input hidden.
     */
    private void showIndexChat() {
        recyclerChat.setVisibility(View.VISIBLE);
        recyclerChat.setLayoutManager(new LinearLayoutManager(this));
        addBookmark.setVisibility(View.GONE);
        llChat.setVisibility(View.GONE);
        resetTabColors();
        indexBtn.setBackgroundColor(getResources().getColor(android.R.color.white));
        recyclerChat.setAdapter(indexAdapter);
    }


    /**
     * VOD chat tab; its input row shows only for a VOD.
     */
    private void showVodChat() {
        user.getIs_expert().equals("0");
        startaudio.setVisibility(View.GONE);
        stopaudio.setVisibility(View.GONE);
        chatAddButton.setVisibility(View.GONE);
        addBookmark.setVisibility(View.GONE);
        if (video.getIs_vod().equals("1")) {
            llChat.setVisibility(View.VISIBLE);
        }
        resetTabColors();
        vodchatbtn.setBackgroundColor(getResources().getColor(android.R.color.white));
        recyclerChat.setAdapter(vodChatAdapter);
    }


    /**
     * Sends a view-time report only when tracking is on and the server has not refused this user.
     */
    private void updateVideoViewIfNeeded() {
        if (canUpdateVideoView() && videoViewTracking) {
            API_UPDATE_VIDEO_VIEW();
        }
    }


    private void postRefreshUi() {
        runOnUiThread(this::updateButtonVisibilities);
    }


    /**
     * Needs a connection. It switches between portrait and landscape and swaps the zoom icon to
     * match.
     */
    private void toggleOrientation(View view) {
        if (Helper.isNetworkConnected(LiveAwsActivity.this)) {
            if (orientationMode == 1) {
                orientationMode = 2;
                fullscreenButton.setImageResource(R.drawable.zoom_in);
                LiveAwsActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                orientationMode = 1;
                fullscreenButton.setImageResource(R.drawable.zoom_out);
                LiveAwsActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            Toast.makeText(hostActivity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Submits rating 2 and shows the matching layout; onFeedbackOneClick does the same with 1.
     */
    private void onFeedbackTwoClick(View view) {
        submitFeedbackOption("2");
        showFeedbackOption("2");
    }


    private void onFeedbackOneClick(View view) {
        submitFeedbackOption("1");
        showFeedbackOption("1");
    }


    private void showToastById(int stringResId) {
        String resultMsg = getString(stringResId);
        showToast(resultMsg);
    }


    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }


    /**
     * Restores the recording counter when a bundle exists, and starts ProgressTask on a new
     * executor in every case.
     */
    private void restoreTimerState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            seconds = savedInstanceState.getInt("seconds");
            running = savedInstanceState.getBoolean("running");
            wasRunning = savedInstanceState.getBoolean("wasRunning");
        }
        startTimer();
    }


    /**
     * Asks the server for this user's reference coordinates. On success latitude and longitude
     * take those values and are saved in preferences; otherwise the current device coordinates are
     * saved and an "In" update is sent. A body that cannot be decrypted repeats the same request.
     * Location permission is requested first when missing.
     */
    private void getUserLatLong(String userId, String courseId, String topicId, String subjectId, String videoId, String flag) {
        if (Helper.isNetworkConnected(this)) {
            checkLocationPermission(this);
            WebInterface retrofitInstance = AppController.getRetrofitInstance(WebInterface.class);
            LatLongModel model = new LatLongModel();
            model.setCourse_id(courseId);
            model.setUser_id(userId);
            model.setStream_id("");
            model.setSubject_id(subjectId);
            model.setTopic_id(topicId);
            model.setVideo_id(videoId);
            String json = new Gson().toJson(model);
            retrofitInstance.API_GET_CURRENT_LAT_LONG(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), json)))
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.body() != null) {
                                try {
                                    String body = response.body().string();
                                    JSONObject object = null;
                                    try {
                                        object = new JSONObject(AES.decrypt(body, AES.generatekey(Constent.tokenFromJNI()),
                                                AES.generateVector(Constent.tokenFromJNI())));
                                        String logText = "latlong" + object;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        e.getLocalizedMessage();
                                        invokeUserLatLong(LiveAwsActivity.this, userId, courseId, topicId, subjectId, videoId, flag);
                                    }
                                    if (object.optString("status").equals("true")) {
                                        try {
                                            JSONObject jsonObject = object.getJSONObject("data");
                                            String dataText = "" + jsonObject;
                                            latitude = Double.parseDouble(jsonObject.getString("latitude"));
                                            longitude = Double.parseDouble(jsonObject.getString("longitude"));
                                            SharedPreference.getInstance().putString("latitude", "" + latitude);
                                            SharedPreference.getInstance().putString("longitude", "" + longitude);
                                            flag.equals("1");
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
                    });
        }
    }


    private void onTrackDialogDismissed(DialogInterface dialog) {
        isTrackDialogShowing = false;
    }


    /**
     * Same as updateDebugView: the retry button is re-added and shown only in the error state.
     */
    private void updateButtonVisibilities() {
        debugRootView.removeAllViews();
        retryButton.setVisibility(inErrorState ? View.VISIBLE : View.GONE);
        debugRootView.addView(retryButton);
        if (player == null) {
            return;
        }
        trackSelector.getCurrentMappedTrackInfo();
    }


    /**
     * Opens the track dialog only when the selector has mapped tracks; otherwise, or when offline,
     * a toast explains.
     */
    private void onQualityClick(View view) {
        Toast toast;
        if (Helper.isNetworkConnected(this)) {
            MappingTrackSelector trackSelector = this.trackSelector;
            if (trackSelector != null && trackSelector.getCurrentMappedTrackInfo() != null) {
                if (this.trackSelector.getCurrentMappedTrackInfo() != null) {
                    isTrackDialogShowing = true;
                    TrackSelectionDialog.createForTrackSelector(this.trackSelector, this::onTrackDialogDismissed)
                            .show(getSupportFragmentManager(), null);
                }
                return;
            }
            toast = Toast.makeText(this, "Player not ready, try again", Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(hostActivity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG);
        }
        toast.show();
    }


    /**
     * Saves the window index and content position; a negative position is stored as 0, e.g. -200
     * gives 0.
     */
    private void updateResumePosition() {
        Player player = this.player;
        if (player != null) {
            Integer windowIndex = player.getCurrentWindowIndex();
            Long contentPosition = this.player.getContentPosition();
            if (windowIndex != null) {
                resumeWindow = this.player.getCurrentWindowIndex();
            }
            if (contentPosition != null) {
                resumePosition = Math.max(0L, this.player.getContentPosition());
            }
        }
    }


    /**
     * Binds layout views. typeView and sharedTextView point to the same view id, and the player
     * view and controls must exist before setupPlayerControls and initPlayer run.
     */
    private void initView() {

        bookmarkBtn = findViewById(R.id.bookmark_btn);
        textOverLay = findViewById(R.id.video_overlay_txt);
        txtDesc = findViewById(R.id.txt_desc);

        floatingText = findViewById(R.id.floatingText_new);
        indexBtn = findViewById(R.id.index_btn);
        txtTimer = findViewById(R.id.txt_timer);

        quality = findViewById(R.id.quality);
        tvHeading = findViewById(R.id.tvHeading);
        clearChatButton = findViewById(R.id.iv_send);
        transSendButton = findViewById(R.id.trans_iv_send);
        msgUsernameView = findViewById(R.id.msgusername);
        chatInput = findViewById(R.id.et_message);

        repliedImageView = findViewById(R.id.repliedimage);
        sharedTextView = findViewById(R.id.type);

        chatInputLayout = findViewById(R.id.chat_massage);

        addBookmark = findViewById(R.id.add_bookmark);
        study_single_itemLL = findViewById(R.id.study_single_itemLL);
        debugRootView = findViewById(R.id.controls_root_new);
        debugTextView = findViewById(R.id.debug_text_view_new);
        playerView = findViewById(R.id.player_view_new);

        trans_llChat = findViewById(R.id.trans_Layout);
        llChat = findViewById(R.id.linearLayout);
        chatBtn = findViewById(R.id.chat_btn);
        vodchatbtn = findViewById(R.id.vodchat_btn);
        chatContainer = findViewById(R.id.llll);
        chatPanel = findViewById(R.id.ll_info);
        fullscreenButton = findViewById(R.id.fullscreen);

        txt1 = findViewById(R.id.txt1);
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);
        closeText = findViewById(R.id.nocancel);
        yescancel = findViewById(R.id.yescancel);
        yestxt1 = findViewById(R.id.yestxt1);
        notxt1 = findViewById(R.id.notxt1);

        yesDoubtSessionLayout = findViewById(R.id.yesdoubt_session_layout);
        noDoubtSessionLayout = findViewById(R.id.nodoubt_session_layout);
        doubtSessionLayout = findViewById(R.id.doubt_session_layout);


        overlayLayout = findViewById(R.id.replyrelative);
        closeButton = findViewById(R.id.replycross);


        root_new = findViewById(R.id.root_new);
        overlayContentLayout = findViewById(R.id.trans_linearLayout);

        chatAddButton = findViewById(R.id.chatAddButton);
        startaudio = findViewById(R.id.startaudio);
        stopaudio = findViewById(R.id.stopaudio);

        typeView = findViewById(R.id.type);

        liveGifView = findViewById(R.id.liveIV);

        recyclerChat = findViewById(R.id.recycler_view);

        chatProgress = findViewById(R.id.chatProgress);
        bufferProgress = findViewById(R.id.bufferProgress);

        trans_recycler_view = findViewById(R.id.trans_recycler_view);
    }


    /**
     * Formats as HH:MM:SS: 3,725,000 ms gives "01:02:05", and anything under 1 ms gives
     * "00:00:00".
     */
    private String formattedTime(long mills) {
        if (mills < 1) return "00:00:00";
        String hms = String.format(Locale.getDefault(), "%02d:%02d:%02d", MILLISECONDS.toHours(mills),
                MILLISECONDS.toMinutes(mills) - HOURS.toMinutes(MILLISECONDS.toHours(mills)),
                MILLISECONDS.toSeconds(mills) - MINUTES.toSeconds(MILLISECONDS.toMinutes(mills)));
        return hms;
    }


    public static List getBooks() {
        return books;
    }


    public static TextView getAddBookmark(LiveAwsActivity activity) {
        return activity.addBookmark;
    }


    public static ArrayList getAnswerArrayList(LiveAwsActivity activity) {
        return activity.answerArrayList;
    }


    public static boolean getRunning(LiveAwsActivity activity) {
        return activity.running;
    }


    public static BookmarkAdapter getBookmarkAdapter(LiveAwsActivity activity) {
        return activity.bookmarkAdapter;
    }


    public static EditText getFeedbackEditText(LiveAwsActivity activity) {
        return activity.et_feedback;
    }


    public static ExoPlayer getPlayer(LiveAwsActivity activity) {
        return activity.player;
    }


    public static TextView getCounterText(LiveAwsActivity activity) {
        return activity.tv_counter;
    }


    public static FeedbackQuestionAdapter getParentFeedbackAdapter(LiveAwsActivity activity) {
        return activity.parentFeedbackAdapter;
    }


    public static int getVerboseTextCount(LiveAwsActivity activity) {
        return activity.verboseTextCount;
    }


    /**
     * Returns the value from before the increment.
     */
    public static int incrementSeconds(LiveAwsActivity activity) {
        return activity.seconds++;
    }


    public static ScheduledExecutorService getExecutorService(LiveAwsActivity activity) {
        return activity.executorService;
    }


    public static String setFeedbackShow(LiveAwsActivity activity, String feedbackIntent) {
        activity.feedback_show = feedbackIntent;
        return feedbackIntent;
    }


    public static ExoPlayer setPlayer(LiveAwsActivity activity, ExoPlayer exoPlayer) {
        activity.player = exoPlayer;
        return exoPlayer;
    }


    public static TextView getFeedbackRatingText(LiveAwsActivity activity) {
        return activity.tv_feedback_rating_text;
    }


    public static TextView getTextOverLay(LiveAwsActivity activity) {
        return activity.textOverLay;
    }


    public static TextView getTxtTimer(LiveAwsActivity activity) {
        return activity.txtTimer;
    }


    public static RelativeLayout getBufferProgress(LiveAwsActivity activity) {
        return activity.bufferProgress;
    }


    public static void callUpdateVideoView(LiveAwsActivity activity) {
        activity.API_UPDATE_VIDEO_VIEW();
    }


    public static boolean setFeedbackMiss(LiveAwsActivity activity, boolean isFeedbackMiss) {
        activity.feedback_miss = isFeedbackMiss;
        return isFeedbackMiss;
    }


    public static void callBookMarkApi(LiveAwsActivity activity, String bookmarkId, String time, String info, String fors) {
        activity.BookMarkApi(bookmarkId, time, info, fors);
    }


    public static void invokeSubmitFeedback(LiveAwsActivity activity, int rating) {
        activity.submitFeedback(rating);
    }


    public static boolean getOnBackpress(LiveAwsActivity activity) {
        return activity.isOnBackpress;
    }


    public static void invokePausePlayer(LiveAwsActivity activity) {
        activity.pausePlayer();
    }


    public static void invokeResumePlayer(LiveAwsActivity activity) {
        activity.resumePlayer();
    }


    public static void invokeScheduleDelayedAction(LiveAwsActivity activity, String action) {
        activity.scheduleDelayedStatus(action);
    }


    /**
     * Feedback timers call this from their own thread, so the sheet is built on the main thread.
     */
    public static void invokeShowFeedbackDialog(LiveAwsActivity activity, String msg) {
        activity.runOnUiThread(() -> activity.showFeedbackDialog(msg));
    }


    public static void invokeShowRateAppDialog(LiveAwsActivity activity) {
        activity.showRateAppDialog();
    }


    public static void invokeSendSingleNotification(LiveAwsActivity activity, String subjectId, String message, String deviceToken, String deviceType, String roomId) {
        activity.sendSingleNotification(subjectId, message, deviceToken, deviceType, roomId);
    }


    // Moves the floating text to a random spot over the player and shows it again after a delay.
    private void blink() {
        try {
            // Hidden first; the new position is computed on the next draw, when the player's
            // measured size is known.
            floatingText.setVisibility(View.INVISIBLE);
            playerView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removed at once, so the position is computed only once per blink.
                            playerView.getViewTreeObserver().removeOnPreDrawListener(this);
                            try {
                                int heightView = playerView.getMeasuredHeight();
                                int widthView = playerView.getMeasuredWidth();
                                int x = 5, y = 5;
                                if ((widthView - getFloatingText(LiveAwsActivity.this).getWidth()) > 0
                                        && getFloatingText(LiveAwsActivity.this).getWidth() > 0) {
                                    // Example: player width 1000 and text width 200 give x in
                                    // [200, 800), and x plus 200 stays within 1000, so x is used
                                    // as is. If the range is empty, nextInt throws
                                    // IllegalArgumentException, the catch below absorbs it, and
                                    // the text keeps its old place.
                                    x = ThreadLocalRandom.current().nextInt(
                                            getFloatingText(LiveAwsActivity.this).getWidth(),
                                            widthView - getFloatingText(LiveAwsActivity.this).getWidth());
                                }
                                if ((heightView - getFloatingText(LiveAwsActivity.this).getHeight()) > 0
                                        && getFloatingText(LiveAwsActivity.this).getHeight() > 0) {
                                    y = ThreadLocalRandom.current().nextInt(
                                            getFloatingText(LiveAwsActivity.this).getHeight(),
                                            heightView - getFloatingText(LiveAwsActivity.this).getHeight());
                                }
                                if ((x + getFloatingText(LiveAwsActivity.this).getWidth()) > widthView) {
                                    getFloatingText(LiveAwsActivity.this).setX(x - getFloatingText(LiveAwsActivity.this).getWidth());
                                } else {
                                    getFloatingText(LiveAwsActivity.this).setX(x);
                                }
                                if ((y + getFloatingText(LiveAwsActivity.this).getHeight()) > heightView) {
                                    getFloatingText(LiveAwsActivity.this).setY(y - getFloatingText(LiveAwsActivity.this).getHeight());
                                } else {
                                    getFloatingText(LiveAwsActivity.this).setY(y);
                                }
                            } catch (IllegalArgumentException e) {
                                String msg = e.getMessage();
                            }
                            // The Handler is made on the main thread, so after the worker sleeps 5
                            // s the text becomes visible there, and 5 s later blink runs again.
                            // Each cycle hides the text for about 5 s and shows it for 5 s, with a
                            // new thread each time.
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
                                            getFloatingText(LiveAwsActivity.this).setVisibility(View.VISIBLE);
                                            new Handler(Looper.getMainLooper()).postDelayed(
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            invokeBlink(LiveAwsActivity.this);
                                                        }
                                                    }, 5000);
                                        }
                                    });
                                }
                            }).start();
                            return true;
                        }
                    });

        } catch (IllegalArgumentException e) {
            String msg = e.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Lists the configured speeds with an "x" suffix. A pick is parsed back to a number, applied
     * with pitch 1 and kept in playbackSpeed for onResume.
     */
    private void showSpeedMenu() {

        PopupMenu popupMenu = new PopupMenu(this, speedTV, R.style.MyPopupMenu);

        Menu menu = popupMenu.getMenu();

        String[] speedOptions = getResources().getStringArray(R.array.speed_values);

        // An empty speed array shows no menu.
        if (speedOptions.length == 0) return;
        for (String speed : speedOptions) {
            menu.add(speed + "x");
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                String size = menuItem.getTitle().toString();

                if (getPlayer(LiveAwsActivity.this) != null) {
                    playbackSpeed = size;
                    getSpeedText(LiveAwsActivity.this).setText(size);
                    getPlayer(LiveAwsActivity.this).setPlaybackParameters(new PlaybackParameters(Float.parseFloat(size.replace("x", "")), 1f));
                }

                // Returning false leaves further handling of the click to the menu's default.
                return false;
            }
        });

        popupMenu.show();
    }


    private void onOption1Click(View view) {
        selectOption("1");
    }


    private void onOption2Click(View view) {
        selectOption("2");
    }



  /**
   * Builds the HTTP source factory. With all three cookie parts set, every request carries one
   * Cookie header, e.g. "CloudFront-Policy=P;CloudFront-Signature=S;CloudFront-Key-Pair-Id=K",
   * plus the app's user agent; otherwise the application's own factory is used.
   */
  private DataSource.Factory buildMediaDataSourceFactory() {

    if (!TextUtils.isEmpty(cookieData.getPolicy()) && !TextUtils.isEmpty(cookieData.getSignature()) && !TextUtils.isEmpty(cookieData.getKeyPairId())) {
      String cookieStr = "CloudFront-Policy=" + cookieData.getPolicy() + ";CloudFront-Signature=" + cookieData.getSignature() + ";CloudFront-Key-Pair-Id=" + cookieData.getKeyPairId();
      Map<String, String> hashMap = new HashMap<>();
      hashMap.put("Cookie", cookieStr);
      userAgent = Util.getUserAgent(this, getResources().getString(R.string.app_name));
      DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
              .setUserAgent(userAgent)
              .setDefaultRequestProperties(hashMap);
      return new DefaultDataSource.Factory(this, httpDataSourceFactory);
    } else {
      return ((MadeEasyApplication) getApplication()).buildDataSourceFactory();
    }
  }


  /**
   * Chooses the source by the type the player infers from the URI's path, e.g. ".mpd" for DASH and
   * ".m3u8" for HLS. Every kind uses the same DRM session manager for all items, and an unknown
   * type throws IllegalStateException.
   */
  private MediaSource createMediaSource2(Uri uri, DrmSessionManager drmSessionManager) {

    int type = Util.inferContentType(uri);
    switch (type) {
      case C.TYPE_DASH:

        // The chunk source uses mediaDataSourceFactory from onCreate, while the manifest uses a
        // factory built now from the current cookies.
        return new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(
                mediaDataSourceFactory), buildMediaDataSourceFactory())
                .setDrmSessionManagerProvider(mediaItem -> drmSessionManager)
                .createMediaSource(MediaItem.fromUri(uri));

      case C.TYPE_SS:
        return new SsMediaSource.Factory(
                new DefaultSsChunkSource.Factory(mediaDataSourceFactory),
                buildMediaDataSourceFactory())
                .setDrmSessionManagerProvider(mediaItem -> drmSessionManager)
                .createMediaSource(MediaItem.fromUri(uri));
      case C.TYPE_HLS:
        return new HlsMediaSource.Factory(mediaDataSourceFactory)
                .setDrmSessionManagerProvider(mediaItem -> drmSessionManager)
                .createMediaSource(MediaItem.fromUri(uri));
      case C.TYPE_OTHER:
        return new ProgressiveMediaSource.Factory(
                mediaDataSourceFactory)
                .setDrmSessionManagerProvider(mediaItem -> drmSessionManager)
                .createMediaSource(MediaItem.fromUri(uri));
      default:
        {
          throw new IllegalStateException("Unsupported type: " + type);
        }
    }
  }


  /**
   * Pauses the video and builds the feedback sheet afresh: answers are cleared, every answer is
   * unselected and the questions are reloaded. is_mandatory "1" or a mandatory configuration makes
   * the sheet impossible to dismiss by back or by an outside touch.
   */
  private void showFeedbackDialog(String is_mandatory) {
    // Pause the player
    pausePlayer();
    bottomSheetDialog = new BottomSheetDialog(this);
    bottomSheetDialog.setContentView(R.layout.bottomsheet_feedback_layout);
    ratingBar = bottomSheetDialog.findViewById(R.id.ratingBar);
    img_rating_emoji = bottomSheetDialog.findViewById(R.id.img_rating_emoji);
    tv_feedback_rating_text = bottomSheetDialog.findViewById(R.id.tv_feedback_rating_text);
    recyclerView=bottomSheetDialog.findViewById(R.id.recyclerView);
    et_feedback = bottomSheetDialog.findViewById(R.id.et_feedback);
    tv_counter = bottomSheetDialog.findViewById(R.id.tv_counter);
    ll_may_be_later = bottomSheetDialog.findViewById(R.id.ll_may_be_later);
    ll_skip_submit = bottomSheetDialog.findViewById(R.id.ll_skip_submit);
    tv_info = bottomSheetDialog.findViewById(R.id.tv_info);
    rl_feedback_input_text = bottomSheetDialog.findViewById(R.id.rl_feedback_input_text);
    tv_skip = bottomSheetDialog.findViewById(R.id.tv_skip);
    feedback_text = bottomSheetDialog.findViewById(R.id.feedback_text);

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    answerArrayList.clear();

    if (is_mandatory.equalsIgnoreCase("1") || "1".equals(feedback.getFeedbackData().getIsMandatory())) {
      bottomSheetDialog.setCancelable(false);
      bottomSheetDialog.setCanceledOnTouchOutside(false);
    }


    tv_submit = bottomSheetDialog.findViewById(R.id.tv_submit);

    // Optional feedback shows the "maybe later" row; showFeedbackForRating hides it again once a
    // rating is picked.
    if (feedback.getFeedbackData().getIsMandatory().equals("0")) {
      // Feedback is optional
      ll_may_be_later.setVisibility(View.VISIBLE);

    } else {
      // Feedback is mandatory
      ll_may_be_later.setVisibility(View.GONE);
    }

    questionListArrayList.clear();
    questionListArrayList.addAll(feedback.getFeedbackData().getQuestionList());
    for (QuestionList questionList : questionListArrayList) {
      for (Answer answer : questionList.getAnswer()) {
        answer.setSelected(false);
      }
    }
    parentFeedbackAdapter = new FeedbackQuestionAdapter(this, questionListArrayList);
    recyclerView.setAdapter(parentFeedbackAdapter);

    if (feedback.getFeedbackData().getOverallRating().equalsIgnoreCase("0")) {
      // Overall rating is hidden: show the questions for rating 4, then reset the stored rating
      feedback_text.setVisibility(View.GONE);
      // The four-star layout is shown with the bar hidden, then userRating goes back to 0, so the
      // rating submitted is 0.
      ratingBar.setVisibility(View.GONE);
      userRating = Math.round(4f);
      updateRatingBarColor(4f);
      showFeedbackForRating(4f);
      userRating = Math.round(0f);

    }
    ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
      @Override
      public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Handle the rating change
        int ratingValue = Math.round(rating);
        // Example: a 3.6 rating rounds to 4 and tints the stars light green.
        userRating = ratingValue;
        updateRatingBarColor(rating);
        showFeedbackForRating(rating);
        img_rating_emoji.setVisibility(View.VISIBLE);
        tv_feedback_rating_text.setVisibility(View.VISIBLE);
        // One and two stars ask for more input with an apology, three and four with thanks, and
        // five stars show only a thank-you.
        if (rating == 1f) {
          img_rating_emoji.setImageResource(R.mipmap.star_terrible);
          tv_feedback_rating_text.setText(getString(R.string.oh_no_we_are_sorry_to_hear_that_please_provide_further_inputs_on_following));

        } else if (rating == 2f) {
          img_rating_emoji.setImageResource(R.mipmap.star_bad);

          tv_feedback_rating_text.setText(getString(R.string.oh_no_we_are_sorry_to_hear_that_please_provide_further_inputs_on_following));
        } else if (rating == 3f) {
          img_rating_emoji.setImageResource(R.mipmap.star_okay);

          tv_feedback_rating_text.setText(getString(R.string.thank_you_we_appreciate_your_feedback_please_provide_further_inputs_on_followings));
        } else if (rating == 4f) {
          img_rating_emoji.setImageResource(R.mipmap.star_good);

          tv_feedback_rating_text.setText(getString(R.string.thank_you_we_appreciate_your_feedback_please_provide_further_inputs_on_followings));
        } else if (rating == 5f) {
          img_rating_emoji.setImageResource(R.mipmap.star_verygood);

          tv_feedback_rating_text.setText(getString(R.string.awasome_we_are_thankful_for_you_feedback_wish_you_all_the_very_best));
        }


      }
    });

    // Example: "250" allows 250 characters; "0" or "00" falls back to 100.
    if (!feedback.getFeedbackData().getFeedbackCharacter().equals("0") && !feedback.getFeedbackData().getFeedbackCharacter().equals("00"))
      verboseTextCount = Integer.parseInt(feedback.getFeedbackData().getFeedbackCharacter());
    else
      verboseTextCount = 100;

    et_feedback.setFilters(new InputFilter[]{new InputFilter.LengthFilter(verboseTextCount)});
    tv_counter.setText("0/" + verboseTextCount);

    // While the field has focus, the sheet is kept from taking the touch, so long text scrolls
    // inside the field instead.
    et_feedback.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        if (getFeedbackEditText(LiveAwsActivity.this).hasFocus()) {
          view.getParent().requestDisallowInterceptTouchEvent(true);
          switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_SCROLL:
              view.getParent().requestDisallowInterceptTouchEvent(false);
              return true;
          }
        }
        return false;
      }
    });

    et_feedback.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        getCounterText(LiveAwsActivity.this).setText(editable.length() + "/" + getVerboseTextCount(LiveAwsActivity.this));
      }
    });

    tv_skip.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        getBottomSheetDialog(LiveAwsActivity.this).dismiss();
      }
    });
    tv_submit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Below five stars, every question needs an answer, and text is needed too when verbose
        // feedback is required. Example: three questions with two answers shows a toast and stops.
        // Five stars clears answers, text and selections before submitting.
        if (getUserRating(LiveAwsActivity.this) != 5) {
          if (getAnswerArrayList(LiveAwsActivity.this).size() != getFeedback(LiveAwsActivity.this).getFeedbackData().getQuestionList().size()) {
            Helper.show_Toast(LiveAwsActivity.this, "Please select one answer for each question.");
            return;
          }


          if (getFeedback(LiveAwsActivity.this).getFeedbackData().getVerboseFeedback().equals("1")) {
            if (TextUtils.isEmpty(Helper.GetText(getFeedbackEditText(LiveAwsActivity.this)))) {
              Helper.show_Toast(LiveAwsActivity.this, "Please enter additional feedback message.");
              return;

            }
          }
        } else {

          getAnswerArrayList(LiveAwsActivity.this).clear();
          getFeedbackEditText(LiveAwsActivity.this).setText("");
          for (int i = 0; i < getFeedback(LiveAwsActivity.this).getFeedbackData().getQuestionList().size(); i++) {
            for (int j = 0; j < getFeedback(LiveAwsActivity.this).getFeedbackData().getQuestionList().get(i).getAnswer().size(); j++) {
              getFeedback(LiveAwsActivity.this).getFeedbackData().getQuestionList().get(i).getAnswer().get(j).setSelected(false);

            }
          }
          getParentFeedbackAdapter(LiveAwsActivity.this).notifyDataSetChanged();
        }
        // The rating sent is userRating, which is 0 when the overall rating is hidden.
        invokeSubmitFeedback(LiveAwsActivity.this, getUserRating(LiveAwsActivity.this));

      }
    });

    ll_may_be_later.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        getBottomSheetDialog(LiveAwsActivity.this).dismiss();
      }
    });

    // Show the dialog
    bottomSheetDialog.show();
  }


  /**
   * Opens the image picker and pauses the video.
   */
  private void onRecordButtonClick(View recordButton) {


    requestRecordPermissions();


    pausePlayer();


  }


  public static BottomSheetDialog getBottomSheetDialog(LiveAwsActivity liveAwsActivity) {
    return liveAwsActivity.bottomSheetDialog;
  }


  private void onIndexChatClick(View view) {
    showIndexChat();
  }


  private void onBookmarkClick(View view) {
    setBookMark();

  }


  private void onVodChatClick(View view) {
    showVodChat();

  }


  private void onLiveChatClick(View view) {
    showLiveChatPanel();
  }



  public static void onOverlayDismissClick(View view) {
    ChatAdapter2.overlayText = "";
    overlayLayout.setVisibility(View.GONE);
  }


  /**
   * Returns whether playback is active (ready and set to play); no permission is checked.
   */
  public static boolean checkPermissionsGranted(LiveAwsActivity liveAwsActivity) {
    return liveAwsActivity.isPlaybackActive();
  }



  private void handleBundleClick(Bundle bundle, View view) {
    restoreTimerState(bundle);
  }


  /**
   * Starts the trigger-0 feedback polling through startFeedbackTimer.
   */
  public static void updateRecordingState(LiveAwsActivity liveAwsActivity) {
    liveAwsActivity.startFeedbackTimer();
  }


  /**
   * Asks for storage and camera access with code 123; when all are already granted, the image
   * picker opens at once.
   */
  private void requestRecordPermissions() {
    permissionList = new ArrayList<>();
    permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_READ_EXTERNAL_STORAGE);
    permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_WRITE_EXTERNAL_STORAGE);
    permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_CAMERA);

    if (AppPermissionsRunTime.checkPermission(this, permissionList, 123)) {
      CropImage.startPickImageActivity(this);
    }
  }


  public static void sendUserInfoFor(
          LiveAwsActivity activity,
          String userId,
          String courseId,
          String topicId,
          String subjectId,
          String videoId) {
    activity.sendUserInfoOnServer(userId, courseId, topicId, subjectId, videoId);
  }


  /**
   * Asks for storage access and opens the PDF picker when it is already granted; counter is set to
   * 2.
   */
  private void requestStoragePermissions() {
    permissionList = new ArrayList<>();
    counter = 2;
    permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_READ_EXTERNAL_STORAGE);
    permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_WRITE_EXTERNAL_STORAGE);
    if (AppPermissionsRunTime.checkPermission(this, permissionList, 123)) {
      openPdfPicker();
    }
  }


  private void startBlink() {
    blink();
  }


  public static boolean isVideoEnded(LiveAwsActivity liveAwsActivity) {
    return liveAwsActivity.isVideoEnd;
  }


  /**
   * Only clears playWhenReady, so the buffer and position stay and resumePlayer continues from the
   * same point.
   */
  private void pausePlayer() {
    if (player != null) {
      player.setPlayWhenReady(false);
      player.getPlaybackState();
    }
  }


  public static boolean setVideoEnded(LiveAwsActivity liveAwsActivity, boolean ended) {
    liveAwsActivity.isVideoEnd = ended;
    return ended;
  }


  /**
   * Same steps as the dialog's send button: stop the audio, reset the counter, upload, stop the
   * loop and close.
   */
  private void stopRecordingAndDismiss(Handler handler, Dialog dialog, View view) {
    if (fileName != "" && fileName != null) {
      if (mediaPlayer != null && mediaPlayer.isPlaying()) {
        mediaPlayer.pause();
      }
      seconds = 0;
      running = false;
      uploadAudioFile();
      handler.removeCallbacksAndMessages(null);
      dialog.dismiss();
    } else {
      Toast.makeText(this, "Please record audio", Toast.LENGTH_SHORT).show();
    }
  }


  public static void setTimerForActivity(LiveAwsActivity liveAwsActivity, long coundowTime) {
    liveAwsActivity.setTimer(coundowTime);
  }


  /**
   * Sets playWhenReady; a player that is still buffering starts on its own once it is ready.
   */
  private void resumePlayer() {
    if (player != null) {
      player.setPlayWhenReady(true);
      player.getPlaybackState();
    }
  }


  public static long getTotalRemainingTime2(LiveAwsActivity liveAwsActivity) {
    return liveAwsActivity.totalRemainingtime1;
  }


  /**
   * With these unset values, the next initPlayer prepares from the start.
   */
  private void resetResumePosition() {
    resumeWindow = C.INDEX_UNSET;
    resumePosition = C.TIME_UNSET;
  }


  private void onPlayPauseClick(View view) {
    if (playButton.getText().equals("Play")) {
      if (seconds == 0)
        Toast.makeText(this, "Please Record Audio", Toast.LENGTH_SHORT).show();
      else {
        mediaPlayer = MediaPlayer.create(this, Uri.parse(fileName));
        mediaPlayer.start();
        playButton.setText("Pause");
        startStatusTimer();
      }


    } else if (playButton.getText().equals("Pause")) {
      stopStatusTimer();
      playButton.setText("Play");
      mediaPlayer.pause();
    }
  }


  /**
   * GetLocationUpdateData reads only its first argument, which becomes location_value, so "In"
   * marks an entry; the ids it sends come from preferences, not from these arguments.
   */
  private void sendUserInfoOnServer(String com, String token, String isVod, String boookmarkName, String timeStamp) {
    GetLocationUpdateData("In", com, token, isVod, boookmarkName, timeStamp);
  }


  /**
   * Bookmark tab. It shows the add button unless the player is in error or the quota is used up; a
   * used-up VOD also shows the exhausted overlay.
   */
  private void setBookMark() {
    recyclerChat.setVisibility(View.VISIBLE);
    recyclerChat.setLayoutManager(new LinearLayoutManager(this));
    llChat.setVisibility(View.GONE);


    if (inErrorState)
      addBookmark.setVisibility(View.GONE);
    else
      addBookmark.setVisibility(View.VISIBLE);

    if (Integer.parseInt(video.getRemaining_time()) <= 0) {
      if (video.getIs_vod().equals("1"))
        textOverLay.setVisibility(View.VISIBLE);

      addBookmark.setVisibility(View.GONE);
    }

    resetTabColors();
    bookmarkBtn.setBackgroundColor(getResources().getColor(android.R.color.white));

    recyclerChat.setAdapter(bookmarkAdapter);

  }


    private void exitFullscreen() {
        mExoPlayerFullscreen = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mFullScreenDialog.dismiss();
    }


    /**
     * Quota countdown with one-second ticks. Each tick shows the remaining time, stores it in
     * totalRemainingtime and, while offline, pauses the player and shows a dialog. At the end the
     * quota is marked used, the refresh thread stops and a final view-time report goes out.
     * Example: 125,000 ms remaining shows formatSeconds(125).
     */
    private void setTimer(long millisInFuture) {
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            public void onFinish() {
                getTextOverLay(LiveAwsActivity.this).setVisibility(View.VISIBLE);
                getAddBookmark(LiveAwsActivity.this).setVisibility(View.GONE);
                video.setRemaining_time("0");
                if (getExecutorService(LiveAwsActivity.this)!=null){
                    getExecutorService(LiveAwsActivity.this).shutdown();
                }
                callUpdateVideoView(LiveAwsActivity.this);
                getTxtTimer(LiveAwsActivity.this).setText(Html.fromHtml("VOD Time\n <font color='red'>00:00:00</font>"));
            }

            public void onTick(long millisUntilFinished) {
                getTxtTimer(LiveAwsActivity.this).setText(Html.fromHtml("VOD Time\n <font color='red'>" + Helper.formatSeconds((int) millisUntilFinished / 1000) + "</font>"));
                setTotalRemainingtime(LiveAwsActivity.this, millisUntilFinished);
                // Checked on every tick, so the pause takes effect as soon as the connection
                // drops.
                if (!Helper.isNetworkConnected(hostActivity)) {
                    invokePausePlayer(LiveAwsActivity.this);
                    Helper.showDialog(LiveAwsActivity.this, "NO Internet Connection");
                }

            }
        };
        countDownTimer.start();
    }


    public static long setTotalRemainingTime1(LiveAwsActivity liveAwsActivity, long totalRemainingtime1) {
        liveAwsActivity.totalRemainingtime1 = totalRemainingtime1;
        return totalRemainingtime1;
    }


    public static CountDownTimer getCountDownTimer(LiveAwsActivity liveAwsActivity) {
        return liveAwsActivity.countDownTimer;
    }


    /**
     * Copies a picked document into app storage and returns its path. The display name and size
     * come from the provider; a file with the same name and size is reused, and anything else is
     * copied in 1 KB blocks. On failure the partial file is deleted, a toast appears and null is
     * returned, which onActivityResult treats as a stop.
     */
    private String copyUriToFile(Uri uri, String filePath) {
        Cursor c = hostActivity.getContentResolver().query(uri, new String[]{
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.SIZE
        }, null, null, null);

        int columnNameIndex = c.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
        int columnSizeIndex = c.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
        c.moveToFirst();

        String itemName = new File(c.getString(columnNameIndex)).getName();
        String size = Long.toString(c.getLong(columnSizeIndex));
        c.close();

        File file = null;
        // A non-empty filePath names a subfolder under the app's files directory, created when
        // absent.
        if (!filePath.equals("")) {
            File f = new File(hostActivity.getFilesDir() + "/" + filePath);
            if (!f.exists()) {
                f.mkdir();
            }
            file = new File(hostActivity.getFilesDir() + "/" + filePath + "/" + itemName);
        } else {
            file = new File(hostActivity.getFilesDir() + "/" + itemName);
        }
        try {
            if (!file.exists() || file.length() != Long.parseLong(size)) {

                try (InputStream inputStream = hostActivity.getContentResolver().openInputStream(uri);
                     FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    byte[] buffers = new byte[1024];
                    int read = 0;
                    while ((read = inputStream.read(buffers)) != -1) {
                        fileOutputStream.write(buffers, 0, read);
                    }
                    inputStream.close();
                    fileOutputStream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            Toast.makeText(hostActivity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
            return null;
        }

        return file.getPath();
    }


    public static Feedback getFeedback(LiveAwsActivity liveAwsActivity) {
        return liveAwsActivity.feedback;
    }

    /**
     * Stops the audio, resets the recording counter and path, closes the dialog and stops the
     * timer loop.
     */
    private void closeFeedbackDialog(Dialog dialog, Handler handler, View view) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        seconds = 0;
        running = false;
        fileName = "";
        dialog.dismiss();
        handler.removeCallbacksAndMessages(null);
    }


    // Creates an ImaAdsMediaSource via reflection
    private MediaSource createImaMediaSource(MediaSource mediaSource, Uri ad_tag_uri) throws Exception {

        Class<?> adLoadingClass = Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsLoader");

        // The loader and its overlay are made once per ad tag; initPlayer releases them when the
        // tag changes.
        if (imaAdsLoader == null) {
            imaAdsLoader = adLoadingClass.getConstructor(Context.class, Uri.class).newInstance(this, ad_tag_uri);

            adOverlayViewGroup = new FrameLayout(this);
            playerView.getOverlayFrameLayout().addView(adOverlayViewGroup);
        }

        Class<?> imaMediaSourceClass = Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsMediaSource");

        return (MediaSource)
                imaMediaSourceClass.getConstructor(MediaSource.class, DataSource.Factory.class, adLoadingClass, ViewGroup.class).newInstance(mediaSource, mediaDataSourceFactory, imaAdsLoader, adOverlayViewGroup);
    }


    public static CountDownTimer getCountDownTimer2(LiveAwsActivity liveAwsActivity) {
        return liveAwsActivity.countDownTimer2;
    }


    public static CountDownTimer setCountDownTimer2(LiveAwsActivity liveAwsActivity, CountDownTimer countDownTimer) {
        liveAwsActivity.countDownTimer2 = countDownTimer;
        return countDownTimer;
    }



    /**
     * Shows the parts of the sheet for a rating. One to four stars show the questions and submit,
     * the skip button only when feedback is optional, and the text box only when verbose feedback
     * is "1". Five stars hide the questions, text and skip. A rating of 0 changes nothing except
     * hiding "maybe later".
     */
    private void showFeedbackForRating(float rating) {
        ll_skip_submit.setVisibility(View.VISIBLE);
        ll_may_be_later.setVisibility(View.GONE);

        int roundedRating = Math.round(rating);

        switch (roundedRating) {
            case 1:
            case 2:
            case 3:
            case 4:
                recyclerView.setVisibility(View.VISIBLE);
                tv_skip.setVisibility(View.VISIBLE);
                tv_submit.setVisibility(View.VISIBLE);
                if (getFeedback(LiveAwsActivity.this).getFeedbackData().getIsMandatory().equals("0")) {
                    tv_skip.setVisibility(View.VISIBLE);
                } else {
                    tv_skip.setVisibility(View.GONE);
                }
                if (getFeedback(LiveAwsActivity.this).getFeedbackData().getVerboseFeedback().equals("0")) {
                    tv_info.setVisibility(View.GONE);
                    rl_feedback_input_text.setVisibility(View.GONE);
                } else if (getFeedback(LiveAwsActivity.this).getFeedbackData().getVerboseFeedback().equals("1")) {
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

            default:
                break;
        }
    }


    /**
     * Sends the feedback: rating, text, chosen answers, the subject from the saved feedback_id
     * preference and the video length in minutes, all encrypted. On success the feedback status
     * becomes 2, the sheet closes and the server message is shown; five stars with playstore "1"
     * then asks for a store rating. A reply that cannot be read shows the security toast.
     */
    private void submitFeedback(final int rating) {
        if (Helper.isNetworkConnected(this)) {
            final ProgressDialog2 progressDialog = new ProgressDialog2(this);
            progressDialog.show();
            WebInterface apiService = AppController.getRetrofitInstance(WebInterface.class);
            int arrayListSize = answerArrayList.size();
            FeedbackID feedbackID = new Gson().fromJson(SharedPreference.getInstance().getString("feedback_id"), FeedbackID.class);
            UserEncryptionModel userEncryption = new UserEncryptionModel();
            userEncryption.setRating(String.valueOf(userRating));
            userEncryption.setFeedback(Helper.GetText(et_feedback));
            userEncryption.setExam_id("");
            userEncryption.setStream_id("");
            userEncryption.setSubject_id(feedbackID.getSubject_id());
            userEncryption.setTeacher_id("");
            userEncryption.setYear("2021");
            userEncryption.setTransaction_id("");
            userEncryption.setMy_course("1");
            userEncryption.setEntity_type("video");
            userEncryption.setEntity_id(video.getId());
            // Example: durationMillis 2,700,000 gives "45".
            userEncryption.setVideo_length(String.valueOf(TimeUnit.MILLISECONDS.toMinutes(durationMillis)));
            userEncryption.setQuestion_replied(answerArrayList);

            // Convert to JSON & encrypt JSON string
            String inputJson = new Gson().toJson(userEncryption);
            MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
            RequestBody encryptedImageVideoSeries = RequestBody.create(MEDIA_TYPE, AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), inputJson));

            Call<ResponseBody> call = apiService.API_FEEDBACK_REPLIED(encryptedImageVideoSeries);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    progressDialog.hide();
                    if (response.body() != null) {
                        try {
                            final String responseData = response.body().string();
                            try {
                                JSONObject jObj = new JSONObject(AES.decrypt(responseData, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                                // Status 2 marks the feedback as answered; onPause reads it so the
                                // feedback is not scheduled again.
                                getFeedback(LiveAwsActivity.this).setStatus(2);
                                getBottomSheetDialog(LiveAwsActivity.this).dismiss();
                                setFeedbackMiss(LiveAwsActivity.this, true);
                                setFeedbackShow(LiveAwsActivity.this, "1");

                                video.setFeedback_data(getFeedback(LiveAwsActivity.this));
                                Helper.show_Toast(LiveAwsActivity.this, jObj.optString("message"));
                                if (rating == 5) {
                                    if (getFeedback(LiveAwsActivity.this).getFeedbackData().getPlaystore().equals("1")) {
                                        invokeShowRateAppDialog(LiveAwsActivity.this);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Helper.showToastSecurity(LiveAwsActivity.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Helper.showToastSecurity(LiveAwsActivity.this);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    progressDialog.hide();
                    Helper.show_Toast(LiveAwsActivity.this, t.getMessage());
                }
            });
        } else {
            Helper.show_Toast(this, "No Internet Connection");
        }

    }


    public static void callUpdateDebugView(LiveAwsActivity liveAwsActivity) {
        liveAwsActivity.updateDebugView();
    }


    /**
     * Shows the doubt layout after a 100 ms delay on the main thread.
     */
    private void scheduleDelayedStatus(final String status) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showDoubtStatus(status);
            }
        }, 100);
    }


    /**
     * Swaps the icon to exit-fullscreen and turns the screen to landscape; onConfigurationChanged
     * then resizes the layout.
     */
    private void enterFullscreen() {
        fullScreenIcon.setImageDrawable(ContextCompat.getDrawable(this, com.quarofen.app.R.drawable.exo_controls_fullscreen_exit));
        mExoPlayerFullscreen = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }


    // Video Status Log API
    private void sendVideoStatusLog(String status, String msg) {
        // Sent only while the is_video_log_enabled preference is "1"; request failures and
        // exceptions are dropped, so logging does not interrupt playback.
        if (!TextUtils.isEmpty(SharedPreference.getInstance().getString("is_video_log_enabled")) && SharedPreference.getInstance().getString("is_video_log_enabled").equalsIgnoreCase("1")) {
            try {
                final WebInterface apiService = AppController.getRetrofitInstance(WebInterface.class);
                UserEncryptionModel userEncryption = new UserEncryptionModel();
                userEncryption.setUser_id(Helper.getUserID());
                userEncryption.setVideo_id(video.getId());
                userEncryption.setType("android");
                userEncryption.setStatus(status);
                userEncryption.setError_msg(msg);
                userEncryption.setToken(token);
                // Convert to JSON & encrypt JSON string
                String inputJson = new Gson().toJson(userEncryption);
                MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
                RequestBody encryptedImageVideoSeries = RequestBody.create(MEDIA_TYPE, AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), inputJson));
                Call<ResponseBody> call = apiService.API_GET_VIDEO_STATUS(encryptedImageVideoSeries);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() != null) {
                            JSONObject jObj = null;
                            try {
                                final String responseData = response.body().string();
                                jObj = new JSONObject(AES.decrypt(responseData, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (jObj == null) {
                                Helper.showToastSecurity(LiveAwsActivity.this);
                                return;
                            }

                            if (!jObj.optString("status").equals("true")) {
                                RetrofitResponse.GetApiData(hostActivity, jObj.optString("auth_code"), jObj.optString("message"));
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
    }


    /**
     * Only falling behind the live window counts as recoverable; the error handler then reloads
     * with a fresh link.
     */
    public static boolean checkPlaybackException(PlaybackException error) {
        return isBehindLiveWindowError(error);
    }


    /**
     * Yes closes this screen and opens the store page; No only closes the dialog.
     */
    private void showRateAppDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setTitle(com.quarofen.app.R.string.app_name)
                .setMessage("Rate us on play store.")

                .setCancelable(false)
                .setNegativeButton(Html.fromHtml("<font color='#000000'>No</font>"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(Html.fromHtml("<font color='#000000'>Yes</font>"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                                Helper.rateapp(LiveAwsActivity.this);
                            }
                        });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }


    // Polls every second and shows the feedback prompt once the watched time reaches the configured feedback time
    private void startFeedbackTimer() {
        // Runs once per instance, since feedback_miss blocks a second start. It needs a VOD with
        // feedback status 1, trigger 0 and a positive feedback time.
        if (!feedback_miss && video.getVideo_type().equals("0") && video.getIs_vod().equals("1") && feedback.getStatus() == 1 && feedback.getFeedbackData().getFeedbackTrigger() == 0 && !TextUtils.isEmpty(feedback.getFeedbackData().getFeedbackTime()) && Integer.parseInt(feedback.getFeedbackData().getFeedbackTime()) > 0) {
            this.feedback_miss = true;
            feedbackScheduled = true;
            feedbackTimer = new Timer();
            feedbackTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    feedbackTriggerSeconds = TimeUnit.MILLISECONDS.toSeconds(TimeUnit.MINUTES.toMillis(Long.valueOf(getFeedback(LiveAwsActivity.this).getFeedbackData().getFeedbackTime())));
                    elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(getTotalRemainingTime(LiveAwsActivity.this));
                    // Example: quota 3600 s and feedback time "15" give 900 s, so the sheet opens
                    // when 2700 s remain. The mandatory flag is passed on, so a required sheet
                    // cannot be dismissed.
                    if (feedbackTriggerSeconds == (totalSeconds - elapsedSeconds)) {
                        setFeedbackShow(LiveAwsActivity.this, "1");
                        feedbackTimer.cancel();
                        feedbackTimer.purge();
                        handleFeedbackMandatory(LiveAwsActivity.this, getFeedback(LiveAwsActivity.this).getFeedbackData().getIsMandatory());
                    }
                }
            }, 0, 1000);
        }
    }



    /**
     * Detaches both chat listeners, but only when both exist.
     */
    public void removeLiveListeners() {
        if (mFirebaseDatabaseReference != null) {
            try {
                {
                    if (childEventListener_forlive != null && childEventListener_forlive_admin != null) {
                        mFirebaseDatabaseReference.removeEventListener(childEventListener_forlive);
                        mFirebaseDatabaseReference.removeEventListener(childEventListener_forlive_admin);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Detaches the doubt listener and clears the reference, so listenToDoubtManagement can attach
     * again.
     */
    public void removeDoubtListener() {
        if (mFirebaseDatabaseReference_doubtmanagement != null) {
            mFirebaseDatabaseReference_doubtmanagement.removeEventListener(childEventListener_fordoubtmanagement);
            mFirebaseDatabaseReference_doubtmanagement = null;
        }
    }



    /**
     * Reads this user's "doubt" choice once from the class presence node. With from "1" (the
     * session has started) and choice "1", the meeting opens; otherwise the matching doubt layout
     * shows. A missing choice passes null, which shows the default layout.
     */
    public void checkDoubtStatus(final String from) {
        if (SharedPreference.getInstance().getLoggedInUser() != null && Helper.getUserID() != null) {
            final String[] b = new String[1];
            mFirebaseDatabaseReferencetocheckdoubt = FirebaseDatabase.getInstance().getReference().child("QuaroFen_Live/" + video.getChat_node()).child(Helper.getUserID());
            mFirebaseDatabaseReferencetocheckdoubt.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        if (ds.getKey().equalsIgnoreCase("doubt"))
                            b[0] = (String) ds.getValue();
                    }
                    if (from.equalsIgnoreCase("1")) {
                        if (b[0] != null && b[0].equalsIgnoreCase("1")) {
                            launchZoomMeeting();
                        } else {
                            showDoubtStatus(b[0]);
                        }
                    } else {
                        showDoubtStatus(b[0]);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
        }
    }



    public void removeVodListener() {
        if (mFirebaseDatabaseReferencevod != null && childEventListener != null) {
            mFirebaseDatabaseReferencevod.removeEventListener(childEventListener);
        }
    }


    // Every 5 seconds, closes the screen when location is required but permission or a location provider is missing
    public void startLocationMonitor() {
        locationCheckExecutor = Executors.newSingleThreadScheduledExecutor();
        locationCheckExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String status = locationStatus;
                        // Example: while playing with both permissions granted but the GPS and
                        // network providers off, a toast explains, then the player is released and
                        // the screen closes. Without the permissions, the screen closes with no
                        // toast. This runs on the main thread because it touches views and
                        // finishes the activity.
                        if (locationStatus.equals("1")) {
                            if (checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED &&
                                    checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                    return;
                                }
                                showCustomToast("Location access is mandatory to continue using 'StudyHub' App Owning to security concerns, sharing your location information, while using StudyHub App is mandatory. The app uses your location information to enhance its security checks and never shares it with any 3rd party");
                            }
                            handleLocationDenied(LiveAwsActivity.this);
                            finish();
                        }
                    }
                });
            }
        }, 5, 5, TimeUnit.SECONDS);
    }

    public void showErrorMessage(String message, String errorCheck) {
        showToast(message);
    }

    /**
     * Sets normal audio mode and mutes the microphone; resetAudioMode unmutes it.
     */
    public void muteMicrophone() {
        AudioManager audioManager = (AudioManager) this.getApplicationContext().getSystemService(AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.isMicrophoneMute();
        // To mute
        audioManager.setMicrophoneMute(true);
    }


    public Context getStoredContext(){
        return context;
    }


  /**
   * Stores the doubt details and then checks the user's choice. The meeting name slot carries "1"
   * when the session has started, and checkDoubtStatus reads it as its from flag.
   */
  public void setMeetingDetails(String doubtAvailable, String doubtStartTime, String meetingName, String doubtSessionId, String doubtSessionPassword) {
    this.doubtAvailable = doubtAvailable;
    this.doubtStartTime = doubtStartTime;
    this.meetingName = meetingName;
    this.doubtSessionId = doubtSessionId;
    this.doubtSessionPassword = doubtSessionPassword;
    checkDoubtStatus(meetingName);
  }


  public void resetAudioMode() {
    AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    audioManager.setMode(AudioManager.MODE_NORMAL);
    audioManager.isMicrophoneMute();
    audioManager.setMicrophoneMute(false);
  }


  /**
   * Uploads the recorded audio through a new uploader. fileName is cleared at once, so the path
   * survives only in the queued MediaFile.
   */
  public void uploadAudioFile() {
    s3IU = new s3ImageUploading("example-bucket/sample_profile_images", this, this, null);
    ArrayList<MediaFile> images = new ArrayList<>();
    MediaFile image = new MediaFile();
    image.setFile_type("audio");
    image.setFile(fileName);
    images.add(image);
    s3IU.execute(images);
    fileName = "";
  }


  /**
   * The logout and doubt listeners are detached before the meeting screen opens. The intent
   * carries the class node, session id and password, user details, and subject and course names
   * from preferences.
   */
  public void launchZoomMeeting() {
    removeLogoutListener();
    removeDoubtListener();
    Intent intent = new Intent(this, ZoomLiveAuthSDKActivity.class);
    intent.putExtra("main_node", video.getChat_node());
    intent.putExtra("doubtsessionid", doubtSessionId);
    intent.putExtra("getDoubtsessionpassword", doubtSessionPassword);
    intent.putExtra("username", SharedPreference.getInstance().getLoggedInUser().getName());
    intent.putExtra("email", SharedPreference.getInstance().getLoggedInUser().getEmail());
    intent.putExtra("userid", Helper.getUserID());
    intent.putExtra("profilepic", SharedPreference.getInstance().getLoggedInUser().getProfile_picture());
    intent.putExtra("videoname", video.getTitle());
    intent.putExtra("subname", TextUtils.isEmpty(SharedPreference.getInstance().getString("subject_name")) ? video.getTitle() : SharedPreference.getInstance().getString("subject_name"));
    intent.putExtra("cname", TextUtils.isEmpty(SharedPreference.getInstance().getString("course_name")) ? "" : SharedPreference.getInstance().getString("course_name"));
    startActivity(intent);
  }


  /**
   * Rewrites the full presence entry plus the doubt choice; does nothing before registerOnlineUser
   * has made the presence node.
   */
  public void updateOnlineStatus(String joindoubt) {

    if (mFirebaseDatabaseReference1 != null) {
      try {
        mFirebaseDatabaseReference1 = FirebaseDatabase.getInstance().getReference().child("QuaroFen_Live/" + video.getChat_node());
        mFirebaseDatabaseReference1.child(Helper.getUserID()).child("online").setValue("true");
        mFirebaseDatabaseReference1.child(Helper.getUserID()).child("name").setValue(SharedPreference.getInstance().getLoggedInUser().getName());
        mFirebaseDatabaseReference1.child(Helper.getUserID()).child("doubt").setValue(joindoubt);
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


  public void removeLogoutListener() {
    if (mFirebaseDatabaseReference_logout != null) {
      mFirebaseDatabaseReference_logout.removeEventListener(childEventListener_forlogout);
    }
  }


  // typeOne removes an exact match; otherwise the answer replaces entries with the same first comma-separated field
  public void updateAnswerList(boolean typeOne, String answer) {
    // size is taken once before the loop, while the list can shrink and grow inside it. Example:
    // ["q1,a","q2,b"] with "q1,c" and typeOne false: index 0 matches q1, so "q1,a" goes and "q1,c"
    // is appended, giving ["q2,b","q1,c"]; index 1 then finds "q1,c", removes it and appends it
    // again, ending with the same list. With ["q2,b"], "q1,c" is simply appended.
    int size = answerArrayList.size();
    if (answerArrayList.size() != 0) {
      if (typeOne) {
        for (int i = 0; i < size; i++) {
          if (answerArrayList.get(i).equals(answer)) {
            answerArrayList.remove(i);
            break;
          }
        }
      } else {
        for (int i = 0; i < size; i++) {
          if (answer.split(",")[0].equals(answerArrayList.get(i).split(",")[0])) {
            answerArrayList.remove(i);
            if (answerArrayList.contains(answer)) {
              continue;
            }
            answerArrayList.add(answer);
          } else {
            if (answerArrayList.contains(answer)) {
              continue;
            }
            answerArrayList.add(answer);
          }

        }
      }
    } else {
      answerArrayList.add(answer);
    }
  }


  /**
   * Trigger-1 feedback: polls each second and opens the sheet when the watched seconds equal the
   * feedback time, e.g. after 600 s with a quota of 3600 s and time "10". onCreate runs this
   * before totalSeconds is set, but the task reads the field on each tick, so it sees the value
   * set later in onCreate.
   */
  public void scheduleFeedbackPrompt() {
    if (feedback != null && feedback.getStatus() == 1) {
      if (feedback != null && feedback.getFeedbackData().getFeedbackTrigger() == 1 && !TextUtils.isEmpty(feedback.getFeedbackData().getFeedbackTime())) {
        feedbackScheduled = true;
        feedbackTimer = new Timer();
        feedbackTimer.schedule(new TimerTask() {
          @Override
          public void run() {
            feedbackTriggerSeconds = TimeUnit.MILLISECONDS
                .toSeconds(TimeUnit.MINUTES.toMillis(Long.valueOf(getFeedback(LiveAwsActivity.this).getFeedbackData().getFeedbackTime())));
            elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(getTotalRemainingTime(LiveAwsActivity.this));

            if (feedbackTriggerSeconds == totalSeconds - elapsedSeconds) {
              setFeedbackShow(LiveAwsActivity.this, "1");
              feedbackTimer.cancel();
              feedbackTimer.purge();
              invokeShowFeedbackDialog(LiveAwsActivity.this, "");
            }

          }
        }, 0, 1000);
      }
    }
  }


  /**
   * Looks up this user's saved stop time for this video and seeks there, unless the player is in
   * error or the quota is used up. Example: "01:02:05" gives 3725 s and a seek to 3,725,000 ms.
   */
  public void seekToSavedPosition() {
    if (SharedPreference.getInstance().getSeekUser() != null) {
      ArrayList<SeekVideo> seekVideos = SharedPreference.getInstance().getSeekUser().getSeekVideoArrayList();
      if (seekVideos != null && seekVideos.size() > 0) {
        for (SeekVideo v : seekVideos) {
          if (v.getId().equalsIgnoreCase((SharedPreference.getInstance().getLoggedInUser().getId()))) {
            if (v.getVideoId().equalsIgnoreCase(video.getId())) {
              String[] timearray = v.getTime().split(":");
              int secToMills = (Integer.parseInt(timearray[0]) * 60 * 60) + (Integer.parseInt(timearray[1]) * 60) + Integer.parseInt(timearray[2]);
              if (!inErrorState && Integer.parseInt(video.getRemaining_time()) > 0) {
                if (player != null) player.seekTo(secToMills * 1000L);
              }
            }
          }

        }
      }
    }
  }


  /**
   * Asks the user to confirm a change of doubt choice: type "1" (now yes) switches to "2", and
   * type "2" switches to "1". The choice goes both to the presence node and to the server. Opens
   * within one second of the last one are ignored.
   */
  public void showDoubtPreferenceDialog(String type) {
    try {
      if (SystemClock.elapsedRealtime() - mLastClickTime_frame5 >= 1000) {
        mLastClickTime_frame5 = SystemClock.elapsedRealtime();
        final Dialog r = new Dialog(this);
        r.requestWindowFeature(Window.FEATURE_NO_TITLE);
        r.setContentView(com.quarofen.app.R.layout.doubtcancel);
        r.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        r.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog takes 90% of the screen width.
        r.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.90), WindowManager.LayoutParams.WRAP_CONTENT);
        r.getWindow().setGravity(Gravity.CENTER);
        r.setCancelable(false);
        r.setCanceledOnTouchOutside(false);
        Button cancel = r.findViewById(com.quarofen.app.R.id.cancel);
        TextView txt = r.findViewById(com.quarofen.app.R.id.txt);
        Button submit = r.findViewById(com.quarofen.app.R.id.submit);
        ImageView imageview = r.findViewById(com.quarofen.app.R.id.cross);
        imageview.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            r.dismiss();
            r.cancel();
          }
        });
        if (type.equalsIgnoreCase("1")) {
          txt.setText("You wish to change your preference for attending doubt session from Yes to No. \nPlease confirm?");
          submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              updateOnlineStatus("2");
              updateDoubtStatus("2");
              r.dismiss();
              r.cancel();
            }
          });
        } else if (type.equalsIgnoreCase("2")) {
          txt.setText("You wish to change your preference for attending doubt session from No to Yes. \nPlease confirm?");
          submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              updateOnlineStatus("1");
              updateDoubtStatus("1");
              r.dismiss();
              r.cancel();
            }
          });
        }
        cancel.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            r.dismiss();
            r.cancel();
          }
        });
        r.show();
        r.setOnCancelListener(new DialogInterface.OnCancelListener() {
          @Override
          public void onCancel(DialogInterface dialogInterface) {
            r.dismiss();
            r.cancel();
          }
        });
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * Sends the doubt choice. On a true status the reply is read as DoubtAceptReject and, when
   * accepted, the doubt listener is reattached so that it reads the node again.
   */
  public void updateDoubtStatus(final String status_join) {
    if (Helper.isNetworkConnected(this)) {
      WebInterface retrofitInterface = AppController.getRetrofitInstance(WebInterface.class);
      String response;
      UserEncryptionModel model = new UserEncryptionModel();
      model.setUser_id(Helper.getUserID());
      model.setCourse_id(courseId);
      model.setVideo_id(video.getId());
      model.setChat_node(video.getChat_node());
      model.setStatus_join(status_join);
      response = new Gson().toJson(model);
      Call<ResponseBody> call = retrofitInterface.API_Doubt_Management(
          RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
              AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), response)));
      call.enqueue(new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
          if (response.body() != null) {
            JSONObject jsonObject = null;
            try {
              String dataResponse = response.body().string();
              try {
                jsonObject = new JSONObject(AES.decrypt(dataResponse, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));

                if (jsonObject != null) {
                  jsonObject.toString();
                }
              } catch (JSONException e) {
                e.printStackTrace();
              }

            } catch (Exception e) {
              e.printStackTrace();
            }
            if (jsonObject == null) {
              Helper.showToastSecurity(hostActivity);
              return;
            }
            if (jsonObject.optString("status").equals("true")) {
              DoubtAceptReject doubtAceptReject = new Gson().fromJson(jsonObject.toString(), DoubtAceptReject.class);
              if (doubtAceptReject.getStatus()) {
                LiveAwsActivity.this.removeDoubtListener();
                LiveAwsActivity.this.listenToDoubtManagement();
              }
            } else {
              RetrofitResponse.GetApiData(hostActivity, jsonObject.optString("auth_code"), jsonObject.optString("message"));
            }
          }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
          Toast.makeText(LiveAwsActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
        }
      });
    } else {
      Toast.makeText(this, getString(com.quarofen.app.R.string.Retry_with_Internet_connection), Toast.LENGTH_SHORT).show();
    }
  }


  /**
   * Shows a short centred toast with the custom layout.
   */
  public void showCustomToast(String msg) {
    LayoutInflater inflater = getLayoutInflater();

    View layout = inflater.inflate(com.quarofen.app.R.layout.toast, (ViewGroup) findViewById(com.quarofen.app.R.id.toast_layout_root));
    TextView text = layout.findViewById(com.quarofen.app.R.id.text);
    text.setText(msg);

    Toast toast = new Toast(getApplicationContext());
    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);

    toast.setDuration(Toast.LENGTH_SHORT);
    toast.setView(layout);
    toast.show();
  }


  /**
   * Sends an entry or exit location report; only the first argument is used, as location_value.
   * Everything else comes from preferences, the device and getLocation. Nothing is sent once
   * authFailed is set or while offline, and any exception drops the report.
   */
  public void GetLocationUpdateData(final String latitude, final String longitude, final String zoomnumber, final String city, final String distance, final String roomid) {

    try {
      if (authFailed) {
        return;
      } else {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        String ipAddress = Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
        String android_id = Settings.Secure.getString(getContentResolver(),
            Settings.Secure.ANDROID_ID);
        int version = Build.VERSION.SDK_INT;

        String manufracturer = android.os.Build.MANUFACTURER;


        if (Helper.isNetworkConnected(LiveAwsActivity.this)) {
          WebInterface retrofitInterface = AppController.getRetrofitInstance(WebInterface.class);
          String response;
          UpdateLatLongModel model = new UpdateLatLongModel();
          model.setCourse_id(SharedPreference.getInstance().getString("course_id"));
          model.setUser_id(SharedPreference.getInstance().getLoggedInUser().getId());
          model.setStream_id("");
          model.setSubject_id(SharedPreference.getInstance().getString("subject_id"));
          model.setTopic_id(SharedPreference.getInstance().getString("topic_id"));
          model.setVideo_type(SharedPreference.getInstance().getString("tile_type"));
          model.setLocation_Value(latitude);
          model.setVideo_id(SharedPreference.getInstance().getString("video_id"));
          model.setMac_id(android_id);
          model.setOs_version("" + version);
          model.setOrigin("1");
          model.setApp_version("" + getVersionCode(LiveAwsActivity.this));
          model.setManufacturer(manufracturer);
          model.setIp_address(ipAddress);
          String mainlatlongString = getLocation();
          // getLocation returns "lat@@lng". When it returns null because permission is missing,
          // the split throws and the outer catch drops the report.
          String[] userlatlang_array = mainlatlongString.split("@@");

          String lat = SharedPreference.getInstance().getString("latitude");
          String longi = SharedPreference.getInstance().getString("longitude");

          String userlatitude = userlatlang_array[0];
          String userlongitude = userlatlang_array[1];

          // no saved coordinates: measure the distance from the current location itself
          if (lat.equals("0.0") && longi.equals("0.0") || lat.equals("") && longi.equals("") || lat.equals("null") && longi.equals("null")) {
            // With no saved reference point, the current location stands in for it, so the
            // distance sent is 0.
            lat = Double.parseDouble(userlatlang_array[0]) + "";
            longi = Double.parseDouble(userlatlang_array[1]) + "";
          }
          // Example: points 1.5 km apart give 2 after rounding.
          int deg_Distance = getKmFromLatLong(Double.parseDouble(userlatlang_array[0]), Double.parseDouble(userlatlang_array[1]), Double.parseDouble(lat), Double.parseDouble(longi));
          double Calledlatitude = Double.parseDouble(userlatlang_array[0]);
          double Calledlongitude = Double.parseDouble(userlatlang_array[1]);
          model.setDistance(deg_Distance + "");
          // The city is a fixed string, not derived from the coordinates.
          model.setCity("Delhi");
          model.setLatitude(Calledlatitude + "");
          model.setLongitude(Calledlongitude + "");
          response = new Gson().toJson(model);
          Call<ResponseBody> call = retrofitInterface.API_GET_CURRENT_LAT_LONG_UPDATE(
              RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                  AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), response)));
          call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
              if (response.body() != null) {
                JSONObject jsonObject = null;
                try {
                  String dataResponse = response.body().string();
                  try {
                    jsonObject = new JSONObject(AES.decrypt(dataResponse, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));

                    if (jsonObject != null) {
                      String NewData = "GetLocationUpdateData  " + jsonObject.toString();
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
    } catch (Exception e) {
    }
  }


  /**
   * Increments this user's notification count for a video: it is read once, then written as count
   * + 1, or as 1 when no entry exists yet.
   */
  public void incrementNotificationCount(final String videoId) {
    mFirebaseDatabaseReferenceNotification = FirebaseDatabase.getInstance().getReference().child("Notificationcount/").
        child(SharedPreference.getInstance().getString("main_id")).child(videoId).child(Helper.getUserID());

    mFirebaseDatabaseReferenceNotification.addListenerForSingleValueEvent(new ValueEventListener() {
      @Override
      public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.getValue() == null) {
          setNotificationCount(1, videoId);
        } else {
          for (DataSnapshot child : dataSnapshot.getChildren()) {
            String key = child.getKey();
            if (key.equalsIgnoreCase("count")) {
              // The Realtime Database returns whole numbers as Long, so the cast holds for counts
              // written by setNotificationCount.
              long count = (long) child.getValue();
              setNotificationCount(count + 1, videoId);
            }
          }
        }
      }

      @Override
      public void onCancelled(DatabaseError error) {
      }
    });
  }


  /**
   * Writes the count directly; checkTeacherOnline passes 0 to reset it.
   */
  public void setNotificationCount(long value, String videoid) {
    mFirebaseDatabaseReferenceincreasevalue = FirebaseDatabase.getInstance().getReference().child("Notificationcount/").
        child(SharedPreference.getInstance().getString("main_id")).child(videoid).child(Helper.getUserID());
    mFirebaseDatabaseReferenceincreasevalue.child("count").setValue(value);
  }


  public void uploadDocument(String pdfPath) {
    MediaFile image = new MediaFile();
    ArrayList<MediaFile> images = new ArrayList<>();
    // The path must be non-empty, and the extension test matches anywhere in it, not only at the end.
    if (TextUtils.isEmpty(pdfPath) || !(pdfPath.contains(getString(R.string.pdf_extension)) || pdfPath.contains(getString(R.string.doc_extension)) || pdfPath.contains(getString(R.string.xls_extension)))) {
      Toast.makeText(LiveAwsActivity.this, R.string.file_format_error, Toast.LENGTH_SHORT).show();
      return;
    }
    // A PDF also gets a PDF icon as its image; file_type is then set to "pdf" for every accepted
    // document.
    if (pdfPath.contains(getString(R.string.pdf_extension))) {
      image.setImage(BitmapFactory.decodeResource(getResources(), R.mipmap.pdf));
      image.setFile_type("pdf");
    }
    s3IU = new s3ImageUploading("example-bucket/sample_profile_images", this, this, null);
    // The file name is the last path segment, e.g. "a/b/notes.pdf" gives "notes.pdf".
    String[] param = pdfPath.split("/");
    image.setFile_name(param[param.length - 1]);
    image.setFile(pdfPath);
    image.setFile_type("pdf");

    images.add(image);
    s3IU.execute(images);
  }


    /**
     * Starts an asynchronous last-location read that updates latitude and longitude when it
     * completes, so the string returned now holds the values from earlier reads. Returns null
     * without location permission.
     */
    public String getLocation() {

        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED) {

            Task<Location> task = fusedLocationProviderClient.getLastLocation();
            task.addOnSuccessListener(this, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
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
            return new StringBuilder().append(latitude).append("@@").append(longitude).toString();
        }
    }


    @Override
    public void onImagePicked(String filePath) {
        // Decodes the whole picked file into a bitmap and uploads it as "image_vod".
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
        // RESULT_LOAD_IMAGE and PICK_IMAGE_CHOOSER_REQUEST_CODE are handled the same way: both go on to cropping.
        if ((requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK) || (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK)) {
            Uri imageUri = CropImage.getPickImageResultUri(LiveAwsActivity.this, returnedIntent);
           startImageCrop(imageUri);
        }
        // A finished crop is read back as a bitmap and uploaded as an "image_vod" item.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(returnedIntent);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();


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
            // A picked document (request code 101) is uploaded. On Android 11 and later it is
            // first copied into the app's AppDocs_pdf folder, and a failed copy stops here; older
            // versions resolve a file path instead.
            if (requestCode == 101 && resultCode == RESULT_OK) {
                if (returnedIntent != null) {

                    //upload document

                    String filePath = "";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        filePath = copyUriToFile(returnedIntent.getData(), "AppDocs_pdf");
                        if (filePath == null) return;
                    } else {
                        filePath = FilePathHelper.getPath(this, returnedIntent.getData());
                    }
                    uploadDocument(filePath);
                }
            }

    }


    /**
     * initPlayer adds playerEventListener, not the activity, to the player, so these overrides
     * only forward to the interface defaults.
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
     * Releasing first also saves the resume position. The view-time report then goes out with the
     * remaining quota and, after the screen closes, an "Out" location report follows.
     */
    @Override
    public void onBackPressed() {
        releasePlayer();
        API_UPDATE_VIDEO_VIEW();
        super.onBackPressed();
        locationStatus = "0";
        GetLocationUpdateData("Out", userId, courseId2, topicId, subjectId, videoId2);

    }


    /**
     * Retry taps within 1000 ms of the last accepted one are ignored; otherwise the player is
     * released and a new link is fetched.
     */
    @Override
    public void onClick(View v) {
        if (v == retryButton) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            releasePlayer();
            fetchVideoLink(video);
        }
    }


    //this method will be called when there will be some changes in the
    //orientation of the screen
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation; // Handle screen rotation.
        try {
            orientation = newConfig.orientation;

            // Portrait: the chat and info panels return and the player gets a fixed height by
            // screen size. A VOD with quota left reopens the bookmark tab.
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (video.getVideo_type().equals("0") && video.getIs_vod().equals("1")) {

                    if (Integer.parseInt(video.getRemaining_time()) <= 0) {
                        addBookmark.setVisibility(View.GONE);
                    } else {
                        setBookMark();
                    }
                }
                trans_llChat.setVisibility(View.GONE);
                chatInputLayout.setVisibility(View.GONE);
                chatPanel.setVisibility(View.VISIBLE);
                llChat.setVisibility(View.VISIBLE);
                study_single_itemLL.setVisibility(View.VISIBLE);
                recyclerChat.setVisibility(View.VISIBLE);
                chatContainer.setVisibility(View.VISIBLE);

                trans_recycler_view.setVisibility(View.GONE);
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
                // Example: a normal screen with density 3 gives 250 dp, i.e. (int)(250 × 3 + 0.5)
                // = 750 px; large screens get 350 dp and extra-large ones 450 dp.
                float heightDp = isLarge ? 350 : isTablet ? 450 : 250;
                RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (heightDp * scale + 0.5f));
                root_new.setLayoutParams(rParams);
                debugRootView.setLayoutParams(rParams);
                bufferProgress.setLayoutParams(rParams);
            } else { //for full width of the mode

                // Landscape: every panel is hidden, the window goes fullscreen and the player
                // fills the screen.
                chatContainer.setVisibility(View.GONE);
                chatInputLayout.setVisibility(View.GONE);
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

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                root_new.setLayoutParams(rParams);
                debugRootView.setLayoutParams(rParams);
                bufferProgress.setLayoutParams(rParams);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets up the screen. Security checks come first, then state from the bundle and the intent,
     * views, chat, the quota and feedback timers, the first initPlayer, location monitoring and
     * the watermark loop. video must be non-null by the time the feedback is read, since almost
     * everything below uses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        Helper.disableScreenShot(LiveAwsActivity.this);
        // finish only schedules the close, so the rest of onCreate still runs.
        if (Helper.check_proxy(this)) {
            Toast.makeText(this, "Please remove proxy", Toast.LENGTH_SHORT).show();
            finish();
        }
        // The thread policy is replaced by one that allows network access on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
        StrictMode.setThreadPolicy(policy);
        if (savedInstanceState != null) {
            mExoPlayerFullscreen = savedInstanceState.getBoolean("playerFullscreen");
        }


        teacherIds = Helper.Teachersid.split(",");
        user = SharedPreference.getInstance().getLoggedInUser();

        // Restored values come first; extras in the intent then overwrite url, video, token and
        // cookies when present.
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
        if (getIntent().getExtras() != null) {
            url = getIntent().getExtras().getString("video_link");
            liveType = getIntent().getExtras().getString("live");
            video = (Video) getIntent().getSerializableExtra("video");
            contentType = getIntent().getStringExtra("content_type");
            token = getIntent().getExtras().getString("token");
            cookieData = (CloudFrontCookies) getIntent().getSerializableExtra("cookie_data");

        }


        feedback = video.getFeedback_data();
        playbackFlag = false;
        resetResumePosition();
        // Built here from the cookies known at this point and built again below; later link
        // fetches do not rebuild it.
        mediaDataSourceFactory = buildMediaDataSourceFactory();

        mainHandler = new Handler();


        hostActivity = this;

        this.context = this;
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
        yesDoubtSessionLayout.setVisibility(View.GONE);
        noDoubtSessionLayout.setVisibility(View.GONE);

        // Read before layout has happened, so this is usually 0.
        playerHeight = root_new.getHeight();
        trans_recycler_view.setVisibility(View.GONE);


        playerView.requestFocus();
        video.getIs_live().equalsIgnoreCase("1");
        liveGifView.setVisibility(View.GONE);
        userAgent = Util.getUserAgent(this, getResources().getString(R.string.app_name));
        mediaDataSourceFactory = buildMediaDataSourceFactory();

        trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder( /* context= */this).build();
        setupPlayerControls();
        createFullScreenDialog();

        indexBtn.setOnClickListener(view -> showIndexChat());
        bookmarkBtn.setOnClickListener(view -> setBookMark());
        vodchatbtn.setOnClickListener(view -> showVodChat());
        chatBtn.setOnClickListener(view -> showLiveChatPanel());
        // The watermark shows the user's email; measure(0, 0) gives it a size before it is first
        // drawn.
        floatingText.setText(SharedPreference.getInstance().getLoggedInUser().getEmail());
        floatingText.measure(0, 0);
        floatingText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        floatingText.setSingleLine(true);
        floatingText.setMarqueeRepeatLimit(-1);
        floatingText.setSelected(true);
        floatingText.setGravity(Gravity.CENTER);


        retryButton = findViewById(R.id.retry_button_new);
        retryButton.setOnClickListener(this);

        closeButton.setOnClickListener(CloseClickListener.INSTANCE);


        // Only a video with a chat node gets Firebase chat and presence; the tab label depends on
        // whether the class is live.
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
                // A lone space is removed, so a message cannot start with a space.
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
        // Reuses the bundle from creation, which is null on a fresh start; restoreTimerState then
        // only starts the executor.
        startaudio.setOnClickListener((view) -> {
            restoreTimerState(savedInstanceState);
        });

        videoId = video.getId();
        liveStatus = video.getLive_status();
        courseId = SharedPreference.getInstance().getString("id");
        totalTime = video.getPlaytime();
        // Example: remaining_time "3600" gives 3,600,000 ms.
        totalRemainingtime = new BigInteger(video.getRemaining_time()).intValue() * 1000;
        counter = 0;
        durationMillis = 0;
        feedbackSubmitted = false;
        feedbackScheduled = false;
        feedback_miss = false;
        answerArrayList.clear();
        // A feedback timer from an earlier state is stopped before a new one can start.
        if (feedbackTimer != null) {
            feedbackTimer.cancel();
            feedbackTimer.purge();
        }
        scheduleFeedbackPrompt();

        study_single_itemLL.setVisibility(View.GONE);
        txtDesc.setText(video.getTitle());

        books = video.getBookmark();

        // The bookmark adapter works on the shared static books list, so BookMarkApi refreshes it
        // in place.
        bookmarkAdapter = new BookmarkAdapter(this, books, "P");
        indexAdapter = new ReadOnlyBookmarkAdapter(this, video.getIndex());


        // A VOD with quota left opens the bookmark tab and starts ProgressTask; one with no quota
        // left shows the exhausted overlay. Anything else is treated as live: the index and
        // bookmark tabs hide and RefreshTask starts.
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
            // A live class refreshes its link every minute; onDestroy and the quota's end stop it.
            executorService = Executors.newSingleThreadScheduledExecutor();
            executorService.scheduleAtFixedRate(new RefreshTask(), 60L, 60L, TimeUnit.SECONDS);
        }

        if (TextUtils.isEmpty(video.getChat_node()))
            findViewById(R.id.chat_btn).setVisibility(View.GONE);


        // Marks the player as active for other screens.
        AppConstants.playerActive = "true";
        // Set to null first, so initPlayer builds a new player for the url from the intent or the
        // bundle.
        player = null;
        initPlayer();

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Must start after locationManager is set, since the monitor calls it.
        startLocationMonitor();
        floatingText.setVisibility(View.VISIBLE);
        // The first watermark move comes 10 s after creation.
        new Handler(Looper.getMainLooper()).postDelayed(LiveAwsActivity.this::blink, 10000);
        // Example: 3,600,000 ms gives 3600 s, the base the feedback polls subtract from.
        totalSeconds = TimeUnit.MILLISECONDS.toSeconds(totalRemainingtime);
        yescancel.setOnClickListener(new CancelClickListener(this));
        closeText.setOnClickListener(new CloseTextClickListener(this));
        yes.setOnClickListener(new LiveAwsClickListener(this));
        no.setOnClickListener(new NoClickListener(this));
        // Trigger 0 with a url opens the sheet at once, and feedback_show "1" also lets the end
        // check launch FeedbackActivity.
        if (!TextUtils.isEmpty(url)) {
            if (feedback != null && feedback.getStatus() != null && feedback.getStatus() == 1 && feedback.getFeedbackData() != null && feedback.getFeedbackData().getFeedbackTrigger() != null
                    && feedback.getFeedbackData().getFeedbackTrigger() == 0) {
                feedback_show = "1";
                showFeedbackDialog("");
            }
        }

        fullscreenButton.setImageResource(R.drawable.zoom_out);
        fullscreenButton.setOnClickListener(new ZoomClickListener(this));
    }


    /**
     * The player is built with the builder's own renderers and this factory is not handed to it,
     * so returning none has no effect on playback.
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


    /**
     * Rebuilds the logging listener with the flag, "1" or "0", that the logout listener passes in.
     * Any old timer stops and the old logger is removed from the player first; nothing happens
     * without a player.
     */
    public void resetEventLogger(String videoUrl) {
        if (player != null) {
            if (eventLogger != null) {
                if (eventLogger.timer != null) {
                    eventLogger.timerRunning = false;
                    eventLogger.timer.cancel();
                    eventLogger.timer.purge();
                    eventLogger.timer = null;
                }
                player.removeListener(eventLogger);
                eventLogger = null;
                eventLogger = new EventLogger(trackSelector, videoUrl, this, video.getId());
            } else
                eventLogger = new EventLogger(trackSelector, videoUrl, this, video.getId());

            player.addListener(eventLogger);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // The activity handles keys first; the player view gets only the ones the activity leaves.
        return super.dispatchKeyEvent(event) || playerView.dispatchKeyEvent(event);
    }


    /**
     * Polls every second on the timer's thread; once the audio stops, the timer cancels itself and
     * the label is reset on the main thread.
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


    public void stopStatusTimer() {
        if (statusTimer != null) {
            statusTimer.cancel();
            statusTimer = null;
        }
    }


    /**
     * Straight-line distance from Location.distanceTo in metres, divided by 1000 and rounded: 1499
     * m gives 1 and 1500 m gives 2. Any exception gives 0.
     */
    public int getKmFromLatLong(double startLat, double startLong, double endLat, double endLong) {
        int distanceKm = 0;
        try {
            Location startPoint = new Location("");
            startPoint.setLatitude(startLat);
            startPoint.setLongitude(startLong);

            Location endPoint = new Location("");
            endPoint.setLatitude(endLat);
            endPoint.setLongitude(endLong);
            float distanceinKm = startPoint.distanceTo(endPoint) / 1000;
            distanceKm = Math.round(distanceinKm);
        } catch (Exception e) {
        }
        return distanceKm;
    }


    @Override
    public void onCues(List cues) {
        Player.Listener.super.onCues(cues);
    }


    /**
     * Deletes through the bookmark API with fors "2".
     */
    public void onDelete(Bookmark bookmark) {
        BookMarkApi(bookmark.getId(), "", "", "2");
    }


    /**
     * Stops both scheduled threads, detaches the chat, login, logout and doubt listeners, stops
     * the event logger's timer and releases any ad loader before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (executorService != null) executorService.shutdown();
        if (locationCheckExecutor != null) locationCheckExecutor.shutdown();
        removeLiveListeners();
        if (mFirebaseDatabaseReference2 != null && loginStatusListener != null)
            mFirebaseDatabaseReference2.removeEventListener(loginStatusListener);
        if (childEventListener_forlogout != null) removeLogoutListener();
        if (childEventListener_fordoubtmanagement != null) removeDoubtListener();
        if (eventLogger != null) {
            if (eventLogger.timer != null) {
                eventLogger.timer.cancel();
                eventLogger.timer.purge();
                eventLogger.timer = null;
            }
        }
        releaseAdsLoader();
        super.onDestroy();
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
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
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
     * Runs on the main thread because the display check calls it from a timer. A mirrored display
     * shows the dialog once and pauses playback; otherwise playback resumes.
     */
    public void onMirroring(final boolean mirroring) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mirroring) {
                    if (!isDialogShowing) showdialog();
                    invokePausePlayer(LiveAwsActivity.this);
                } else invokeResumePlayer(LiveAwsActivity.this);
            }
        });
    }


    /**
     * Only tears down: the player is released and the resume point reset, and nothing here
     * reloads; a retry or a link fetch builds a new player.
     */
    @Override
    public void onNewIntent(Intent intent) {
        releasePlayer();
        isFlagE = false;
        resetResumePosition();
        setIntent(intent);
    }


    /**
     * Stops feedback polling, VOD chat listening and the display and call checks, pauses, and
     * saves the stop position for type "0" videos with quota left.
     */
    @Override
    public void onPause() {
        if (feedbackTimer != null) {
            feedbackTimer.cancel();
            feedbackTimer.purge();
            // Feedback already answered (status 2) is marked as scheduled, so nothing arranges it
            // again.
            if (feedback.getStatus() == 2) feedbackScheduled = true;
        }
        if (video.getIs_vod().equalsIgnoreCase("1")) {
            if (mFirebaseDatabaseReferencevod != null)
                mFirebaseDatabaseReferencevod.removeEventListener(childEventListener);
        }
        try {
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_CURRENT);
            audioManager.isMicrophoneMute();
            audioManager.setMicrophoneMute(false);
        } catch (Exception e) {
            e.getMessage();
        }
        if (displayCheckTimer != null) {
            displayCheckTimer.cancel();
            displayCheckTimer = null;
        }
        if (callStateListener != null) {
            try {
                ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
            } catch (Exception e) {
                e.getMessage();
            }
            callStateListener = null;
        }
        isFlagF = false;
        pausePlayer();
        // The two halves cover video_type "0" with remaining time not "0", for is_vod "0" and for
        // is_vod "1".
        if ((video.getVideo_type().equals("0") && video.getIs_vod().equals("0") && !video.getRemaining_time().equals("0")) || video.getVideo_type().equals("0") && video.getIs_vod().equals("1") && !video.getRemaining_time().equals("0"))
            updateSeekTime();
        super.onPause();
    }


    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }


    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }


    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Player.Listener.super.onPlaybackStateChanged(playbackState);
    }


    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }


    @Override
    public void onPlayerError(PlaybackException error) {
        Player.Listener.super.onPlayerError(error);
    }


    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
        Player.Listener.super.onPlayerErrorChanged(error);
    }


    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }


    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }


    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.Listener.super.onPositionDiscontinuity(reason);
    }


    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }


    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }


    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.Listener.super.onRepeatModeChanged(repeatMode);
    }


    /**
     * For video type "5", the session is checked again on return.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (video.getVideo_type().equals("5")) {
            fetchUserProfile();
        }
    }


    /**
     * Reads the same fields as the bundle branch of onCreate, but without subject and topic. It
     * runs after onStart, so these values replace what onCreate read from the intent.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        WebInterface service = AppController.getRetrofitInstance(WebInterface.class);
        isChatEnabled = true;
        video = (Video) savedInstanceState.getSerializable("data");
        courseId = savedInstanceState.getString("courseId");
        videoId = savedInstanceState.getString("videoid");
        leftTime = savedInstanceState.getString("leftTime");
        totalRemainingtime = savedInstanceState.getLong("totalRemainingtime");
        url = savedInstanceState.getString("url");
        token = savedInstanceState.getString("token");
        liveType = savedInstanceState.getString("Urltype");
        cookieData = (CloudFrontCookies) savedInstanceState.getSerializable("cookie_data");
    }


    /**
     * Enforces the screen's requirements again on each return: no proxy, microphone and location
     * permissions and an active location provider, or the player is released and the screen
     * closes. It then restores speed and orientation, starts the display and call watchers, mutes
     * the microphone, installs the cookie manager, resumes playback and restarts trigger-1
     * feedback polling.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (Helper.check_proxy(this)) {
            Toast.makeText(this, "Please remove proxy", Toast.LENGTH_SHORT).show();
            finish();
        }

        // Any one missing permission, or both providers off, is enough to close the screen.
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || !(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            releasePlayer();
            finish();
        }

        // Type "5" classes listen for doubt sessions; the null check inside makes repeated resumes
        // attach only once.
        if (video.getVideo_type().equals("5")) {

            listenToDoubtManagement();
        }
        if (!TextUtils.isEmpty(playbackSpeed) && player != null)
            player.setPlaybackParameters(new PlaybackParameters(Float.valueOf(playbackSpeed.replace("x", "")), 1.0f));

        if (mExoPlayerFullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (user.getIs_expert().equals("0")) {
        }

        startaudio.setVisibility(View.GONE);

        if (video.getIs_vod().equalsIgnoreCase("1")) {

            if (user.getIs_expert().equals("0")) {
            }
            startaudio.setVisibility(View.GONE);
            stopaudio.setVisibility(View.GONE);
            chatAddButton.setVisibility(View.GONE);

        } else {
            if (video.getIs_live().equalsIgnoreCase("1")) {

                if (mExoPlayerFullscreen) {

                    llChat.setVisibility(View.GONE);


                }

                llChat.setVisibility(View.VISIBLE);
            } else {

                tvHeading.setVisibility(View.GONE);
                tvHeading.setText("");
                llChat.setVisibility(View.GONE);
            }
        }

        // Every 3 s: without a presentation display the mirroring dialog is closed; with one,
        // playback pauses and the dialog opens.
        displayCheckTimer = new Timer();
        displayCheckTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                DisplayManager dm = (DisplayManager) getApplicationContext().getSystemService(DISPLAY_SERVICE);
                Display[] displays = dm.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
                if (displays.length == 0) {      // no presentation display attached
                    if (dialogS != null) {
                        isDialogShowing = false;
                        try {
                            dialogS.dismiss();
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
            TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            // Ringing or an active call pauses the video; the idle state puts audio back into
            // normal mode.
            callStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String phoneNumber) {
                    if (state == TelephonyManager.CALL_STATE_RINGING) {
                        updateMirroringDialog(true);
                    }
                    if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                        updateMirroringDialog(true);
                    }
                    if (state == TelephonyManager.CALL_STATE_IDLE) { // call ended
                        updateMirroringDialog(false);
                        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                        audioManager.setMode(AudioManager.MODE_NORMAL);
                    }
                }
            };
            mgr.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.isMicrophoneMute();
            // The microphone is muted while the screen is in front; onPause unmutes it.
            audioManager.setMicrophoneMute(true);
        } catch (Exception e) {
            e.getMessage();
        }
        // Installs the shared cookie store as the process-wide default, so HTTP stacks that use
        // CookieHandler keep cookies by its policy.
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }

        resumePlayer();

        // Any earlier feedback timer is stopped first, so only one poll runs.
        if (feedback != null && feedback.getStatus() == 1 && feedback.getFeedbackData().getFeedbackTrigger() == 1 && !TextUtils.isEmpty(feedback.getFeedbackData().getFeedbackTime())) {
            feedbackScheduled = true;
            if (feedbackTimer != null) {
                feedbackTimer.cancel();
                feedbackTimer.purge();
            }
            feedbackTimer = new Timer();
            feedbackTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    feedbackTriggerSeconds = TimeUnit.MILLISECONDS.toSeconds(TimeUnit.MINUTES.toMillis(Long.valueOf(getFeedback(LiveAwsActivity.this).getFeedbackData().getFeedbackTime())));
                    elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(getTotalRemainingTime(LiveAwsActivity.this));
                    getTotalRemainingTime(LiveAwsActivity.this);
                    if ((feedbackTriggerSeconds == totalSeconds - elapsedSeconds)) {
                        setFeedbackShow(LiveAwsActivity.this, "1");
                        feedbackTimer.cancel();
                        feedbackTimer.purge();
                        invokeShowFeedbackDialog(LiveAwsActivity.this, "");
                    }
                }
            }, 0, 1000);
        }
        // Runs the helper's hook check on each resume.
        Helper.checkXposed(this);

    }


    /**
     * Turns a finished upload into a VOD chat message. The file URL goes into the input, its type
     * is guessed from the name, and the message is pushed. With no reply pending, every teacher is
     * checked and notified; with a reply pending, the quoted message is attached and the reply
     * overlay closes. An empty input shows a snackbar.
     */
    @Override
    public void onS3UploadData(ArrayList<MediaFile> mediaFileses) {
        if (mediaFileses != null && !mediaFileses.isEmpty()) {

            mediaFile = mediaFileses.get(0);
            // Example: a name containing ".mp3" is sent as "audio", one containing ".pdf" as
            // "pdf", and anything else as "image".
            if (mediaFile.getFile().contains(".mp3")) messageType = "audio";
            else if (mediaFile.getFile().contains(".pdf")) messageType = "pdf";
            else messageType = "image";
            chatInput.setText(mediaFile.getFile());


            if (ChatAdapter2.lastMessageType.equalsIgnoreCase("")) {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat format = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
                String strDate = format.format(calendar.getTime());
                HashMap map = null;
                if (chatListX0.size() == 0) {
                    map = new HashMap<String, String>();
                    AppHelpers.putUserInfo(map, "name", "id", "date", strDate);
                }

                if (!AppHelpers.textEquals(chatInput, "")) {
                    chatpojovod message = new chatpojovod(Helper.getUserID(), chatInput.getText().toString(), AppHelpers.getLoggedInName(), strDate, "1", AppHelpers.getLoggedInProfilePicture(), "android", AppHelpers.getLoggedInToken(), messageType, "0");

                    mFirebaseDatabaseReferencevod.push().setValue(message);

                    String teacher = Helper.Teachersid;
                    if (teacher != null) {
                        if (!teacher.equalsIgnoreCase("")) {
                            // teacherIndex is a field, so it keeps the last index after the loop
                            // ends.
                            for (teacherIndex = 0; teacherIndex < teacherIds.length; teacherIndex++) {
                                // Each teacher id is checked with the room id from preferences and
                                // the message type.
                                checkTeacherOnline(teacherIds[teacherIndex], SharedPreference.getInstance().getString("main_id"), messageType);

                            }
                        }
                    }

                    chatInput.setText("");
                    messageType = "text";
                    Helper.hideKeyboard(this);
                    return;

                }
            } else {

                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat format = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
                String strDate = format.format(calendar.getTime());
                HashMap map = null;
                if (chatListX0.size() == 0) {
                    map = new HashMap<String, String>();
                    AppHelpers.putUserInfo(map, "name", "id", "date", strDate);
                }


                if (!AppHelpers.textEquals(chatInput, "")) {
                    // The reply form carries ChatAdapter2.sharedMessage; lastMessageType is then
                    // cleared, so the next upload is a plain message.
                    chatpojovod message = new chatpojovod(Helper.getUserID(), chatInput.getText().toString(), AppHelpers.getLoggedInName(), strDate, "1", AppHelpers.getLoggedInProfilePicture(), "android", AppHelpers.getLoggedInToken(), messageType, ChatAdapter2.sharedMessage, "0");

                    mFirebaseDatabaseReferencevod.push().setValue(message);
                    chatInput.setText("");
                    messageType = "text";
                    ChatAdapter2.lastMessageType = "";
                    overlayLayout.setVisibility(View.GONE);
                    Helper.hideKeyboard(this);
                    return;

                }


            }
            Helper.showSnackBar(clearChatButton, "Please enter your query first.");
        }

    }


    /**
     * Saves what onCreate and onRestoreInstanceState read back; the "courseId" key stores
     * courseId2. isChatEnabled goes false here and true again on restore.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        isChatEnabled = false;
        outState.putSerializable("data", video);
        outState.putString("courseId", courseId2);
        outState.putString("videoid", videoId);
        outState.putString("totalTime", totalTime);
        outState.putString("leftTime", leftTime);
        outState.putLong("totalRemainingtime", totalRemainingtime);
        outState.putString("url", url);
        outState.putString("token", token);
        outState.putString("Urltype", liveType);
        outState.putSerializable("cookie_data", cookieData);
    }


    /**
     * Parses a bookmark time and seeks there. Three parts are H:MM:SS, two are read as hours and
     * minutes, and one as hours. Example: "00:10:05" gives 605 s and a seek to 605,000 ms, while
     * "1:30" gives 5400 s. The seek is refused in the error state or when the quota is used up.
     */
    public void onSeek(Bookmark bookmark) {
        try {
            if (bookmark.getTime() != null) {
                String[] timeSplit = bookmark.getTime().split(":");
                long seekWithMilis = 0;

                if (timeSplit.length == 3) {
                    seekWithMilis = (Integer.parseInt(timeSplit[0]) * 60 * 60) + (Integer.parseInt(timeSplit[1]) * 60) + Integer.parseInt(timeSplit[2]);

                } else if (timeSplit.length == 2) {
                    seekWithMilis = (Integer.parseInt(timeSplit[0]) * 60 * 60) + (Integer.parseInt(timeSplit[1]) * 60);
                } else if (timeSplit.length == 1) {

                    seekWithMilis = (Integer.parseInt(timeSplit[0]) * 60 * 60);
                }


                if (inErrorState) {
                    Toast.makeText(this, "Unable to play video", Toast.LENGTH_SHORT).show();
                } else if (Integer.parseInt(video.getRemaining_time()) > 0) {
                    isFlagF = true;
                    player.seekTo(seekWithMilis * 1000);
                } else {
                    Toast.makeText(this, "Video Time exhausted", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
    }


    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
    }


    
    public void onSeekProcessed() {
    }


    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }


    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Pauses, writes a last-seen timestamp and the offline status, and sends an "Out" location
     * report.
     */
    @Override
    public void onStop() {
        pausePlayer();
        setOnlineStatus("false");
        setOfflineStatus();
        super.onStop();
        GetLocationUpdateData("Out", userId, courseId2, topicId, subjectId, videoId2);

    }


    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }


    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }


    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(parameters);
    }


    
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }


    @Override
    public void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }


    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }


    @Override
    public void onVisibilityChange(int visibility) {

    }


    @Override
    public void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }

    
    /**
     * Watches this class's doubt session node. Children arrive in key order (doubt_node,
     * doubt_password, doubt_schedule, is_doubt_available, is_start), so the node, password and
     * schedule are already read when availability and start are handled. The one-element arrays
     * let the listener keep values across children.
     */
    public void listenToDoubtManagement() {
        final String[] doubtNode = {null};
        final String[] doubtSchedule = {null};
        final String[] doubtPass = {null};
        final String[] doubtAvailable = {null};
        final String[] isStart = {null};
        if (mFirebaseDatabaseReference_doubtmanagement == null) {
            try {
                mFirebaseDatabaseReference_doubtmanagement = FirebaseDatabase.getInstance().getReference()
                        .child("Doubt_Management/").child(video.getChat_node());
                childEventListener_fordoubtmanagement = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {

                        for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                            if (postSnapshot.getValue() == null) {
                                setMeetingDetails("0", "0", "0", "", "");
                            } else {
                                String key = postSnapshot.getKey();
                                if (key.equalsIgnoreCase("doubt_schedule")) {
                                    doubtSchedule[0] = (String) postSnapshot.getValue();
                                }
                                if (key.equalsIgnoreCase("doubt_node")) {
                                    doubtNode[0] = (String) postSnapshot.getValue();
                                }
                                if (key.equalsIgnoreCase("doubt_password")) {
                                    doubtPass[0] = (String) postSnapshot.getValue();
                                }
                                if (key.equalsIgnoreCase("is_doubt_available")) {
                                    doubtAvailable[0] = (String) postSnapshot.getValue();
                                    setMeetingDetails(doubtAvailable[0], doubtSchedule[0], "0", doubtNode[0], doubtPass[0]);
                                }
                                if (key.equalsIgnoreCase("is_start")) {
                                    isStart[0] = (String) postSnapshot.getValue();
                                    // is_start "1" passes "1" as the from flag, so a user who
                                    // chose yes is taken into the meeting.
                                    if (isStart[0].equalsIgnoreCase("1")) {
                                        setMeetingDetails(doubtAvailable[0], doubtSchedule[0], "1", doubtNode[0], doubtPass[0]);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        //Cancelled read - Firebase Doubt_Management
                    }
                };
                mFirebaseDatabaseReference_doubtmanagement.addValueEventListener(childEventListener_fordoubtmanagement);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void showDoubtStatus(String status) {
        //null or 0, 1 and 2 each show one of the three doubt layouts
        if (status == null || status.equalsIgnoreCase("0")) {
            // A start time of "1" means no fixed time is known, so a generic line is shown.
            if (doubtStartTime != null && !doubtStartTime.equalsIgnoreCase("1")) {
                txt1.setText(new StringBuilder().append("Doubt session will start at ").append(Helper.ConvertTimestampIntoDate(doubtStartTime)).toString());
            } else {
                txt1.setText("A doubt session will happen after this class");
            }
            yesDoubtSessionLayout.setVisibility(View.GONE);
            noDoubtSessionLayout.setVisibility(View.GONE);
            // Example: status "0" with doubtAvailable "1" shows the invitation layout and hides
            // the other two; with "0", all three hide.
            if (!doubtAvailable.equalsIgnoreCase("1"))
                doubtSessionLayout.setVisibility(View.GONE);
            else
                doubtSessionLayout.setVisibility(View.VISIBLE);
        } else if (status.equalsIgnoreCase("1")) {
            if (doubtStartTime != null && !doubtStartTime.equalsIgnoreCase("1")) {
                yestxt1.setText(new StringBuilder().append("Doubt session will start at ").append(Helper.ConvertTimestampIntoDate(doubtStartTime)).toString());
            } else {
                yestxt1.setText("A doubt session will happen after this class");
            }
            noDoubtSessionLayout.setVisibility(View.GONE);
            doubtSessionLayout.setVisibility(View.GONE);
            if (!doubtAvailable.equalsIgnoreCase("1"))
                yesDoubtSessionLayout.setVisibility(View.GONE);
            else
                yesDoubtSessionLayout.setVisibility(View.VISIBLE);
        } else if (status.equalsIgnoreCase("2")) {
            if (doubtStartTime != null && !doubtStartTime.equalsIgnoreCase("1")) {
                notxt1.setText(new StringBuilder().append("Doubt session will start at ").append(Helper.ConvertTimestampIntoDate(doubtStartTime)).toString());
            } else {
                notxt1.setText("A doubt session will happen after this class");
            }
            yesDoubtSessionLayout.setVisibility(View.GONE);
            doubtSessionLayout.setVisibility(View.GONE);
            if (!doubtAvailable.equalsIgnoreCase("1"))
                noDoubtSessionLayout.setVisibility(View.GONE);
            else
                noDoubtSessionLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Checks one teacher's presence and keeps the notification count. The read is asynchronous, so
     * the value returned is the initial false. Keys arrive in the order device_token, online,
     * type: an offline teacher gets the count raised and then a push, while an online teacher gets
     * the count reset to 0 and no push.
     */
    public boolean checkTeacherOnline(String meetingId, final String subject, final String subjectId) {
        final boolean[] status = {false};
        final String[] deviceToken = new String[1];
        final String[] type = new String[1];
        checkuseronline = FirebaseDatabase.getInstance().getReference().child("vod_live_status/teachers").child(SharedPreference.getInstance().getString("main_id"));
        checkuseronline.child(meetingId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                    String key = postSnapshot.getKey();
                    if (key.equalsIgnoreCase("device_token")) {
                        deviceToken[0] = (String) postSnapshot.getValue();
                    }
                    if (key.equalsIgnoreCase("type")) {
                        type[0] = (String) postSnapshot.getValue();
                        if(!status[0])
                            invokeSendSingleNotification(LiveAwsActivity.this, subject, subjectId, deviceToken[0], type[0], meetingId);
                    }
                    if (key.equalsIgnoreCase("online")) {
                        status[0] = (Boolean) postSnapshot.getValue();
                        if(!status[0])
                            incrementNotificationCount(meetingId);
                        else{
                            setNotificationCount(0, subject);
                        }
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                //Failed to read value
            }
        });
        return status[0];
    }


    /**
     * Bookmark dialog at the current position. It pauses, shows the time as HH:MM:SS and posts a
     * titled bookmark; cancel resumes playback, and an empty title shows a toast.
     */
    public void showDialog(View v) {
        Toast toast;
        if (Helper.isNetworkConnected(LiveAwsActivity.this)) {
            if (player != null) {
                Long timeInSec = player.getCurrentPosition();
                if (timeInSec != null) {
                    pausePlayer();
                    isPlaying = false;
                    String value = formattedTime(timeInSec);
                    final Dialog dialog = new Dialog(LiveAwsActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.add_book_dialog);
                    TextView textView = dialog.findViewById(R.id.text_dialog_time);
                    textView.setText("Time :" + value);
                    final EditText text = dialog.findViewById(R.id.nameTV);
                    text.setFilters(EmojiFilter.getFilter());
                    View dialog_cancel = dialog.findViewById(R.id.btn_dialog_cancel);
                    dialog_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            invokeResumePlayer(LiveAwsActivity.this);
                        }
                    });
                    View dialog_submit = dialog.findViewById(R.id.btn_dialog_submit);
                    dialog_submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String name = text.getText().toString();
                            if (name.length() > 0) {
                                dialog.dismiss();
                                callBookMarkApi(LiveAwsActivity.this, "", value, name, "1");
                            } else {
                                Toast.makeText(hostActivity, "Add Tittle", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    dialog.show();
                } else {
                    toast = Toast.makeText(LiveAwsActivity.this, "Try again please", Toast.LENGTH_SHORT);
                    toast.show();
                }
            } else {
                toast = Toast.makeText(LiveAwsActivity.this, "Try again please", Toast.LENGTH_SHORT);
                toast.show();
            }
        } else {
            toast = Toast.makeText(hostActivity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG);
            toast.show();
        }
    }


    /**
     * Non-cancelable mirroring dialog; isDialogShowing stops the display check from opening it
     * again.
     */
    public void showdialog(){
        try {
            isDialogShowing = true;
            mirroringDialog = new Dialog(this);
            mirroringDialog.setCancelable(false);
            mirroringDialog.setCanceledOnTouchOutside(false);
            mirroringDialog.setContentView(R.layout.dialog);
            mirroringDialog.setTitle("Mirroring Message");
            mirroringDialog.show();
        }catch (Exception e){
            e.getMessage();
        }
    }


    /**
     * Saves the current position as HH:MM:SS for this user and video in preferences, replacing an
     * existing entry or appending a new one. Example: 3,725,000 ms stores "01:02:05", which
     * seekToSavedPosition reads back.
     */
    public void updateSeekTime() {
        try {
            if (player != null) {
                String currentStopTime = formattedTime(player.getCurrentPosition());
                SeekVideo seekVideo = new SeekVideo(SharedPreference.getInstance().getLoggedInUser().getId(), video.getId(), currentStopTime);
                if (SharedPreference.getInstance().getSeekUser() != null) {
                    ArrayList<SeekVideo> seekVideoArrayList = SharedPreference.getInstance().getSeekUser().getSeekVideoArrayList();
                    if (seekVideoArrayList != null && seekVideoArrayList.size() > 0) {
                        boolean idset = false;
                        for (int i = 0; i < seekVideoArrayList.size(); i++) {
                            if (seekVideoArrayList.get(i).getId().equalsIgnoreCase(SharedPreference.getInstance().getLoggedInUser().getId())) {
                                if (seekVideoArrayList.get(i).getVideoId().equalsIgnoreCase(video.getId())) {
                                    seekVideoArrayList.set(i, seekVideo);
                                    idset = true;
                                }
                            }
                        }
                        if (!idset) {
                            seekVideoArrayList.add(seekVideo);
                            SeekVideoList seekVideoList = new SeekVideoList(seekVideoArrayList);
                            SharedPreference.getInstance().setSeekUser(seekVideoList);
                        } else {
                            SeekVideoList seekVideoList = new SeekVideoList(seekVideoArrayList);
                            SharedPreference.getInstance().setSeekUser(seekVideoList);
                        }
                    } else {
                        ArrayList<SeekVideo> newSeekVideos = new ArrayList<>();
                        newSeekVideos.add(seekVideo);
                        SeekVideoList seekVideoList = new SeekVideoList(newSeekVideos);
                        SharedPreference.getInstance().setSeekUser(seekVideoList);
                    }
                } else {
                    ArrayList<SeekVideo> seekVideoArrayList = new ArrayList<>();
                    seekVideoArrayList.add(seekVideo);
                    SeekVideoList seekVideoList = new SeekVideoList(seekVideoArrayList);
                    SharedPreference.getInstance().setSeekUser(seekVideoList);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }


    /**
     * Pauses on the main thread when a call starts; the false case does nothing.
     */
    public void updateMirroringDialog(final boolean live) {
        LiveAwsActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (live) {
                    invokePausePlayer(LiveAwsActivity.this);
                }
            }
        });
    }


    /**
     * Opens the cropper with guidelines and auto zoom; its result returns through
     * onActivityResult.
     */
    public void startImageCrop(Uri uri) {
        CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON).setAutoZoomEnabled(true).start(this);
    }


    /**
     * Sets every tab to the off-white background before one is highlighted.
     */
    public void resetTabColors() {
        bookmarkBtn.setBackgroundColor(getResources().getColor( R.color.off_white));
        indexBtn.setBackgroundColor(getResources().getColor(R.color.off_white));
        chatBtn.setBackgroundColor(getResources().getColor(R.color.off_white));
        vodchatbtn.setBackgroundColor(getResources().getColor(R.color.off_white));
    }

    /** Stores the doubt-session choice ("1" yes, "2" no) on the class's presence node. */
    public void setDoubtMode(String mode) {
        updateOnlineStatus(mode);
    }

    /** Sends the doubt-session choice to the server. */
    public void applyDoubtMode(String mode) {
        updateDoubtStatus(mode);
    }

    /** View time is reported only while the server has not refused this user. */
    private boolean canUpdateVideoView() {
        return !authFailed;
    }

    /**
     * Rebuilds debugRootView with just the retry button, visible only in the error state.
     */
    private void updateDebugView() {
        debugRootView.removeAllViews();
        retryButton.setVisibility(inErrorState ? View.VISIBLE : View.GONE);
        debugRootView.addView(retryButton);
    }

    /**
     * Option "1" takes the remove-exact-match path of updateAnswerList; any other option replaces
     * by question.
     */
    private void selectOption(String option) {
        updateAnswerList(option.equals("1"), option);
    }

    private void submitFeedbackOption(String rating) {
        submitFeedback(Integer.parseInt(rating));
    }

    private void showFeedbackOption(String rating) {
        showFeedbackForRating(Float.parseFloat(rating));
    }

    /** Asks for the location permissions the tracking needs when they are not granted yet. */
    private static void checkLocationPermission(LiveAwsActivity activity) {
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION}, activity.REQUEST_CODE);
        }
    }

    /** Without location the class cannot go on: the player is let go before the screen closes. */
    private static void handleLocationDenied(LiveAwsActivity activity) {
        activity.runOnUiThread(activity::releasePlayer);
    }

    /** The feedback time has come (on the feedback timer's thread): the sheet opens on the main thread. */
    private static void handleFeedbackMandatory(LiveAwsActivity activity, String isMandatory) {
        activity.runOnUiThread(() -> activity.showFeedbackDialog(isMandatory));
    }
}
