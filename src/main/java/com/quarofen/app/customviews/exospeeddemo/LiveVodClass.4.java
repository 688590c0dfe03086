package com.quarofen.app.customviews.exospeeddemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AmazonUpload.AmazonCallBack;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.chat.model.chatpojovod;
import com.quarofen.app.course.curriculum.view.ImagePicker;
import com.quarofen.app.customviews.feedback.model.Feedback;
import com.quarofen.app.model.Video;
import app.ui.adapter2.LiveChatAdapter;
import app.ui.live.EventLogger;
import app.util.AppHelpers;
import com.quarofen.app.video.model.chatPojo;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Activity that plays a video with ExoPlayer and shows a Firebase-backed chat beside it. It also
 * handles optional IMA ads, a scheduled feedback prompt and a single-device login check.
 */
public class LiveVodClass extends AppCompatActivity
        implements Player.Listener, RenderersFactory,
        PlayerControlView.VisibilityListener, ImagePicker.ActionListener, AmazonCallBack, View.OnClickListener {

    public static final String TAG;
    public static final String EXTENSION_KEY = "extension";
    public static final String AD_TAG_URI_KEY = "ad_tag_uri";

    /**
     * openPdfPicker acts only when this value is 3.
     */
    private int STORAGE_PERMISSION_TYPE = 0;

    private DataSource.Factory mediaDataSourceFactory;
    public Video video;

    private ExoPlayer player;
    private RelativeLayout chatProgress;
    private RecyclerView trans_recycler_view;
    private EventLogger eventLogger;
    private PlayerView playerView;
    public ValueEventListener loginStatusListener;
    private ChildEventListener childEventListener_forlive;
    private ChildEventListener childEventListener_forlive_admin;
    private int seconds = 0;
    public ArrayList<chatPojo> chatMessages = new ArrayList<>();
    public ArrayList<chatpojovod> chatMessages2 = new ArrayList<>();
    public LiveChatAdapter chatAdapter, adsAdapterHolder;
    private RecyclerView recyclerChat;
    public EditText messageEditText;
    public ImageView attachIcon, chatSendButton;
    private DatabaseReference mFirebaseDatabaseReference, mFirebaseDatabaseReference2;
    public PlayerControlView controlView;
    public ImageView thumbnailView;
    public EditText chatMessageEditText;
    public static TextView bufferTimeText;
    public static RelativeLayout chatProgressView;
    private DefaultTrackSelector trackSelector;
    private boolean isRetryButton;
    public boolean feedbackScheduled;
    public boolean isActive;


    // Fields used only for ad playback. The ads loader is loaded via reflection.

    private Object imaAdsLoader;
    private Uri loadedAdTagUri;
    private ViewGroup adOverlayViewGroup;



    private Feedback feedback;
    public Timer feedbackTimer;
    /**
     * All three counters are in seconds.
     */
    public long feedbackDelaySeconds;
    public long elapsedSeconds;
    public long durationSeconds;
    /**
     * Once true, scheduleFeedbackTimer does nothing.
     */
    private boolean feedback_miss;
    public boolean intentHandled;

    private CountDownTimer countDownTimer2;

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
                        // The activity is finished before the rating screen is opened. The dialog
                        // cannot be cancelled, so the user must pick Yes or No.
                        finish();
                        Helper.rateapp(LiveVodClass.this);
                    }
                });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Static setter that lets outside code store the timer. It returns the timer it was given.
     */
    public static CountDownTimer setCountDownTimer2(LiveVodClass activity, CountDownTimer timer) {
        activity.countDownTimer2 = timer;
        return timer;
    }

    private void releaseAdsLoader() {
        if (imaAdsLoader != null) {
            try {
                Class<?> loaderClass = Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsLoader");
                Method releaseMethod = loaderClass.getMethod("release");
                releaseMethod.invoke(imaAdsLoader);
            } catch (Exception e1) {
                // Any reflection failure is rethrown unchecked, and the fields below are left
                // unchanged.
                throw new IllegalStateException(e1);
            }
            // Clearing these lets the next createAdsMediaSource build a fresh loader and overlay.
            imaAdsLoader = null;
            loadedAdTagUri = null;
            playerView.getOverlayFrameLayout().removeAllViews();
        }
    }

    /**
     * Static wrappers like this one let code outside the class call the activity's private
     * methods.
     */
    public static void callSendUserInfoOnServer(LiveVodClass activity, String s1, String s2, String s3, String s4, String s5) {
        activity.sendUserInfoOnServer(s1, s2, s3, s4, s5);
    }


    /**
     * This throws if the IMA extension classes are not on the classpath.
     */
    private MediaSource createAdsMediaSource(MediaSource mediaSource, Uri adTagUri)
            throws Exception {
        // The IMA extension is loaded via reflection; the ads loader is reused across playbacks.
        Class<?> loaderClass = Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsLoader");
        if (imaAdsLoader == null) {
            // The ads loader and its overlay are created once and reused on later calls. They are
            // rebuilt only after releaseAdsLoader clears imaAdsLoader.
            imaAdsLoader = loaderClass.getConstructor(Context.class, Uri.class).newInstance(this, adTagUri);
            adOverlayViewGroup = new FrameLayout(this);
            playerView.getOverlayFrameLayout().addView(adOverlayViewGroup);
        }
        Class<?> sourceClass =
                Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsMediaSource");
        // The parameter types must match the ImaAdsMediaSource constructor exactly, or
        // getConstructor throws NoSuchMethodException.
        Constructor<?> constructor =
                sourceClass.getConstructor(
                        MediaSource.class,
                        DataSource.Factory.class,
                        loaderClass,
                        ViewGroup.class);
        return (MediaSource)
                constructor.newInstance(
                        mediaSource, mediaDataSourceFactory, imaAdsLoader, adOverlayViewGroup);
    }


    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.clearVideoSurface();
            playerView.getPlayer().release();
            // Capture playWhenReady and the resume position before player.release(), while the
            // player can still report its state.
            intentHandled = player.getPlayWhenReady();
            saveResumePosition();
            player.release();
            player = null;
            trackSelector = null;
            // Cancel the event logger's timer before dropping the logger, so no task keeps running
            // after the player is gone.
            if (eventLogger != null) {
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

    private void openPdfPicker() {

        // The picker opens only when STORAGE_PERMISSION_TYPE is 3. The result comes back to
        // onActivityResult with request code 101.
        if (STORAGE_PERMISSION_TYPE == 3) {
            try {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/pdf");
                startActivityForResult(intent, 101);
            } catch (Exception e) {
                // A device with no app that can open documents throws ActivityNotFoundException,
                // which is only logged here.
                e.printStackTrace();
            }
        }
    }

    public static void callRefreshState(LiveVodClass activity) {
        activity.refreshState();
    }

    private void showDelayedMessage(String str) {
        // Runs on the main thread 100 ms after the call, whatever thread the call came from.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                triggerS3(LiveVodClass.this, str);
            }
        }, 100);
    }


    private void scheduleFeedbackTimer() {

        if (!feedback_miss) {
            if (video.getVideo_type().equals("0") && video.getIs_vod().equals("1")) {

                if (feedback.getStatus() == 1) {
                    if (feedback.getFeedbackData().getFeedbackTrigger() == 0) {

                        // The trigger needs a positive whole number of minutes. A feedback time
                        // that is not numeric throws NumberFormatException here, and a time of
                        // zero or below schedules nothing.
                        if (!TextUtils.isEmpty(feedback.getFeedbackData().getFeedbackTime()) && Integer
                                .parseInt(feedback.getFeedbackData().getFeedbackTime()) > 0) {

                            // Setting this before scheduling means the timer is created at most
                            // once per activity, even if this method is called again.
                            feedback_miss = true;
                            feedbackScheduled = true;
                            feedbackTimer = new Timer();
                            feedbackTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // The feedback time is in minutes and is turned into seconds,
                                    // so "5" gives 300. This runs on the Timer thread, not the
                                    // main thread.
                                    feedbackDelaySeconds = TimeUnit.MILLISECONDS.toSeconds(TimeUnit.MINUTES.toMillis(Long.valueOf(getFeedback(LiveVodClass.this).getFeedbackData().getFeedbackTime())));
                                    elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(getTotalRemainingTime(LiveVodClass.this));
                                    // The prompt fires only on a tick where durationSeconds minus
                                    // the value read from getTotalRemainingTime equals the delay
                                    // exactly. With durationSeconds 3600 and a delay of 300, that
                                    // tick is the one that reads 3300.
                                    if (feedbackDelaySeconds == (durationSeconds - elapsedSeconds)) {
                                        setFeedbackShow(LiveVodClass.this, "1");
                                        feedbackTimer.cancel();
                                        feedbackTimer.purge();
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

    public static void callReloadPlayer(LiveVodClass activity) {
        activity.reloadPlayer();
    }

    private void initChat() {
        // The login-status node is keyed by the user ID, and the chat node by the video's chat
        // node.
        mFirebaseDatabaseReference2 = FirebaseDatabase.getInstance().getReference().child("QuaroFen_Live/").child(Helper.getUserID());
        mFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference().child("QuaroFen_appsquadz/" + video.getChat_node());


        setUserOnlineStatus();

        startDoubtListener();

        listenForLogout("0");

        chatSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy hh:mm a");

                String date = sdf.format(cal.getTime());

                if (chatMessages.size() == 0) {
                    HashMap<String, Object> data = new HashMap<>();
                    AppHelpers.putUserInfo(data, "name", "id", "date", date);
                }


                if (!AppHelpers.textEquals(messageEditText, "")) {
                    chatPojo chatMessage = new chatPojo(Helper.getUserID(), messageEditText.getText().toString(), AppHelpers.getLoggedInName(),  date, "1", AppHelpers.getLoggedInProfilePicture(), "android", AppHelpers.getDamsToken());
                    // push() writes the message under a new unique child key of the chat node.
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
                // This format has no comma, so the chat listeners keep these dates as they are and
                // never convert them to milliseconds.
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");

                String date = sdf.format(cal.getTime());


                if (chatMessages.size() == 0) {
                    HashMap<String, Object> data = new HashMap<>();
                    AppHelpers.putUserInfo(data, "name", "id", "date", date);


                }

                // This button reads chatMessageEditText and trims it, while the send button reads
                // messageEditText.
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

                            // The cast assumes loginStatus is stored as a string. Any other type
                            // throws ClassCastException. Matching "false" ignores case.
                            if (((String) snapshot.getValue()).equalsIgnoreCase("false")) {

                                Toast.makeText(LiveVodClass.this, "You are already logged in with some other devices, So you are logged out from this device.", Toast.LENGTH_LONG).show();
                                pausePlayback(LiveVodClass.this);
                                Helper.SignOutUser(LiveVodClass.this);
                                // The listener removes itself, so the sign-out runs only once even
                                // if the node changes again.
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

        mFirebaseDatabaseReference2.addValueEventListener(loginStatusListener);

        chatProgress.setVisibility(View.VISIBLE);

        childEventListener_forlive = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {

                // The progress view stays visible until the first child event of any kind arrives,
                // or until the three-second fallback below runs.
                getChatProgress(LiveVodClass.this).setVisibility(View.GONE);

                chatPojo chatMessage = dataSnapshot.getValue(chatPojo.class);


                // Keep this user's own non-admin messages, plus any message whose original has
                // this user's id. If the snapshot has no data, getValue returns null and this line
                // throws.
                if (chatMessage.getMessage() != null && Helper.getUserID() != null) {
                    if ((Helper.getUserID().equals(chatMessage.getId()) && !chatMessage.getType().equals("admin")) || (chatMessage.getOriginal() != null && chatMessage.getOriginal().getId().equals(Helper.getUserID()))) {
                        // Only the send-button format ("MMM dd,yyyy hh:mm a") contains a comma.
                        // Such dates are rewritten to epoch milliseconds. If parsing fails, the
                        // date is left as it was.
                        if (chatMessage.getDate().contains(",")) {
                            try {
                                chatMessage.setDate("" + new Date(chatMessage.getDate()).getTime());
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }

                        chatMessages.add(chatMessage);

                        // The sort compares date strings as text, so the order is chronological
                        // only among values in the same format, such as 13-digit millisecond
                        // strings.
                        Collections.sort(chatMessages, (first, second) -> first.getDate().compareTo(second.getDate()));

                        // Both adapters wrap the same chatMessages list, so both must be told
                        // after each add.
                        chatAdapter.notifyDataSetChanged();
                        adsAdapterHolder.notifyDataSetChanged();

                        getRecyclerChat(LiveVodClass.this).smoothScrollToPosition(chatMessages.size());
                        getTransRecyclerView(LiveVodClass.this).smoothScrollToPosition(chatMessages.size());
                    }
                }

            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                getChatProgress(LiveVodClass.this).setVisibility(View.GONE);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                getChatProgress(LiveVodClass.this).setVisibility(View.GONE);
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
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


        childEventListener_forlive_admin = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {

                getChatProgress(LiveVodClass.this).setVisibility(View.GONE);

                chatPojo chatMessage = dataSnapshot.getValue(chatPojo.class);
                // Fail at once on an empty snapshot rather than on the first getter.
                Objects.requireNonNull(chatMessage);


                if (chatMessage.getMessage() != null) {
                    // Keep admin broadcasts, which have no original, and any message whose
                    // original has this user's id.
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
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                getChatProgress(LiveVodClass.this).setVisibility(View.GONE);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                getChatProgress(LiveVodClass.this).setVisibility(View.GONE);
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
                getChatProgress(LiveVodClass.this).setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                getChatProgress(LiveVodClass.this).setVisibility(View.GONE);
            }
        };


        // The filtering happens on the server: one query returns messages whose id is this user,
        // the other returns messages whose type is "admin".
        Query query = mFirebaseDatabaseReference.orderByChild("id").equalTo(Helper.getUserID());

        Query query1 = mFirebaseDatabaseReference.orderByChild("type").equalTo("admin");

        // Firebase delivers child events on the main thread after this method returns, so the
        // adapters below exist before the first onChildAdded runs.
        query.addChildEventListener(childEventListener_forlive);
        query1.addChildEventListener(childEventListener_forlive_admin);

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
     * Returns the value that was passed in, so the caller can use it in an expression.
     */
    public static boolean setRetryButton(LiveVodClass activity, boolean isRetryButton) {
        activity.isRetryButton = isRetryButton;
        return isRetryButton;
    }

    public static int getSeconds(LiveVodClass activity) {
        return activity.seconds;
    }

    public static void callPlayVideo(LiveVodClass activity, Video video) {
        activity.playVideo(video);
    }

    /**
     * Returns 0 when the package info cannot be found.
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


}
