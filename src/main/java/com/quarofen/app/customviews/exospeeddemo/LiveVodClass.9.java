package com.quarofen.app.customviews.exospeeddemo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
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
import com.quarofen.app.customviews.feedback.model.FeedbackID;
import com.quarofen.app.model.MediaFile;
import com.quarofen.app.model.UserEncryptionModel;
import com.quarofen.app.model.Video;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import app.course.curriculum.view.ProgressDialog2;
import app.course.curriculum.view.imagepicker.ImagePicker;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.model.UpdateLatLongModel;

public class LiveVodClass extends AppCompatActivity
        implements Player.Listener, RenderersFactory, PlayerControlView.VisibilityListener,
        ImagePicker.ActionListener, AmazonCallBack,
        View.OnClickListener {

    public static final String TAG;


    public static final String EXTENSION_KEY = "extension";
    public String chatType2;
    public ImageView chatToggle;
    public ImageView imageView;
    public Context appContext;
    public Activity activity;
    public String courseId;
    public String subjectId;
    public Video video;
    public String sessionId;
    public String chatTitle;
    public String chatCourseName;
    public String chatSubjectName;
    /**
     * A latitude of 0 means no reference location has been taken yet.
     */
    public double latitude;
    public double longitude;
    /**
     * "1" marks a live session; only then does CallTimer send location updates.
     */
    public String liveFlag = "0";
    public String userId;
    public long lastSeekPositionMs;
    private s3ImageUploading s3IU;
    private String fileName;
    public String classId;
    private MediaRecorder recorder;
    public String chatSessionId;
    public ChildEventListener chatChildListener;
    private ChildEventListener childEventListener_forlive, childEventListener_forlive_admin;
    private ValueEventListener childEventListener_forlogout, childEventListener_fordoubtmanagement;
    private DatabaseReference mFirebaseDatabaseReference, mFirebaseDatabaseReference_logout,
            mFirebaseDatabaseReference_doubtmanagement, mFirebaseDatabaseReferencevod, mFirebaseDatabaseReferencetocheckdoubt, mFirebaseDatabaseReferenceNotification;
    private long mLastClickTime_frame5;
    private LinearLayout trans_llChat;
    private TextView chatBtn, bookmarkBtn, indexBtn, vodchatbtn;
    public String token = "";

    public ArrayList<chatpojovod> chatMessages2 = new ArrayList<>();

    public void checkDoubtStatus(String value) {
        // Nothing is read or updated unless there is a logged-in user and a user id.
        if (SharedPreference.getInstance().getLoggedInUser() != null && Helper.getUserID() != null) {
            // This is a one-element array so the callback can store the value it finds.
            final String[] doubt = new String[1];
            mFirebaseDatabaseReferencetocheckdoubt = FirebaseDatabase.getInstance().getReference().child("QuaroFen_Live/"
                    + video.getChat_node()).child(Helper.getUserID());
            // This is a single read, not a lasting listener, so later changes to the node are not
            // seen here.
            mFirebaseDatabaseReferencetocheckdoubt.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // Only a child keyed "doubt", in any letter case, is read; without one,
                    // doubt[0] stays null.
                    for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                        if (postSnapshot.getKey().equalsIgnoreCase("doubt")) {
                            doubt[0] = (String) postSnapshot.getValue();
                        }
                    }
                    // With value "1", a stored doubt of "1" removes the logout and doubt listeners
                    // instead of updating. A missing or different stored value is passed on as it
                    // is, so updateDoubtStatus can receive null.
                    if (value.equalsIgnoreCase("1")) {
                        if (doubt[0] == null) {
                            updateDoubtStatus(doubt[0]);
                        } else if (doubt[0].equalsIgnoreCase("1")) {
                            removeAllListeners();
                        } else {
                            updateDoubtStatus(doubt[0]);
                        }
                    } else {
                        updateDoubtStatus(doubt[0]);
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {

                }
            });
        }
    }


    public void removeLogoutListener() {
        if (mFirebaseDatabaseReference_logout != null) {
            mFirebaseDatabaseReference_logout.removeEventListener(childEventListener_forlogout);
        }
    }


    private void toggleChatVisibility(View view) {
        try {
            // The selected state of chatToggle always matches whether the chat panel is visible.
            if (chatToggle.isSelected()) {
                chatToggle.setSelected(false);
                trans_llChat.setVisibility(View.GONE);
            } else {
                chatToggle.setSelected(true);
                trans_llChat.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    private EditText et_feedback;

    private void submitFeedback(int stars) {
        if (Helper.isNetworkConnected(LiveVodClass.this)) {
            final ProgressDialog2 progessDialog = new ProgressDialog2(this);
            progessDialog.show();
            WebInterface git = AppController.getRetrofitInstance(WebInterface.class);

            answerArrayList.size();
            // This expects a stored "feedback_id" JSON with a subject id.
            FeedbackID feedbackID = new Gson().fromJson(SharedPreference.getInstance().getString("feedback_id"), FeedbackID.class);

            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
            // The rating sent is the userRating field; stars only decides whether the store rating
            // prompt is shown.
            userEncryptionModel.setRating(String.valueOf(userRating));
            userEncryptionModel.setFeedback(Helper.GetText(et_feedback));
            userEncryptionModel.setExam_id("");
            userEncryptionModel.setStream_id("");
            userEncryptionModel.setSubject_id(feedbackID.getSubject_id());
            userEncryptionModel.setTeacher_id("");
            userEncryptionModel.setYear("2021");
            userEncryptionModel.setTransaction_id("");
            userEncryptionModel.setMy_course("1");
            userEncryptionModel.setEntity_type("video");
            userEncryptionModel.setEntity_id(video.getId());
            // The watched position is sent in whole minutes, truncated, so 125000 ms becomes "2".
            userEncryptionModel.setVideo_length(String.valueOf((TimeUnit.MILLISECONDS.toMinutes(lastSeekPositionMs))));
            userEncryptionModel.setQuestion_replied(answerArrayList);

            String json = new Gson().toJson(userEncryptionModel);


            // The JSON body is encrypted with a key and vector both derived from the same token,
            // and the response is decrypted the same way below.
            Call<ResponseBody> call = git.API_FEEDBACK_REPLIED(RequestBody.create(MediaType.j("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()),
                            json)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    progessDialog.hide();
                    if (response.body() != null) {
                        try {
                            String allD = response.body().string();
                            try {
                                JSONObject homeDt = new JSONObject(AES.decrypt(allD, AES.generatekey(Constent.tokenFromJNI()),
                                        AES.generateVector(Constent.tokenFromJNI())));
                                // The feedback status is set to 2 before the feedback object is
                                // attached to the video, so the video carries the updated status.
                                getFeedback(LiveVodClass.this).setStatus(2);
                                getBottomSheetDialog(LiveVodClass.this).dismiss();
                                setFeedbackMiss(LiveVodClass.this, true);
                                setFeedbackShow(LiveVodClass.this, "1");
                                video.setFeedback_data(getFeedback(LiveVodClass.this));
                                Helper.show_Toast(LiveVodClass.this, homeDt.optString("message"));
                                // The store rating prompt is shown only for 5 stars when the
                                // feedback data's playstore flag is "1".
                                if (stars == 5 && getFeedback(LiveVodClass.this).getFeedbackData().getPlaystore().equals("1")){
                                    showPlayStoreRating(LiveVodClass.this);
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
                    progessDialog.hide();
                    Helper.show_Toast(LiveVodClass.this, t.getMessage());
                }
            });
        } else {
            // When offline, no dialog is shown and no request is made.
            Helper.show_Toast(LiveVodClass.this, "No Internet Connection");
        }
    }

    private int userRating;

    public static void runScheduledUpdateFor(LiveVodClass lsc) {
        lsc.runScheduledUpdate();
    }

    private void sendVideoLog(String status, String msg) {
        // A log is sent only when "is_video_log_enabled" is "1" in any letter case; an empty or
        // missing value skips it.
        if (!TextUtils.isEmpty(SharedPreference.getInstance().getString("is_video_log_enabled")) &&
                SharedPreference.getInstance().getString("is_video_log_enabled").equalsIgnoreCase("1")) {
            try {
                WebInterface git = AppController.getRetrofitInstance(WebInterface.class);
                UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
                userEncryptionModel.setUser_id(Helper.getUserID());
                userEncryptionModel.setVideo_id(video.getId());
                userEncryptionModel.setType("android");
                userEncryptionModel.setStatus(status);
                userEncryptionModel.setError_msg(msg);
                userEncryptionModel.setToken(token);
                String json = new Gson().toJson(userEncryptionModel);
                Call<ResponseBody> call = git.API_GET_VIDEO_STATUS(RequestBody.create(MediaType.j("application/json; charset=utf-8"),
                        AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), json)));
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() != null) {
                            JSONObject homeDt = null;
                            try {
                                String allD = response.body().string();
                                homeDt = new JSONObject(AES.decrypt(allD, AES.generatekey(Constent.tokenFromJNI()),
                                        AES.generateVector(Constent.tokenFromJNI())));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A null result means the body could not be read or decrypted; the
                            // security toast is shown and nothing else is handled.
                            if (homeDt == null) {
                                Helper.showToastSecurity(LiveVodClass.this);
                                return;
                            }
                            // Any status other than "true" is handed to the shared handler with
                            // the auth code and message.
                            if (!homeDt.optString("status").equals("true")) {
                                RetrofitResponse.GetApiData(activity, homeDt.optString("auth_code"), homeDt.optString("message"));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        t.getMessage();
                    }
                });
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    public static void setTimerFor(LiveVodClass lsc, long currentSeekPositionMs) {
        lsc.setTimer(currentSeekPositionMs);
    }

    private ArrayList<String> answerArrayList;

    public void onDoubtStatusChanged(boolean activeDoubt) {
        // The pause is posted to the UI thread because callers may run elsewhere. A value of false
        // does nothing; playback is never resumed here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activeDoubt) {
                    pausePlayback(LiveVodClass.this);
                }
            }
        });
    }


    public void CallTimer() {
        // do on background thread
        Thread thread = new Thread() {
            @Override
            public void run() {
                // Only a live session ("1") sends updates; otherwise the thread ends at once.
                if (liveFlag.equals("1")) {
                    updateUserLatLong(LiveVodClass.this, userId, courseId, classId, subjectId, sessionId, "2");

                    // wait five minutes before the next location update
                    try {
                        Thread.sleep(300000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        // This runs in finally, so an interrupted sleep still sends the update.
                        // Its empty origin is not "Middle", so a successful response calls
                        // CallTimer again, which repeats the update about every five minutes while
                        // liveFlag stays "1".
                        GetLocationUpdateData("", "", "", "", "", "");
                    }
                }
            }
        };
        thread.start();

    }

    public void updateDoubtPreference(String val, String userstate) {
        showStatusMessage(val);
    }

    public void muteMicrophone() {
        AudioManager audioManager = (AudioManager) this.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // The audio mode is set to normal before the microphone state is changed.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.isMicrophoneMute();
        audioManager.setMicrophoneMute(true);

    }

    public void startImageCrop(Uri imageUri) {
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .G(true)
                .start(this);
    }

    public void unmuteMicrophone() {
        AudioManager audioManager = (AudioManager) this.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.isMicrophoneMute();
        audioManager.setMicrophoneMute(false);
    }

    public void resetTabBackgrounds() {
        bookmarkBtn.setBackgroundColor(getResources().getColor(R.color.off_white));
        indexBtn.setBackgroundColor(getResources().getColor(R.color.off_white));
        chatBtn.setBackgroundColor(getResources().getColor(R.color.off_white));
        vodchatbtn.setBackgroundColor(getResources().getColor(R.color.off_white));
    }

    public void removeDoubtListener() {
        if (mFirebaseDatabaseReference_doubtmanagement != null) {
            mFirebaseDatabaseReference_doubtmanagement.removeEventListener(childEventListener_fordoubtmanagement);
            // The reference is cleared, so a second call does nothing.
            mFirebaseDatabaseReference_doubtmanagement = null;
        }
    }

    public void GetLocationUpdateData(String origin, String userid, String courseid, String topicid,
                                      String subject_id, String video_id) {
        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        int androidOS = Build.VERSION.SDK_INT;
        String manufacturer = Build.MANUFACTURER;
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The Wi-Fi connection's IPv4 address is formatted as dotted text.
        String ipAddress = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        if (Helper.isNetworkConnected(LiveVodClass.this)) {
            WebInterface git = AppController.getRetrofitInstance(WebInterface.class);
            UpdateLatLongModel userEncryptionModel = new UpdateLatLongModel();
            userEncryptionModel.setCourse_id(courseid);
            userEncryptionModel.setUser_id(userid);
            userEncryptionModel.setStream_id("");
            userEncryptionModel.setSubject_id(subject_id);
            userEncryptionModel.setTopic_id(topicid);
            userEncryptionModel.setVideo_type(SharedPreference.getInstance().getString("video_type"));
            userEncryptionModel.setVideo_id(video_id);
            userEncryptionModel.setMac_id(android_id);
            userEncryptionModel.setOs_version(androidOS + "");
            userEncryptionModel.setOrigin(origin);
            userEncryptionModel.setApp_version(getVersionCode(LiveVodClass.this) + "");
            userEncryptionModel.setManufacturer(manufacturer);
            userEncryptionModel.setIp_address(ipAddress);

            String location = getLocation();

            // getLocation is expected to return "latitude@@longitude", for example "28.6@@77.2";
            // any other shape makes the split or parse throw.
            String st[] = location.split("@@");
            // The first fix is kept as the reference point while latitude is still 0. The first
            // call therefore reports a distance of 0, and later calls measure from that first fix
            // rather than from the previous one.
            if (latitude == 0) {
                latitude = Double.parseDouble(st[0]);
                longitude = Double.parseDouble(st[1]);
            }
            int distance = getKmFromLatLong(Double.parseDouble(st[0]), Double.parseDouble(st[1]), latitude, longitude);
            userEncryptionModel.setDistance(distance + "");
            userEncryptionModel.setCity("Delhi");
            userEncryptionModel.setLatitude(Double.parseDouble(st[0]) + "");
            userEncryptionModel.setLongitude(Double.parseDouble(st[1]) + "");
            userEncryptionModel.setLocation_Value(subject_id);
            String json = new Gson().toJson(userEncryptionModel);
            Call<ResponseBody> call = git.API_GET_CURRENT_LAT_LONG_UPDATE(RequestBody.create(MediaType.j("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()),
                            json)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {
                        try {
                            String allD = response.body().string();
                            try {
                                JSONObject homeDt = new JSONObject(AES.decrypt(allD, AES.generatekey(Constent.tokenFromJNI()),
                                        AES.generateVector(Constent.tokenFromJNI())));
                                // Any origin other than "Middle" starts the next CallTimer cycle
                                // after a successful decrypt; "Middle" sends a single update
                                // without rescheduling.
                                if (!origin.equals("Middle")) {
                                    CallTimer();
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
        } else {
            Toast.makeText(LiveVodClass.this, "No Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    public void showDoubtChangeDialog(String value) {
        try {
            // Calls within 1000 ms of the last accepted one are dropped. For example, with the
            // last call at 5000 ms, a call at 5600 ms returns without opening a dialog.
            if (SystemClock.elapsedRealtime() - mLastClickTime_frame5 < 1000) {
                return;
            } else {
                mLastClickTime_frame5 = SystemClock.elapsedRealtime();
            }
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.doubtcancel);

            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            getWindow()
                    .setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // The transparent background lets only the layout's own shape show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // The dialog takes 90% of the screen width; on a 1080 px screen that is 972 px.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);

            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
            // Only the buttons and the cross close the dialog; back presses and outside touches do
            // not.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            Button cancelButton = dialog.findViewById(R.id.cancel);
            TextView txt = dialog.findViewById(R.id.txt);
            Button submitButton = dialog.findViewById(R.id.submit);
            ImageView cross = dialog.findViewById(R.id.cross);

            cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    dialog.cancel();
                }
            });

            // A "1" preference is switched to "2" and a "2" to "1". Chat presence is updated
            // before the new status is sent. Any other value leaves the submit button without an
            // action.
            if (value.equalsIgnoreCase("1")) {
                txt.setText("You wish to change your preference for attending doubt session from Yes to No. \nPlease confirm?");
                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateChatPresence("2");
                        sendDoubtStatus("2");
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });
            } else if (value.equalsIgnoreCase("2")) {
                txt.setText("You wish to change your preference for attending doubt session from No to Yes. \nPlease confirm?");
                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateChatPresence("1");
                        sendDoubtStatus("1");
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });
            }
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    dialog.cancel();
                }
            });
            dialog.show();
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    dialog.dismiss();
                    dialog.cancel();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void removeVodListener() {
        if (mFirebaseDatabaseReferencevod != null) {
            // The reference is kept after removal, so a later call tries to remove the same
            // listener again.
            if (chatChildListener != null) {
                mFirebaseDatabaseReferencevod.removeEventListener(chatChildListener);
            }
        }

    }


    public void removeAllListeners() {
        removeLogoutListener();
        removeDoubtListener();
    }


    public void removeLiveListeners() {
        if (mFirebaseDatabaseReference != null) {
            try {
                // Both listeners must be set; if only one is, neither is removed.
                if (childEventListener_forlive != null && childEventListener_forlive_admin != null) {

                    mFirebaseDatabaseReference.removeEventListener(childEventListener_forlive);
                    mFirebaseDatabaseReference.removeEventListener(childEventListener_forlive_admin);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public Context getAppContext() {
        return appContext;
    }

    // Toggles an answer: with p set, removes the exact entry; otherwise replaces the entry of the same question
    public void updateAnswerSelection(boolean p, String multiple) {
        int count = answerArrayList.size();
        // On an empty list the entry is added as it is, whatever p is.
        if (answerArrayList.size() != 0) {
            if (p) {
                for (int i = 0; i < count; i++) {
                    if (answerArrayList.get(i).equals(multiple)) {
                        answerArrayList.remove(i);
                        // The search stops at the first match, so only one copy of a repeated
                        // entry is removed.
                        return;
                    }
                }
            } else {
                for (int i = 0; i < count; i++) {
                    // Only the text before the first comma is compared, so "3,b" replaces "3,a" as
                    // the answer to the same question.
                    if (multiple.split(",")[0].equals(answerArrayList.get(i).split(",")[0])) {
                        answerArrayList.remove(i);
                    }
                    if (!answerArrayList.contains(multiple)) {
                        answerArrayList.add(multiple);
                    }
                }
            }

        } else {
            this.answerArrayList.add(multiple);
        }
    }

    public void uploadRecordedAudio() {
        // The recorder is stopped, reset and released before the upload so the file is complete.
        // It is then nulled so a second call skips this step.
        if (recorder != null) {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        s3IU = new s3ImageUploading("next-ias-appsquadz/MadeEasy_profile_images",
                this, LiveVodClass.this, null);
        ArrayList<MediaFile> all_file = new ArrayList<>();
        MediaFile mediafiledata = new MediaFile();
        mediafiledata.setFile_type("audio");
        mediafiledata.setFile(fileName);
        all_file.add(mediafiledata);
        s3IU.execute(all_file);
        // The name is cleared only after it has been put in the upload list.
        fileName = "";
    }

    public void setChatParams(String courseName, String subjectName, String chatType, String chatSessionId, String chatTitle) {
        chatCourseName = courseName;
        chatSubjectName = subjectName;
        chatType2 = chatType;
        this.chatSessionId = chatSessionId;
        this.chatTitle = chatTitle;
        // The chat type is passed on as the doubt value, so a chat type of "1" follows the "wants
        // doubt session" branch.
        checkDoubtStatus(chatType2);
    }

    public void checkNotificationCount(String notification) {
        mFirebaseDatabaseReferenceNotification = FirebaseDatabase.getInstance().getReference().child("Notificationcount/").child(SharedPreference.getInstance().getString("main_id")).child(notification).child(Helper.getUserID());
        mFirebaseDatabaseReferenceNotification.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // A missing node starts the count at 1; an existing count is raised by one, for
                // example 4 becomes 5.
                if (snapshot.getValue() == null) {
                    updateNotificationCount(1, notification);
                } else {
                    for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                        if (postSnapshot.getKey().equalsIgnoreCase("count")) {
                            // Firebase returns whole numbers as Long, so the count must be stored
                            // as an integer.
                            long value = (Long) postSnapshot.getValue();
                            updateNotificationCount(value + 1, notification);
                        }
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }

}
