package com.quarofen.app.customviews.exospeeddemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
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

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.AmazonUpload.AmazonCallBack;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.model.LocationInfo;
import com.quarofen.app.model.UserEncryptionModel;
import com.quarofen.app.model.Video;
import com.quarofen.app.video.model.chatPojo;
import app.ui.adapter2.LiveChatAdapter;
import app.ui.live.CloudFrontCookies;
import com.app.ui.live.picker.ImagePicker;
import app.util.AppHelpers;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveAwsActivity extends AppCompatActivity
        implements Player.Listener, RenderersFactory, PlayerControlView.VisibilityListener, ImagePicker.ActionListener, AmazonCallBack, View.OnClickListener {

    public static final String AD_TAG_URI_KEY = "ad_tag_uri";
    public static final String EXTENSION_KEY = "extension";
    public static final String CHAT_KEY;
    public static RelativeLayout overlayLayout;
    public static TextView msgUsernameView;
    public Video video;
    public StyledPlayerView playerView;
    public ValueEventListener loginStatusListener;
    public EditText chatInputLayout;
    public ImageView transSendButton;
    public EditText chatInput;
    public String subjectId;
    public String videoId2;
    public String courseId2;
    public String topicId;
    public ImageView clearChatButton;
    public Activity hostActivity;
    public String url;
    public LiveChatAdapter chatAdapter;
    public LiveChatAdapter transChatAdapter;
    public boolean startAutoPlay;
    public String contentType;
    public int trackClickCount;
    public String token;
    public LinearLayout chatPanel;
    public CloudFrontCookies cookieData;
    public long startPosition;
    // Fields used only for ad playback.

    private Object imaAdsLoader;
    private Uri loadedAdTagUri;
    private RecyclerView recyclerChat;
    private RelativeLayout chatProgress;
    private Button retryButton;
    private ChildEventListener childEventListener_forlive;
    private ChildEventListener childEventListener_forlive_admin;
    private RecyclerView trans_recycler_view;
    public ArrayList<chatPojo> chatMessages;
    private DatabaseReference mFirebaseDatabaseReference;
    private DatabaseReference mFirebaseDatabaseReference2;

    /**
     * This static entry point only resets the resume position of the given activity.
     */
    public static void refreshSession(LiveAwsActivity hostActivity) {
        hostActivity.resetResumePosition();
    }

    /**
     * Retry is hidden only when a connection is present. The request below checks connectivity
     * again against hostActivity.
     */
    private void fetchVideoLink(Video video) {
        if (Helper.isNetworkConnected(LiveAwsActivity.this)) {
            retryButton.setVisibility(View.GONE);
        }

        if (Helper.isNetworkConnected(hostActivity)) {
            WebInterface service = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel registerModel = new UserEncryptionModel();
            LocationInfo obj = new LocationInfo();
            // When no location is stored, fixed fallback coordinates are sent. Latitude uses the
            // AppHelpers preference check, and longitude checks the stored string directly.
            obj.setLat(AppHelpers.isPrefEmpty("location_lat") ? "28.6289812" : SharedPreference.getInstance().getString("location_lat"));
            obj.setLng(TextUtils.isEmpty(SharedPreference.getInstance().getString("location_lng")) ? "77.376912" : SharedPreference.getInstance().getString("location_lng"));
            obj.setIp(Helper.getLocalIpAddress());
            // Empty build fields are sent as "N/A", so the server never receives an empty value.
            String manufacturer = !TextUtils.isEmpty(Build.MANUFACTURER) ? Build.MANUFACTURER : "N/A";
            obj.setManufacturer(manufacturer);
            String device_model = !TextUtils.isEmpty(Build.MODEL) ? Build.MODEL : "N/A";
            obj.setDevice_model(device_model);
            String os_version = !TextUtils.isEmpty(Build.VERSION.RELEASE) ? Build.VERSION.RELEASE : "N/A";
            obj.setOs_version(os_version);
            // getDRMinfo is called a second time when its first result is not empty.
            String DRMinfo = !TextUtils.isEmpty(Helper.getDRMinfo(hostActivity)) ? Helper.getDRMinfo(hostActivity) : "N/A";
            obj.setDrm_info(DRMinfo);
            registerModel.setLocation(obj);
            registerModel.setName(video.getFile_url());
            registerModel.setCourse_id(SharedPreference.getInstance().getString("id"));
            registerModel.setTile_id(SharedPreference.getInstance().getString("tile_id"));
            registerModel.setType(SharedPreference.getInstance().getString("tile_type"));
            String postModel = new Gson().toJson(registerModel);
            // The request body is the JSON of registerModel, encrypted with a key and IV both
            // derived from Constent.tokenFromJNI(). The response below is decrypted with the same
            // pair, so both sides must use the same token.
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
                            // A null object means the body could not be read, decrypted or parsed
                            // as JSON. That case is reported as a security error rather than a
                            // server message.
                            if (jObjError != null) {
                                String methodName = hostActivity.getLocalClassName();
                                String message = "URL ACTIVE LINK : " + jObjError;
                                if (jObjError.optString("status").equals("true")) {
                                    if (jObjError.optJSONObject("data").has("link")) {
                                        String encyptedactivelink = jObjError.optJSONObject("data").optString("link");
                                        // The playback link is decrypted with a key and IV derived
                                        // from the video's own token, not the request token. When
                                        // both are present, "link" is used before "url".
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
                                    LiveAwsActivity.this.video = video;

                                    String activelink2 = activelink;
                                    String tokent = token;
                                    String contenttype = contentType;
                                    JSONObject data1 = jObjError.optJSONObject("data");
                                    // When no cookie object arrives, the fields are set to empty
                                    // strings so that values from an earlier response are not
                                    // reused for this video.
                                    if (data1.has("cookie")) {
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
                                    // Runs only after url, token, contentType, video and
                                    // cookieData have all been set from this response.
                                    invokePlayerInit(LiveAwsActivity.this);
                                } else {
                                    // Any status other than the literal string "true" passes
                                    // auth_code and message on for the app-wide handling.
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

    private void setUpChat() {
        // This is the per-user node that is watched for loginStatus, separate from the chat node
        // below.
        mFirebaseDatabaseReference2 = FirebaseDatabase.getInstance().getReference().child("QuaroFen_Live/").child(Helper.getUserID());

        // The chat node comes from the video, so each video has its own message stream.
        mFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference().child(AppHelpers.appendThree("QuaroFen_appsquadz/").append(video.getChat_node()).toString());
        registerOnlineUser();
        listenToDoubtManagement();
        listenForLogout("0");


        // This button sends the text in chatInput. Its date includes the year and a comma, which
        // the listeners later convert to millis.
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

            // Empty input is rejected with a snackbar, and nothing is written.
            if (!AppHelpers.textEquals(chatInput, "")) {
                chatPojo chatObj = new chatPojo(Helper.getUserID(), chatInput.getText().toString(), AppHelpers.getLoggedInName(), date, "1", AppHelpers.getLoggedInProfilePicture(), "android", AppHelpers.getLoggedInToken());

                // push() creates a new unique child key, so repeated messages never overwrite each
                // other.
                getFirebaseReference(LiveAwsActivity.this).push().setValue(chatObj);

                // The input is cleared only after the write is issued, so a failed empty check
                // leaves the text in place.
                chatInput.setText("");
                Helper.hideKeyboard(LiveAwsActivity.this);
            } else {
                Helper.showSnackBar(clearChatButton, "Please enter your query first.");
            }
        });
        // Sends from the trans input. The text is trimmed both for the empty check and for the
        // stored message.
        transSendButton.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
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


        // The list is cleared before any listener is attached, so rerunning setup does not keep
        // earlier messages.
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
                        // A loginStatus of "false" on the user's node means this session must end.
                        // The player is paused before sign-out. The value must be stored as a
                        // string, because it is cast directly.
                        if (postSnapshot.getKey().equalsIgnoreCase("loginStatus") && ((String) postSnapshot.getValue()).equalsIgnoreCase("false")) {
                            Toast.makeText(LiveAwsActivity.this, "You are already logged in with some other devices, So you are logged out from this device.", Toast.LENGTH_LONG).show();
                            callPausePlayer(LiveAwsActivity.this);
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

        // The spinner stays visible until any child callback or cancellation hides it.
        chatProgress.setVisibility(View.VISIBLE);

        childEventListener_forlive = new ChildEventListener() {

            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // Every callback, including onCancelled, hides the spinner, so an error or change
                // also ends the loading state.
                getChatProgress(LiveAwsActivity.this).setVisibility(View.GONE);

                chatPojo chat = dataSnapshot.getValue(chatPojo.class);
                if (chat.getMessage() != null && Helper.getUserID() != null) {
                    // Accepts the user's own non-admin messages, or any message whose original
                    // belongs to this user (a reply to them).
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
                        // Both adapters share chatMessages, so one add followed by a notify on
                        // each adapter refreshes both lists.
                        chatMessages.add(chat);
                        // The sort is a plain string comparison. It orders correctly only while
                        // all dates are millis strings of the same length.
                        Collections.sort(chatMessages, (lhs, rhs) -> lhs.getDate().compareTo(rhs.getDate()));
                        chatAdapter.notifyDataSetChanged();
                        transChatAdapter.notifyDataSetChanged();
                        // Scrolling to size, one past the last index, brings the newest message
                        // into view.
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
        // The spinner is shown again here in case something hid it between the earlier call and
        // this point.
        if (chatProgress != null && chatProgress.getVisibility() == View.GONE) {
            chatProgress.setVisibility(View.VISIBLE);
        }
        childEventListener_forlive_admin = new ChildEventListener() {

            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                getChatProgress(LiveAwsActivity.this).setVisibility(View.GONE);

                chatPojo chat = dataSnapshot.getValue(chatPojo.class);
                // A null snapshot value throws here, not later on getMessage.
                if (Objects.requireNonNull(chat).getMessage() != null) {
                    // Accepts admin broadcasts, which have no original, or any message whose
                    // original belongs to this user.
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

        // Two separate queries feed the same list. The first matches messages whose id is this
        // user's, and the second matches messages of type "admin".
        Query firstQuery = mFirebaseDatabaseReference.orderByChild("id").equalTo(Helper.getUserID());
        Query secondQuery = mFirebaseDatabaseReference.orderByChild("type").equalTo("admin");
        firstQuery.addChildEventListener(childEventListener_forlive);
        secondQuery.addChildEventListener(childEventListener_forlive_admin);

        // The adapters are assigned after the listeners are added. The callbacks read the fields
        // when they run, so they use whichever adapters are set by then.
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

    private void releaseAdsLoader() {
        if (imaAdsLoader != null) {
            try {
                // The class is looked up by name, so this class has no compile-time reference to
                // the IMA extension. Any reflection or release failure is rethrown as an
                // IllegalStateException.
                Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsLoader")
                        .getMethod("release").invoke(imaAdsLoader);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // These are cleared after release, so a second call does nothing until a new loader is
            // created.
            imaAdsLoader = null;
            loadedAdTagUri = null;
            // Views the ad loader added to the overlay are removed together with the loader.
            playerView.getOverlayFrameLayout().removeAllViews();
        }
    }

}
