package com.quarofen.app.customviews.exospeeddemo;

import static java.util.concurrent.TimeUnit.HOURS;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.MINUTES;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.AmazonUpload.AmazonCallBack;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.model.Bookmark;

import app.bookmark.adapter.BookmarkAdapter;
import core.shared.app.media.feedback.adapter.FeedbackQuestionAdapter;
import core.shared.app.media.live.LiveSessionManager;
import app.ui.live.TrackSelectionDialog;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadLocalRandom;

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

/**
 * Live player screen. It is the player's event listener and renderer factory, listens for control
 * visibility, live session and upload callbacks, and routes its own view clicks.
 */
public class LiveAwsActivity extends AppCompatActivity implements Player.Listener, RenderersFactory, PlayerControlView.VisibilityListener,
        LiveSessionManager.Listener, AmazonCallBack, View.OnClickListener {

    /**
     * Static, so the list is shared by every instance of this activity and outlives any one of
     * them.
     */
    private static List<Bookmark> books;
    public static final String TAG;
    public static final String EXTENSION_EXTRA = "extension";
    /**
     * These static views are reassigned in initView, so they always point at the views of the most
     * recently initialised instance.
     */
    public static TextView msgUsernameView, typeView;
    public static ImageView repliedImageView;
    public static RelativeLayout overlayLayout;
    public ImageView closeButton, quality, clearChatButton, transSendButton, fullscreenButton;
    public TextView closeText;
    public RelativeLayout yesDoubtSessionLayout, noDoubtSessionLayout, doubtSessionLayout;
    public View root_new;
    public LinearLayout overlayContentLayout, chatContainer, chatPanel;
    public int stateCode;
    public GifImageView liveGifView;
    public Activity hostActivity;
    public StyledPlayerView playerView;
    public ValueEventListener valueEventListener;
    public boolean isTrackDialogShowing;
    public EditText chatInput, chatInputLayout;
    public boolean videoViewTracking;
    public int orientationMode;
    public String playbackSpeed;
    public double latitude;
    public double longitude;
    public int itemIndex;
    private LinearLayout debugRootView;
    private TextView debugTextView;
    private ExoPlayer player;
    private boolean inErrorState;
    private boolean wasRunning;
    private EditText et_feedback;
    private DefaultTrackSelector trackSelector;
    private TextView bookmarkBtn, txtDesc, txtTimer, chatBtn, tvHeading, vodchatbtn, txt1, indexBtn, floatingText, textOverLay, speedTV, addBookmark;
    private LinearLayout trans_llChat, llChat;
    private Button startaudio, stopaudio, chatAddButton, retryButton;
    private RecyclerView trans_recycler_view, recyclerChat;
    private boolean running;
    private boolean isOnBackpress;
    private ScheduledExecutorService executorService;
    private String feedback_show;
    private boolean feedback_miss;
    private BookmarkAdapter bookmarkAdapter;
    private TextView no, yes, yescancel, yestxt1, notxt1, tv_feedback_rating_text, tv_counter;
    private RelativeLayout study_single_itemLL, bufferProgress;
    private FeedbackQuestionAdapter parentFeedbackAdapter;
    private int seconds, verboseTextCount;
    private RelativeLayout chatProgress;
    private int resumeWindow;
    private long resumePosition;

    private final ArrayList<String> answerArrayList;

    /**
     * Sends the view update only when both the update gate and the tracking flag allow it.
     */
    private void updateVideoViewIfNeeded() {
        if (canUpdateVideoView() && videoViewTracking) {
            API_UPDATE_VIDEO_VIEW();
        }
    }

    /**
     * Lets code on any thread request a UI refresh; refreshUi always runs on the main thread.
     */
    private void postRefreshUi() {
        runOnUiThread(this::refreshUi);
    }

    /**
     * orientationMode 1 means portrait and 2 means landscape. Any other value is treated as
     * portrait, so the next tap switches to landscape. Offline, the orientation is left unchanged.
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
     * The option is submitted first and then shown, and both calls use the same value.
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
     * The keys "seconds", "running" and "wasRunning" must match the keys used when the state is
     * saved. runTimer starts even when there is no saved state.
     */
    private void restoreTimerState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            seconds = savedInstanceState.getInt("seconds");
            running = savedInstanceState.getBoolean("running");
            wasRunning = savedInstanceState.getBoolean("wasRunning");
        }
        runTimer();
    }

    /**
     * Does nothing at all when offline, and shows no message.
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
            // The request body is encrypted with a key and vector both derived from
            // Constent.tokenFromJNI(). The response is decrypted the same way, so both sides must
            // keep using the same token.
            retrofitInstance.API_GET_CURRENT_LAT_LONG(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), json)))
                    .enqueue(new Callback<ResponseBody>() {
                        // Network failures are dropped silently and are not retried.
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
                                        // A body that does not decrypt to valid JSON triggers a
                                        // fresh request through invokeUserLatLong.
                                        invokeUserLatLong(LiveAwsActivity.this, userId, courseId, topicId, subjectId, videoId, flag);
                                    }
                                    // status is compared as the string "true". optString returns
                                    // "" when the key is missing, which sends the flow to the else
                                    // branch.
                                    if (object.optString("status").equals("true")) {
                                        try {
                                            JSONObject jsonObject = object.getJSONObject("data");
                                            String dataText = "" + jsonObject;
                                            // Coordinates arrive as strings. A value that is not
                                            // numeric throws NumberFormatException, which the
                                            // outer catch absorbs, so nothing is stored.
                                            latitude = Double.parseDouble(jsonObject.getString("latitude"));
                                            longitude = Double.parseDouble(jsonObject.getString("longitude"));
                                            SharedPreference.getInstance().putString("latitude", "" + latitude);
                                            SharedPreference.getInstance().putString("longitude", "" + longitude);
                                            flag.equals("1");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // Stores whatever latitude and longitude currently hold,
                                        // then asks for a location update tagged "In".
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
     * Clears the container and re-adds only the retry button. The button is visible only while
     * inErrorState is set.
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
     * The track dialog opens only once the selector has mapped track info. isTrackDialogShowing
     * stays true until the dismiss callback clears it.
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
     * Keeps the window index and content position so playback can resume there. The position is
     * clamped so a negative value is never stored.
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
     * Must run after the content view is set, otherwise every findViewById returns null.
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
     * Durations under 1 ms print as "00:00:00". Hours do not wrap at 24: 3,723,000 ms gives
     * "01:02:03", and 90,000,000 ms gives "25:00:00". Digits follow the default locale.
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

    /**
     * The static accessors below give other classes access to this activity's private state.
     */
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
     * Post-increment: it returns the value before the increment. With seconds at 10 it returns 10
     * and leaves 11.
     */
    public static int incrementSeconds(LiveAwsActivity activity) {
        return activity.seconds++;
    }

    public static ScheduledExecutorService getExecutorService(LiveAwsActivity activity) {
        return activity.executorService;
    }

    /**
     * Returns the value it stored so it can be used inline in an expression.
     */
    public static String setFeedbackShow(LiveAwsActivity activity, String feedbackIntent) {
        activity.feedback_show = feedbackIntent;
        return feedbackIntent;
    }

    /**
     * Replaces the player reference only. It does not release the old player.
     */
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

    public static void callBookMarkApi(LiveAwsActivity activity, String courseId, String courseName, String videoType, String folder) {
        activity.BookMarkApi(courseId, courseName, videoType, folder);
    }

    public static void invokeSubmitFeedback(LiveAwsActivity activity, int isOpen) {
        activity.submitFeedback(isOpen);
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
        activity.scheduleDelayedAction(action);
    }

    public static void invokeShowFeedbackDialog(LiveAwsActivity activity, String msg) {
        activity.showFeedbackDialog(msg);
    }

    public static void invokeShowRateAppDialog(LiveAwsActivity activity) {
        activity.showRateAppDialog();
    }

    public static void invokeSendSingleNotification(LiveAwsActivity activity, String id, String title, String desc, String img, String sTime) {
        activity.sendSingleNotification(id, title, desc, img, sTime);
    }

    // Moves the floating text to a random spot over the player and shows it again after a delay.
    private void blink() {
        // Hides the floating text, then places it after the next layout pass so the measured sizes
        // are real. The cycle is: hidden for 5 s, visible for 5 s, then invokeBlink starts it
        // again.
        try {
            floatingText.setVisibility(View.INVISIBLE);
            playerView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removed first so the placement runs only once per blink.
                            playerView.getViewTreeObserver().removeOnPreDrawListener(this);
                            try {
                                int heightView = playerView.getMeasuredHeight();
                                int widthView = playerView.getMeasuredWidth();
                                // Fallback position used when the text is not yet measured or is
                                // larger than the player.
                                int x = 5, y = 5;
                                if ((widthView - getFloatingText(LiveAwsActivity.this).getWidth()) > 0
                                        && getFloatingText(LiveAwsActivity.this).getWidth() > 0) {
                                    // Picks x in [text width, view width − text width). Example:
                                    // view 1080 and text 200 give x in [200, 880). nextInt throws
                                    // IllegalArgumentException when the bounds meet, which the
                                    // catch absorbs.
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
                                // Shifts back by the text size when the text would run past the
                                // right or bottom edge.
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
                            // Created inside onPreDraw, so it is bound to the main looper and the
                            // post below touches views on the UI thread.
                            final Handler handler = new Handler();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The 5 s wait runs on a background thread so the UI
                                        // thread is never blocked.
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
                            // Returning true lets the current frame draw.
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
     * Each entry of R.array.speed_values gets an "x" appended. On a click the "x" is stripped and
     * the rest is parsed, so entries must be plain numbers; for example "1.5" becomes "1.5x" and
     * then 1.5f.
     */
    private void showSpeedMenu() {

        PopupMenu popupMenu = new PopupMenu(this, speedTV, R.style.MyPopupMenu);

        Menu menu = popupMenu.getMenu();

        String[] speedOptions = getResources().getStringArray(R.array.speed_values);

        // With an empty array no menu is shown.
        if (speedOptions.length == 0) return;
        for (String speed : speedOptions) {
            menu.add(speed + "x");
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                String size = menuItem.getTitle().toString();

                // Without a player the choice is ignored, and neither the label nor playbackSpeed
                // changes.
                if (getPlayer(LiveAwsActivity.this) != null) {
                    playbackSpeed = size;
                    getSpeedText(LiveAwsActivity.this).setText(size);
                    // Only the speed changes; pitch stays at 1.
                    getPlayer(LiveAwsActivity.this).setPlaybackParameters(new PlaybackParameters(Float.parseFloat(size.replace("x", "")), 1f));
                }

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

}
