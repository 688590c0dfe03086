/*
 * Runs a per-subject live chat screen on the Firebase Realtime Database. Typed messages are pushed
 * under VOD_CHAT_LIVE/<subjectId>, and a child listener filters incoming entries into the messages
 * list that ChatAdapter2 renders. Images, recorded audio and PDFs go to s3ImageUploading with this
 * activity as the callback, and onS3UploadData turns the returned path into a chat message using
 * the same branching as the send button. Presence is written under vod_live_status for students or
 * teachers in onResume and cleared in onStop. onCreate must read the intent extras before
 * initChat, because initChat depends on subjectId and receiver.
 */
package com.quarofen.app.chat.activity;

import com.jaiselrahman.filepicker.loader.FileResultCallback;
import com.jaiselrahman.filepicker.loader.FileLoader;
import com.jaiselrahman.filepicker.config.Configurations;
import com.google.gson.JsonObject;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.google.gson.Gson;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.AmazonUpload.AmazonCallBack;
import com.quarofen.app.Utils.AmazonUpload.s3ImageUploading;
import com.quarofen.app.Utils.AppPermissionsRunTime;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.chat.model.GetChatPersons;
import com.quarofen.app.chat.model.Pdf;
import com.quarofen.app.chat.model.chatpojovod;
import com.quarofen.app.model.MediaFile;
import com.quarofen.app.model.User;
import com.quarofen.app.model.UserEncryptionModel;
import com.quarofen.app.video.model.Original;
import com.quarofen.app.video.model.chatPojo;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;


import app.video.pager.FilePathHelper;
import app.chat.adapter.ChatAdapter2;
import app.chat.adapter.PdfAdapter;
import app.course.curriculum.view.SpacingItemDecoration;
import app.course.curriculum.view.picker.ImagePicker;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ImagePicker.ActionListener so onImagePicked can upload a picked file. It also
 * implements AmazonCallBack, and every s3ImageUploading task here is created with this activity as
 * its context and callback, so finished uploads come back through onS3UploadData.
 */
public class StudentChat extends AppCompatActivity implements ImagePicker.ActionListener, AmazonCallBack {
    /**
     * Holds the permission set last requested, so onRequestPermissionsResult can ask for the same
     * set again after a first denial. It is replaced by requestCameraPermissions and
     * requestStoragePermissions.
     */
    public ArrayList<AppPermissionsRunTime.MyPermissionConstants> permissions;
    /**
     * Counts permission rounds that had at least one denial. From the second such round on, a
     * denied dialog is shown instead of asking again. Nothing resets it, so denials of camera and
     * storage requests add up together.
     */
    private int multiplePermissionCounter = 0;
    public User user;
    public Timer recordTimer;
    /**
     * Polls the preview player once per second while a recording is being played back; it is null
     * whenever no preview is running.
     */
    public Timer playbackTimer;
    public TextView timerText, titleText;
    public EditText chatMessageEditText, messageEditText;
    private LinearLayout llChat, trans_llChat;
    /**
     * Chat partner deserialised from the receiverid extra. Its id and type decide how outgoing
     * messages are built and which incoming messages are kept.
     */
    public GetChatPersons receiver;
    public String receiverName, checkUser, toolbarTitle;
    public ImageView backButton, sendButton, fileUploadButton, liveChatImage, transSendButton;
    /**
     * Target file chosen in showPhotoSourceDialog: on external storage when it is mounted,
     * otherwise in the app's files directory.
     */
    private File mFileTemp;
    /**
     * Most recent upload task; a new one is created for every upload rather than reused.
     */
    private s3ImageUploading s3IU;

    /**
     * Request code for the system PDF chooser opened by openPdfChooser.
     */
    public static final int PDF_REQUEST_CODE = 2342;

    /**
     * selectedFiles is passed to pickerConfig below as the preselected set, which is why it is
     * initialised inline; pickedFiles is created in onCreate.
     */
    public ArrayList<com.jaiselrahman.filepicker.model.MediaFile> pickedFiles, selectedFiles = new ArrayList<>();
    private String[] suffixes = new String[]{"pdf"};

    /**
     * File picker settings for pickPdfFiles: only files with the pdf suffix are listed, images and
     * videos are hidden, and the picker checks storage permission itself.
     */
    public Configurations pickerConfig = new Configurations.Builder()
            .setCheckPermission(true)
            .setSelectedMediaFiles(selectedFiles)
            .setShowFiles(true)
            .setShowImages(false)
            .setShowVideos(false)
            .setSuffixes(suffixes)
            .setMaxSelection(0)
            .build();


    public ChatAdapter2 chatAdapter;
    /**
     * Messages accepted by the child listener, in arrival order. The adapter is built on this same
     * list instance, so every add is followed by notifyDataSetChanged.
     */
    public ArrayList<chatPojo> chatPojos = new ArrayList<>();
    public ArrayList<chatpojovod> messages = new ArrayList<>();
    /**
     * Presence node used by initLiveChatPresence and setUserOnline; it stays null until
     * initLiveChatPresence assigns it.
     */
    private DatabaseReference mFirebaseDatabaseReference1;
    /**
     * Chat node for the current subject: messages are pushed here and the chat listener is
     * attached here.
     */
    private DatabaseReference mFirebaseDatabaseReferencevod;
    /**
     * Presence node for this user's role and subject, chosen by setUserOnlineOnVod and written to
     * by setUserOffline.
     */
    private DatabaseReference mFirebaseDatabaseReference1vod;
    /**
     * Presence node for the receiver that checkStudentOnlineAndNotify reads.
     */
    private DatabaseReference checkuseronline;
    /**
     * Handle to the registered child listener, kept so onDestroy can detach it from the chat node.
     */
    private ChildEventListener chatListener;


