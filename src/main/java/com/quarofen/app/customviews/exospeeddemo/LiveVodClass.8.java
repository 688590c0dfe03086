package com.quarofen.app.customviews.exospeeddemo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.ChildEventListener;
import com.quarofen.app.NotePad.NotePad;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AmazonUpload.AmazonCallBack;
import com.quarofen.app.Utils.AppPermissionsRunTime;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.MadeEasyApplication;
import com.quarofen.app.calculater.Calculator;
import com.quarofen.app.chat.model.chatpojovod;
import com.quarofen.app.customviews.feedback.model.Answer;
import com.quarofen.app.customviews.feedback.model.Feedback;
import com.quarofen.app.customviews.feedback.model.QuestionList;
import com.quarofen.app.model.Video;
import app.ui.live.CloudFrontCookies;
import app.bookmark.adapter.BookmarkAdapter;
import app.course.curriculum.view.feedback.adapter.FeedbackQuestionAdapter;
import app.course.curriculum.view.picker.ImagePicker;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Player screen for a timed VOD session. It plays through ExoPlayer, can send signed CloudFront
 * cookies with media requests, counts down the remaining viewing time, and shows bookmarks, tools
 * and a feedback bottom sheet.
 */
public class LiveVodClass extends AppCompatActivity implements Player.Listener, RenderersFactory, PlayerControlView.VisibilityListener, ImagePicker.ActionListener, AmazonCallBack, View.OnClickListener {

    public static final String EXTENSION_KEY = "extension";
    public Activity activity;
    public String audioFilePath;
    private RecyclerView recyclerView;
    private EditText et_feedback;
    private TextView tv_info, tv_skip, addBookmark, bookmarkBtn;
    private int verboseTextCount;
    private ImageView img_rating_emoji;
    private TextView tv_submit, tv_counter, feedback_text;
    private BottomSheetDialog bottomSheetDialog;
    private CountDownTimer countDownTimer = null;

    private LinearLayout ll_may_be_later, ll_skip_submit;
    private TextView tv_feedback_rating_text;
    private int userRating;
    private RatingBar ratingBar;
    private Feedback feedback;

    private FeedbackQuestionAdapter parentFeedbackAdapter;
    private boolean isVideoEnd = false;
    private boolean inErrorState;
    private RelativeLayout rl_feedback_input_text;
    private int STORAGE_PERMISSION_TYPE = 0;
    public ArrayList<AppPermissionsRunTime.MyPermissionConstants> permissionList;
    private RecyclerView recyclerChat;
    private BookmarkAdapter bookmarkAdapter;

    public ImageView imageView, imageOverlay;
    public Video video;

    private ArrayList<QuestionList> questionListArrayList;
    private ArrayList<String> answerArrayList;
    private LinearLayout llChat;
    public ArrayList<chatpojovod> chatMessages2 = new ArrayList<>();
    public Button playButton;
    public ChildEventListener chatChildListener;
    private RelativeLayout bufferProgress;
    private TextView textOverLay;

    public CloudFrontCookies cookieData;
    private DataSource.Factory mediaDataSourceFactory;
    public int chatCount = 0;
    public String totalTime = "";


    private String userAgent;
    private int PERMISSION_TYPE;


