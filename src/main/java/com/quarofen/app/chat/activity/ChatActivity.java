/*
 * Runs a one-to-one chat screen on a Firebase Realtime Database node chosen by the stored main_id,
 * filtering the shared message stream down to the conversation with the receiver passed in the
 * launching intent. Typed text is written straight to that node by the send button, while images
 * (picked, then cropped), PDFs and recorded audio first go to an uploader whose onS3UploadData
 * callback writes the uploaded path as a message of the matching type. After each write a push
 * notification is requested: for all students when the receiver is the user themselves, otherwise
 * for the receiver alone once their presence record shows them offline. onResume publishes this
 * user's presence under a students or teachers node and onStop marks it offline. Permission
 * results, activity results, the recording dialog and the playback timer share fields such as
 * PERMISSION_TYPE, fileName, seconds and mediaPlayer, and ChatAdapter2's static reply state
 * decides whether a send quotes an earlier message.
 */
package com.quarofen.app.chat.activity;

import com.jaiselrahman.filepicker.config.Configurations;
import com.google.gson.JsonObject;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.google.gson.Gson;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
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
import app.video.pager.FilePathHelper;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.AmazonUpload.AmazonCallBack;
import com.quarofen.app.Utils.AmazonUpload.s3ImageUploading;
import com.quarofen.app.Utils.AppPermissionsRunTime;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import app.chat.adapter.ChatAdapter2;
import com.quarofen.app.chat.model.GetChatPersons;
import com.quarofen.app.chat.model.chatpojovod;
import app.course.curriculum.view.picker.ImagePicker;
import com.quarofen.app.model.MediaFile;
import com.quarofen.app.model.User;
import com.quarofen.app.model.UserEncryptionModel;
import com.quarofen.app.video.model.Original;
import com.quarofen.app.video.model.chatPojo;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;


import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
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
 * Implements ImagePicker.ActionListener so onImagePicked receives picked image paths, and the
 * uploader callback interface so onS3UploadData receives finished uploads, which is where every
 * attachment becomes a chat message.
 */
public class ChatActivity extends AppCompatActivity implements ImagePicker.ActionListener, AmazonCallBack {
    private RecyclerView recyclerChat;
    private s3ImageUploading s3Uploader;
    public ArrayList<com.jaiselrahman.filepicker.model.MediaFile> pendingFiles;
    /**
     * Type stamped on the next outgoing message; onS3UploadData sets it to audio, pdf or image
     * from the uploaded path, and every successful send resets it to text so a later typed message
     * is not tagged as a file.
     */
    public String messageType = "text";
    public ImageView fileUploadButton;
    public static final int PDF_REQUEST_CODE = 2342;
    public String pendingUrl;
    public ArrayList<com.jaiselrahman.filepicker.model.MediaFile> selectedFiles = new ArrayList<>();
    private Button chatAddButton, stopaudio, startaudio;

    private Button retryButton;
    private String[] suffixes = {"pdf"};

    /**
     * File-picker settings limited to files with the suffixes in suffixes, with images and videos
     * hidden and the selectedFiles list passed as the preselection.
     */
    public Configurations filePickerConfig = new Configurations.Builder()
            .setCheckPermission(true)
            .setSelectedMediaFiles(selectedFiles)
            .setShowFiles(true)
            .setShowImages(false)
            .setShowVideos(false)
            .setSuffixes(suffixes)
            .setMaxSelection(0)
            .build();
    private MediaFile mediaFile;
    public String query;
    private Uri mImageCaptureUri;
    private File mFileTemp;
    public TextView titleText, timerText;
    private LinearLayout llChat;
    public User loggedUser;
    private DatabaseReference checkuseronline;
    private DatabaseReference mFirebaseDatabaseReference1, mFirebaseDatabaseReference1vod;
    public ImageView liveChatImage;
    public String senderId;
    /**
     * Values from the launching intent that are also passed to ChatAdapter2; the reply button
     * reads chatVodArray and chatVodArraySize to decide whether forwarding is possible.
     * getStringExtra replaces these defaults with null when an extra is absent.
     */
    public String checkUser, chatVodArray = "All User", chatVodArraySize = "";
    /**
     * Conversation partner from the receiverid extra; its id and type drive message filtering in
     * onChildAdded and the choice between broadcast and single notifications in the send paths.
     */
    public GetChatPersons receiverPerson;
    public EditText messageEditText;
    public ImageView sendButton;
    public ImageView backButton;
    private LinearLayout trans_llChat;

    public ImageView transSendButton;
    public EditText chatMessageEditText;

    public ArrayList<chatPojo> videoChatMessages = new ArrayList<>();
    private DatabaseReference mFirebaseDatabaseReferencevod;
    /**
     * Kept so onDestroy can detach this listener from the chat node.
     */
    private ChildEventListener chatChildListener;
    /**
     * Handler of the recording dialog's timer runnable, kept so onDestroy can clear its pending
     * posts.
     */
    private Handler recordHandler;
    /**
     * Counts permission denials over the whole life of the activity; onRequestPermissionsResult
     * re-asks on the first denial and shows a dialog from the second on.
     */
    private int multiplePermissionCounter = 0;
    /**
     * chatMessages and messageKeys are parallel lists: the message at index i was stored under
     * database key messageKeys[i]. onChildAdded appends to both in one step and onChildRemoved
     * removes the same index from both, which is what lets a deleted key find its row.
     */
    public ArrayList<chatpojovod> chatMessages = new ArrayList<>();
    public ArrayList<String> messageKeys = new ArrayList<>();
    public ChatAdapter2 chatAdapter;
    private int STORAGE_PERMISSION_TYPE = 0;
    public ArrayList<AppPermissionsRunTime.MyPermissionConstants> permissionList;
    private int RESULT_LOAD_IMAGE = 1;
    public final int PERMISSION_REQUEST_CODE = 123;
    public String lastSource;
    /**
     * Selected row index held as a decimal string; the delete, copy and reply handlers parse it
     * with Integer.parseInt, and closing the reply bar or finishing a quoted send sets it to
     * empty.
     */
    public static String selectedPosition;
    public ClipboardManager clipboardManager;
    public static ImageView deleteChatButton, copyButton, replyButton;
    public static RelativeLayout replyLayout;
    public static TextView replyType, replyUsername;
    public ImageView replyCrossButton;
    public static ImageView repliedImage;
    /**
     * Set to 1 by requestFilePermissions (image flow) and 2 by checkRecordPermissions (PDF flow);
     * onRequestPermissionsResult reads it to decide which picker to open after a grant.
     */
    private int PERMISSION_TYPE = 0;
    private MediaRecorder recorder;
    /**
     * Path of the current recording in the external cache directory; Cancel and
     * uploadRecordedAudio set it to empty, and the dialog's Send button proceeds only when it is
     * non-empty.
     */
    private String fileName;
    /**
     * Recorded seconds shown by the dialog timer, advanced by one per tick only while running is
     * true; the Play button treats 0 as nothing recorded.
     */
    private int seconds = 0;
    private boolean running = false;
    private boolean wasRunning;
    public MediaPlayer mediaPlayer;
    public Button playButton;
    public String elapsedText;
    public Timer playbackTimer;
    public Timer recordTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        Helper.disableScreenShot(this);
        // FLAG_SECURE makes the system block screenshots and screen recording of this window's
        // content.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Read by updateVodLiveStatus to choose between the students and teachers presence nodes.
        loggedUser = SharedPreference.getInstance().getLoggedInUser();
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        backButton = findViewById(R.id.ibt_toolbar_back);
        deleteChatButton = findViewById(R.id.deletechat);
        copyButton = findViewById(R.id.ivCopy);
        replyButton = findViewById(R.id.ivReply);
        pendingFiles = new ArrayList<>();
        backButton.setOnClickListener(v -> {
            finish();
        });