    /**
     * Preview player for the current recording. It is created lazily on the first Play and
     * released before a new take starts.
     */
    public MediaPlayer audioPlayer;
    public Button playButton;
    private Button chatAddButton, retryButton, startaudio, stopaudio;
    private RecyclerView recyclerChat;
    /**
     * Active MediaRecorder, or null when nothing is recording. Every stop path calls stop, reset
     * and release, then nulls it, so a later start begins from a fresh object.
     */
    private MediaRecorder recorder;
    private Uri mImageCaptureUri;
    /**
     * Output path of the latest recording. It is cleared after upload or cancel, and the dialog's
     * Send button checks it before uploading.
     */
    private String fileName;
    public String tempName, tempPath, tempType;
    private int STORAGE_PERMISSION_TYPE = 0;
    /**
     * Type stored with the next pushed message. It is text by default, onS3UploadData switches it
     * to audio, pdf or image, and a successful send resets it to text.
     */
    public String messageType = "text";
    private LinearLayout debugRootView;
    private MediaFile mediaFile;
    public final int PERMISSION_REQUEST_CODE = 123;
    /**
     * RESULT_LOAD_IMAGE is the gallery request code. PERMISSION_TYPE records what to resume after
     * permissions are granted: 1 for the image chooser, 2 for the PDF picker. seconds counts
     * elapsed recording time for the dialog.
     */
    private int RESULT_LOAD_IMAGE = 1, PERMISSION_TYPE = 0, seconds = 0;
    /**
     * While running is true, the recording dialog's once-a-second ticker advances seconds;
     * wasRunning is only restored from the saved bundle.
     */
    private boolean running = false, wasRunning;
    public String subjectId, timerString;


