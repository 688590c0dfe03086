package com.quarofen.app.customviews.exospeeddemo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.AmazonUpload.AmazonCallBack;
import com.quarofen.app.Utils.AmazonUpload.s3ImageUploading;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.chat.model.chatpojovod;
import com.quarofen.app.customviews.feedback.model.Feedback;
import com.quarofen.app.model.DoubtAceptReject;
import com.quarofen.app.model.MediaFile;
import com.quarofen.app.model.SeekVideo;
import com.quarofen.app.model.UserEncryptionModel;
import com.quarofen.app.model.Video;
import com.theartofdev.edmodo.cropper.CropImageView;
import app.ui.live.EventLogger;
import app.core.base.media.picker.ImagePicker;
import app.video.pager.FilePathHelper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Live and VOD video player activity backed by ExoPlayer.
 * Handles playback position persistence, notification counts, feedback scheduling,
 * chat presence, doubt handling, location updates, image and document uploads,
 * and the activity lifecycle.
 */
public class LiveVodClass extends AppCompatActivity
    implements Player.Listener, RenderersFactory, PlayerControlView.VisibilityListener,
        ImagePicker.ActionListener, AmazonCallBack, View.OnClickListener {

  public static final String EXTENSION_KEY = "extension";

  public Timer countdownTimer;
  public Video video;
  public MediaPlayer mediaPlayer;
  public Button playButton;
  public String classId;
  public String sessionId;
  public String subjectId;
  public String courseId;
  public EditText chatMessageEditText;
  public String userId;
  public String liveFlag = "0";
  private long mLastClickTime;
  private ExoPlayer player;
  private DefaultTrackSelector trackSelector;
  private PlayerView playerView;
  private Button retryButton;
  public ImageView chatToggle;
  public LinearLayout chatLinearLayout;
  private s3ImageUploading s3IU;
  private boolean inErrorState;
  private RelativeLayout study_single_itemLL;
  public ImageView imageView;
  private MediaRecorder recorder;
  private TextView addBookmark;
  public View overlayView;
  private LinearLayout llChat;
  private LinearLayout trans_llChat;
  private RecyclerView recyclerChat;
  private RecyclerView trans_recycler_view;
  private DatabaseReference mFirebaseDatabaseReferenceincreasevalue;
  public Activity activity;
  private TextView tvHeading;
  private DatabaseReference mFirebaseDatabaseReference1;
  public String courseId2 = "";
  public ArrayList<chatpojovod> chatMessages2 = new ArrayList<>();
  private RelativeLayout bufferProgress;
  private boolean isOnBackpress = false;
  private boolean isRetryButton;
  private CountDownTimer countDownTimer = null;

  private int RESULT_LOAD_IMAGE;
  private EventLogger eventLogger;
  public boolean feedbackScheduled;
  private Feedback feedback;
  public long durationSeconds;
  public long feedbackDelaySeconds;
  public long elapsedSeconds;

  public Timer feedbackTimer;

  /* =========================
   * Feedback handling
   * ========================= */

  public void scheduleFeedbackPrompt() {
    // Schedules only when feedback exists with status 1, trigger 1 and a non-empty time. Otherwise
    // no timer starts and feedbackScheduled keeps its previous value.
    if ((feedback != null)
        && (feedback.getStatus() == 1)
        && (feedback.getFeedbackData().getFeedbackTrigger() == 1)
        && !TextUtils.isEmpty(feedback.getFeedbackData().getFeedbackTime())) {
      feedbackScheduled = true;
      feedbackTimer = new Timer(); // timer for feedback
      // Ticks every 1000 ms, starting at once, on the Timer's own background thread rather than
      // the UI thread.
      feedbackTimer.schedule(
          new TimerTask() {
            @Override
            public void run() {
              // The feedback time is read as whole minutes and turned into seconds, so "5" gives
              // 300. It must parse as a long; the check above only rules out an empty value.
              feedbackDelaySeconds =
                  TimeUnit.MILLISECONDS.toSeconds(
                      TimeUnit.MINUTES.toMillis(Long.valueOf(LiveVodClass.getFeedback(LiveVodClass.this)
                          .getFeedbackData().getFeedbackTime())));
              // Remaining time comes back in milliseconds and is compared in seconds.
              elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(LiveVodClass.getTotalRemainingTime(LiveVodClass.this));
              // Fires on the tick where the seconds played (duration minus remaining) equal the
              // delay. For example, a duration of 3600 and remaining 3300 give 300, which matches
              // a 5-minute delay.
              if (feedbackDelaySeconds == (durationSeconds - elapsedSeconds)) {
                LiveVodClass.setFeedbackShow(LiveVodClass.this, "1");
                // Cancel, then purge, so no further ticks run once the prompt has been flagged.
                feedbackTimer.cancel();
                feedbackTimer.purge();
                LiveVodClass.updateText(LiveVodClass.this, "");
              }
            }
          },
          0,
          1000);
    }
  }

  /* =========================
   * Playback position persistence
   * ========================= */

  public void seekToSavedPosition() {
    if (SharedPreference.getInstance().getSeekUser() != null) {
      ArrayList<SeekVideo> seekArray =
          SharedPreference.getInstance().getSeekUser().getSeekVideoArrayList();
      if (seekArray != null && seekArray.size() > 0) {
        // Every entry that matches this user and this video seeks in turn, so with duplicates the
        // last match decides the position.
        for (SeekVideo seek : seekArray) {
          if (seek.getId().equalsIgnoreCase(SharedPreference.getInstance().getLoggedInUser().getId())
              && seek.getVideoId().equalsIgnoreCase(video.getId())) {
            // The saved time is "hh:mm:ss". For example, "01:02:03" gives 3723 s and a seek to
            // 3723000 ms. Each part must parse as an int, and all three parts must be present.
            String[] split = seek.getTime().split(":");
            int hr = Integer.parseInt(split[0]);
            int min = Integer.parseInt(split[1]);
            int sec = Integer.parseInt(split[2]);
            hr = hr * 60 * 60;
            min = min * 60;
            long Total = hr + min + sec;
            // Seeks only outside the error state and while the video's remaining time, which must
            // parse as an int, is above zero.
            if (!inErrorState && Integer.parseInt(video.getRemaining_time()) > 0) {
              if (player != null)
                player.seekTo(Total * 1000);
            }
          }
        }
      }
    }
  }

  // Stores the chat message count under the notification path
  public void updateNotificationCount(long messageCount, String type) {
    // Path is Notificationcount/<main_id>/<type>/<user id>. The count child is overwritten with
    // the given value, not incremented.
    mFirebaseDatabaseReferenceincreasevalue =
        FirebaseDatabase.getInstance()
            .getReference()
            .child("Notificationcount/")
            .child(SharedPreference.getInstance().getString("main_id"))
            .child(type)
            .child(Helper.getUserID());
    mFirebaseDatabaseReferenceincreasevalue.child("count").setValue(messageCount);
  }

  /* =========================
   * Firebase chat presence
   * ========================= */

  public void updateChatPresence(String doubtCount) {
    // Runs only when a reference already exists. It is then rebuilt from the current video's chat
    // node before writing.
    if (mFirebaseDatabaseReference1 != null) {
      try {
        mFirebaseDatabaseReference1 =
            FirebaseDatabase.getInstance()
                .getReference()
                .child("QuaroFen_Live/" + video.getChat_node());
        // Each presence field is a separate write, so the fields land one by one and a failure
        // part-way leaves the earlier ones set.
        mFirebaseDatabaseReference1.child(Helper.getUserID()).child("online").setValue("true");
        mFirebaseDatabaseReference1
            .child(Helper.getUserID())
            .child("name")
            .setValue(SharedPreference.getInstance().getLoggedInUser().getName());
        mFirebaseDatabaseReference1
            .child(Helper.getUserID())
            .child("doubt")
            .setValue(doubtCount);
        mFirebaseDatabaseReference1
            .child(Helper.getUserID())
            .child("profile_picture")
            .setValue(SharedPreference.getInstance().getLoggedInUser().getProfile_picture());
        mFirebaseDatabaseReference1
            .child(Helper.getUserID())
            .child("erp_token")
            .setValue(SharedPreference.getInstance().getLoggedInUser().getDams_tokken());
        mFirebaseDatabaseReference1
            .child(Helper.getUserID())
            .child("type")
            .setValue("android");
        mFirebaseDatabaseReference1
            .child(Helper.getUserID())
            .child("id")
            .setValue(Helper.getUserID());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /* =========================
   * Amazon S3 file upload
   * ========================= */

  public void uploadDocument(String Path) {
    MediaFile mediaFile = new MediaFile();
    ArrayList<MediaFile> list = new ArrayList<>();
    // A non-empty path must contain the pdf, doc or xls extension string. The match is a substring
    // anywhere in the path, not only at the end.
    if (!TextUtils.isEmpty(Path)
        && !Path.contains(getString(R.string.pdf_extension))
        && !Path.contains(getString(R.string.doc_extension))
        && !Path.contains(getString(R.string.xls_extension))) {
      Toast.makeText(this, R.string.file_format_error, Toast.LENGTH_SHORT).show();
    } else {
      if (Path.contains(getString(R.string.pdf_extension))) {
        mediaFile.setImage(BitmapFactory.decodeResource(getResources(), R.mipmap.pdf));
        mediaFile.setFile_type("pdf");
      }
      s3IU =
          new s3ImageUploading(
              "next-ias-appsquadz/MadeEasy_profile_images", this, this, null);
      // The file name is the last segment after "/", so "/a/b/notes.pdf" gives "notes.pdf".
      String[] filename = Path.split("/");
      mediaFile.setFile_name(filename[filename.length - 1]);
      mediaFile.setFile(Path);
      // Every accepted document is tagged "pdf", whatever its extension; only pdf paths also get
      // the pdf icon.
      mediaFile.setFile_type("pdf");
      list.add(mediaFile);
      s3IU.execute(list);
    }
  }

  @Override
  public Renderer[] createRenderers(
      Handler eventHandler,
      VideoRendererEventListener videoRendererEventListener,
      AudioRendererEventListener audioRendererEventListener,
      TextOutput textRendererOutput,
      MetadataOutput metadataRendererOutput) {
    // This factory supplies no renderers at all.
    return new Renderer[0];
  }

  // For Send Doubt Status Check
  public void sendDoubtStatus(String type) {
    if (Helper.isNetworkConnected(this)) {
      WebInterface apiInterface = AppController.getRetrofitInstance(WebInterface.class);
      UserEncryptionModel postModel = new UserEncryptionModel();
      postModel.setUser_id(Helper.getUserID());
      postModel.setCourse_id(courseId2);
      postModel.setVideo_id(video.getId());
      postModel.setChat_node(video.getChat_node());
      postModel.setStatus_join(type);
      Gson gson = new Gson();
      String json = gson.toJson(postModel);
      // The JSON body is AES-encrypted with a key and vector both derived from
      // Constent.tokenFromJNI(). The response is decrypted with the same pair.
      retrofit2.Call<ResponseBody> call =
          apiInterface.API_Doubt_Management(
              RequestBody.create(
                  okhttp3.MediaType.parse("application/json; charset=utf-8"),
                  AES.encrypt(
                      AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), json)));
      call.enqueue(
          new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(
                retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
              if (response.body() != null) {
                JSONObject jObj = null;
                try {
                  jObj =
                      new JSONObject(
                          AES.decrypt(
                              response.body().string(),
                              AES.generatekey(Constent.tokenFromJNI()),
                              AES.generateVector(Constent.tokenFromJNI())));
                  jObj.toString();
                } catch (JSONException e) {
                  e.printStackTrace();
                } catch (Exception e) {
                  e.printStackTrace();
                }

                // A null object means decryption or parsing failed; a security toast is shown and
                // nothing else happens.
                if (jObj == null) {
                  Helper.showToastSecurity(activity);
                  return;
                }

                if (jObj.optString("status").equals("true")) {
                  DoubtAceptReject statusresquest = (new Gson()).fromJson(jObj.toString(), DoubtAceptReject.class);
                  // The doubt listener is removed before it is started again, so only one stays
                  // attached.
                  if (statusresquest.getStatus()) {
                    removeDoubtListener();
                    startDoubtListener();
                  }
                } else {
                  // A non-"true" status passes the auth code and message on for central handling.
                  RetrofitResponse.GetApiData(activity, jObj.optString("auth_code"),
                      jObj.optString("message"));
                }
              }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
              Toast.makeText(LiveVodClass.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
          });
    } else {
      Toast.makeText(this, getResources().getString(R.string.Retry_with_Internet_connection), Toast.LENGTH_SHORT).show();
    }
  }

  /* =========================
   * Keyboard / Navigation / Visibility
   * ========================= */

  /**
   * Passes key events that the activity did not handle on to the player view.
   *
   * @param event The key event.
   * @return Whether the key event was handled.
   */
  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    return super.dispatchKeyEvent(event) || playerView.dispatchKeyEvent(event);
  }

  // Get Distance from lat long
  public int getKmFromLatLong(double lat1, double lng1, double lat2, double lng2) {
    int radius = 0;
    try {
      Location loc1 = new Location("");
      loc1.setLatitude(lat1);
      loc1.setLongitude(lng1);

      Location loc2 = new Location("");
      loc2.setLatitude(lat2);
      loc2.setLongitude(lng2);

      float distanceInMeters = loc1.distanceTo(loc2);
      // Meters are divided by 1000 and rounded to the nearest km. For example, 1499 m gives 1 and
      // 1500 m gives 2. Any exception leaves the result at 0.
      radius = Math.round((distanceInMeters / 1000));
    } catch (Exception e) {
    }

    return radius;
  }

  public double accuracy, endLongitude;
  public boolean isActive;

  /**
   * Returns null when neither fine nor coarse location permission is granted.
   */
  public String getLocation() {
    com.google.android.gms.location.FusedLocationProviderClient mFusedLocationClient =
        LocationServices.getFusedLocationProviderClient(this);
    if (ContextCompat.checkSelfPermission(LiveVodClass.this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(
                LiveVodClass.this, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
      return null;
    }
    // The success listener fills the fields later, on the main thread. The string returned below
    // therefore holds the values from an earlier fix, or "0.0@@0.0" before any fix.
    mFusedLocationClient
        .getLastLocation()
        .addOnSuccessListener(
            LiveVodClass.this,
            new OnSuccessListener<Location>() {
              @Override
              public void onSuccess(Location location) {
                // Got last known location. In some rare situations this can be null.
                if (location != null) {
                  accuracy = location.getLatitude();
                  endLongitude = location.getLongitude();
                }
              }
            });
    return accuracy + "@@" + endLongitude;
  }

  /**
   * Does nothing without a player. Otherwise it swaps in a new EventLogger for the given type.
   */
  public void replaceEventLogger(String type) {
    if (player == null) {
      return;
    }
    EventLogger eventLogger1;
    if (this.eventLogger != null) {
      // The old logger's timer is stopped and cleared before the logger is detached, so it stops
      // ticking after replacement.
      if (this.eventLogger.timer != null) {
        this.eventLogger.timerRunning = false;
        this.eventLogger.timer.cancel();
        this.eventLogger.timer.purge();
        this.eventLogger.timer = null;
      }
      // Removed before the new one is added, so only one EventLogger listens to the player at a
      // time.
      player.removeListener(this.eventLogger);
      this.eventLogger = null;

      eventLogger1 = new EventLogger(trackSelector, type, LiveVodClass.this, video.getId());
    } else eventLogger1 = new EventLogger(trackSelector, type, LiveVodClass.this, video.getId());

    this.eventLogger = eventLogger1;
    player.addListener(this.eventLogger);
  }

  /* =========================
   * Image picker / crop callbacks
   * ========================= */

  @Override
  public void onImagePicked(String imagePath) {
    // Upload the picked image
    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
    s3IU =
        new s3ImageUploading(
            "next-ias-appsquadz/MadeEasy_profile_images", this, this, null);
    ArrayList<MediaFile> list = new ArrayList<>();
    MediaFile mediaFile = new MediaFile();
    mediaFile.setFile_type("image_vod");
    mediaFile.setImage(bitmap);
    list.add(mediaFile);
    s3IU.execute(list);
  }

  // Polls the media player and resets the play button once playback has stopped.
  public void startPlayTimer() {
    // Polls every second on a background thread; mediaPlayer must be set before this starts.
    countdownTimer = new Timer();
    countdownTimer.schedule(
        new TimerTask() {
          @Override
          public void run() {
            if (!mediaPlayer.isPlaying()) {
              // The timer is stopped before the UI update is posted, so the reset happens once, on
              // the first tick that finds playback stopped.
              stopPlayTimer();
              // The button is a view, so its text is changed on the UI thread.
              runOnUiThread(
                  new Runnable() {
                    @Override
                    public void run() {
                      playButton.setText("Play");
                    }
                  });
            }
          }
        },
        0,
        1000);
  }

  // Stop Timer.
  public void stopPlayTimer() {
    if (countdownTimer != null) {
      countdownTimer.cancel();
      countdownTimer = null;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both the RESULT_LOAD_IMAGE and the 200 request codes lead to cropping when the result is OK.
    if ((requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK)
        || (requestCode == 200 && resultCode == RESULT_OK)) {
      Uri imageUri = d.b0.a.a.d_2.j(this, data);
      startImageCrop(imageUri);
    }
    // Code 203 carries the crop result. Only an OK result uploads the bitmap, tagged "image_vod".
    if (requestCode == 203) {
      CropImageView.b_2 result = d.b0.a.a.d_2.c(data);
      if (resultCode == Activity.RESULT_OK) {
        Bitmap bitmap = null;
        try {
          bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), result.k());
          s3IU =
              new s3ImageUploading(
                  "next-ias-appsquadz/MadeEasy_profile_images", this, this, null);
          ArrayList<MediaFile> list = new ArrayList<>();
          MediaFile mediaFile = new MediaFile();
          mediaFile.setFile_type("image_vod");
          mediaFile.setImage(bitmap);
          list.add(mediaFile);
          s3IU.execute(list);
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

    // Picked documents need result OK and non-null data.
    if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
      String path;
      Uri selectedImage = data.getData();
      // From API 30 the content is copied into a file and that copy's path is uploaded. Older
      // versions resolve the path from the Uri directly.
      if (Build.VERSION.SDK_INT >= 30) {
        path = copyUriToFile(selectedImage, "QuaroFen_pdf");
      } else {
        path = FilePathHelper.getPath(this, data.getData());
      }
      uploadDocument(path);
    }
  }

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

  @Override
  public void onBackPressed() {

    // The recorder is stopped, reset and released before leaving, then nulled so a later back
    // press skips it.
    if (recorder != null) {
      recorder.stop();
      recorder.reset(); // You can reuse the object by going back to
      // setAudioSource() step
      recorder.release(); // Now the object cannot be reused

      recorder = null;
    }

    // In landscape, back only leaves full screen and the activity stays open. The liveFlag reset
    // and the "Out" location update below still run in both cases.
    if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      exitFullScreen();
    } else {
      isOnBackpress = true;
      setUserOfflineStatus();
      setOnlineTimestamp();
      removeVodListener();
      removeLiveListeners();
      removeLogoutListener();
      removeDoubtListener();
      // The seek time is saved and the view reported only for VOD (video_type "0", is_vod "1")
      // with remaining time not "0". The countdown is cancelled in every case.
      if (video.getVideo_type().equals("0")
          && video.getIs_vod().equals("1")
          && !video.getRemaining_time().equals("0")) {
        if (countDownTimer != null) {
          countDownTimer.cancel();
        }
        updateSeekTime();
        releasePlayer();
        API_UPDATE_VIDEO_VIEW();
      } else {
        if (countDownTimer != null) {
          countDownTimer.cancel();
        }
      }
      super.onBackPressed();
    }
    liveFlag = "0";
    GetLocationUpdateData(
        "Out",
        userId,
        courseId,
        classId,
        subjectId,
        sessionId);
  }

  @Override
  public void onClick(View view) {
    if (view == retryButton) {
      // Mis-clicking prevention, using threshold of 1000 ms
      if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
        return;
      }

      mLastClickTime = SystemClock.elapsedRealtime();
      isRetryButton = true;
      player = null;
      loadVideoLink(video);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    try {
      // Portrait shows the heading and chat list under a fixed-height player area. Landscape
      // clears them and goes full screen.
      if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        if (video.getVideo_type().equals("0")
            && video.getIs_vod().equals("1")) {
          // For VOD the bookmark shows only while remaining time, which must parse as an int, is
          // above zero.
          if (Integer.parseInt(video.getRemaining_time()) <= 0) {
            addBookmark.setVisibility(View.GONE);
          } else {
            setBookMark();
          }
        }

        trans_llChat.setVisibility(View.GONE);
        chatMessageEditText.setVisibility(View.GONE);
        chatToggle.setVisibility(View.GONE);
        study_single_itemLL.setVisibility(View.VISIBLE);
        recyclerChat.setVisibility(View.VISIBLE);
        trans_recycler_view.setVisibility(View.GONE);

        // The chat input row shows in portrait only for live videos.
        if (video.getIs_live().equalsIgnoreCase("1")) {
          llChat.setVisibility(View.VISIBLE);
        } else {
          llChat.setVisibility(View.GONE);
        }

        tvHeading.setVisibility(View.VISIBLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        float density = LiveVodClass.this.getResources().getDisplayMetrics().density;
        // Large screens use 350 dp, extra-large 450 dp and others 250 dp.
        boolean isLarge = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
        boolean isXLarge = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        float dpHeight = (float) 250.0;
        if (isLarge) {
          dpHeight = (float) 350.0;
        } else if (isXLarge) {
          dpHeight = (float) 450.0;
        }
        // Dp is converted to px and rounded by adding 0.5 before truncation, so 250 dp at density
        // 2.0 gives 500 px.
        int height = (int) ((dpHeight * density) + (float) 0.5);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);

        // The overlay, chat container and buffering spinner share one height so they stay aligned
        // with the player.
        overlayView.setLayoutParams(params);
        chatLinearLayout.setLayoutParams(params);
        bufferProgress.setLayoutParams(params);
      } else {
        chatMessageEditText.setVisibility(View.VISIBLE);
        trans_llChat.setVisibility(View.VISIBLE);
        addBookmark.setVisibility(View.GONE);
        if (chatToggle.isSelected()) {
          if (inErrorState || (video.getVideo_type().equals("0") && video.getIs_vod().equals("1"))) {
            trans_llChat.setVisibility(View.GONE);
            chatToggle.setVisibility(View.GONE);
          } else {
            chatToggle.setVisibility(View.GONE);
            trans_llChat.setVisibility(View.GONE);
          }
        } else {
          trans_llChat.setVisibility(View.GONE);
        }
        if (video.getVideo_type().equals("5")) {
          chatToggle.setVisibility(View.GONE);
        }
        trans_recycler_view.setVisibility(View.GONE);
        recyclerChat.setVisibility(View.GONE);
        study_single_itemLL.setVisibility(View.GONE);
        recyclerChat.setVisibility(View.GONE);
        llChat.setVisibility(View.GONE);
        tvHeading.setVisibility(View.GONE);
        // Full-screen flags are set here and cleared again in portrait.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        overlayView.setLayoutParams(params);
        chatLinearLayout.setLayoutParams(params);
        bufferProgress.setLayoutParams(params);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