        if (getIntent() != null) {
            if (getIntent() != null) {
                Intent intent = getIntent();
                // The receiver must be present: titleText.setText below and every send and filter
                // path call methods on it.
                receiverPerson = (GetChatPersons) intent.getSerializableExtra("receiverid");
                checkUser = intent.getStringExtra("checkuser");
                chatVodArray = intent.getStringExtra("arrChatvod");
                chatVodArraySize = intent.getStringExtra("arrChatvod_size");


            }
        }

        recyclerChat = findViewById(R.id.recycler_view);
        replyUsername = findViewById(R.id.msgusername);
        replyCrossButton = findViewById(R.id.replycross);
        replyLayout = findViewById(R.id.replyrelative);
        replyType = findViewById(R.id.type);
        repliedImage = findViewById(R.id.repliedimage);
        chatAddButton = findViewById(R.id.chatAddButton);
        titleText = findViewById(R.id.title);
        startaudio = findViewById(R.id.startaudio);
        stopaudio = findViewById(R.id.stopaudio);
        llChat = findViewById(R.id.linearLayout);
        liveChatImage = findViewById(R.id.live_chat_image);
        fileUploadButton = findViewById(R.id.file_upload);
        sendButton = findViewById(R.id.iv_send);
        transSendButton = findViewById(R.id.trans_iv_send);
        messageEditText = findViewById(R.id.et_message);
        chatMessageEditText = findViewById(R.id.chat_massage);
        debugRootView = findViewById(R.id.controls_root_new);
        titleText.setText(receiverPerson.getName());