    /**
     * Requests storage read/write and camera together. If all are already granted, the pick-image
     * chooser opens at once; otherwise onRequestPermissionsResult opens it later because
     * PERMISSION_TYPE is 1.
     */
    private void requestCameraPermissions() {
        permissions = new ArrayList<>();
        PERMISSION_TYPE = 1;
        permissions.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_READ_EXTERNAL_STORAGE);
        permissions.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_WRITE_EXTERNAL_STORAGE);
        permissions.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_CAMERA);
        if (AppPermissionsRunTime.checkPermission(this, permissions, PERMISSION_REQUEST_CODE)) {
            CropImage.startPickImageActivity(this);
        }
    }


    /**
     * Requests storage read/write and sets PERMISSION_TYPE to 2. The PDF picker opens now if the
     * permissions are already granted, or later from onRequestPermissionsResult.
     */
    private void requestStoragePermissions() {
        permissions = new ArrayList<>();
        PERMISSION_TYPE = 2;
        permissions.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_READ_EXTERNAL_STORAGE);
        permissions.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_WRITE_EXTERNAL_STORAGE);
        if (AppPermissionsRunTime.checkPermission(this, permissions, PERMISSION_REQUEST_CODE)) {
            pickPdfFiles();
        }
    }

    /**
     * Opens the system content chooser limited to application/pdf; the result returns with
     * PDF_REQUEST_CODE.
     */
    private void openPdfChooser() {
        Intent intent = new Intent();
        intent.setType("application/pdf");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Pdf"), PDF_REQUEST_CODE);
    }

    /**
     * Marks presence, wires the send button, builds the list and attaches the child listener to
     * the subject's chat node. It needs user, receiver and subjectId to be set and startaudio to
     * be bound, because setUserOnlineOnVod changes that button's visibility.
     */
    private void initChat() {
        setUserOnlineOnVod();
        // Every participant's messages for this subject sit under one node; deciding which belong
        // to this conversation happens in onChildAdded.
        mFirebaseDatabaseReferencevod = FirebaseDatabase.getInstance().getReference().child("VOD_CHAT_LIVE/").child(subjectId);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds and pushes one message. The four branches differ on two things: whether a
                // reply is pending (lastMessageType not empty) and whether the receiver is the
                // user themself.
                chatpojovod chatPojo;
                // An empty lastMessageType means no reply is in progress, so the message is built
                // without ChatAdapter2.sharedMessage.
                if (ChatAdapter2.lastMessageType.equalsIgnoreCase("")) {

                    // When the partner is someone else, an Original carrying the receiver's id is
                    // attached so onChildAdded can match the message to this conversation.
                    if (!receiver.getId().equalsIgnoreCase(Helper.getUserID())) {
                        Calendar calendar = Calendar.getInstance();
                        // The date is stored as display text in month, day, year, 12-hour time
                        // with AM/PM, not as a timestamp; display order comes from the push keys
                        // instead.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
                        String date = simpleDateFormat.format(calendar.getTime());
                        if (messages.size() == 0) {
                            Map<String, String> useridMap = new HashMap<>();
                            useridMap.put("name", "id");
                            useridMap.put("date", date);
                        }
                        // With an empty box the send stops with a snackbar and returns early, so
                        // the field and messageType keep their current values.
                        if (!messageEditText.getText().toString().equals("")) {
                            Original original = new Original();
                            original.setId(receiver.getId());
                            // Argument order is sender id, text, sender name, date, the constant
                            // "1", picture, platform "android", token, messageType, the Original
                            // and "0".
                            chatPojo = new chatpojovod(Helper.getUserID(), messageEditText.getText().toString(),
                                    SharedPreference.getInstance().getLoggedInUser().getName(), date, "1",
                                    SharedPreference.getInstance().getLoggedInUser().getProfile_picture(), "android",
                                    SharedPreference.getInstance().getLoggedInUser().getDams_tokken(), messageType, original, "0");
                            // push() creates a new unique, time-ordered child key, so each send
                            // appends a separate entry, and this device's own child listener fires
                            // for it too.
                            mFirebaseDatabaseReferencevod.push().setValue(chatPojo);
                        } else {
                            Helper.showSnackBar(sendButton, "Please enter your query first.");
                            return;
                        }
                    } else {
                        // The receiver id equals the user's own id, so no Original is attached to
                        // the message.
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
                        String date = simpleDateFormat.format(calendar.getTime());
                        if (messages.size() == 0) {
                            Map<String, String> useridMap = new HashMap<>();
                            useridMap.put("name", "id");
                            useridMap.put("date", date);
                        }
                        if (!messageEditText.getText().toString().equals("")) {
                            chatPojo = new chatpojovod(Helper.getUserID(), messageEditText.getText().toString(),
                                    SharedPreference.getInstance().getLoggedInUser().getName(), date, "1",
                                    SharedPreference.getInstance().getLoggedInUser().getProfile_picture(),
                                    "android", SharedPreference.getInstance().getLoggedInUser().getDams_tokken(), messageType, "0");
                            mFirebaseDatabaseReferencevod.push().setValue(chatPojo);
                        } else {
                            Helper.showSnackBar(sendButton, "Please enter your query first.");
                            return;
                        }
                    }
                } else {

                    // A reply is pending: ChatAdapter2.sharedMessage is passed to the chatpojovod
                    // constructor along with the text.
                    if (!receiver.getId().equalsIgnoreCase(Helper.getUserID())) {
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
                        String date = simpleDateFormat.format(calendar.getTime());
                        if (messages.size() == 0) {
                            Map<String, String> useridMap = new HashMap<>();
                            useridMap.put("name", "id");
                            useridMap.put("date", date);
                        }
                        if (!messageEditText.getText().toString().equals("")) {
                            Original original = new Original();
                            original.setId(receiver.getId());
                            chatPojo = new chatpojovod(Helper.getUserID(), messageEditText.getText().toString(),
                                    SharedPreference.getInstance().getLoggedInUser().getName(), date, "1",
                                    SharedPreference.getInstance().getLoggedInUser().getProfile_picture(),
                                    "android", SharedPreference.getInstance().getLoggedInUser().getDams_tokken(), messageType, ChatAdapter2.sharedMessage, "0");
                            mFirebaseDatabaseReferencevod.push().setValue(chatPojo);
                            // This branch clears the field, resets the type and hides the keyboard
                            // itself, then returns early, so the shared cleanup at the end of
                            // onClick is skipped.
                            messageEditText.setText("");
                            messageType = "text"; // Reset the message type
                            Helper.hideKeyboard(StudentChat.this);
                        } else {
                            Helper.showSnackBar(sendButton, "Please enter your query first.");
                        }
                        // The pending reply is cleared whether or not the text was empty, because
                        // this line runs after both outcomes.
                        ChatAdapter2.lastMessageType = "";
                        return;
                    } else {
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
                        String date = simpleDateFormat.format(calendar.getTime());
                        if (messages.size() == 0) {
                            Map<String, String> useridMap = new HashMap<>();
                            useridMap.put("name", "id");
                            useridMap.put("date", date);
                        }
                        if (!messageEditText.getText().toString().equals("")) {
                            // Self-chat reply branch: it is built like the self-chat branch above,
                            // without sharedMessage, and it falls through to the shared cleanup.
                            chatPojo = new chatpojovod(Helper.getUserID(), messageEditText.getText().toString(),
                                    SharedPreference.getInstance().getLoggedInUser().getName(), date, "1",
                                    SharedPreference.getInstance().getLoggedInUser().getProfile_picture(),
                                    "android", SharedPreference.getInstance().getLoggedInUser().getDams_tokken(), messageType, "0");
                            mFirebaseDatabaseReferencevod.push().setValue(chatPojo);
                        } else {
                            Helper.showSnackBar(sendButton, "Please enter your query first.");
                            return;
                        }
                    }
                }
                // Shared cleanup for the branches that reach here after a successful push.
                messageEditText.setText("");
                messageType = "text";
                Helper.hideKeyboard(StudentChat.this);
            }
        });

        // The list is cleared before the listener is attached because onChildAdded first replays
        // every existing child; stale entries would otherwise appear twice.
        messages.clear();
        // The adapter gets this same messages instance, so rows added later become visible after a
        // notify.
        chatAdapter = new ChatAdapter2(this, "", messages, 1, checkUser, "", "");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // stackFromEnd keeps the newest messages at the bottom and in view when the list is
        // shorter than the screen.
        linearLayoutManager.setStackFromEnd(true);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerChat.setLayoutManager(linearLayoutManager);
        recyclerChat.setItemAnimator(itemAnimator);
        recyclerChat.setAdapter(chatAdapter);
        mFirebaseDatabaseReferencevod.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                dataSnapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

        // Firebase calls onChildAdded once for each stored message in key order, then once for
        // each new push.
        chatListener = mFirebaseDatabaseReferencevod.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                chatpojovod chatPojo = dataSnapshot.getValue(chatpojovod.class);
                // When neither the partner nor the message is admin-typed, a message is kept if
                // the partner sent it or if its Original names the partner. Example with partner
                // id 42: a message from 42 is kept, one from me with Original id 42 is kept, and
                // one from 7 to 9 is dropped.
                if ((!receiver.getType().equalsIgnoreCase("admin")) && !chatPojo.getType().equalsIgnoreCase("admin"))
                {
                    if (receiver.getId().equalsIgnoreCase(chatPojo.getId()) || (chatPojo.getOriginal() != null && receiver.getId().equalsIgnoreCase(chatPojo.getOriginal().getId())))
                    {
                        messages.add(chatPojo);
                    }
                } else {

                    // If either side is admin-typed: when the partner is admin, keep messages that
                    // have no Original or whose Original has a profile picture; otherwise keep
                    // only those whose Original id matches the partner.
                    if ((chatPojo.getOriginal() == null || chatPojo.getOriginal().getProfile_picture() != null) && receiver.getType().equalsIgnoreCase("admin"))
                    {
                        messages.add(chatPojo);

                    } else if ((chatPojo.getOriginal() != null && receiver.getId().equalsIgnoreCase(chatPojo.getOriginal().getId()))) {
                        messages.add(chatPojo);
                    }
                }
                // The whole list is rebound on every callback, even when the message was filtered
                // out.
                chatAdapter.notifyDataSetChanged();
                recyclerChat.smoothScrollToPosition(messages.size());
            }

            // Edits, removals and moves are not handled, so the list only grows while the screen
            // is open.
            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

    }


    /**
     * Calls the all-students notification API with the subject id, the message, "1" and
     * Helper.Subjectname. Only a network failure is reported, as a toast; the response is not
     * inspected. When offline, only the toast is shown.
     */
    private void sendAllNotification(String subject_id, String message) {
        if (Helper.isNetworkConnected(this)) {
            AppController.getRetrofitInstance(WebInterface.class).API_ALLSTUDENT_NOTIFICATION(subject_id, message, "1", Helper.Subjectname).enqueue(new Callback<JsonObject>() {
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Toast.makeText(StudentChat.this, getResources().getString(R.string.Retry_with_Internet_connection), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                }
            });
        } else {
            Toast.makeText(this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();

        }
    }


    /**
     * Reads the receiver's presence entry once, under vod_live_status/students/<main_id>/<receiver
     * id>, and sends a single notification from the listener when that entry says the receiver is
     * offline.
     */
    public boolean checkStudentOnlineAndNotify(String subjectId, String msg) {
        // One-element arrays let the anonymous listener assign to these locals, which Java
        // requires to be effectively final.
        boolean[] isOnline = {true};
        String[] type = new String[1];
        String[] deviceToken = new String[1];
        checkuseronline = FirebaseDatabase.getInstance().getReference().child("vod_live_status/students").child(SharedPreference.getInstance().getString("main_id"));
        checkuseronline.child(receiver.getId()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Children arrive sorted by key: device_token, erp_token, name, online,
                // profile_picture, type. So when type is read, the token and the online flag are
                // already set. Example: online false, then type android, leads to one notification
                // to that token.
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    String key = snapshot.getKey();
                    if (key.equalsIgnoreCase("device_token")) {
                        deviceToken[0] = (String) snapshot.getValue();
                    }
                    if (key.equalsIgnoreCase("type")) {
                        type[0] = (String) snapshot.getValue();
                        if (!isOnline[0]) {
                            sendSingleNotification(subjectId, msg, deviceToken[0], type[0]);
                        }
                    }
                    if (key.equalsIgnoreCase("online")) {
                        // setUserOnlineOnVod writes online as a boolean, which this cast relies
                        // on.
                        isOnline[0] = (boolean) snapshot.getValue();
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        return isOnline[0];
    }


    /**
     * Serialises the notification fields to JSON with Gson and encrypts that JSON with AES, using
     * a key and IV derived from Constent.tokenFromJNI(). It then posts the result as a JSON-typed
     * body. A non-null response is decrypted with the same key and IV and parsed; any failure
     * there is only logged.
     */
    private void sendSingleNotification(String subject_id, String message, String device_token, String type) {
        if (Helper.isNetworkConnected(this)) {
            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
            userEncryptionModel.setSubject_id(subject_id);
            userEncryptionModel.setMessage(message);
            userEncryptionModel.setDevice_token(device_token);
            userEncryptionModel.setDevice_type(type);
            // Type is "1" here, the same value sendAllNotification passes.
            userEncryptionModel.setType("1");
            userEncryptionModel.setName(Helper.Subjectname);
            String json = new Gson().toJson(userEncryptionModel);
            webInterface.API_SINGLE_NOTIFICATION(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), json))).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(StudentChat.this, getResources().getString(R.string.Retry_with_Internet_connection), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {

                        try {
                            String body = response.body().string();
                            JSONObject jsonObject = new JSONObject(AES.decrypt(body, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            Toast.makeText(this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The picked image returns with RESULT_LOAD_IMAGE and onActivityResult passes it on to the
     * cropper.
     */
    private void pickImageFromGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);
    }

    /**
     * Shows a non-cancelable dialog with Record/Stop, Play/Pause, Send and Cancel. A handler
     * re-posts itself every second to display elapsed time from seconds, and it advances the count
     * only while running is true.
     */
    private void showRecordingDialog() {
        final Dialog dialog = new Dialog(this, R.style.CustomAlertDialog);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        final Button record, send, cancelAudio;
        record = (Button) dialog.findViewById(R.id.record);
        timerText = (TextView) dialog.findViewById(R.id.timerno);
        playButton = (Button) dialog.findViewById(R.id.play);
        send = (Button) dialog.findViewById(R.id.send);
        cancelAudio = (Button) dialog.findViewById(R.id.cancel);

        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Splits the counter into parts. Example: 3725 seconds gives 1 hour, 2 minutes and
                // 5 seconds, shown as 1:02:05.
                int hours = seconds / 3600;
                int minutes = (seconds % 3600) / 60;
                int secs = seconds % 60;
                timerString = String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs);
                // Set the text view text.
                timerText.setText(timerString);
                // If running is true, increment the seconds variable.
                if (running) {
                    seconds++;
                }
                // Post the code again with a delay of one second.
                handler.postDelayed(this, 1000);
            }
        });
        record.setText("Record");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Send needs a recording path. It pauses any preview, resets the counter, uploads
                // the file, then stops the ticker before closing the dialog.
                if ((StudentChat.this.fileName != "") && (StudentChat.this.fileName != null)) {
                    if ((audioPlayer != null) && audioPlayer.isPlaying()) {
                        audioPlayer.pause();
                    }
                    seconds = 0;
                    running = false;
                    uploadAudioRecording();
                    // Removes the self-reposting ticker; otherwise it would keep writing to
                    // timerText after the dialog is gone.
                    handler.removeCallbacksAndMessages(null);
                    dialog.dismiss();
                } else {
                    Toast.makeText(StudentChat.this, "Please record audio", Toast.LENGTH_SHORT).show();
                }
            }
        });
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label doubles as the state: Record starts a new take and Stop ends
                // it.
                if (record.getText().equals("Record")) {
                    // Any old preview player is released so that the next Play creates one for the
                    // new file.
                    releaseAudioPlayer();
                    playButton.setText("Play");
                    startRecording();
                    seconds = 0;
                    running = true;
                    record.setText("Stop");
                } else if (record.getText().equals("Stop")) {
                    record.setText("Record");
                    running = false;
                    stopRecording();
                }
            }
        });

        playButton.setText("Play");
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playButton.getText().equals("Play")) {
                    // seconds stays zero until a take has run for at least one tick, which is how
                    // Play detects that there is nothing to play.
                    if (seconds == 0) {
                        Toast.makeText(StudentChat.this, "Please Record Audio", Toast.LENGTH_SHORT).show();
                    } else {
                        // The player is created once per take from fileName and then reused for
                        // pause and resume.
                        if (audioPlayer == null) {
                            audioPlayer = MediaPlayer.create(StudentChat.this, Uri.parse(StudentChat.this.fileName));
                        }
                        audioPlayer.start();
                        playButton.setText("Pause");
                        // The playback timer turns the label back to Play when the clip finishes
                        // by itself.
                        startPlaybackTimer();
                    }
                } else if (playButton.getText().equals("Pause")) {
                    stopPlaybackTimer();
                    playButton.setText("Play");
                    audioPlayer.pause();
                }

            }
        });
        cancelAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((audioPlayer != null) && audioPlayer.isPlaying()) {
                    audioPlayer.pause();
                }
                seconds = 0;
                running = false;
                // Cancel stops any recording and forgets the path, so Send refuses until a new
                // take is recorded.
                stopRecording();
                StudentChat.this.fileName = "";
                dialog.dismiss();
                handler.removeCallbacksAndMessages(null);
            }
        });
    }


    /**
     * Checks once a second on a Timer thread whether playback has ended. The label change is
     * posted with runOnUiThread because Timer tasks do not run on the main thread.
     */
    public void startPlaybackTimer() {
        playbackTimer = new Timer();
        playbackTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!audioPlayer.isPlaying()) {
                    stopPlaybackTimer();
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

    /**
     * Cancels and nulls the timer; calling it again does nothing because the field is then null.
     */
    public void stopPlaybackTimer() {
        if (playbackTimer != null) {
            playbackTimer.cancel();
            playbackTimer = null;
        }
    }

    /**
     * Writes the server timestamp placeholder, which Firebase replaces with server time, into this
     * user's online field. It does nothing until initLiveChatPresence has set the reference.
     */
    private void setUserOnline() {
        if (!isDestroyed()) {
            if (mFirebaseDatabaseReference1 != null) {
                if ((ServerValue.TIMESTAMP != null)) {
                    try {
                        mFirebaseDatabaseReference1.child(Helper.getUserID()).child("online").setValue(ServerValue.TIMESTAMP);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Creates the presence reference only once. It then writes the online flag as the string
     * "true", plus name, picture, token and platform, under the user's id.
     */
    private void initLiveChatPresence() {
        if (mFirebaseDatabaseReference1 == null) {
            try {
                mFirebaseDatabaseReference1 = FirebaseDatabase.getInstance().getReference().child("VOD_CHAT_LIVE/1_5");

                mFirebaseDatabaseReference1.child(Helper.getUserID()).child("online").setValue("true");
                mFirebaseDatabaseReference1.child(Helper.getUserID()).child("name").setValue(SharedPreference.getInstance().getLoggedInUser().getName());
                mFirebaseDatabaseReference1.child(Helper.getUserID()).child("profile_picture").setValue(SharedPreference.getInstance().getLoggedInUser().getProfile_picture());
                mFirebaseDatabaseReference1.child(Helper.getUserID()).child("erp_token").setValue(SharedPreference.getInstance().getLoggedInUser().getDams_tokken());
                mFirebaseDatabaseReference1.child(Helper.getUserID()).child("type").setValue("android");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets online to false on the node chosen by setUserOnlineOnVod. It does nothing before that
     * node exists or once the activity is destroyed.
     */
    private void setUserOffline() {
        if (!isDestroyed()) {
            if (mFirebaseDatabaseReference1vod != null) {
                if ((ServerValue.TIMESTAMP != null)) {
                    try {
                        mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("online").setValue(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Students (is_expert "0") register under vod_live_status/students/<subjectId> with the audio
     * button hidden; experts ("1") register under teachers with it shown. Any other value writes
     * nothing. It runs from initChat and from every onResume, so returning to the screen marks the
     * user online again after onStop.
     */
    private void setUserOnlineOnVod() {
        if (user.getIs_expert().equalsIgnoreCase("0")) {
            startaudio.setVisibility(View.GONE);

            try {
                mFirebaseDatabaseReference1vod = FirebaseDatabase.getInstance().getReference().child("vod_live_status/students").child(subjectId);

                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("name").setValue(SharedPreference.getInstance().getLoggedInUser().getName());
                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("profile_picture").setValue(SharedPreference.getInstance().getLoggedInUser().getProfile_picture());
                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("erp_token").setValue(SharedPreference.getInstance().getLoggedInUser().getDams_tokken());
                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("type").setValue("android");
                // device_token is what checkStudentOnlineAndNotify reads back to address a single
                // notification.
                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("device_token").setValue(SharedPreference.getInstance().getString("firebase_token_id"));
                // online is a boolean here, the type that checkStudentOnlineAndNotify casts to.
                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("online").setValue(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (user.getIs_expert().equalsIgnoreCase("1")) {
            startaudio.setVisibility(View.VISIBLE);

            try {
                mFirebaseDatabaseReference1vod = FirebaseDatabase.getInstance().getReference().child("vod_live_status/teachers").child(subjectId);

                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("name").setValue(SharedPreference.getInstance().getLoggedInUser().getName());
                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("profile_picture").setValue(SharedPreference.getInstance().getLoggedInUser().getProfile_picture());
                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("erp_token").setValue(SharedPreference.getInstance().getLoggedInUser().getDams_tokken());
                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("type").setValue("android");
                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("device_token").setValue(SharedPreference.getInstance().getString("firebase_token_id"));
                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("online").setValue(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Finishes any running recording so the file is complete, uploads it with type audio, then
     * clears fileName so the dialog's Send refuses a second upload of it.
     */
    public void uploadAudioRecording() {

        if (recorder != null) {
            recorder.stop();
            recorder.reset();   // You can reuse the object by going back to setAudioSource() step
            recorder.release(); // Now the object cannot be reused
            recorder = null;
        }


        s3IU = new s3ImageUploading("chat-media-bucket/profile_images", this, this, null);

        // A one-element list, because the upload task takes a list of media files.
        ArrayList<MediaFile> mediaFiles = new ArrayList<>();
        MediaFile mediaFile = new MediaFile();
        mediaFile.setFile_type("audio");
        mediaFile.setFile(StudentChat.this.fileName);
        mediaFiles.add(mediaFile);
        s3IU.execute(mediaFiles);
        fileName = "";
    }

    /**
     * Releases any earlier recorder, then records the microphone into a random-UUID file in the
     * external cache directory. The content is AAC in an ADTS stream; the .mp3 ending is what
     * onS3UploadData matches to tag the message as audio.
     */
    private void startRecording() {
        if (recorder != null) {
            recorder.stop();
            recorder.reset();   // You can reuse the object by going back to setAudioSource() step
            recorder.release(); // Now the object cannot be reused
            recorder = null;
        }
        String result = UUID.randomUUID().toString();
        this.fileName = getExternalCacheDir().getAbsolutePath() + "/" + result + ".mp3";
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // MediaRecorder requires this order: source, format, output file and encoder must all be
        // set before prepare and start.
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);

        recorder.setOutputFile(fileName);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        try {
            recorder.prepare();
        } catch (IOException e) {

        }
        recorder.start();
    }

    /**
     * Ends a take and frees the microphone; with no active recorder it does nothing.
     */
    private void stopRecording() {
        if (recorder != null) {
            recorder.stop();
            recorder.reset();   // You can reuse the object by going back to setAudioSource() step
            recorder.release(); // Now the object cannot be reused
            recorder = null;
        }
    }

    /**
     * Restores the counter and running flag from the bundle, if there is one, then opens the
     * recording dialog. The bundle is the one onCreate received, captured by the startaudio
     * listener.
     */
    private void restoreRecordingState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            seconds = savedInstanceState.getInt("seconds");
            running = savedInstanceState.getBoolean("running");
            wasRunning = savedInstanceState.getBoolean("wasRunning");
        }
        showRecordingDialog();
    }

    /**
     * Loads the files matching pickerConfig through FileLoader and shows them in a selection
     * dialog, each one wrapped as a Pdf of name and path.
     */
    private void pickPdfFiles() {
        try {
            FileLoader.loadFiles(StudentChat.this, new FileResultCallback() {
                @Override
                public void onResult(ArrayList<com.jaiselrahman.filepicker.model.MediaFile> pickedFiles) {
                    ArrayList<Pdf> pdfList = new ArrayList<>();
                    for (com.jaiselrahman.filepicker.model.MediaFile pickedFile : pickedFiles){
                        Pdf pdf = new Pdf(pickedFile.getName(), pickedFile.getPath());
                        pdfList.add(pdf);
                    }
                    showPdfDialog(pdfList);
                }
            }, pickerConfig, true);

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * More than 10 entries make the dialog fill the screen, while 10 or fewer wrap the content.
     * Done uploads the path the adapter reports as selected, if there is one; Cancel just closes.
     */
    public void showPdfDialog(ArrayList<Pdf> pdfList) {
        final Dialog dialog = new Dialog(StudentChat.this, R.style.CustomAlertDialog);
        dialog.setContentView(R.layout.document_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        if (pdfList.size() > 10){
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        } else {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        RecyclerView recyclerView = dialog.findViewById(R.id.doc_recyclerview);
        TextView tv_done = dialog.findViewById(R.id.tv_done);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);

        recyclerView.setLayoutManager(new LinearLayoutManager(StudentChat.this));
        PdfAdapter adapter = new PdfAdapter(StudentChat.this, pdfList);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(15, 1));

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String selectedPath = adapter.getSelectedPath();
                if (!TextUtils.isEmpty(selectedPath)){
                    uploadPdf(selectedPath);
                }
            }
        });

    }

    /**
     * Opens the cropper with guidelines and auto-zoom; its result returns with
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public void cropImage(Uri selectedImageUri) {
        CropImage.activity(selectedImageUri).setGuidelines(CropImageView.Guidelines.ON).setAutoZoomEnabled(true).start(this);
    }


    /**
     * Prepares a temp file named <userId>_<millis>.jpg, then offers Camera or Gallery, with both
     * buttons tinted ibt_red once the dialog is shown. Camera goes through takePicture, Gallery
     * through pickImageFromGallery.
     */
    public void showPhotoSourceDialog(final Activity activity, String dialogTitle, String dialogDesc) {

        String state = Environment.getExternalStorageState();
        String finalPath = Helper.getUserID() + "_" + Calendar.getInstance().getTimeInMillis() + ".jpg";
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), finalPath);
        } else {
            mFileTemp = new File(getFilesDir(), finalPath);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomAlertDialog);
        builder.setTitle(dialogTitle)

                .setMessage(dialogDesc)
                .setCancelable(true)
                .setPositiveButton(R.string.camera, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        takePicture();
                    }
                })
                .setNegativeButton(R.string.gallery, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        pickImageFromGallery();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.ibt_red));
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.ibt_red));
            }
        });
        dialog.show();


        TextView textView = (TextView) dialog.findViewById(android.R.id.message);

    }

    /**
     * A non-empty path containing none of the pdf, doc or xls extension strings is rejected with a
     * toast. Anything else is uploaded under its last path segment; for example
     * /storage/docs/notes.pdf is named notes.pdf.
     */
    public void uploadPdf(String path) {
        MediaFile mediaFile = new MediaFile();
        ArrayList<MediaFile> mediaFiles = new ArrayList<>();
        if (!TextUtils.isEmpty(path) && !path.contains(getString(R.string.pdf_extension)) && !path.contains(getString(R.string.doc_extension)) && !path.contains(getString(R.string.xls_extension))) {
            Toast.makeText(this, R.string.file_format_error, Toast.LENGTH_SHORT).show();

        } else {
            // Only paths containing the pdf extension string get the bundled pdf icon as their
            // image.
            if ((path.contains(getString(R.string.pdf_extension)))) {
                mediaFile.setImage(BitmapFactory.decodeResource(getResources(), R.mipmap.pdf));
                mediaFile.setFile_type("pdf");
            }
            s3IU = new s3ImageUploading("chat-media-bucket/profile_images", this, this, null);
            String[] splitData = path.split("/");
            String fileName = splitData[splitData.length - 1];
            mediaFile.setFile_name(fileName);
            mediaFile.setFile(path);
            mediaFile.setFile_type("pdf");
            mediaFiles.add(mediaFile);
            s3IU.execute(mediaFiles);
        }
    }

    /**
     * Decodes the file at the given path into a bitmap and uploads it with type image_vod.
     */
    @Override
    public void onImagePicked(String url) {
        Bitmap bitmap = BitmapFactory.decodeFile(url);
        s3IU = new s3ImageUploading("chat-media-bucket/profile_images", StudentChat.this, StudentChat.this, null);
        ArrayList<MediaFile> mediaFiles = new ArrayList<>();
        MediaFile mediaFile = new MediaFile();
        mediaFile.setFile_type("image_vod");
        mediaFile.setImage(bitmap);
        mediaFiles.add(mediaFile);

        s3IU.execute(mediaFiles);
    }

    public void pickImage() {
        CropImage.startPickImageActivity(this);
    }


    /**
     * Three independent checks: a gallery or chooser pick goes to the cropper, a crop result is
     * loaded and uploaded as image_vod, and request code 101 with data is resolved to a file path
     * and passed to uploadPdf.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        Uri selectedImageUri = null;
        // && binds tighter than ||, so this reads as (gallery and OK) or (chooser and OK).
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK || requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {

            selectedImageUri = CropImage.getPickImageResultUri(StudentChat.this, intent);
            cropImage(selectedImageUri);
        }

        // The crop result is read before resultCode is checked; a cancelled crop uploads nothing.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(intent);
            if (resultCode == RESULT_OK) {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), result.getUri());
                    s3IU = new s3ImageUploading("chat-media-bucket/profile_images", StudentChat.this, StudentChat.this, null);
                    ArrayList<MediaFile> mediaFiles = new ArrayList<>();
                    MediaFile mediaFile = new MediaFile();
                    mediaFile.setFile_type("image_vod");
                    mediaFile.setImage(bitmap);
                    mediaFiles.add(mediaFile);
                    s3IU.execute(mediaFiles);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if(requestCode == 101 && resultCode == RESULT_OK && null != intent) {
            try {
                String path = FilePathHelper.getPath(StudentChat.this, intent.getData());
                uploadPdf(path);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * Blocks screenshots, reads the receiver, checkuser and subjectid extras, binds the views,
     * wires the buttons and calls initChat. The extras must be read first, because initChat uses
     * them.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_chat);
        Helper.disableScreenShot(this);
        // FLAG_SECURE stops the window content from appearing in screenshots and the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        backButton = (ImageView) findViewById(R.id.ibt_toolbar_back);
        pickedFiles = new ArrayList<>();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudentChat.this.finish();
            }
        });

        user = SharedPreference.getInstance().getLoggedInUser();
        if (getIntent() != null) {
            Intent intent = getIntent();
            receiver = (GetChatPersons) intent.getSerializableExtra("receiverid");
            checkUser = intent.getStringExtra("checkuser");
            toolbarTitle = "Chat";

            subjectId = intent.getStringExtra("subjectid");
        }


        recyclerChat = (RecyclerView) findViewById(R.id.recycler_view);
        chatAddButton = (Button) findViewById(R.id.chatAddButton);
        titleText = (TextView) findViewById(R.id.title);
        startaudio = (Button) findViewById(R.id.startaudio);
        stopaudio = (Button) findViewById(R.id.stopaudio);
        llChat = (LinearLayout) findViewById(R.id.linearLayout);
        liveChatImage = (ImageView) findViewById(R.id.live_chat_image);
        fileUploadButton = (ImageView) findViewById(R.id.file_upload);
        sendButton = (ImageView) findViewById(R.id.iv_send);
        transSendButton = (ImageView) findViewById(R.id.trans_iv_send);
        messageEditText = (EditText) findViewById(R.id.et_message);
        chatMessageEditText = (EditText) findViewById(R.id.chat_massage);
        debugRootView = (LinearLayout) findViewById(R.id.controls_root_new);
        titleText.setText(toolbarTitle);


        // Text that is exactly one space is cleared and the Send button is hidden; any other text
        // shows Send. The attach button is shown only when the text length is zero.
        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String content = charSequence.toString();
                if ((content.equalsIgnoreCase(" "))) {
                    messageEditText.setText("");
                    sendButton.setVisibility(View.GONE);
                } else {
                    sendButton.setVisibility(View.VISIBLE);
                }

                if (content.length() == 0) {
                    fileUploadButton.setVisibility(View.VISIBLE);
                } else {
                    fileUploadButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        initChat();
        chatAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestCameraPermissions();
            }
        });

        // This listener captures onCreate's savedInstanceState, so after a recreation the dialog
        // resumes the saved counter.
        startaudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restoreRecordingState(savedInstanceState);
            }
        });

        stopaudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopRecording();
            }
        });

        fileUploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                STORAGE_PERMISSION_TYPE = 3;
                requestStoragePermissions();
            }
        });


    }

    /**
     * On any denial a round is counted. The first denied round asks for the same set again; the
     * second and later show Helper's denied dialog. Example: deny once, counter 1, ask again; deny
     * again, counter 2, dialog. When everything is granted, PERMISSION_TYPE 2 opens the PDF picker
     * and 1 opens the image chooser.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean readPermission = false;
        if ((requestCode == PERMISSION_REQUEST_CODE)) {
            for (int j = 0; j < grantResults.length; j++) {
                if (grantResults[j] != PackageManager.PERMISSION_GRANTED) {
                    readPermission = true;
                    multiplePermissionCounter++;
                    break;
                }
            }
            if (readPermission) {
                if (multiplePermissionCounter >= 2) {
                    Helper.aDialogOnPermissionDenied(StudentChat.this);
                } else {
                    AppPermissionsRunTime.checkPermission(this, this.permissions, PERMISSION_REQUEST_CODE);
                }
            } else {
                if (PERMISSION_TYPE == 2) {
                    pickPdfFiles();
                } else if (PERMISSION_TYPE == 1) {
                    CropImage.startPickImageActivity(this);
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Re-registers presence on every resume, undoing the offline flag written in onStop.
     */
    @Override
    public void onResume() {
        super.onResume();
        setUserOnlineOnVod();
        Helper.checkXposed(this);

    }


    /**
     * Takes the first uploaded file and derives messageType from its path: .mp3 is checked first
     * for audio, then .pdf for pdf, and anything else counts as image. It places the path in the
     * message box and pushes it with the same four-way branching as the send button.
     */
    @Override
    public void onS3UploadData(ArrayList<MediaFile> mediaFiles) {

        if ((mediaFiles != null) && !mediaFiles.isEmpty()) {
            mediaFile = mediaFiles.get(0);
            if (mediaFile.getFile().contains(".mp3")) {
                messageType = "audio";
            } else if (mediaFile.getFile().contains(".pdf")) {
                messageType = "pdf";
            } else {
                messageType = "image";
            }
            // Putting the path into the text field lets the branches below reuse the field's text
            // as the message body.
            messageEditText.setText(mediaFile.getFile());

            chatpojovod chatPojo;
            if (ChatAdapter2.lastMessageType.equalsIgnoreCase("")) {


                if (!receiver.getId().equalsIgnoreCase(Helper.getUserID())) {
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
                    String date = simpleDateFormat.format(calendar.getTime());
                    if (messages.size() == 0) {
                        Map<String, String> useridMap = new HashMap<>();
                        useridMap.put("name", "id");
                        useridMap.put("date", date);
                    }
                    // The box was just filled with the path, so this check fails only when the
                    // returned path was empty.
                    if (messageEditText.getText().toString().equals("")) {
                        Helper.showSnackBar(sendButton, "Please enter your query first.");
                        return;
                    } else {
                        Original original = new Original();
                        original.setId(receiver.getId());
                        chatPojo = new chatpojovod(Helper.getUserID(), messageEditText.getText().toString(),
                                SharedPreference.getInstance().getLoggedInUser().getName(), date, "1",
                                SharedPreference.getInstance().getLoggedInUser().getProfile_picture(), "android",
                                SharedPreference.getInstance().getLoggedInUser().getDams_tokken(), messageType, original, "0");

                        mFirebaseDatabaseReferencevod.push().setValue(chatPojo);
                    }
                } else {
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
                    String date = simpleDateFormat.format(calendar.getTime());
                    if (messages.size() == 0) {
                        Map<String, String> useridMap = new HashMap<>();
                        useridMap.put("name", "id");
                        useridMap.put("date", date);
                    }
                    if (messageEditText.getText().toString().equals("")) {
                        Helper.showSnackBar(sendButton, "Please enter your query first.");
                        return;
                    } else {
                        chatPojo = new chatpojovod(Helper.getUserID(), messageEditText.getText().toString(),
                                SharedPreference.getInstance().getLoggedInUser().getName(), date, "1",
                                SharedPreference.getInstance().getLoggedInUser().getProfile_picture(), "android",
                                SharedPreference.getInstance().getLoggedInUser().getDams_tokken(), messageType, "0");
                        mFirebaseDatabaseReferencevod.push().setValue(chatPojo);
                    }


                }

                // Cleanup shared by the two no-reply branches after a successful push.
                messageEditText.setText("");
                messageType = "text";
                Helper.hideKeyboard(this);

            } else {


                if (!receiver.getId().equalsIgnoreCase(Helper.getUserID())) {
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
                    String date = simpleDateFormat.format(calendar.getTime());

                    if (messages.size() == 0) {
                        Map<String, String> useridMap = new HashMap<>();
                        useridMap.put("name", "id");
                        useridMap.put("date", date);
                    }
                    if (messageEditText.getText().toString().equals("")) {
                        Helper.showSnackBar(sendButton, "Please enter your query first.");
                    } else {
                        // Reply branch: sharedMessage is attached just as in the send button's
                        // reply path, and cleanup happens only when the push was made.
                        chatPojo = new chatpojovod(Helper.getUserID(), messageEditText.getText().toString(),
                                SharedPreference.getInstance().getLoggedInUser().getName(), date, "1",
                                SharedPreference.getInstance().getLoggedInUser().getProfile_picture(), "android",
                                SharedPreference.getInstance().getLoggedInUser().getDams_tokken(), messageType, ChatAdapter2.sharedMessage, "0");
                        mFirebaseDatabaseReferencevod.push().setValue(chatPojo);
                        messageEditText.setText("");
                        messageType = "text";
                        Helper.hideKeyboard(this);
                    }
                } else {
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
                    String date = simpleDateFormat.format(calendar.getTime());
                    if (messages.size() == 0) {
                        Map<String, String> useridMap = new HashMap<>();
                        useridMap.put("name", "id");
                        useridMap.put("date", date);
                    }
                    if (messageEditText.getText().toString().equals("")) {
                        Helper.showSnackBar(sendButton, "Please enter your query first.");
                    } else {
                        chatPojo = new chatpojovod(Helper.getUserID(), messageEditText.getText().toString(),
                                SharedPreference.getInstance().getLoggedInUser().getName(), date, "1",
                                SharedPreference.getInstance().getLoggedInUser().getProfile_picture(), "android",
                                SharedPreference.getInstance().getLoggedInUser().getDams_tokken(), messageType, "0");
                        mFirebaseDatabaseReferencevod.push().setValue(chatPojo);
                        messageEditText.setText("");
                        messageType = "text";
                        Helper.hideKeyboard(this);
                    }


                }

                // The pending reply state is cleared whichever inner branch ran.
                ChatAdapter2.lastMessageType = "";
            }
        }
    }

    /**
     * Marks the user offline and finishes any recording, so the microphone is freed while the
     * screen is not visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        setUserOffline();
        if (recorder != null) {
            recorder.stop();
            recorder.reset();   // You can reuse the object by going back to setAudioSource() step
            recorder.release(); // Now the object cannot be reused
            recorder = null;
        }
    }

    /**
     * Detaches the chat listener so it no longer changes this activity's list, then releases the
     * preview player and its timer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (chatListener != null) {
            mFirebaseDatabaseReferencevod.removeEventListener(chatListener);
        }
        releaseAudioPlayer();
    }

    /**
     * Stops the playback timer first so its task cannot query a released player, then releases the
     * player and nulls it.
     */
    private void releaseAudioPlayer() {
        stopPlaybackTimer();
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    /**
     * Opens the same pick-image chooser as pickImage, which offers camera and gallery sources; the
     * result reaches the cropper through onActivityResult.
     */
    public void takePicture() {
        CropImage.startPickImageActivity(StudentChat.this);
    }
}
