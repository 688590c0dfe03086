package com.quarofen.app.customviews.exospeeddemo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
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
import com.quarofen.app.customviews.feedback.model.Feedback;
import com.quarofen.app.model.DoubtAceptReject;
import com.quarofen.app.model.MediaFile;
import com.quarofen.app.model.SeekVideo;
import com.quarofen.app.model.UserEncryptionModel;
import com.quarofen.app.model.Video;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import m.d0;
import m.f0;
import m.y;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.model.UpdateLatLongModel;
import us.zoom.sdksample.ui.InitAuthSDKActivity;

/**
 * Live playback screen that also runs the doubt-session, feedback, notification-count and upload
 * flows. It registers itself as the player, control-visibility, upload-result and click listener.
 */
public class LiveAwsActivity extends AppCompatActivity
    implements Player.Listener, RenderersFactory, PlayerControlView.VisibilityListener, d.s.a.m.k.d_2.c_2, AmazonCallBack,
    View.OnClickListener {

  public static final String TAG;
  public static final String EXTENSION_KEY = "extension";
  private ExoPlayer player;
  private boolean inErrorState;
  public ValueEventListener loginStatusListener;
  private DatabaseReference mFirebaseDatabaseReference1;
  private DatabaseReference mFirebaseDatabaseReference_logout;
  private DatabaseReference mFirebaseDatabaseReferenceincreasevalue;
  private ValueEventListener childEventListener_forlogout;
  public Video video;

  public int counter;
  private final ArrayList<String> answerArrayList;
  private s3ImageUploading s3IU;
  private String fileName;
  private DatabaseReference mFirebaseDatabaseReferenceNotification;
  public int statusCode;
  public LinearLayout chatPanel;

  public String contentType;

  //Feedback
  private Feedback feedback;
  public boolean feedbackScheduled;
  public long feedbackTriggerSeconds;
  public long elapsedSeconds;
  public long totalSeconds;
  public Timer feedbackTimer;

  public Activity hostActivity;
  public String doubtAvailable;
  public String doubtStartTime;
  public String meetingName;
  public String doubtSessionId;
  public String doubtSessionPassword;
  public String courseId2;
  public String subjectId;
  public String videoId2;
  public String topicId;
  /**
   * Gates GetLocationUpdateData. It starts false, so updates are sent until something sets it.
   */
  public Boolean authFailed = false;
  private long mLastClickTime_frame5;
  public String courseId;

  public void setMeetingDetails(String doubtAvailable, String doubtStartTime, String meetingName, String doubtSessionId, String doubtSessionPassword) {
    this.doubtAvailable = doubtAvailable;
    this.doubtStartTime = doubtStartTime;
    this.meetingName = meetingName;
    this.doubtSessionId = doubtSessionId;
    this.doubtSessionPassword = doubtSessionPassword;
    // The status check runs after all meeting fields are stored, so it sees the new values.
    checkDoubtStatus(meetingName);
  }

  /**
   * Returns audio to normal mode and unmutes the microphone.
   */
  public void resetAudioMode() {
    AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    audioManager.setMode(AudioManager.MODE_NORMAL);
    audioManager.isMicrophoneMute();
    audioManager.setMicrophoneMute(false);
  }

  public void uploadAudioFile() {
    // Upload results come back to this activity through its AmazonCallBack methods.
    s3IU = new s3ImageUploading("example-bucket/sample_profile_images", this, this, null);
    ArrayList<MediaFile> images = new ArrayList<>();
    MediaFile image = new MediaFile();
    image.setFile_type("audio");
    image.setFile(fileName);
    images.add(image);
    s3IU.execute(images);
    // The queued MediaFile already holds the path string, so clearing the field does not change
    // the pending upload.
    fileName = "";
  }

  public void launchZoomMeeting() {
    // Both listeners are detached before the meeting starts, so their callbacks cannot fire while
    // the meeting activity is in front.
    removeLogoutListener();
    removeDoubtListener();
    Intent intent = new Intent(this, InitAuthSDKActivity.class);
    intent.putExtra("main_node", video.getChat_node());
    intent.putExtra("doubtsessionid", doubtSessionId);
    intent.putExtra("getDoubtsessionpassword", doubtSessionPassword);
    intent.putExtra("username", SharedPreference.getInstance().getLoggedInUser().getName());
    intent.putExtra("email", SharedPreference.getInstance().getLoggedInUser().getEmail());
    intent.putExtra("userid", Helper.getUserID());
    intent.putExtra("profilepic", SharedPreference.getInstance().getLoggedInUser().getProfile_picture());
    intent.putExtra("videoname", video.getTitle());
    // Falls back to the video title when no subject name is saved. The course name falls back to
    // an empty string.
    intent.putExtra("subname", TextUtils.isEmpty(SharedPreference.getInstance().getString("subject_name")) ? video.getTitle() : SharedPreference.getInstance().getString("subject_name"));
    intent.putExtra("cname", TextUtils.isEmpty(SharedPreference.getInstance().getString("course_name")) ? "" : SharedPreference.getInstance().getString("course_name"));
    startActivity(intent);
  }

  public void updateOnlineStatus(String joindoubt) {

    // Nothing is written until the reference has been set. Each call then re-points it at this
    // video's chat node.
    if (mFirebaseDatabaseReference1 != null) {
      try {
        mFirebaseDatabaseReference1 = FirebaseDatabase.getInstance().getReference().child("QuaroFen_Live/" + video.getChat_node());
        // Every field is a separate write under the user's id child. A failure in any of them is
        // printed and not rethrown.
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
    // Does nothing while the logout reference has not been set.
    if (mFirebaseDatabaseReference_logout != null) {
      mFirebaseDatabaseReference_logout.removeEventListener(childEventListener_forlogout);
    }
  }

  // typeOne removes an exact match; otherwise the answer replaces entries with the same first comma-separated field
  public void updateAnswerList(boolean typeOne, String answer) {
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
      // With an empty list, the answer is appended without any comparison.
      answerArrayList.add(answer);
    }
  }

  public void scheduleFeedbackPrompt() {
    if (feedback != null && feedback.getStatus() == 1) {
      if (feedback != null && feedback.getFeedbackData().getFeedbackTrigger() == 1 && !TextUtils.isEmpty(feedback.getFeedbackData().getFeedbackTime())) {
        feedbackScheduled = true;
        feedbackTimer = new Timer();
        // Runs with no delay and then every 1000 ms, on the Timer's own thread rather than the UI
        // thread.
        feedbackTimer.schedule(new TimerTask() {
          @Override
          public void run() {
            // The feedback time is read as whole minutes and converted to seconds, so "5" becomes
            // 300. A non-numeric value throws inside the timer thread.
            feedbackTriggerSeconds = TimeUnit.MILLISECONDS
                .toSeconds(TimeUnit.MINUTES.toMillis(Long.valueOf(getFeedback(LiveAwsActivity.this).getFeedbackData().getFeedbackTime())));
            elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(getTotalRemainingTime(LiveAwsActivity.this));

            // Only an exact match fires, checked once per tick. totalSeconds minus the remaining
            // seconds is the time already played. For example, a total of 3600 with 3300 remaining
            // gives 300, which matches a feedback time of "5" minutes.
            if (feedbackTriggerSeconds == totalSeconds - elapsedSeconds) {
              setFeedbackShow(LiveAwsActivity.this, "1");
              // Cancel and purge before showing, so that later ticks cannot show the prompt a
              // second time.
              feedbackTimer.cancel();
              feedbackTimer.purge();
              showFeedback(LiveAwsActivity.this, "");
            }

          }
        }, 0, 1000);
      }
    }
  }

  public void seekToSavedPosition() {
    if (SharedPreference.getInstance().getSeekUser() != null) {
      ArrayList<SeekVideo> seekVideos = SharedPreference.getInstance().getSeekUser().getSeekVideoArrayList();
      if (seekVideos != null && seekVideos.size() > 0) {
        for (SeekVideo v : seekVideos) {
          if (v.getId().equalsIgnoreCase((SharedPreference.getInstance().getLoggedInUser().getId()))) {
            if (v.getVideoId().equalsIgnoreCase(video.getId())) {
              String[] timearray = v.getTime().split(":");
              // The value is in seconds. For example, "01:02:03" gives 3600 + 120 + 3 = 3723, and
              // the seek multiplies it by 1000. The stored time must have all three
              // colon-separated fields.
              int secToMills = (Integer.parseInt(timearray[0]) * 60 * 60) + (Integer.parseInt(timearray[1]) * 60) + Integer.parseInt(timearray[2]);
              // The seek happens only when playback is not in error and the video still has
              // remaining time. If several saved entries match, each one seeks in turn, so the
              // last match wins.
              if (!inErrorState && Integer.parseInt(video.getRemaining_time()) > 0) {
                if (player != null) player.seekTo((long) (secToMills * 1000L));
              }
            }
          }

        }
      }
    }
  }

  public void showDoubtPreferenceDialog(String type) {
    try {
      // Taps within 1000 ms of the last accepted one are ignored, so one double tap cannot open
      // two dialogs.
      if (SystemClock.elapsedRealtime() - mLastClickTime_frame5 >= 1000) {
        mLastClickTime_frame5 = SystemClock.elapsedRealtime();
        final Dialog r = new Dialog(this);
        r.requestWindowFeature(Window.FEATURE_NO_TITLE);
        r.setContentView(com.quarofen.app.R.layout.doubtcancel);
        r.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Keeps the activity's keyboard hidden while the dialog resizes for its own input.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        r.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog width is 90% of the screen, e.g. 972 px on a 1080 px display.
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
        // Only types "1" and "2" attach a submit handler. For any other type the submit button
        // does nothing.
        if (type.equalsIgnoreCase("1")) {
          txt.setText("You wish to change your preference for attending doubt session from Yes to No. \nPlease confirm?");
          submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The Firebase presence node is updated before the server call, so it shows the new
              // choice even if the request fails. "2" means No and "1" means Yes.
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
      // The result of z is encrypted with a key and a vector that both come from the JNI token.
      // The response is decrypted with the same pair.
      response = new d.m.e.e_2().z(model);
      Call<f0> call = retrofitInterface.API_Doubt_Management(
          d0.create(y.j("application/json; charset=utf-8"),
              AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), response)));
      call.enqueue(new Callback<f0>() {
        @Override
        public void onResponse(Call<f0> call, Response<f0> response) {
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
            // A null here means the body could not be read, decrypted or parsed. All three cases
            // end in the security toast.
            if (jsonObject == null) {
              Helper.showToastSecurity(hostActivity);
              return;
            }
            // Only a literal "true" status counts as success. Anything else hands auth_code and
            // message to GetApiData.
            if (jsonObject.optString("status").equals("true")) {
              DoubtAceptReject doubtAceptReject = new d.m.e.e_2().n(jsonObject.toString(), DoubtAceptReject.class);
              // The doubt listener is re-registered only when the parsed model also reports
              // success.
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
        public void onFailure(Call<f0> call, Throwable t) {
          // String concatenation turns a null failure message into "null" rather than throwing.
          Toast.makeText(LiveAwsActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
        }
      });
    } else {
      Toast.makeText(this, getString(com.quarofen.app.R.string.Retry_with_Internet_connection), Toast.LENGTH_SHORT).show();
    }
  }

  public void showCustomToast(String msg) {
    LayoutInflater inflater = getLayoutInflater();

    View layout = inflater.inflate(com.quarofen.app.R.layout.toast, (ViewGroup) findViewById(com.quarofen.app.R.id.toast_layout_root));
    TextView text = layout.findViewById(com.quarofen.app.R.id.text);
    text.setText(msg);

    Toast toast = new Toast(getApplicationContext());
    // Centred vertically, with no offset.
    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);

    toast.setDuration(Toast.LENGTH_SHORT);
    toast.setView(layout);
    toast.show();
  }

  public void GetLocationUpdateData(final String latitude, final String longitude, final String zoomnumber, final String city, final String distance, final String roomid) {

    try {
      // Once authFailed is set, location updates stop being sent for the rest of this activity.
      if (authFailed) {
        return;
      } else {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // The Wi-Fi IPv4 address is formatted as a dotted string.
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
          // getLocation() must return "lat@@long". With fewer than two parts, the next reads
          // throw, and the outer catch silently drops the whole update.
          String[] userlatlang_array = mainlatlongString.split("@@");

          String lat = SharedPreference.getInstance().getString("latitude");
          String longi = SharedPreference.getInstance().getString("longitude");

          String userlatitude = userlatlang_array[0];
          String userlongitude = userlatlang_array[1];

          // no saved coordinates: measure the distance from the current location itself
          if (lat.equals("0.0") && longi.equals("0.0") || lat.equals("") && longi.equals("") || lat.equals("null") && longi.equals("null")) {
            // Since && binds tighter than ||, both saved fields must hit the same case. A saved
            // "0.0" with an empty longitude keeps the saved pair.
            lat = Double.parseDouble(userlatlang_array[0]) + "";
            longi = Double.parseDouble(userlatlang_array[1]) + "";
          }
          int deg_Distance = getKmFromLatLong(Double.parseDouble(userlatlang_array[0]), Double.parseDouble(userlatlang_array[1]), Double.parseDouble(lat), Double.parseDouble(longi));
          double Calledlatitude = Double.parseDouble(userlatlang_array[0]);
          double Calledlongitude = Double.parseDouble(userlatlang_array[1]);
          model.setDistance(deg_Distance + "");
          model.setCity("Delhi");
          model.setLatitude(Calledlatitude + "");
          model.setLongitude(Calledlongitude + "");
          response = new d.m.e.e_2().z(model);
          Call<f0> call = retrofitInterface.API_GET_CURRENT_LAT_LONG_UPDATE(
              d0.create(y.j("application/json; charset=utf-8"),
                  AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), response)));
          call.enqueue(new Callback<f0>() {
            @Override
            public void onResponse(Call<f0> call, Response<f0> response) {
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
            public void onFailure(Call<f0> call, Throwable t) {
            }
          });
        }
      }
    } catch (Exception e) {
    }
  }

  public void incrementNotificationCount(final String videoId) {
    mFirebaseDatabaseReferenceNotification = FirebaseDatabase.getInstance().getReference().child("Notificationcount/").
        child(SharedPreference.getInstance().getString("main_id")).child(videoId).child(Helper.getUserID());

    mFirebaseDatabaseReferenceNotification.addListenerForSingleValueEvent(new ValueEventListener() {
      @Override
      public void onDataChange(DataSnapshot dataSnapshot) {
        // With no node yet, the count starts at 1.
        if (dataSnapshot.getValue() == null) {
          setNotificationCount(1, videoId);
        } else {
          // Only a child keyed "count" is incremented. A node with no such child gets no write.
          for (DataSnapshot child : dataSnapshot.getChildren()) {
            String key = child.getKey();
            if (key.equalsIgnoreCase("count")) {
              // Firebase returns whole-number values as Long, which is why this cast holds.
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

  public void setNotificationCount(long value, String videoid) {
    mFirebaseDatabaseReferenceincreasevalue = FirebaseDatabase.getInstance().getReference().child("Notificationcount/").
        child(SharedPreference.getInstance().getString("main_id")).child(videoid).child(Helper.getUserID());
    // Overwrites the stored count with the given value rather than adding to it.
    mFirebaseDatabaseReferenceincreasevalue.child("count").setValue(value);
  }

  public void uploadDocument(String pdfPath) {
    MediaFile image = new MediaFile();
    ArrayList<MediaFile> images = new ArrayList<>();
    if (!TextUtils.isEmpty(pdfPath)) {
      // The extension test matches anywhere in the path, not only at the end. An empty path skips
      // the test altogether.
      if (pdfPath.contains(getString(R.string.pdf_extension)) || pdfPath.contains(getString(R.string.doc_extension)) || pdfPath.contains(getString(R.string.xls_extension))) {
      } else {
        Toast.makeText(LiveAwsActivity.this, R.string.file_format_error, Toast.LENGTH_SHORT).show();
        return;
      }
    }
    if (pdfPath.contains(getString(R.string.pdf_extension))) {
      // Only pdf paths get the preview bitmap.
      image.setImage(BitmapFactory.decodeResource(getResources(), R.mipmap.pdf));
      image.setFile_type("pdf");
    }
    s3IU = new s3ImageUploading("example-bucket/sample_profile_images", this, this, null);
    String[] param = pdfPath.split("/");
    // The upload name is the last path segment, e.g. "/sdcard/notes/a.pdf" gives "a.pdf".
    image.setFile_name(param[param.length - 1]);
    image.setFile(pdfPath);
    // This runs after the branch, so every accepted document is uploaded with file_type "pdf".
    image.setFile_type("pdf");

    images.add(image);
    s3IU.execute(images);
  }
}
