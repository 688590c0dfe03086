package com.quarofen.app.customviews.exospeeddemo;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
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
import com.quarofen.app.R;
import com.quarofen.app.Utils.AmazonUpload.AmazonCallBack;
import com.quarofen.app.Utils.AppPermissionsRunTime;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.MadeEasyApplication;
import com.quarofen.app.customviews.feedback.model.Answer;
import com.quarofen.app.customviews.feedback.model.Feedback;
import com.quarofen.app.customviews.feedback.model.QuestionList;
import com.quarofen.app.model.Video;
import app.bookmark.adapter.BookmarkAdapter;
import app.chat.adapter.ChatAdapter2;
import app.course.curriculum.view.feedback.adapter.FeedbackQuestionAdapter;
import app.ui.live.CloudFrontCookies;
import app.course.curriculum.view.picker.ImagePicker;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Plays a stream with ExoPlayer, attaching CloudFront signed cookies when available, and also
 * hosts the feedback sheet, audio recording, bookmarks and chat panels.
 */
public class LiveAwsActivity extends AppCompatActivity implements Player.Listener,
        RenderersFactory, PlayerControlView.VisibilityListener, ImagePicker.ActionListener, AmazonCallBack, View.OnClickListener {

  public static RelativeLayout overlayLayout;
  public Video video;
  public int pendingResult;

  public CloudFrontCookies cookieData;


  private LinearLayout ll_may_be_later, ll_skip_submit;
  private TextView tv_counter, tv_info;
  private EditText et_feedback;
  private TextView tv_submit,feedback_text;
  private TextView tv_skip;
  private int verboseTextCount;
  private ImageView img_rating_emoji;
  public  Button playButton;
  private RelativeLayout rl_feedback_input_text;
  private TextView tv_feedback_rating_text;


  public ArrayList<AppPermissionsRunTime.MyPermissionConstants> permissionList;
  public static TextView sharedTextView;

  public int counter;


  public static final String EXTENSION_KEY = "extension";
  public String contentType;

  private TextView bookmarkBtn;
  public LinearLayout chatPanel;
  private BookmarkAdapter bookmarkAdapter;
  private String fileName;
  private Feedback feedback;
  public MediaPlayer mediaPlayer;
  private boolean inErrorState;

  private RatingBar ratingBar;
  private DataSource.Factory mediaDataSourceFactory;
  private ExoPlayer player;
  private String userAgent;
  private int resumeWindow;
  private long resumePosition;
  private boolean isVideoEnd;
  private long totalRemainingtime1;

  private TextView addBookmark;
  private RecyclerView recyclerView;
  private RecyclerView recyclerChat;
  private FeedbackQuestionAdapter parentFeedbackAdapter;
  private final ArrayList<String> answerArrayList = new ArrayList();
  private final ArrayList<QuestionList> questionListArrayList = new ArrayList();
  private int userRating;
  private BottomSheetDialog bottomSheetDialog;
  private LinearLayout llChat;
  private TextView textOverLay;

  private int seconds;
  private boolean running;


  private DataSource.Factory buildMediaDataSourceFactory() {

    // Signed cookies are used only when policy, signature and key-pair id are all non-empty; if
    // any one is empty the application's shared factory is used instead, so no partial cookie
    // header is ever sent. cookieData itself must be set before this runs.
    if (!TextUtils.isEmpty(cookieData.getPolicy()) && !TextUtils.isEmpty(cookieData.getSignature()) && !TextUtils.isEmpty(cookieData.getKeyPairId())) {
      // All three values travel in one Cookie header on every HTTP request, for example
      // "CloudFront-Policy=P;CloudFront-Signature=S;CloudFront-Key-Pair-Id=K".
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

  private MediaSource createMediaSource2(Uri uri, DrmSessionManager drmSessionManager) {

    // The stream type is inferred from the URI, so a URI whose type cannot be recognised lands in
    // the default branch and throws.
    int type = Util.inferContentType(uri);
    switch (type) {
      case C.TYPE_DASH:

        // DASH and SmoothStreaming load chunks through mediaDataSourceFactory but fetch the
        // manifest through a newly built factory that carries the cookies if present, so
        // mediaDataSourceFactory must be assigned before this method runs.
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
      // RTSP builds no HTTP data source, so the cookie header never applies to it.
      case C.TYPE_RTSP:
        return new RtspMediaSource.Factory()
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
   * is_mandatory and feedback must both be non-null, since both are dereferenced without checks.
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
    // Answers and selection flags are cleared on every open, so a reopened dialog never shows
    // choices from an earlier attempt.
    answerArrayList.clear();

    // A mandatory dialog cannot be dismissed by back or an outside touch; only the skip link or
    // submit path can close it.
    if (is_mandatory.equalsIgnoreCase("1")) {
      bottomSheetDialog.setCancelable(false);
      bottomSheetDialog.setCanceledOnTouchOutside(false);
    }


    tv_submit = bottomSheetDialog.findViewById(R.id.tv_submit);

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

    // With the overall rating hidden, the dialog is prepared as for a rating of 4, and userRating
    // is set back to 0 afterwards, so the submit handler does not treat it as a 5 and still asks
    // for every answer.
    if (feedback.getFeedbackData().getOverallRating().equalsIgnoreCase("0")) {
      // Overall rating is hidden: show the questions for rating 4, then reset the stored rating
      feedback_text.setVisibility(View.GONE);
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
        userRating = ratingValue;
        updateRatingBarColor(rating);
        showFeedbackForRating(rating);
        img_rating_emoji.setVisibility(View.VISIBLE);
        tv_feedback_rating_text.setVisibility(View.VISIBLE);
        // Exact float comparisons only match whole stars, so a half-star rating such as 3.5 keeps
        // the previous emoji and text.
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

    // "0" and "00" both mean no limit was given and fall back to 100; any other value must be
    // numeric or parseInt throws NumberFormatException. For example "250" caps the box at 250
    // characters and shows "0/250".
    if (!feedback.getFeedbackData().getFeedbackCharacter().equals("0") && !feedback.getFeedbackData().getFeedbackCharacter().equals("00"))
      verboseTextCount = Integer.parseInt(feedback.getFeedbackData().getFeedbackCharacter());
    else
      verboseTextCount = 100;

    et_feedback.setFilters(new InputFilter[]{new InputFilter.LengthFilter(verboseTextCount)});
    tv_counter.setText("0/" + verboseTextCount);

    et_feedback.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        if (getFeedbackEditText(LiveAwsActivity.this).hasFocus()) {
          // While the text box has focus, the parent sheet is told not to intercept touches, so
          // dragging scrolls the text instead of the sheet; returning false lets the EditText
          // still handle the event.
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
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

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
        // A 5-star rating skips validation and drops any answers, typed text and selections; every
        // other rating needs exactly one answer per question, so 2 answers for 3 questions shows
        // the toast and returns.
        if (getUserRating(LiveAwsActivity.this) != 5) {
          if (getAnswerArrayList(LiveAwsActivity.this).size() != getFeedback(LiveAwsActivity.this).getFeedbackData().getQuestionList().size()) {
            Helper.show_Toast(LiveAwsActivity.this, "Please select one answer for each question.");
            return;
          }


          // Typed feedback is required only when verbose feedback is "1"; text that is empty after
          // reading the box is refused.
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
        updateSubmitState(LiveAwsActivity.this, getUserRating(LiveAwsActivity.this));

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


  /**
   * Static handler; clears the shared overlay text and hides the layout, so overlayLayout must
   * already be assigned.
   */
  public static void onOverlayDismissClick(View view) {
    ChatAdapter2.overlayText = "";
    overlayLayout.setVisibility(View.GONE);
  }

  public static boolean checkPermissionsGranted(LiveAwsActivity liveAwsActivity) {
    return liveAwsActivity.isPlaybackActive();
  }


  private void handleBundleClick(Bundle bundle, View view) {
    restoreState(bundle);
  }

  public static void updateRecordingState(LiveAwsActivity liveAwsActivity) {
    liveAwsActivity.startFeedbackTimer();
  }

  private void requestRecordPermissions() {
    permissionList = new ArrayList<>();
    permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_READ_EXTERNAL_STORAGE);
    permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_WRITE_EXTERNAL_STORAGE);
    permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_CAMERA);

    // The follow-up action runs only when checkPermission reports true; request code 123 is shared
    // with the storage request.
    if (AppPermissionsRunTime.checkPermission(this, permissionList, 123)) {
      d.b0.a.a.d_2.o(this);
    }
  }

  public static void sendUserInfoFor(
          LiveAwsActivity activity,
          String param1,
          String param2,
          String param3,
          String param4,
          String param5) {
    activity.sendUserInfoOnServer(param1, param2, param3, param4, param5);
  }

  private void requestStoragePermissions() {
    permissionList = new ArrayList<>();
    // counter is set before the permission check, so it is already in place whichever way the
    // check goes.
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

  private void pausePlayer() {
    // Does nothing before the player exists; clearing play-when-ready pauses without losing the
    // position.
    if (player != null) {
      player.setPlayWhenReady(false);
      player.getPlaybackState();
    }
  }

  /**
   * Returns the value it stored, so callers can set and test in one expression.
   */
  public static boolean setVideoEnded(LiveAwsActivity liveAwsActivity, boolean z) {
    liveAwsActivity.isVideoEnd = z;
    return z;
  }

  private void stopRecordingAndDismiss(Handler handler, Dialog dialog, View view) {
    // Upload happens only after a recording exists; the timer state is reset first, and all
    // pending handler callbacks are removed so no tick runs after the dialog closes.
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

  private void resumePlayer() {
    if (player != null) {
      player.setPlayWhenReady(true);
      player.getPlaybackState();
    }
  }

  public static long getTotalRemainingTime2(LiveAwsActivity liveAwsActivity) {
    return liveAwsActivity.totalRemainingtime1;
  }

  private void resetResumePosition() {
    // Unset index and time mean there is no saved resume point, so playback starts from the
    // default position.
    resumeWindow = C.INDEX_UNSET;
    resumePosition = C.TIME_UNSET;
  }

  private void onPlayPauseClick(View view) {
    // Play or pause is decided by the button text, so both labels must stay exactly "Play" and
    // "Pause". A seconds value of 0 means nothing was recorded yet.
    if (playButton.getText().equals("Play")) {
      if (seconds == 0)
        Toast.makeText(this, "Please Record Audio", Toast.LENGTH_SHORT).show();
      else {
        // A fresh MediaPlayer is created from fileName on every Play press.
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

  private void sendUserInfoOnServer(String com, String token, String isVod, String boookmarkName, String timeStamp) {
    GetLocationUpdateData("In", com, token, isVod, boookmarkName, timeStamp);
  }

  private void setBookMark() {
    recyclerChat.setVisibility(View.VISIBLE);
    recyclerChat.setLayoutManager(new LinearLayoutManager(this));
    llChat.setVisibility(View.GONE);


    if (inErrorState)
      addBookmark.setVisibility(View.GONE);
    else
      addBookmark.setVisibility(View.VISIBLE);

    // remaining_time must parse as an integer or this throws; once it is 0 or less the add button
    // is hidden even when not in an error state, and the overlay appears only for VOD.
    if (Integer.parseInt(video.getRemaining_time()) <= 0) {
      if (video.getIs_vod().equals("1"))
        textOverLay.setVisibility(View.VISIBLE);

      addBookmark.setVisibility(View.GONE);
    }

    resetTabColors();
    bookmarkBtn.setBackgroundColor(getResources().getColor(android.R.color.white));

    recyclerChat.setAdapter(bookmarkAdapter);

  }

}