        // The delete, reply and copy handlers all act on the row picked through the static
        // selectedPosition, indexing chatMessages and, for delete, messageKeys.
        try {
            deleteChatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion is time-limited: the stored date string is parsed back with the
                    // same minute-precision pattern the send paths format it with, and the age is
                    // split into whole days, hours, minutes and seconds.
                    if (chatMessages.get(Integer.parseInt(selectedPosition)).getDate() != null && !TextUtils.isEmpty(chatMessages.get(Integer.parseInt(selectedPosition)).getDate())) {
                        try {
                            String date1 = chatMessages.get(Integer.parseInt(selectedPosition)).getDate();
                            DateFormat sdf = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
                            Date d = sdf.parse(date1);
                            long difference = System.currentTimeMillis() - d.getTime();
                            // Example: a message sent 90 minutes ago gives difference 5,400,000
                            // ms, so days 0 and hours 1, and it is removed; at 2 h 5 min the hour
                            // count is 2 and the refusal toast shows instead.
                            long elapsedDays = difference / 86400000;
                            long elapsedHours = difference % 86400000 / 3600000;
                            long elapsedMinutes = difference % 3600000 / 60000;
                            long elapsedSeconds = difference % 60000 / 1000;

                            System.out.printf("%d days, %d hours, %d minutes, %d seconds%n", elapsedDays,
                                    elapsedHours, elapsedMinutes, elapsedSeconds);
                            // Messages may only be deleted within two hours of sending
                            if (elapsedDays == 0 && elapsedHours <= 2) {
                                // With the hour count at exactly 2 the refusal toast is shown,
                                // because the seconds part is never negative for a past date; only
                                // hour counts of 0 or 1 reach the removal.
                                if (elapsedHours == 2 && elapsedSeconds >= 0) {
                                    Toast.makeText(ChatActivity.this, "You can not delete message after 2 hours", Toast.LENGTH_SHORT).show();
                                } else if (elapsedHours == 1 || elapsedHours == 0) {
                                    // Removing the key from the same node the child listener
                                    // watches triggers onChildRemoved, which drops the row from
                                    // both lists and from the adapter.
                                    DatabaseReference mFirebaseDatabaseReferencevod = FirebaseDatabase.getInstance().getReference().child("VOD_CHAT_LIVE/").child(SharedPreference.getInstance().getString("main_id"));
                                    mFirebaseDatabaseReferencevod.child(messageKeys.get(Integer.valueOf(selectedPosition))).removeValue();
                                    copyButton.setVisibility(View.GONE);
                                }

                            } else {
                                Toast.makeText(ChatActivity.this, "You can not delete message after 2 hours", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            replyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When chatVodArray is All User and its size extra is 1, forwarding is refused
                    // with a toast; otherwise the selection UI is cleared and TeacherChat is
                    // opened in forward mode with the message text, type, subject id and receiver
                    // id.
                    if (chatVodArray.equalsIgnoreCase("All User") && chatVodArraySize.equalsIgnoreCase("1")) {
                        Toast.makeText(ChatActivity.this, "No user found to forward this message", Toast.LENGTH_SHORT).show();
                    } else {
                        replyLayout.setVisibility(View.GONE);
                        deleteChatButton.setVisibility(View.GONE);
                        copyButton.setVisibility(View.GONE);
                        replyButton.setVisibility(View.GONE);
                        ChatAdapter2.lastMessageType = "";
                        Intent intent = new Intent(ChatActivity.this, TeacherChat.class);
                        intent.putExtra("FORWORD", "true");
                        intent.putExtra("msg", chatMessages.get(Integer.parseInt(selectedPosition)).getMessage());
                        intent.putExtra("type", chatMessages.get(Integer.parseInt(selectedPosition)).getMessage_type());
                        intent.putExtra("subjectid", SharedPreference.getInstance().getString("main_id"));
                        intent.putExtra("receiver_id", receiverPerson.getId());
                        startActivity(intent);
                    }

                }
            });
            copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Only text messages are copied; for other types the message holds an
                        // uploaded file path and the click does nothing.
                        if (chatMessages.get(Integer.parseInt(selectedPosition)).getMessage_type().equalsIgnoreCase("text")) {
                            ClipData clip = ClipData.newPlainText("text", chatMessages.get(Integer.parseInt(selectedPosition)).getMessage().trim());
                            clipboardManager.setPrimaryClip(clip);
                            Toast.makeText(ChatActivity.this, "Copied", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {

        }

        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // A single space typed into the empty box is wiped and the send button hidden, so
                // a message cannot start with a lone space; the attachment button is shown only
                // while the box is empty.
                String query = charSequence.toString();

                if (query.equalsIgnoreCase(" ")) {
                    messageEditText.setText("");
                    sendButton.setVisibility(View.GONE);
                } else {
                    sendButton.setVisibility(View.VISIBLE);
                }
                if (query.length() == 0) {
                    fileUploadButton.setVisibility(View.VISIBLE);
                } else {
                    fileUploadButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Must run after the views are bound, since it wires the send button and attaches the
        // adapter to recyclerChat.
        setupChatListeners();
        replyCrossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatAdapter2.lastMessageType = "";
                replyLayout.setVisibility(View.GONE);
                selectedPosition = "";
                deleteChatButton.setVisibility(View.GONE);
                replyButton.setVisibility(View.GONE);
                copyButton.setVisibility(View.GONE);
            }
        });

        chatAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Attachment button path: storage and camera permissions, then the image pick and
                // crop flow that ends in onActivityResult.
                requestFilePermissions();
            }
        });

        //Recording code
        startaudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bundle used here is the one onCreate received, captured by the listener, so
                // any counters restored from it reflect the state at creation, not at the click.
                restoreRecordState(savedInstanceState);
            }
        });

        stopaudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops a recording started by beginRecording; does nothing when no recorder is
                // active.
                endRecording();
            }
        });

        fileUploadButton.setOnClickListener(v -> {
            STORAGE_PERMISSION_TYPE = 3;
            // Upload button path: storage permissions, then the PDF document picker whose result
            // returns under request code 101.
            checkRecordPermissions();
        });
    }

    /**
     * Opens a system chooser for PDFs; its result arrives in onActivityResult with
     * PDF_REQUEST_CODE.
     */
    private void openPdfChooser() {
        Intent intent = new Intent();
        intent.setType("application/pdf");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Pdf"), PDF_REQUEST_CODE);
    }

    /**
     * Asks the backend to notify all students of the subject; the call runs asynchronously, a
     * success response is not inspected and a failure only shows a retry toast. Without a
     * connection nothing is sent.
     */
    private void sendAllStudentNotification(String main, String messagetype) {
        if (Helper.isNetworkConnected(ChatActivity.this)) {
            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
            webInterface.API_ALLSTUDENT_NOTIFICATION(main, messagetype, "1", Helper.Subjectname).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Toast.makeText(ChatActivity.this, getResources().getString(R.string.Retry_with_Internet_connection), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Notifies one device: the subject id, message, device token and device type are serialized
     * with Gson, AES-encrypted with a key and vector built from Constent.tokenFromJNI(), and
     * posted as a JSON body. The reply body is decrypted with the same key and vector.
     */
    private void sendSingleNotification(String main, String messagetype, String receiverToken, String type) {
        if (Helper.isNetworkConnected(ChatActivity.this)) {
            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);

            UserEncryptionModel encryptionModel = new UserEncryptionModel();

            encryptionModel.setSubject_id(main);
            encryptionModel.setMessage(messagetype);
            encryptionModel.setDevice_token(receiverToken);
            encryptionModel.setDevice_type(type);
            encryptionModel.setType("1");
            encryptionModel.setName(Helper.Subjectname);
            Gson jsonMapper = new Gson();
            String postBody = jsonMapper.toJson(encryptionModel);
            webInterface.API_SINGLE_NOTIFICATION(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()),
                    AES.generateVector(Constent.tokenFromJNI()), postBody)))
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.body() != null) {
                                try {
                                    String res = response.body().string();
                                    JSONObject jsonObject = new JSONObject(AES.decrypt(res, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Toast.makeText(ChatActivity.this, getResources().getString(R.string.Retry_with_Internet_connection), Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            Toast.makeText(this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Binds the send button and attaches the chat list to the node VOD_CHAT_LIVE/<main_id>, the
     * same node every send, delete and child callback in this activity uses.
     */
    private void setupChatListeners() {
        mFirebaseDatabaseReferencevod = FirebaseDatabase.getInstance().getReference().child("VOD_CHAT_LIVE/").child(SharedPreference.getInstance().getString("main_id"));

        new StringBuilder("").append(mFirebaseDatabaseReferencevod).toString();

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty lastMessageType means no message is being quoted; otherwise the send
                // attaches ChatAdapter2.sharedMessage as the quoted original and clears the reply
                // UI afterwards.
                if (ChatAdapter2.lastMessageType.equalsIgnoreCase("")) {
                    // A receiver id equal to the user's own id sends without an original and
                    // notifies all students. Any other receiver gets an original carrying their
                    // id, which is what onChildAdded matches on, plus a single notification when
                    // they are offline.
                    if (receiverPerson.getId().equalsIgnoreCase(Helper.getUserID())) {
                        Calendar calendar = Calendar.getInstance();
                        // Dates are stored in this minute-precision pattern, which the delete
                        // handler parses back to measure a message's age.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
                        String dateString = simpleDateFormat.format(calendar.getTime());
                        if (chatMessages.size() == 0) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("name", SharedPreference.getInstance().getLoggedInUser().getName());
                            map.put("id", Helper.getUserID());
                            map.put("date", dateString);
                        }
                        if (!messageEditText.getText().toString().equals("")) {
                            chatpojovod chatMessage = new chatpojovod(Helper.getUserID(), messageEditText.getText().toString(), SharedPreference.getInstance().getLoggedInUser().getName(), dateString, "1", SharedPreference.getInstance().getLoggedInUser().getProfile_picture(), "admin", SharedPreference.getInstance().getLoggedInUser().getDams_tokken(), messageType, "0");
                            // push() stores the message under a new unique key; the child listener
                            // then adds it to the list, so the sender sees their own message
                            // through the same path as incoming ones.
                            mFirebaseDatabaseReferencevod.push().setValue(chatMessage);
                            sendAllStudentNotification(SharedPreference.getInstance().getString("main_id"), messageType);
                        } else {
                            Helper.showSnackBar(sendButton, "Please enter your query first.");
                            // Returning here leaves the reply state and messageType untouched so
                            // the user can type and try again.
                            return;
                        }
                    } else {
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
                        String dateString = simpleDateFormat.format(calendar.getTime());
                        if (chatMessages.size() == 0) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("name", SharedPreference.getInstance().getLoggedInUser().getName());
                            map.put("id", Helper.getUserID());
                            map.put("date", dateString);
                        }
                        if (!messageEditText.getText().toString().equals("")) {
                            Original original = new Original();
                            original.setId(receiverPerson.getId());
                            chatpojovod chatMessage = new chatpojovod(Helper.getUserID(), messageEditText.getText().toString(), SharedPreference.getInstance().getLoggedInUser().getName(), dateString, "1", SharedPreference.getInstance().getLoggedInUser().getProfile_picture(), "admin", SharedPreference.getInstance().getLoggedInUser().getDams_tokken(), messageType, original, "0");
                            mFirebaseDatabaseReferencevod.push().setValue(chatMessage);
                            checkStudentOnlineAndNotify(SharedPreference.getInstance().getString("main_id"), messageType);
                        } else {
                            Helper.showSnackBar(sendButton, "Please enter your query first.");
                            return;
                        }
                    }
                    // Reset only after a successful send; messageType goes back to text so a later
                    // typed message is not tagged with an upload's type.
                    messageEditText.setText("");
                    messageType = "text";
                    Helper.hideKeyboard(ChatActivity.this);
                } else {
                    if (receiverPerson.getId().equalsIgnoreCase(Helper.getUserID())) {
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
                        String dateString = simpleDateFormat.format(calendar.getTime());
                        if (chatMessages.size() == 0) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("name", SharedPreference.getInstance().getLoggedInUser().getName());
                            map.put("id", Helper.getUserID());
                            map.put("date", dateString);
                        }
                        if (!messageEditText.getText().toString().equals("")) {
                            Original original = ChatAdapter2.sharedMessage;
                            chatpojovod chatMessage = new chatpojovod(Helper.getUserID(), messageEditText.getText().toString(), SharedPreference.getInstance().getLoggedInUser().getName(), dateString, "1", SharedPreference.getInstance().getLoggedInUser().getProfile_picture(), "admin", SharedPreference.getInstance().getLoggedInUser().getDams_tokken(), messageType, original, "0");
                            mFirebaseDatabaseReferencevod.push().setValue(chatMessage);
                            sendAllStudentNotification(SharedPreference.getInstance().getString("main_id"), messageType);
                            messageEditText.setText("");
                            messageType = "text";
                            Helper.hideKeyboard(ChatActivity.this);
                        } else {
                            // Unlike the non-reply branch there is no return, so the reply
                            // selection below is cleared even when the box was empty.
                            Helper.showSnackBar(sendButton, "Please enter your query first.");
                        }
                        ChatAdapter2.lastMessageType = "";
                        replyLayout.setVisibility(View.GONE);
                        selectedPosition = "";
                        deleteChatButton.setVisibility(View.GONE);
                        copyButton.setVisibility(View.GONE);
                        replyButton.setVisibility(View.GONE);
                    } else {
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
                        String dateString = simpleDateFormat.format(calendar.getTime());
                        if (chatMessages.size() == 0) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("name", SharedPreference.getInstance().getLoggedInUser().getName());
                            map.put("id", Helper.getUserID());
                            map.put("date", dateString);
                        }
                        if (!messageEditText.getText().toString().equals("")) {
                            Original original = ChatAdapter2.sharedMessage;
                            // Stamps the receiver id on the shared quoted object so the stored
                            // original matches this conversation in onChildAdded.
                            original.setId(receiverPerson.getId());
                            chatpojovod chatMessage = new chatpojovod(Helper.getUserID(), messageEditText.getText().toString(), SharedPreference.getInstance().getLoggedInUser().getName(), dateString, "1", SharedPreference.getInstance().getLoggedInUser().getProfile_picture(), "admin", SharedPreference.getInstance().getLoggedInUser().getDams_tokken(), messageType, original, "0");
                            mFirebaseDatabaseReferencevod.push().setValue(chatMessage);
                            checkStudentOnlineAndNotify(SharedPreference.getInstance().getString("main_id"), messageType);
                            messageEditText.setText("");
                            messageType = "text";
                            Helper.hideKeyboard(ChatActivity.this);
                        } else {
                            Helper.showSnackBar(sendButton, "Please enter your query first.");
                        }
                        ChatAdapter2.lastMessageType = "";
                        replyLayout.setVisibility(View.GONE);
                        selectedPosition = "";
                        deleteChatButton.setVisibility(View.GONE);
                        copyButton.setVisibility(View.GONE);
                        replyButton.setVisibility(View.GONE);
                    }
                }
            }
        });
        chatMessages.clear();
        // The adapter gets the same list instance that onChildAdded and onChildRemoved change, so
        // their notify calls are enough to refresh the rows.
        chatAdapter = new ChatAdapter2(ChatActivity.this, "", chatMessages, 1, checkUser, chatVodArray, chatVodArraySize);
        LinearLayoutManager chatLayoutManager = new LinearLayoutManager(this);
        // Stacks rows from the bottom, so a short chat sits next to the input box.
        chatLayoutManager.setStackFromEnd(true);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerChat.setLayoutManager(chatLayoutManager);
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
        // onChildAdded fires once for each existing child when attached and then for each new one,
        // so history and live messages pass through this single filter.
        mFirebaseDatabaseReferencevod.addChildEventListener(chatChildListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // Filter, traced: if neither the receiver nor the message has type admin, a
                // message is kept when its sender id or its original id equals the receiver id.
                // Otherwise it is kept when the receiver is admin and the original is missing or
                // has a profile picture, or when an original's id equals the receiver id. Example:
                // for a non-admin receiver with id 42, an admin message whose original id is 42 is
                // kept, and one without an original is dropped.
                chatpojovod chatMessage = dataSnapshot.getValue(chatpojovod.class);
                // Keep only the messages that belong to the conversation with the receiver
                if (!receiverPerson.getType().equalsIgnoreCase("admin") && !chatMessage.getType().equalsIgnoreCase("admin")) {
                    if (receiverPerson.getId().equalsIgnoreCase(chatMessage.getId())) {
                        // The key is appended in the same step as the message to keep both lists
                        // aligned.
                        chatMessages.add(chatMessage);
                        messageKeys.add(dataSnapshot.getKey());
                    } else if (chatMessage.getOriginal() != null) {
                        if (receiverPerson.getId().equalsIgnoreCase(chatMessage.getOriginal().getId())) {
                            chatMessages.add(chatMessage);
                            messageKeys.add(dataSnapshot.getKey());
                        }
                    }
                } else {
                    if (chatMessage.getOriginal() != null) {
                        if (chatMessage.getOriginal().getProfile_picture() != null) {
                            if (receiverPerson.getType().equalsIgnoreCase("admin")) {
                                chatMessages.add(chatMessage);
                                messageKeys.add(dataSnapshot.getKey());
                            } else {
                                if (chatMessage.getOriginal() != null) {
                                    if (receiverPerson.getId().equalsIgnoreCase(chatMessage.getOriginal().getId())) {
                                        chatMessages.add(chatMessage);
                                        messageKeys.add(dataSnapshot.getKey());
                                    }
                                }
                            }
                        } else {
                            if (chatMessage.getOriginal() != null) {
                                if (receiverPerson.getId().equalsIgnoreCase(chatMessage.getOriginal().getId())) {
                                    chatMessages.add(chatMessage);
                                    messageKeys.add(dataSnapshot.getKey());
                                }
                            }
                        }
                    } else {
                        if (receiverPerson.getType().equalsIgnoreCase("admin")) {
                            chatMessages.add(chatMessage);
                            messageKeys.add(dataSnapshot.getKey());
                        } else {
                            if (chatMessage.getOriginal() != null) {
                                if (receiverPerson.getId().equalsIgnoreCase(chatMessage.getOriginal().getId())) {
                                    chatMessages.add(chatMessage);
                                    messageKeys.add(dataSnapshot.getKey());
                                }
                            }
                        }
                    }
                }
                // Runs for every added child, including filtered-out ones, and redraws the whole
                // list before scrolling to the end.
                chatAdapter.notifyDataSetChanged();
                recyclerChat.smoothScrollToPosition(chatMessages.size());
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                try {
                    // The row dropped is the one whose key matches the removed snapshot; a
                    // message filtered out here has no row and leaves both lists untouched.
                    int position = messageKeys.indexOf(dataSnapshot.getKey());
                    if (position < 0) {
                        return;
                    }
                    messageKeys.remove(position);
                    chatMessages.remove(position);
                    chatAdapter.notifyItemRemoved(position);
                    // Rebinds the rows after the removed one so views bound with the old positions
                    // are refreshed.
                    chatAdapter.notifyItemRangeChanged(position, chatAdapter.getItemCount() - position);
                    ChatAdapter2.lastMessageType = "";
                    // The selection may have pointed at the removed or a shifted row, so the reply
                    // and delete controls are hidden.
                    replyLayout.setVisibility(View.GONE);
                    deleteChatButton.setVisibility(View.GONE);
                    replyButton.setVisibility(View.GONE);
                } catch (Exception e) {

                }
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the child listener stops callbacks into the lists and views of a destroyed
        // activity.
        if (chatChildListener != null) {
            mFirebaseDatabaseReferencevod.removeEventListener(chatChildListener);
        }
        if (recordHandler != null) {
            // Clears the self-reposting timer runnable of the recording dialog.
            recordHandler.removeCallbacksAndMessages(null);
        }
        stopPlaybackTimer();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // lastMessageType is static on ChatAdapter2 and outlives this activity, so a pending reply
        // is cleared here.
        ChatAdapter2.lastMessageType = "";
    }

    private LinearLayout debugRootView;

    // Reads the receiver's presence and notifies them directly while they are offline
    public boolean checkStudentOnlineAndNotify(String subjectid, String msg) {
        // One-element arrays act as holders the anonymous listener can write to; checkuser starts
        // as true, so nothing is sent until an online value of false has been read.
        final boolean[] checkuser = {true};
        final String[] receiver_token = new String[1];
        final String[] receiver_type = new String[1];
        checkuseronline = FirebaseDatabase.getInstance().getReference().child("vod_live_status/students").child(SharedPreference.getInstance().getString("main_id"));
        // Reads vod_live_status/students/<main_id>/<receiver id>, the record updateVodLiveStatus
        // writes for students, including device_token, type and online.
        checkuseronline.child(receiverPerson.getId()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // The notification fires when the type child is reached, using the token and
                // online flag read in earlier iterations; a type key met before online still sees
                // the initial true and sends nothing.
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    if (postSnapshot.getKey().equalsIgnoreCase("device_token")) {
                        String user = (String) postSnapshot.getValue();
                        receiver_token[0] = user;
                    }
                    if (postSnapshot.getKey().equalsIgnoreCase("type")) {
                        String user = (String) postSnapshot.getValue();
                        receiver_type[0] = user;
                        if (!checkuser[0]) {
                            sendSingleNotification(subjectid, msg, receiver_token[0], receiver_type[0]);
                        }
                    }
                    if (postSnapshot.getKey().equalsIgnoreCase("online")) {
                        boolean user = (Boolean) postSnapshot.getValue();
                        checkuser[0] = user;
                    }
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        return checkuser[0];
    }


    /**
     * Requests storage and camera permissions for the image flow; PERMISSION_TYPE 1 tells
     * onRequestPermissionsResult to launch the image picker after a grant.
     */
    private void requestFilePermissions() {
        permissionList = new ArrayList<AppPermissionsRunTime.MyPermissionConstants>();
        permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_READ_EXTERNAL_STORAGE);
        permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_WRITE_EXTERNAL_STORAGE);
        permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_CAMERA);
        PERMISSION_TYPE = 1;
        // The call below runs only when all three permissions are already granted. After a grant
        // through the system dialog, onRequestPermissionsResult runs it.
        if (AppPermissionsRunTime.checkPermission(this, permissionList, PERMISSION_REQUEST_CODE)) {
            CropImage.startPickImageActivity(this);
        }
    }

    /**
     * Requests storage permissions for the PDF flow, setting PERMISSION_TYPE 2 so a later grant
     * opens openDocumentPicker; when already granted it opens it at once.
     */
    private void checkRecordPermissions() {
        permissionList = new ArrayList<AppPermissionsRunTime.MyPermissionConstants>();
        PERMISSION_TYPE = 2;
        permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_READ_EXTERNAL_STORAGE);
        permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_WRITE_EXTERNAL_STORAGE);
        if (AppPermissionsRunTime.checkPermission(this, permissionList, PERMISSION_REQUEST_CODE)) {
            openDocumentPicker();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both permission requests share PERMISSION_REQUEST_CODE.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean mandatory_permission_not_granted = false;
            // The loop stops at the first denied entry, so one result adds at most 1 to the
            // counter.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    mandatory_permission_not_granted = true;
                    multiplePermissionCounter++;
                    break;
                }
            }
            if (mandatory_permission_not_granted) {
                // Example: a first denial makes the counter 1 and re-asks with the same
                // permissionList; a second makes it 2 and shows the denial dialog. The counter is
                // never reset, so every later denial also goes straight to the dialog.
                if (multiplePermissionCounter >= 2) {
                    Helper.aDialogOnPermissionDenied(this);
                    return;
                } else {
                    AppPermissionsRunTime.checkPermission(this, permissionList, PERMISSION_REQUEST_CODE);
                    return;
                }

            } else {
                // PERMISSION_TYPE is 1 after requestFilePermissions and 2 after
                // checkRecordPermissions, so the grant opens the picker of the last request.
                if (PERMISSION_TYPE == 2) {
                    openDocumentPicker();
                } else if (PERMISSION_TYPE == 1) {
                    CropImage.startPickImageActivity(this);
                }
                return;
            }
        }
        // Results for any other request code go to the default handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Lets the user pick one openable PDF; the result returns to onActivityResult under request
     * code 101, which resolves the URI to a path and hands it to handlePickedFile.
     */
    private void openDocumentPicker() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            // Filter to only show results that can be "opened", such as a
            // file (as opposed to a list of contacts or timezones)
            intent.addCategory(Intent.CATEGORY_OPENABLE);

            // Filter to show only PDF files.
            intent.setType("application/pdf");
            startActivityForResult(intent, 101);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Modal recording dialog: Record toggles beginRecording and endRecording, Play replays
     * fileName, Send uploads it and Cancel discards it. Both Send and Cancel clear the handler so
     * the timer runnable stops.
     */
    private void showRecordDialog() {
        final Dialog dialog = new Dialog(this, R.style.CustomAlertDialog);
        dialog.setContentView(R.layout.custom_dialog_record);
        dialog.setCanceledOnTouchOutside(false);
        // Neither back nor an outside touch closes it, so Send and Cancel are the only ways out
        // and the only ones that stop its timer.
        dialog.setCancelable(false);
        dialog.show();
        Button record = dialog.findViewById(R.id.record);
        timerText = dialog.findViewById(R.id.timerno);
        playButton = dialog.findViewById(R.id.play);
        Button send = dialog.findViewById(R.id.send);
        Button cancel = dialog.findViewById(R.id.cancel);
        final Handler handler = new Handler();
        recordHandler = handler;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Example: seconds = 3725 gives 1 hour, 2 minutes and 5 seconds, shown as 1:02:05.
                int hrs = seconds / 3600;
                int min = seconds % 3600 / 60;
                int sec = seconds % 60;
                elapsedText = String.format(Locale.getDefault(), "%d:%02d:%02d", hrs, min, sec);
                timerText.setText(elapsedText);
                if (running) {
                    seconds++;
                }
                // Re-posts itself every 1000 ms until send, cancel or onDestroy clears the handler;
                // dismissing the dialog alone would not stop it.
                handler.postDelayed(this, 1000);
            }
        });
        record.setText("Record");

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Send needs a recording path; playback is paused and the counter stopped and
                // reset before the upload, and the handler is cleared so the timer stops.
                if (fileName != "" && fileName != null) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    seconds = 0;
                    running = false;
                    uploadRecordedAudio();
                    handler.removeCallbacksAndMessages(null);
                    dialog.dismiss();
                } else {
                    Toast.makeText(ChatActivity.this, "Please record audio", Toast.LENGTH_SHORT).show();
                }
            }
        });

        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's label holds its state: Record starts a new file and resets the
                // counter, Stop finishes the file and freezes the counter.
                if (record.getText().equals("Record")) {
                    // beginRecording stops any earlier recorder first, so pressing Record again
                    // replaces the previous file path.
                    beginRecording();
                    seconds = 0;
                    running = true;
                    record.setText("Stop");
                } else if (record.getText().equals("Stop")) {
                    record.setText("Record");
                    running = false;
                    endRecording();
                }
            }
        });
        playButton.setText("Play");

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playButton.getText().equals("Play")) {
                    int sec = seconds;
                    // A zero counter means nothing has been recorded in this dialog yet.
                    if (sec == 0) {
                        Toast.makeText(ChatActivity.this, "Please Record Audio", Toast.LENGTH_SHORT).show();
                    } else {
                        // The previous player is released before a new one is created from
                        // fileName, so repeated plays do not hold several players.
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = MediaPlayer.create(ChatActivity.this, Uri.parse(fileName));
                        mediaPlayer.start();
                        playButton.setText("Pause");
                        // The playback timer turns the label back to Play when the clip ends.
                        startPlaybackTimer();
                    }
                } else if (playButton.getText().equals("Pause")) {
                    stopPlaybackTimer();
                    playButton.setText("Play");
                    mediaPlayer.pause();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                seconds = 0;
                running = false;
                // Clearing fileName makes Send refuse until a new recording is made.
                fileName = "";
                dialog.dismiss();
                handler.removeCallbacksAndMessages(null);
            }
        });
    }

    /**
     * Writes a server-side timestamp as this user's online value under the reference
     * publishUserPresence creates; nothing is written once the activity is destroyed or while that
     * reference is null.
     */
    private void setOnlineTimestamp() {
        if (!isDestroyed()) {
            if (mFirebaseDatabaseReference1 != null && ServerValue.TIMESTAMP != null) {
                try {
                    mFirebaseDatabaseReference1.child(Helper.getUserID()).child("online").setValue(ServerValue.TIMESTAMP);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Creates the VOD_CHAT_LIVE/1_5 reference only on the first call and writes this user's online
     * flag and profile fields under it; later calls do nothing because the reference is no longer
     * null.
     */
    private void publishUserPresence() {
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
     * Called from onStop: sets online to false in the presence node chosen by updateVodLiveStatus.
     * If that method matched neither expert value, the reference is null and nothing is written.
     */
    private void setOfflineStatus() {
        if (!isDestroyed()) {
            if (mFirebaseDatabaseReference1vod != null && ServerValue.TIMESTAMP != null) {
                try {
                    mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("online").setValue(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * An is_expert of 0 publishes presence under vod_live_status/students, 1 under
     * vod_live_status/teachers, both keyed by main_id and user id; any other value writes nothing.
     * The device_token, type and online children written here are the ones
     * checkStudentOnlineAndNotify reads before notifying.
     */
    private void updateVodLiveStatus() {
        if (loggedUser.getIs_expert().equalsIgnoreCase("0")) {
            try {
                mFirebaseDatabaseReference1vod = FirebaseDatabase.getInstance().getReference().child("vod_live_status/students").child(SharedPreference.getInstance().getString("main_id"));
                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("name").setValue(SharedPreference.getInstance().getLoggedInUser().getName());
                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("profile_picture").setValue(SharedPreference.getInstance().getLoggedInUser().getProfile_picture());
                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("erp_token").setValue(SharedPreference.getInstance().getLoggedInUser().getDams_tokken());
                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("type").setValue("android");
                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("device_token").setValue(SharedPreference.getInstance().getString("firebase_token_id"));
                // online is written last, after the profile and token fields.
                mFirebaseDatabaseReference1vod.child(Helper.getUserID()).child("online").setValue(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (loggedUser.getIs_expert().equalsIgnoreCase("1")) {
            try {
                mFirebaseDatabaseReference1vod = FirebaseDatabase.getInstance().getReference().child("vod_live_status/teachers").child(SharedPreference.getInstance().getString("main_id"));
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
    @Override
    public void onResume() {
        super.onResume();
        // Presence is set online on every resume and offline in onStop, so it follows whether the
        // screen is visible.
        updateVodLiveStatus();
        // Resets TeacherChat's static forwardMode each time this screen resumes.
        TeacherChat.forwardMode = "";
        Helper.checkXposed(this);
    }

    /**
     * Starts recording microphone audio into a new file in the external cache directory, named
     * with a random UUID so each recording gets its own file.
     */
    private void beginRecording() {
        if (recorder != null) {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        String random = UUID.randomUUID().toString();
        // onS3UploadData tags an upload as audio when its returned path contains .mp3.
        fileName = getExternalCacheDir().getAbsolutePath() + "/" + random + ".mp3";
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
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
     * Stops, resets and releases the recorder and drops the reference, so calling it again or with
     * no active recording does nothing.
     */
    private void endRecording() {
        if (recorder != null) {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Restores seconds, running and wasRunning from the bundle when one exists, then opens the
     * recording dialog; with a null bundle the current counters are kept.
     */
    private void restoreRecordState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            seconds = savedInstanceState.getInt("seconds");
            running = savedInstanceState.getBoolean("running");
            wasRunning = savedInstanceState.getBoolean("wasRunning");
        }
        showRecordDialog();
    }

    /**
     * Opens the crop screen for the given image; its result returns with
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public void startImageCrop(Uri imageUri) {
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAutoZoomEnabled(true)
                .start(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Picked images go on to cropping.
        if ((requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK) || (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK)) {
            startImageCrop(CropImage.getPickImageResultUri(this, intent));
        }
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is handled whatever the result code, but the bitmap is uploaded only on
            // RESULT_OK.
            CropImage.ActivityResult result = CropImage.getActivityResult(intent);

            if (resultCode == RESULT_OK) {
                try {
                    // The cropped image is loaded as a bitmap and uploaded as type image_vod; the
                    // chat message is written later by onS3UploadData.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), result.getUri());
                    s3Uploader = new s3ImageUploading("next-ias-appsquadz/MadeEasy_profile_images", ChatActivity.this, ChatActivity.this, null);
                    ArrayList<MediaFile> mediaFiles = new ArrayList<MediaFile>();
                    MediaFile mediaFile = new MediaFile();
                    mediaFile.setFile_type("image_vod");
                    mediaFile.setImage(bitmap);
                    mediaFiles.add(mediaFile);
                    s3Uploader.execute(mediaFiles);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (intent != null) {
                try {
                    Uri uri = intent.getData();
                    // The document URI is resolved to a file path, which handlePickedFile then
                    // checks by extension.
                    String path = FilePathHelper.getPath(ChatActivity.this, uri);
                    handlePickedFile(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stops the recorder first if it is still recording so the file is complete, then uploads
     * fileName as type audio.
     */
    public void uploadRecordedAudio() {
        if (recorder != null) {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        s3Uploader = new s3ImageUploading("next-ias-appsquadz/MadeEasy_profile_images", ChatActivity.this, ChatActivity.this, null);
        ArrayList<MediaFile> mediaFiles = new ArrayList<MediaFile>();

        MediaFile mediaFile = new MediaFile();
        mediaFile.setFile_type("audio");
        mediaFile.setFile(fileName);

        mediaFiles.add(mediaFile);
        s3Uploader.execute(mediaFiles);
        // The MediaFile already received the path string, so clearing the field does not change
        // the queued upload; it only makes the dialog's Send refuse to upload the same file again.
        fileName = "";
    }

    /**
     * Accepts a path containing one of the pdf, doc or xls extension strings from resources; null
     * or empty paths and any other files get a format error toast.
     */
    public void handlePickedFile(String pickedFile) {
        MediaFile mediaFile = new MediaFile();
        ArrayList<MediaFile> mediaFiles = new ArrayList<MediaFile>();
        if (!TextUtils.isEmpty(pickedFile) && (pickedFile.contains(getString(R.string.pdf_extension)) || pickedFile.contains(getString(R.string.doc_extension)) || pickedFile.contains(getString(R.string.xls_extension)))) {
            if (pickedFile.contains(getString(R.string.pdf_extension))) {
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.pdf);
                mediaFile.setImage(icon);
                mediaFile.setFile_type("pdf");
            }
            s3Uploader = new s3ImageUploading("next-ias-appsquadz/MadeEasy_profile_images", ChatActivity.this, ChatActivity.this, null);
            // The file name is the last path segment: /storage/emulated/0/Download/notes.pdf gives
            // notes.pdf.
            String[] triallIndex = pickedFile.split("/");
            int tria_position = triallIndex.length - 1;
            mediaFile.setFile_name(triallIndex[tria_position]);
            mediaFile.setFile(pickedFile);
            // The type is set to pdf for every accepted file, including doc and xls, while only
            // pdf files get the icon bitmap.
            mediaFile.setFile_type("pdf");
            mediaFiles.add(mediaFile);
            s3Uploader.execute(mediaFiles);

        } else {
            Toast.makeText(this, R.string.file_format_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onS3UploadData(final ArrayList<MediaFile> uploadedData) {
        if (uploadedData != null && !uploadedData.isEmpty()) {
            mediaFile = uploadedData.get(0);
            // Example: a path containing .mp3 gives audio, one containing .pdf gives pdf, and
            // anything else, such as a cropped image, gives image.
            if (mediaFile.getFile().contains(".mp3")) {
                messageType = "audio";
            } else if (mediaFile.getFile().contains(".pdf")) {
                messageType = "pdf";
            } else {
                messageType = "image";
            }
            // The text box carries the path: each branch below checks and sends its content, then
            // clears it.
            messageEditText.setText(mediaFile.getFile());
            // Same four-way branching as the send button: an empty lastMessageType sends without a
            // quote, and a receiver id equal to the user's own id notifies all students.
            if (ChatAdapter2.lastMessageType.equalsIgnoreCase("")) {
                if (receiverPerson.getId().equalsIgnoreCase(Helper.getUserID())) {
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
                    String dateString = simpleDateFormat.format(calendar.getTime());
                    if (chatMessages.size() == 0) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("name", SharedPreference.getInstance().getLoggedInUser().getName());
                        map.put("id", Helper.getUserID());
                        map.put("date", dateString);
                    }
                    if (!messageEditText.getText().toString().equals("")) {
                        chatpojovod chatMessage = new chatpojovod(Helper.getUserID(), messageEditText.getText().toString(), SharedPreference.getInstance().getLoggedInUser().getName(), dateString, "1", SharedPreference.getInstance().getLoggedInUser().getProfile_picture(), "admin", SharedPreference.getInstance().getLoggedInUser().getDams_tokken(), messageType, "0");
                        mFirebaseDatabaseReferencevod.push().setValue(chatMessage);
                        sendAllStudentNotification(SharedPreference.getInstance().getString("main_id"), messageType);
                    } else {
                        Helper.showSnackBar(sendButton, "Please enter your query first.");
                        return;
                    }
                } else {
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
                    String dateString = simpleDateFormat.format(calendar.getTime());
                    if (chatMessages.size() == 0) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("name", SharedPreference.getInstance().getLoggedInUser().getName());
                        map.put("id", Helper.getUserID());
                        map.put("date", dateString);
                    }
                    if (!messageEditText.getText().toString().equals("")) {
                        Original original = new Original();
                        original.setId(receiverPerson.getId());
                        chatpojovod chatMessage = new chatpojovod(Helper.getUserID(), messageEditText.getText().toString(), SharedPreference.getInstance().getLoggedInUser().getName(), dateString, "1", SharedPreference.getInstance().getLoggedInUser().getProfile_picture(), "admin", SharedPreference.getInstance().getLoggedInUser().getDams_tokken(), messageType, original, "0");
                        mFirebaseDatabaseReferencevod.push().setValue(chatMessage);
                        checkStudentOnlineAndNotify(SharedPreference.getInstance().getString("main_id"), messageType);
                    } else {
                        Helper.showSnackBar(sendButton, "Please enter your query first.");
                        return;
                    }
                }
                messageEditText.setText("");
                messageType = "text";
                Helper.hideKeyboard(ChatActivity.this);
            } else {
                if (receiverPerson.getId().equalsIgnoreCase(Helper.getUserID())) {
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
                    String dateString = simpleDateFormat.format(calendar.getTime());
                    if (chatMessages.size() == 0) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("name", SharedPreference.getInstance().getLoggedInUser().getName());
                        map.put("id", Helper.getUserID());
                        map.put("date", dateString);
                    }
                    if (!messageEditText.getText().toString().equals("")) {
                        // Quotes ChatAdapter2.sharedMessage as stored, without setting the
                        // receiver id on it.
                        chatpojovod chatMessage = new chatpojovod(Helper.getUserID(), messageEditText.getText().toString(), SharedPreference.getInstance().getLoggedInUser().getName(), dateString, "1", SharedPreference.getInstance().getLoggedInUser().getProfile_picture(), "admin", SharedPreference.getInstance().getLoggedInUser().getDams_tokken(), messageType, ChatAdapter2.sharedMessage, "0");
                        mFirebaseDatabaseReferencevod.push().setValue(chatMessage);
                        sendAllStudentNotification(SharedPreference.getInstance().getString("main_id"), messageType);
                        messageEditText.setText("");
                        messageType = "text";
                        Helper.hideKeyboard(ChatActivity.this);
                    } else {
                        Helper.showSnackBar(sendButton, "Please enter your query first.");
                    }
                    ChatAdapter2.lastMessageType = "";
                    replyLayout.setVisibility(View.GONE);
                    selectedPosition = "";
                    deleteChatButton.setVisibility(View.GONE);
                    copyButton.setVisibility(View.GONE);
                    replyButton.setVisibility(View.GONE);
                } else {
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
                    String dateString = simpleDateFormat.format(calendar.getTime());
                    if (chatMessages.size() == 0) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("name", SharedPreference.getInstance().getLoggedInUser().getName());
                        map.put("id", Helper.getUserID());
                        map.put("date", dateString);
                    }
                    if (!messageEditText.getText().toString().equals("")) {
                        chatpojovod chatMessage = new chatpojovod(Helper.getUserID(), messageEditText.getText().toString(), SharedPreference.getInstance().getLoggedInUser().getName(), dateString, "1", SharedPreference.getInstance().getLoggedInUser().getProfile_picture(), "admin", SharedPreference.getInstance().getLoggedInUser().getDams_tokken(), messageType, ChatAdapter2.sharedMessage, "0");
                        mFirebaseDatabaseReferencevod.push().setValue(chatMessage);
                        // This branch passes the message text rather than messageType as the
                        // notification's message argument.
                        checkStudentOnlineAndNotify(SharedPreference.getInstance().getString("main_id"), messageEditText.getText().toString());
                        messageEditText.setText("");
                        messageType = "text";
                        Helper.hideKeyboard(ChatActivity.this);
                    } else {
                        Helper.showSnackBar(sendButton, "Please enter your query first.");
                    }
                }
                ChatAdapter2.lastMessageType = "";
                replyLayout.setVisibility(View.GONE);
                selectedPosition = "";
                deleteChatButton.setVisibility(View.GONE);
                copyButton.setVisibility(View.GONE);
                replyButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onImagePicked(String imagePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        s3Uploader = new s3ImageUploading("next-ias-appsquadz/MadeEasy_profile_images", ChatActivity.this, ChatActivity.this, null);
        ArrayList<MediaFile> mediaFiles = new ArrayList<MediaFile>();
        MediaFile mediaFile = new MediaFile();
        mediaFile.setFile_type("image_vod");
        mediaFile.setImage(bitmap);
        mediaFiles.add(mediaFile);
        s3Uploader.execute(mediaFiles);
    }

    /**
     * Polls the player once a second on a java.util.Timer thread; once playback has stopped it
     * cancels itself and posts the label change to the UI thread, since views may only be changed
     * there.
     */
    public void startPlaybackTimer() {
        playbackTimer = new Timer();
        playbackTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!mediaPlayer.isPlaying()) {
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
     * Cancels and drops the timer only when one exists, so onDestroy, the Pause button and the
     * timer task itself can all call it.
     */
    public void stopPlaybackTimer() {
        if (playbackTimer != null) {
            playbackTimer.cancel();
            playbackTimer = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        setOfflineStatus();
        if (recorder != null) {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }

}