    private void showFeedbackDialog(String isDisableCancelable) {
        // Playback is paused before the sheet appears, so the video does not run behind it.
        pausePlayer();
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
        // Answers from an earlier showing of the sheet are dropped, so the answer count starts
        // from zero.
        answerArrayList.clear();

        // Only "1" locks the sheet against back press and outside taps. Any other value leaves the
        // default dismiss behaviour.
        if (isDisableCancelable.equalsIgnoreCase("1")) {
            bottomSheetDialog.setCancelable(false);
            bottomSheetDialog.setCanceledOnTouchOutside(false);
        }

        tv_submit = bottomSheetDialog.findViewById(R.id.tv_submit);

        // "Maybe later" is offered only when the feedback is flagged exactly "0". Any other value
        // hides it.
        if (feedback.getFeedbackData().getIsMandatory().equals("0")) {
            ll_may_be_later.setVisibility(View.VISIBLE);
        } else {
            ll_may_be_later.setVisibility(View.GONE);
        }

        questionListArrayList.clear();
        questionListArrayList.addAll(feedback.getFeedbackData().getQuestionList());

        // The same answer objects are reused across showings, so every selection is cleared before
        // the adapter binds them.
        for (QuestionList questionList : questionListArrayList) {
            for (Answer answer : questionList.getAnswer()) {
                answer.setSelected(false);
            }
        }

        parentFeedbackAdapter = new FeedbackQuestionAdapter(LiveVodClass.this, questionListArrayList);
        recyclerView.setAdapter(parentFeedbackAdapter);

        if (feedback.getFeedbackData().getOverallRating().equalsIgnoreCase("0")) {
            feedback_text.setVisibility(View.GONE);
            ratingBar.setVisibility(View.GONE);
            // With the overall rating hidden, validation and visibility run as if 4 stars were
            // chosen. The rating then goes back to 0, so submit still takes the "not 5" path that
            // requires an answer per question.
            userRating = Math.round(4.0f);
            startFeedbackValidation(4.0f);
            updateFeedbackVisibility(4);
            userRating = Math.round(0);
        }


        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The rating is rounded before it is stored, so 3.5 becomes 4.
                LiveVodClass.setUserRating(LiveVodClass.this, Math.round(rating));
                LiveVodClass.applyRatingValidation(LiveVodClass.this, rating);
                LiveVodClass.applyRatingVisibility(LiveVodClass.this, rating);
                LiveVodClass.getImgRatingEmoji(LiveVodClass.this).setVisibility(View.VISIBLE);
                LiveVodClass.getFeedbackRatingText(LiveVodClass.this).setVisibility(View.VISIBLE);

                // Ratings are compared exactly to whole stars. Any other value, 0 included,
                // matches no branch, and the emoji and text keep their previous content.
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
        // "0" and "00" mean no limit was set, so they fall back to 100. Any other value must parse
        // as an int, or this throws. For example, "250" gives a 250-character filter and a counter
        // of "0/250".
        verboseTextCount = !feedback.getFeedbackData().getFeedbackCharacter().equals("0") && !feedback.getFeedbackData().getFeedbackCharacter().equals("00") ? Integer.parseInt(feedback.getFeedbackData().getFeedbackCharacter()) : 100;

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
                // Returning false leaves the touch to the EditText's own handling.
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
                // Runs after every edit. Because of the length filter, the left number never
                // exceeds the limit.
                LiveVodClass.getCounterTextView(LiveVodClass.this).setText(s.length() + "/" + LiveVodClass.getVerboseTextCount(LiveVodClass.this));
            }
        });

        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveVodClass.getBottomSheetDialog(LiveVodClass.this).dismiss();
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A 5-star rating skips answer checks. Answers, typed text and selections are
                // wiped, so only the rating is submitted. Any other rating needs exactly one entry
                // in the answer list per question.
                if (LiveVodClass.getUserRating(LiveVodClass.this) != 5) {
                    if (LiveVodClass.getAnswerList(LiveVodClass.this).size() != LiveVodClass.getFeedback(LiveVodClass.this).getFeedbackData().getQuestionList().size()) {
                        Helper.show_Toast(LiveVodClass.this, "Please select one answer for each question.");
                        return;
                    } else {
                        if (LiveVodClass.getFeedback(LiveVodClass.this).getFeedbackData().getVerboseFeedback().equals("1")) {
                            // Text is required only when the server's verbose-feedback flag is
                            // exactly "1".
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
                LiveVodClass.submitFeedback(LiveVodClass.this, LiveVodClass.getUserRating(LiveVodClass.this));
            }
        });

        ll_may_be_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveVodClass.getBottomSheetDialog(LiveVodClass.this).dismiss();
            }
        });

        bottomSheetDialog.show();
    }

    private void sendUserInfoOnServer(String latitude, String longitude, String ipAddress, String buildCode, String userId) {
        // The last argument is always "1" from this path.
        getUserLatLong(latitude, longitude, ipAddress, buildCode, userId, "1");
    }



    private void setBookMark() {
        recyclerChat.setVisibility(View.VISIBLE);
        recyclerChat.setLayoutManager(new LinearLayoutManager(this));
        llChat.setVisibility(View.GONE);
        if (inErrorState) {
            addBookmark.setVisibility(View.GONE);
        } else {
            addBookmark.setVisibility(View.VISIBLE);
        }

        // Remaining time must be a numeric string, or parseInt throws. At zero or below, the
        // session has expired, and this hides the bookmark button whatever the error-state branch
        // set.
        if (Integer.parseInt(video.getRemaining_time()) <= 0) {
            // The expiry overlay is shown only for VOD items.
            if (video.getIs_vod().equals("1")) {
                textOverLay.setVisibility(View.VISIBLE);
            }
            addBookmark.setVisibility(View.GONE);
        }

        // Other tab backgrounds are reset first, so only the bookmark tab ends up highlighted.
        resetTabBackgrounds();
        bookmarkBtn.setBackgroundColor(getResources().getColor(android.R.color.white));
        recyclerChat.setAdapter(bookmarkAdapter);
    }


    private void setTimer(long durationMillis) {
        // Ticks once per second for the given duration.
        countDownTimer = new CountDownTimer(durationMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division. For example, 3,725,400 ms becomes 3725
                // seconds before formatting.
                String timeText = new StringBuilder("VOD Time\n <font color='red'>").append(Helper.formatSeconds((int) millisUntilFinished / 1000)).append("</font>").toString();
                LiveVodClass.getTimerTextView(LiveVodClass.this).setText(Html.fromHtml(timeText));
                // Keeps the latest remaining time in step with the countdown.
                LiveVodClass.setTotalRemainingTime(LiveVodClass.this, millisUntilFinished);
                // Checked on every tick, so while offline, playback is paused and the dialog is
                // raised once per second.
                if (!Helper.isNetworkConnected(activity)) {
                    LiveVodClass.pausePlayback(LiveVodClass.this);
                    Helper.showDialog(LiveVodClass.this, "NO Internet Connection");
                }
            }

            @Override
            public void onFinish() {
                LiveVodClass.getTextOverlay(LiveVodClass.this).setVisibility(View.VISIBLE);
                LiveVodClass.getAddBookmarkView(LiveVodClass.this).setVisibility(View.GONE);
                // Marks the session as expired, so later calls such as setBookMark hide
                // bookmarking.
                video.setRemaining_time("0");
                // The executor may never have been created, so it is shut down only when present.
                if (LiveVodClass.getExecutorService(LiveVodClass.this) != null) {
                    LiveVodClass.getExecutorService(LiveVodClass.this).shutdown();
                }
                LiveVodClass.triggerVideoViewUpdate(LiveVodClass.this);
                LiveVodClass.getTimerTextView(LiveVodClass.this).setText(Html.fromHtml("VOD Time\n <font color='red'>00:00:00</font>"));
            }
        }.start();
    }


    /**
     * Static accessor that lets the anonymous listeners reach the private field.
     */
    public static RelativeLayout getBufferProgress(LiveVodClass videoCourseActivity) {
        return videoCourseActivity.bufferProgress;
    }

    // Sends the signed CloudFront cookies with every media request when all of them are present
    private DataSource.Factory createDataSourceFactory() {

        // If any of the three cookie parts is empty, the application's default factory is used and
        // no cookie is sent.
        if (TextUtils.isEmpty(cookieData.getPolicy()) || TextUtils.isEmpty(cookieData.getSignature()) || TextUtils.isEmpty(cookieData.getKeyPairId())) {
            return ((MadeEasyApplication) getApplication()).buildDataSourceFactory();
        }
        // Builds one Cookie header value, e.g.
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
        // The user agent is stored in the field as a side effect of building the factory.
        userAgent = Util.getUserAgent(this, getResources().getString(R.string.app_name));
        DefaultHttpDataSource.Factory defaultHttpDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent)
                .setDefaultRequestProperties(map);

        // Wrapping in DefaultDataSource keeps local and asset URIs working, while HTTP(S) goes
        // through the cookie-carrying source.
        return new DefaultDataSource.Factory(this, defaultHttpDataSourceFactory);
    }


    private void openNotePad(Dialog dialog, View view) {
        startActivity(new Intent(getApplicationContext(), NotePad.class));
        // The dialog is dismissed only after the activity start has been requested.
        dialog.dismiss();
    }

    public static BottomSheetDialog getBottomSheetDialog(LiveVodClass vodVideoViewActivity) {
        return vodVideoViewActivity.bottomSheetDialog;
    }

    private MediaSource buildMediaSource(Uri uri, DrmSessionManager drmSessionManager) {
        // The stream type is inferred from the URI itself. Anything not recognised ends in the
        // IllegalStateException below.
        int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_DASH:
                // For DASH and SmoothStreaming, chunks are loaded through mediaDataSourceFactory,
                // but the manifest goes through a fresh cookie-aware factory built on each call.
                return new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(mediaDataSourceFactory), createDataSourceFactory()).setDrmSessionManagerProvider(unusedMediaItem -> drmSessionManager).createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_SS:
                return new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(mediaDataSourceFactory), createDataSourceFactory()).setDrmSessionManagerProvider(unusedMediaItem -> drmSessionManager).createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_HLS:
                // HLS and progressive sources use mediaDataSourceFactory for everything. RTSP uses
                // neither factory.
                return new HlsMediaSource.Factory(mediaDataSourceFactory).setDrmSessionManagerProvider(unusedMediaItem -> drmSessionManager).createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_RTSP:
                return new RtspMediaSource.Factory().setDrmSessionManagerProvider(unusedMediaItem -> drmSessionManager).createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(mediaDataSourceFactory).setDrmSessionManagerProvider(unusedMediaItem -> drmSessionManager).createMediaSource(MediaItem.fromUri(uri));
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }


    private void openCalculator(Dialog dialog, View view) {
        startActivity(new Intent(getApplicationContext(), Calculator.class));
        dialog.dismiss();
    }


    /**
     * Only schedules the feedback timer.
     */
    public static void triggerBookmarkUpdate(LiveVodClass videoCourseActivityChatTest2) {
        videoCourseActivityChatTest2.scheduleFeedbackTimer();
    }


    private void requestCameraAndStoragePermissions() {
        permissionList = new ArrayList<>();
        permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_READ_EXTERNAL_STORAGE);
        permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_WRITE_EXTERNAL_STORAGE);
        permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_CAMERA);
        // Request code 123 is shared with the storage-only request. The follow-up here runs only
        // when checkPermission returns true.
        if (AppPermissionsRunTime.checkPermission(this, permissionList, 123)) {
            d.b0.a.a.d_2.o(this);
        }
    }


    private void showToolsDialog(View view) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_dialog);
        // The content view is set before show and before the icons are looked up, so findViewById
        // finds them.
        dialog.show();

        ImageView notePad_icon = dialog.findViewById(R.id.notePad_icon);
        ImageView calculator_icon = dialog.findViewById(R.id.calculator_icon);

        notePad_icon.setOnClickListener(v -> openNotePad(dialog, v));
        calculator_icon.setOnClickListener(v -> openCalculator(dialog, v));
    }


    public static boolean isVideoEnded(LiveVodClass videoViewActivityTest) {
        return videoViewActivityTest.isVideoEnd;
    }


    private void requestStoragePermission() {
        permissionList = new ArrayList<>();
        // The permission type is recorded before the request is made.
        PERMISSION_TYPE = 2;
        permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_READ_EXTERNAL_STORAGE);
        permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_WRITE_EXTERNAL_STORAGE);
        // The PDF picker opens here only when the permissions check returns true.
        if (AppPermissionsRunTime.checkPermission(this, permissionList, 123)) {
            openPdfPicker();
        }
    }


    private void onStoragePermissionRequested(View view) {
        // Set before the request, so the value is already in place when requestStoragePermission
        // runs.
        STORAGE_PERMISSION_TYPE = 3;
        requestStoragePermission();
    }


    /**
     * Returns the value passed in, so a caller can set and test it in one expression.
     */
    public static boolean setVideoEnd(LiveVodClass videoViewActivityTest, boolean videoEnd) {
        videoViewActivityTest.isVideoEnd = videoEnd;
        return videoEnd;
    }

}
