/*
 * Shows a custom screen for a meeting that has already been joined through the ZoomSDK services.
 * onCreate reads the session extras, builds the views and registers this activity with the SDK and
 * the app's callback singletons, and those callbacks drive later updates. Most meeting, user and
 * share events lead to checkShowVideoLayout, which picks a layout with getNewVideoMeetingLayout
 * and swaps it in through removeOldLayout and addNewLayout, keyed on currentLayoutType. Chat is
 * held in listChat and copied to the local ChatTable through DBHelper, a label moves around the
 * video every few seconds, and a Timer started in onResume checks for presentation displays to
 * warn about mirroring.
 */
package us.zoom.sdksample.inmeetingfunction.customizedmeetingui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ThreadLocalRandom;

import us.zoom.sdk.BOControllerError;
import us.zoom.sdk.BOStatus;
import us.zoom.sdk.ChatMessageDeleteType;
import us.zoom.sdk.FreeMeetingNeedUpgradeType;
import us.zoom.sdk.IBOAdmin;
import us.zoom.sdk.IBOAssistant;
import us.zoom.sdk.IBOAttendee;
import us.zoom.sdk.IBOAttendeeEvent;
import us.zoom.sdk.IBOData;
import us.zoom.sdk.IBODataEvent;
import us.zoom.sdk.IInterpretationLanguage;
import us.zoom.sdk.IMeetingInterpretationControllerEvent;
import us.zoom.sdk.IZoomRetrieveSMSVerificationCodeHandler;
import us.zoom.sdk.IZoomVerifySMSVerificationCodeHandler;
import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.InMeetingBOController;
import us.zoom.sdk.InMeetingChatController;
import us.zoom.sdk.InMeetingChatMessage;
import us.zoom.sdk.InMeetingEventHandler;
import us.zoom.sdk.InMeetingInterpretationController;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.InMeetingVideoController;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.MobileRTCRenderInfo;
import us.zoom.sdk.MobileRTCSMSVerificationError;
import us.zoom.sdk.MobileRTCShareView;
import us.zoom.sdk.MobileRTCVideoUnitRenderInfo;
import us.zoom.sdk.MobileRTCVideoView;
import us.zoom.sdk.MobileRTCVideoViewManager;
import us.zoom.sdk.ReturnToMainSessionHandler;
import us.zoom.sdk.ShareSettingType;
import us.zoom.sdk.SmsListener;
import us.zoom.sdk.SmsService;
import us.zoom.sdk.VideoQuality;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKCountryCode;
import us.zoom.sdksample.Const;
import us.zoom.sdksample.R;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.audio.MeetingAudioHelper;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.bo.BOEventCallback;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.other.MeetingCommonCallback;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.remotecontrol.MeetingRemoteControlHelper;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.share.MeetingShareCallback;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.share.MeetingShareHelper;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.user.MeetingUserCallback;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.video.MeetingVideoHelper;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.view.MeetingWindowHelper;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.view.RealNameAuthDialog;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.view.adapter.ChatAdapter;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.view.share.AnnotateToolbar;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.view.share.CustomShareView;
import us.zoom.sdksample.localdb.DBHelper;
import us.zoom.sdksample.model.ChatModel;
import us.zoom.sdksample.ui.APIUserStartJoinMeetingActivity;
import us.zoom.sdksample.ui.InitAuthSDKActivity;
import us.zoom.sdksample.ui.UIUtil;
import us.zoom.sdksample.ui.ZoomLiveAuthSDKActivity;

/**
 * The activity receives share, user, common-meeting and breakout-room events from the app's
 * callback singletons, SMS events from SmsService, and view clicks and touches on itself.
 * registerListener adds these registrations and unRegisterListener removes them in onDestroy.
 * BOEventCallback is the exception: it is added only after admin rights arrive.
 */
public class ZoomMyLiveMeetingActivity extends FragmentActivity implements View.OnClickListener, MeetingShareCallback.ShareEvent, MeetingUserCallback.UserEvent, MeetingCommonCallback.CommonEvent, SmsListener, BOEventCallback.BOEvent, View.OnTouchListener {

    private static final String TAG = ZoomMyLiveMeetingActivity.class.getSimpleName();
    /**
     * Request codes that come back through onActivityResult. REQUEST_SHARE_SCREEN_PERMISSION
     * carries the screen-capture result, and the two alert-window codes come back after the
     * overlay settings screen closes.
     */
    public static final int REQUEST_SHARE_SCREEN_PERMISSION = 1001;
    public static final int REQUEST_SYSTEM_ALERT_WINDOW = 1002;
    public static final int REQUEST_SYSTEM_ALERT_WINDOW_FOR_MINIWINDOW = 1003;
    public static final int REQUEST_CHAT_CODE = 1000;

    /**
     * Codes passed to ActivityCompat.requestPermissions. onRequestPermissionsResult ignores them
     * and dispatches on the permission name, so a grant causes the same follow-up action whichever
     * code asked for it.
     */
    public static final int REQUEST_CAMERA_CODE = 1010;
    public static final int REQUEST_AUDIO_CODE = 1011;
    public static final int REQUEST_STORAGE_CODE = 1012;


    /**
     * Possible values of from. Only JOIN_FROM_APIUSER changes behaviour: it makes showMainActivity
     * bring APIUserStartJoinMeetingActivity forward when this screen finishes.
     */
    public static final int JOIN_FROM_UNLOGIN = 1;
    public static final int JOIN_FROM_APIUSER = 2;

    /**
     * True while the mirroring dialog is up. The 3 s polling timer in onResume calls onMirroring
     * on every tick, and this flag stops each tick from stacking a new dialog. It is cleared when
     * no presentation display remains.
     */
    public boolean mirrorstatus = false;

    /**
     * Read from the "from" extra in onCreate. It stays 0 when the intent has no extras, and then
     * showMainActivity does nothing.
     */
    private int from = 0;

    private Intent mScreenInfoData;
    private SmsService smsService;
    private MeetingService mMeetingService;
    /**
     * Static, so it is shared by every instance of this activity and outlives it. -1 means no
     * share is active. updateAnnotationBar only considers the annotation bar when the value is
     * greater than 0.
     */
    public static long mCurShareUserId = -1;
    public ImageView back;
    public Dialog builder;
    private TextView toolbarTitleTV;
    private TextView coursename;
    private TextView subejct_video_name;
    private FrameLayout mMeetingVideoView;
    private View mNormalSenceView;
    private RecyclerView recyclerView;
    public View rootView2;
    private TextView floatingText;
    private BottomSheetDialog watchlist;
    public Configuration checkorentation;
    public RecyclerView rcyChatList;
    public LinearLayout linearLayout;
    public EditText edtMessage;
    private EditText etMessage;
    public DBHelper dbHelper;
    public ArrayList<ChatModel> listChat;
    public String meeting_id,meeting_type, userid, course_id, mobile, stream_id, segment;
    public String user_id;
    public ImageView btnSend;
    private ImageView ivSend;
    private ChatAdapter chatAdapter;
    public RelativeLayout chatwindow;
    public RelativeLayout chatNotify;
    public LinearLayout btnAudio;
    public LinearLayout btnRaiseHand;
    public LinearLayout btnvideo;
    public RelativeLayout btnChats;
    public RelativeLayout menu;
    public ValueEventListener childEventListener_allow_participant_to_unmute;
    public String allow_participant_to_unmute = "0";
    public ImageView closeChatwindow;
    public Dialog dialog;
    private ImageView fullscreen;
    public ImageView unfullscreen;
    public Button btnLeaveZoomMeeting;
    public RelativeLayout buttonBar;
    public ImageView close;
    public ImageView btnRaiseHandimage;
    public ImageView handup;
    /**
     * Layout kinds chosen by getNewVideoMeetingLayout and applied by addNewLayout.
     * currentLayoutType holds the one on screen, and -1 means none, so the next
     * checkShowVideoLayout always rebuilds.
     */
    private final int LAYOUT_TYPE_PREVIEW = 0;
    private final int LAYOUT_TYPE_WAITHOST = 1;
    private final int LAYOUT_TYPE_IN_WAIT_ROOM = 2;
    private final int LAYOUT_TYPE_ONLY_MYSELF = 3;
    private final int LAYOUT_TYPE_ONETOONE = 4;
    private final int LAYOUT_TYPE_LIST_VIDEO = 5;
    private final int LAYOUT_TYPE_VIEW_SHARE = 6;
    private final int LAYOUT_TYPE_SHARING_VIEW = 7;
    private final int LAYOUT_TYPE_WEBINAR_ATTENDEE = 8;
    private int currentLayoutType = -1;

    private MobileRTCVideoView mDefaultVideoView;
    private MobileRTCVideoViewManager mDefaultVideoViewMgr;
    private MobileRTCShareView mShareView;
    private AnnotateToolbar mDrawingView;

    private View mWaitJoinView;
    private View mWaitRoomView;
    private Button mBtnJoinBo;
    private Button mBtnRequestHelp;
    private RecyclerView mVideoListView;
    private TextView mConnectingText;
    private ZoomLiveAttenderVideoAdapter mAdapter;

    private MeetingRemoteControlHelper remoteControlHelper;

    /**
     * Display size in pixels, read once in onCreate. onTouch uses it to keep the dragged video
     * strip inside the screen. Nothing shown here refreshes it after rotation.
     */
    public int screenHight;
    public int screenWidth;
    /**
     * Offset between the dragged view's position and the finger's raw position, recorded on
     * ACTION_DOWN so the view keeps the same grip point while it moves.
     */
    public float dX;
    public float dY;
    public int lastAction;
    /**
     * Set by onMeetingFail. The leave-complete dialogs in onMeetingLeaveComplete then skip
     * finish().
     */
    private boolean mMeetingFailed = false;

    private CustomShareView customShareView;

    private MeetingAudioHelper meetingAudioHelper;
    private MeetingVideoHelper meetingVideoHelper;
    private MeetingShareHelper meetingShareHelper;
    private Timer timer2;


    /**
     * Toggle state for taps on the video view: 0 means the button bar is hidden and the next tap
     * shows it, 1 means it is shown and the next tap hides it.
     */
    public int liveZoomStatus = 0;
    /**
     * User id of the meeting host, found by getHostid after each status change. It stays 0 until a
     * host is seen, and pinVideoListener pins whatever this holds.
     */
    public long hostid = 0;
    public long currentuserid;
    public int i = 0;
    /**
     * Time of the last accepted menu tap, used by onWatchlistClicked to drop taps less than 1000
     * ms apart.
     */
    public long mLastClickTime_frame2 = 0;
    /**
     * One shared throttle stamp for ShowCanceldialog, showUnmuteConfirmDialog,
     * showStartVideoConfirmDialog and showJoinFailDialog. A second dialog requested within 1000 ms
     * of any of them is dropped.
     */
    public long mLastClickTime_frame5 = 0;


    public String separatedByString = "-@$%-@$%-@$%-@$%-";
    public String mFlag = "0";
    /**
     * Shared by every view routed to onClick. A tap on any button less than 1000 ms after a tap on
     * another button is ignored.
     */
    private long mLastClickTime = 0L;
    private InMeetingService mInMeetingService;

    private InMeetingVideoController mInMeetingVideoController;
    private InMeetingServiceListener mInMeetingServiceListener;
    private PhoneStateListener phoneStateListener;

    /**
     * True when the video strip is shown. openwatchlist_dailog_resource offers the self-view
     * option only while it is false.
     */
    public boolean selfview = true;
    /**
     * 0 means the menu sheet offers "hide buttons", 1 means it offers "show buttons". Only the
     * sheet reads it.
     */
    public int menubar = 0;


    /**
     * Checks a permission against this process's own pid and uid. A null or empty name, or any
     * Throwable from checkPermission, returns -1, which equals PackageManager.PERMISSION_DENIED,
     * so callers treat those cases as not granted.
     */
    @Override
    public int checkSelfPermission(String permission) {
        int iCheckPermission = -1;
        if (permission != null && permission.length() != 0) {
            try {
                iCheckPermission = checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
            } catch (Throwable unused) {
            }
        }
        return iCheckPermission;
    }

    /**
     * Builds the screen and wires it to the SDK. It finishes at once if either SDK service is
     * missing. Otherwise it reads the extras, creates the helpers, registers listeners, inflates
     * the views, starts the label cycle, requests the camera and forces join settings. Last it
     * adds the in-meeting listener that handles chat, host requests and raised hands.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake during the meeting. FLAG_SECURE stops screenshots and screen
        // recording of this window, and stops it from showing on non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        mMeetingService = ZoomSDK.getInstance().getMeetingService();
        mInMeetingService = ZoomSDK.getInstance().getInMeetingService();
        mInMeetingVideoController = mInMeetingService != null ? mInMeetingService.getInMeetingVideoController() : null;
        i++;
        // Both services are used without null checks further down, so without them the activity
        // ends here. The finish override may still bring the caller's screen forward.
        if (mMeetingService == null || mInMeetingService == null) {
            finish();
            return;
        }
        // With no extras, every string field stays null and from stays 0. meeting_type is later
        // read with equals(), so it is expected to be present.
        if (getIntent().getExtras() != null) {
            user_id = getIntent().getStringExtra("userid");
            meeting_id = getIntent().getExtras().getString("meeting_id");
            meeting_type = getIntent().getExtras().getString("meeting_type");
            from = getIntent().getExtras().getInt("from");
            course_id = getIntent().getStringExtra("course_id");
            userid = getIntent().getStringExtra("userid");
            mobile = getIntent().getStringExtra("mobile");
            stream_id = getIntent().getStringExtra("stream_id");
            segment = getIntent().getStringExtra("segment");
        }
        // The helpers take the callback fields declared further down. Those are field
        // initializers, so they already exist when onCreate runs.
        meetingAudioHelper = new MeetingAudioHelper(audioCallBack);
        meetingVideoHelper = new MeetingVideoHelper(this, videoCallBack);
        meetingShareHelper = new MeetingShareHelper(this, shareCallBack);
        setContentView(R.layout.activity_zoom_my_live_meeting);
        // registerListener runs before initView, so an SDK callback that arrives early could reach
        // views that are not yet looked up. In practice the callbacks are delivered on the main
        // thread after onCreate returns.
        registerListener();
        initView();
        dbHelper = new DBHelper(getApplicationContext());
        // The label starts visible. The first blink, 5 s later, hides it and moves it, and then
        // the show/move cycle repeats.
        floatingText.setVisibility(View.VISIBLE);
        new Handler(Looper.getMainLooper()).postDelayed(() -> blink(), 5000);
        mConnectingText = (TextView) findViewById(R.id.connectingTxt);
        mBtnJoinBo = (Button) findViewById(R.id.btn_join_bo);
        mBtnRequestHelp = (Button) findViewById(R.id.btn_request_help);
        mVideoListView = (RecyclerView) findViewById(R.id.videoList);
        // mVideoListView and recyclerView both resolve R.id.videoList, so they are the same strip.
        // Bringing it to front keeps it above the video view when the two overlap.
        mVideoListView.bringToFront();
        layout_lans = findViewById(R.id.layout_lans);
        mVideoListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets the display width in pixels, read from the default display at creation
        // time.
        mAdapter = new ZoomLiveAttenderVideoAdapter(this, getWindowManager().getDefaultDisplay().getWidth(), pinVideoListener);
        mVideoListView.setAdapter(mAdapter);
        mBtnJoinBo.setOnClickListener(this);
        mBtnRequestHelp.setOnClickListener(this);
        // Sends touches on the video strip to onTouch, which lets the user drag the strip around
        // the screen.
        recyclerView.setOnTouchListener(this);
        toolbarTitleTV.setText(InitAuthSDKActivity.subname);
        coursename.setText(InitAuthSDKActivity.cname);
        // The toolbar back arrow and the system back button both end in ShowCanceldialog.
        back.setOnClickListener(view -> showLeaveMeetingDialog());
        menu.setClickable(true);
        menu.setEnabled(true);
        menu.setOnClickListener(this::onWatchlistClicked);
        fullscreen.setOnClickListener(this::setLandscape);
        unfullscreen.setOnClickListener(this::setPortrait);
        refreshToolbar();
        int sdkInt = Build.VERSION.SDK_INT;
        // Asks for the camera up front. onRequestPermissionsResult switches the video on once it
        // is granted.
        if (checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, REQUEST_CAMERA_CODE);
        }
        // Sets the join behaviour in the SDK settings: audio connects automatically with the
        // microphone muted, and the user's video is stopped on join.
        ZoomSDK.getInstance().getMeetingSettingsHelper().enableForceAutoStopMyVideoWhenJoinMeeting(true);
        ZoomSDK.getInstance().getMeetingSettingsHelper().setAutoConnectVoIPWhenJoinMeeting(true);
        ZoomSDK.getInstance().getMeetingSettingsHelper().setMuteMyMicrophoneWhenJoinMeeting(true);
        ZoomSDK.getInstance().getMeetingSettingsHelper().enableForceAutoStopMyVideoWhenJoinMeeting(true);
        // Turns off the SDK view's own gestures in normal layouts. showViewShareLayout turns them
        // on while a share is shown, and removeOldLayout turns them off again.
        mDefaultVideoView.setGestureDetectorEnabled(false);
        mDefaultVideoView.setZOrderMediaOverlay(true);
        // Converts 65 dp to pixels with rounding, for example density 2.0 gives 130.5 and an int
        // of 130. The result is the top margin that keeps rootView2 below the toolbar.
        float density = getResources().getDisplayMetrics().density;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, (int) (density * 65.0f + 0.5f), 0, 0);
        rootView2.setLayoutParams(params);
        // A one-element array so the anonymous listener can update the last call state, since a
        // captured local must be effectively final.
        final int[] prev_state = new int[1];
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                // RINGING and OFFHOOK are remembered. On the return to IDLE, the unmute check runs
                // again only if one of them was seen before, so the first IDLE reported at
                // registration does nothing.
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    prev_state[0] = state;
                }
                if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    prev_state[0] = state;
                    checkallow_participant_to_unmute("onResume");
                }
                if (state == TelephonyManager.CALL_STATE_IDLE) {
                    if (prev_state[0] == TelephonyManager.CALL_STATE_OFFHOOK || prev_state[0] == TelephonyManager.CALL_STATE_RINGING) {
                        checkallow_participant_to_unmute("onResume");
                    }
                }
            }
        };
        // Before Android 12 (S) call-state listening needs no runtime grant. From S on, the
        // listener is registered only if READ_PHONE_STATE is already granted, so without it calls
        // are not tracked.
        if (sdkInt < Build.VERSION_CODES.S
                || ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        listChat = new ArrayList<>();
        // The listener is kept in mInMeetingServiceListener so unRegisterListener can remove this
        // same instance later. Most callbacks are left empty.
        ZoomSDK.getInstance().getInMeetingService().addListener(mInMeetingServiceListener = new InMeetingServiceListener() {
            @Override
            public void onActiveSpeakerVideoUserChanged(long userId) {
            }

            @Override
            public void onActiveVideoUserChanged(long userId) {
            }

            @Override
            public void onAllHandsLowered() {
            }

            @Override
            public void onChatMessageReceived(InMeetingChatMessage message) {
                // The unread badge lights up only for messages from other users. Messages sent by
                // this user do not trigger it.
                if (message.getSenderUserId() != mInMeetingService.getMyUserID()) {
                    chatNotify.setVisibility(View.VISIBLE);
                }
                // The flag tells the adapter which side to draw on: "1" for this user's own
                // messages, "2" for everyone else's. The same value is stored as the status column
                // in ChatTable.
                if (message.getSenderUserId() == mInMeetingService.getMyUserID()) {
                    mFlag = "1";
                } else {
                    mFlag = "2";
                }
                listChat.add(new ChatModel(mFlag, message.getSenderDisplayName(), message.getReceiverDisplayName(), message.getContent()));
                // DeleteDataFromTable runs before setRecylierview writes every entry of listChat
                // back to the table, so the stored rows track the in-memory list.
                dbHelper.DeleteDataFromTable();
                setRecylierview(listChat, rcyChatList);
            }

            @Override
            public void onChatMsgDeleteNotification(String msgId, ChatMessageDeleteType deleteBy) {
            }

            @Override
            public void onClosedCaptionReceived(String message, long senderId) {
            }

            @Override
            public void onFollowHostVideoOrderChanged(boolean isFollow) {
            }

            @Override
            public void onFreeMeetingNeedToUpgrade(FreeMeetingNeedUpgradeType type, String gifUrl) {
            }

            @Override
            public void onFreeMeetingReminder(boolean isOrignalHost, boolean canUpgrade, boolean isFirstGift) {
            }

            @Override
            public void onFreeMeetingUpgradeToGiftFreeTrialStart() {
            }

            @Override
            public void onFreeMeetingUpgradeToGiftFreeTrialStop() {
            }

            @Override
            public void onFreeMeetingUpgradeToProMeeting() {
            }

            @Override
            public void onHostAskStartVideo(long userId) {
                // When meeting_type is "2" host requests to start video are ignored; otherwise the
                // user must confirm in showStartVideoConfirmDialog, which the shared 1000 ms
                // throttle can drop.
                if (!meeting_type.equals("2")) {
                    showStartVideoConfirmDialog("Allow your camera permission for live session");
                }
            }

            @Override
            public void onHostAskUnMute(long userId) {
                // Same rule as for video: when meeting_type is "2" unmute requests are ignored,
                // otherwise showUnmuteConfirmDialog asks the user.
                if (!meeting_type.equals("2")) {
                    showUnmuteConfirmDialog("Allow your microphone permission for live session");
                }
            }

            @Override
            public void onHostVideoOrderUpdated(List<Long> orderList) {
            }

            @Override
            public void onInvalidReclaimHostkey() {
            }

            @Override
            public void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler handler) {
            }

            @Override
            public void onLocalRecordingStatus(long userId, InMeetingServiceListener.RecordingStatus status) {
            }

            @Override
            public void onLocalVideoOrderUpdated(List<Long> orderList) {
            }

            @Override
            public void onLowOrRaiseHandStatusChanged(long userId, boolean isRaiseHand) {
                // Only this user's own hand state changes the UI. handup and btnRaiseHandimage are
                // always set to opposite visibilities, so exactly one of them shows.
                if (userId == mInMeetingService.getMyUserID()) {
                    if (isRaiseHand) {
                        handup.setVisibility(View.VISIBLE);
                        btnRaiseHandimage.setVisibility(View.GONE);
                    } else {
                        handup.setVisibility(View.GONE);
                        btnRaiseHandimage.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onMeetingActiveVideo(long userId) {
            }

            @Override
            public void onMeetingCoHostChange(long userId, boolean isCoHost) {
            }

            @Override
            public void onMeetingCoHostChanged(long userId) {
            }

            @Override
            public void onMeetingFail(int errorCode, int internalErrorCode) {
            }

            @Override
            public void onMeetingHostChanged(long userId) {
            }

            @Override
            public void onMeetingLeaveComplete(long ret) {
            }

            @Override
            public void onMeetingNeedCloseOtherMeeting(InMeetingEventHandler handler) {
            }

            @Override
            public void onMeetingNeedPasswordOrDisplayName(boolean needPassword, boolean needDisplayName, InMeetingEventHandler handler) {
            }

            @Override
            public void onMeetingUserJoin(List<Long> userList) {
            }

            @Override
            public void onMeetingUserLeave(List<Long> userList) {
            }

            @Override
            public void onMeetingUserUpdated(long userId) {
            }

            @Override
            public void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError error) {
            }

            @Override
            public void onMyAudioSourceTypeChanged(int type) {
            }

            @Override
            public void onPermissionRequested(String[] permissions) {
            }

            @Override
            public void onRecordingStatus(InMeetingServiceListener.RecordingStatus status) {
            }

            @Override
            public void onShareMeetingChatStatusChanged(boolean start) {
            }

            @Override
            public void onSilentModeChanged(boolean inSilentMode) {
            }

            @Override
            public void onSinkAllowAttendeeChatNotification(int privilege) {
            }

            @Override
            public void onSinkAttendeeChatPriviledgeChanged(int privilege) {
            }

            @Override
            public void onSinkMeetingVideoQualityChanged(VideoQuality videoQuality, long userId) {
            }

            @Override
            public void onSinkPanelistChatPrivilegeChanged(InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege privilege) {
            }

            @Override
            public void onSpotlightVideoChanged(List<Long> userList) {
            }

            @Override
            public void onSpotlightVideoChanged(boolean on) {
            }

            @Override
            public void onUserAudioStatusChanged(long userId, InMeetingServiceListener.AudioStatus audioStatus) {
            }

            @Override
            public void onUserAudioTypeChanged(long userId) {
            }

            @Override
            public void onUserNameChanged(long userId, String name) {
            }

            @Override
            public void onUserNamesChanged(List<Long> userList) {
            }

            @Override
            public void onUserNetworkQualityChanged(long userId) {
            }

            @Override
            public void onUserVideoStatusChanged(long userId, InMeetingServiceListener.VideoStatus videoStatus) {
            }

            @Override
            public void onWebinarNeedRegister(String registerUrl) {
            }
        });
        // Whatever the branch chose, the lines after it hide btnvideo and mute local video. The
        // camera turns on only after the user confirms showStartVideoConfirmDialog.
        if (meeting_type.equals("2")) {
            btnvideo.setVisibility(View.GONE);
        } else {
            btnvideo.setVisibility(View.VISIBLE);
        }
        btnvideo.setVisibility(View.GONE);
        mInMeetingVideoController.muteMyVideo(true);
        btnvideo.setVisibility(View.GONE);
        mInMeetingVideoController.muteMyVideo(true);
    }

    // Moves the floating watermark to a random spot inside the video view, then shows it again after a delay.
    private void blink() {
        try {
            floatingText.setVisibility(View.INVISIBLE);
            // The label's new position needs measured sizes, so the move is done in a pre-draw
            // callback that runs after layout. Setting the label INVISIBLE above causes that next
            // draw.
            mDefaultVideoView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself first, so each blink moves the label exactly
                    // once, not on every later frame.
                    mDefaultVideoView.getViewTreeObserver().removeOnPreDrawListener(this);
                    try {
                        int videoHeight = mDefaultVideoView.getMeasuredHeight();
                        int videoWidth = mDefaultVideoView.getMeasuredWidth();
                        int textWidth = floatingText.getWidth();
                        int y = 5;
                        int x;
                        // Picks x between one text width from each edge. For a 1000 px wide video
                        // and a 200 px label, nextInt(200, 800) gives 200 to 799. If either size
                        // is 0 or the label is wider than the video, x falls back to 5.
                        if (textWidth > 0 && videoWidth - floatingText.getWidth() > 0) {
                            x = ThreadLocalRandom.current().nextInt(floatingText.getWidth(), videoWidth - floatingText.getWidth());
                        } else {
                            x = 5;
                        }
                        // The same rule applies vertically; y keeps its default of 5 when the
                        // sizes do not allow a range. nextInt throws IllegalArgumentException when
                        // origin is not below bound, which the catch below absorbs.
                        if (floatingText.getHeight() > 0 && videoHeight - floatingText.getHeight() > 0) {
                            y = ThreadLocalRandom.current().nextInt(floatingText.getHeight(), videoHeight - floatingText.getHeight());
                        }
                        // If the label would cross the right or bottom edge, it is shifted back by
                        // its own size so it stays inside the video.
                        if (floatingText.getWidth() + x > videoWidth) {
                            floatingText.setX(x - floatingText.getWidth());
                        } else {
                            floatingText.setX(x);
                        }
                        if (floatingText.getHeight() + y > videoHeight) {
                            floatingText.setY(y - floatingText.getHeight());
                        } else {
                            floatingText.setY(y);
                        }
                    } catch (IllegalArgumentException e) {
                        e.getMessage();
                    }
                    // The handler is created inside onPreDraw, which runs on the main thread, so
                    // its posts return there. The background thread only sleeps.
                    final Handler handler = new Handler();
                    // Timing of one cycle: the label stays hidden for 5 s, is then shown, and 5 s
                    // later blink hides and moves it again. This continues while the activity is
                    // alive.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(5000);
                            } catch (Exception e) {
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    floatingText.setVisibility(View.VISIBLE);
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            blink();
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
            e.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog that cannot be cancelled and has only OK. Pressing it leaves the meeting
     * without ending it for others and closes the screen, so onMeetingFail uses it to stop the
     * session.
     */
    private void ShowDialouge(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ZoomMyLiveMeetingActivity.this);

        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(Html.fromHtml("<font color='#000000'>Ok</font>"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, final int id) {

                        mInMeetingService.leaveCurrentMeeting(false);

                        ZoomMyLiveMeetingActivity.this.finish();

                    }
                });
        AlertDialog alert = builder.create();

        alert.setTitle("Live Session");

        alert.show();
    }

    /**
     * Dismisses only on the positive button. Other buttons leave the dialog to close by default.
     */
    public static void dismissOnPositive(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
        }
    }

    private void DialougeOpen() {
        DialogInterface.OnClickListener dialogClickListener = ZoomMyLiveMeetingActivity::dismissOnPositive;
        if (ZoomSDK.getInstance().getInMeetingService().getInMeetingAudioController().isMyAudioMuted()) {
            try {
                new AlertDialog.Builder(ZoomMyLiveMeetingActivity.this).setTitle("Next IAS").setMessage("Your camera is visual for host").setCancelable(false).setPositiveButton(Html.fromHtml("<font color='#000000'>OK</font>"), dialogClickListener)
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            dialog.dismiss();
        }
    }


    /**
     * Undoes registerListener and the in-meeting listener added in onCreate. Any exception is
     * swallowed, so onDestroy still goes on to unregister the phone listener.
     */
    private void unRegisterListener() {
        try {
            MeetingShareCallback.getInstance().removeListener(this);
            MeetingUserCallback.getInstance().removeListener(this);
            MeetingCommonCallback.getInstance().removeListener(this);

            BOEventCallback.getInstance().removeEvent(this);

            if (smsService != null) {
                smsService.removeListener(this);
            }
            if (mInMeetingService != null && mInMeetingServiceListener != null) {
                mInMeetingService.removeListener(mInMeetingServiceListener);
            }
            ZoomSDK.getInstance().getInMeetingService().getInMeetingBOController().removeListener(mBOControllerListener);
        } catch (Exception e) {
        }
    }


    /**
     * Reacts to the breakout-room rights this user gains or loses. Admin rights subscribe the
     * activity to BOEventCallback, attendee rights drive the join and help buttons, and
     * data-helper rights attach iboDataEvent.
     */
    private SimpleInMeetingBOControllerListener mBOControllerListener = new SimpleInMeetingBOControllerListener() {
        // The invite dialog is kept here so onLostAttendeeRightsNotification can close it if
        // rights are lost while it is open.
        public AlertDialog dialog;

        @Override
        public void onBOStopCountDown(int seconds) {

        }

        @Override
        public void onBOStatusChanged(BOStatus boStatus) {

        }

        @Override
        public void onHasAdminRightsNotification(IBOAdmin iboAdmin) {
            super.onHasAdminRightsNotification(iboAdmin);

            // Only admins subscribe to BOEventCallback, which brings onHelpRequestReceived and the
            // other BOEvent callbacks.
            BOEventCallback.getInstance().addEvent(ZoomMyLiveMeetingActivity.this);
        }

        @Override
        public void onHasAttendeeRightsNotification(IBOAttendee iboAttendee) {
            super.onHasAttendeeRightsNotification(iboAttendee);
            // The attendee event must be attached before any join, so host-presence and
            // help-result callbacks reach iboAttendeeEvent.
            iboAttendee.setEvent(iboAttendeeEvent);
            // Already inside a breakout room: the join button hides, and Ask for Help shows only
            // while the host is not in this room.
            if (mInMeetingService.getInMeetingBOController().isInBOMeeting()) {
                mBtnJoinBo.setVisibility(View.GONE);
                mBtnRequestHelp.setVisibility(iboAttendee.isHostInThisBO() ? View.GONE : View.VISIBLE);
            } else {
                mBtnRequestHelp.setVisibility(View.GONE);
                // Not yet in a room: the invite can be taken now, or deferred with Later, which
                // leaves mBtnJoinBo visible so onClick can join afterwards.
                dialog = new AlertDialog.Builder(ZoomMyLiveMeetingActivity.this).setMessage("The host is inviting you to join Breakout Room: " + iboAttendee.getBoName()).setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mBtnJoinBo.setVisibility(View.VISIBLE);
                    }
                })
                        .setPositiveButton("Join", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                iboAttendee.joinBo();
                            }
                        }).setCancelable(false).create();
                dialog.show();
            }
        }

        @Override
        public void onLostAttendeeRightsNotification() {
            // Losing attendee rights withdraws both the open invite and the deferred join button.
            super.onLostAttendeeRightsNotification();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            mBtnJoinBo.setVisibility(View.GONE);
        }

        @Override
        public void onHasDataHelperRightsNotification(IBOData iboData) {
            iboData.setEvent(iboDataEvent);
        }

        @Override
        public void onHostInviteReturnToMainSession(String hostName, ReturnToMainSessionHandler handler) {

        }
    };

    private IBODataEvent iboDataEvent = new IBODataEvent() {
        @Override
        public void onUnAssignedUserUpdated() {
        }

        @Override
        public void onBOInfoUpdated(String boId) {
            IBOData dataHelper = mInMeetingService.getInMeetingBOController().getBODataHelper();
            if (dataHelper != null) {
                TextUtils.isEmpty(dataHelper.getCurrentBoName());
            }
        }
    };

    /**
     * Keeps the help button in step with the host: it hides when the host enters the room and
     * shows when the host leaves. An ignored help request shows a notice with only OK.
     */
    private IBOAttendeeEvent iboAttendeeEvent = new IBOAttendeeEvent() {
        @Override
        public void onHostJoinedThisBOMeeting() {
            mBtnRequestHelp.setVisibility(View.GONE);
        }

        @Override
        public void onHostLeaveThisBOMeeting() {
            mBtnRequestHelp.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHelpRequestHandleResultReceived(ATTENDEE_REQUEST_FOR_HELP_RESULT result) {
            if (result == ATTENDEE_REQUEST_FOR_HELP_RESULT.RESULT_IGNORE) {
                new AlertDialog.Builder(ZoomMyLiveMeetingActivity.this).setMessage("The host is currently helping others. Please try again later.").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
            }
        }
    };

    /**
     * Every interpreter change that could affect this user leads to updateLanguage. A toast
     * appears only when this user has just been made an interpreter.
     */
    private IMeetingInterpretationControllerEvent event = new IMeetingInterpretationControllerEvent() {
        @Override
        public void onInterpreterRoleChanged(int userId, boolean isInterpreter) {
            if (ZoomSDK.getInstance().getInMeetingService().isMyself(userId)) {
                if (isInterpreter) {
                    Toast.makeText(getBaseContext(), R.string.zm_msg_interpreter_88102,
                            Toast.LENGTH_SHORT).show();
                }
                updateLanguage();
            }
        }

        @Override
        public void onInterpreterListChanged() {
        }

        @Override
        public void onInterpreterActiveLanguageChanged(int userId, int lan) {
        }

        @Override
        public void onAvailableLanguageListUpdated(List<IInterpretationLanguage> list) {
            updateLanguage();
        }

        @Override
        public void onInterpretationStart() {
            updateLanguage();
        }

        @Override
        public void onInterpreterLanguagesUpdated(List<IInterpretationLanguage> list) {

        }

        @Override
        public void onInterpreterLanguageChanged(int userID, int lan) {
            updateLanguage();

        }

        @Override
        public void onInterpretationStop() {
            updateLanguage();
        }
    };

    private View layout_lans;

    /**
     * Shows the two-language switch only when interpretation is enabled, started and this user is
     * an interpreter; otherwise it hides layout_lans. Buttons are labelled from the first two
     * entries of getInterpreterLans, and the selected one marks the active language.
     */
    private void updateLanguage() {
        final InMeetingInterpretationController controller = ZoomSDK.getInstance().getInMeetingService().getInMeetingInterpretationController();
        if (controller.isInterpretationEnabled()
                && controller.isInterpretationStarted()
                && controller.isInterpreter()) {
            layout_lans.setVisibility(View.VISIBLE);
            final TextView button1 = (TextView) layout_lans.findViewById(R.id.btn_lan1);
            final TextView button2 = (TextView) layout_lans.findViewById(R.id.btn_lan2);
            List<Integer> interpreterLans = controller.getInterpreterLans();
            int activeLan = controller.getInterpreterActiveLan();

            // Labels and selection are set only when at least two languages are assigned. With
            // fewer, the buttons keep their previous text.
            if (interpreterLans != null && interpreterLans.size() >= 2) {
                IInterpretationLanguage lan1 = controller.getInterpretationLanguageByID(interpreterLans.get(0));
                IInterpretationLanguage lan2 = controller.getInterpretationLanguageByID(interpreterLans.get(1));

                if (lan1 != null) {
                    button1.setText(lan1.getLanguageName());
                }
                if (lan2 != null) {
                    button2.setText(lan2.getLanguageName());
                }

                // activeLan is an int, so each Integer from the list is unboxed and values are
                // compared. If the active language is neither entry, both buttons are deselected.
                if (activeLan == interpreterLans.get(0)) {
                    button1.setSelected(true);
                    button2.setSelected(false);
                } else if (activeLan == interpreterLans.get(1)) {
                    button1.setSelected(false);
                    button2.setSelected(true);
                } else {
                    button1.setSelected(false);
                    button2.setSelected(false);
                }
            }

            // The click handlers read the language list again at click time, so they use the
            // current assignment, not the one captured when the panel was drawn.
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Integer> interpreterLans = controller.getInterpreterLans();
                    if (interpreterLans != null && interpreterLans.size() >= 2) {
                        controller.setInterpreterActiveLan(interpreterLans.get(0));
                    }
                    button1.setSelected(true);
                    button2.setSelected(false);
                }
            });

            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Integer> interpreterLans = controller.getInterpreterLans();
                    if (interpreterLans != null && interpreterLans.size() >= 2) {
                        controller.setInterpreterActiveLan(interpreterLans.get(1));
                    }
                    button1.setSelected(false);
                    button2.setSelected(true);
                }
            });

        } else {
            layout_lans.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for whichever of password and display name the meeting needs. Any dialog already open
     * is dismissed first, so only one is on screen.
     */
    private void showPsswordDialog(boolean needPassword, boolean needDisplayName, final InMeetingEventHandler handler) {
        if (builder != null) {
            builder.dismiss();
        }
        builder = new Dialog(this, R.style.ZMDialog);
        builder.setTitle("Need password or displayName");
        builder.setContentView(R.layout.layout_input_password_name);
        final EditText edit_pwd = (EditText) builder.findViewById(R.id.edit_pwd);
        final EditText edit_name = (EditText) builder.findViewById(R.id.edit_name);
        final View layout_pwd = builder.findViewById(R.id.layout_pwd);
        final View layout_name = builder.findViewById(R.id.layout_name);
        final View btn_leave = builder.findViewById(R.id.btn_leave);
        final View btn_ok = builder.findViewById(R.id.btn_ok);
        layout_pwd.setVisibility(needPassword ? View.VISIBLE : View.GONE);
        layout_name.setVisibility(needDisplayName ? View.VISIBLE : View.GONE);
        btn_leave.setOnClickListener(view -> {
            builder.dismiss();
            mInMeetingService.leaveCurrentMeeting(true);
        });
        btn_ok.setOnClickListener(view -> {
            String password = edit_pwd.getText().toString();
            String name = edit_name.getText().toString();
            // && binds tighter than ||, so the retry happens when a required field is empty. For
            // example, with needPassword true, needDisplayName false, password "abc" and an empty
            // name, the check passes and the handler is called.
            if (needPassword && TextUtils.isEmpty(password) || needDisplayName && TextUtils.isEmpty(name)) {
                builder.dismiss();
                // Retrying goes back through onMeetingNeedPasswordOrDisplayName, which builds a
                // fresh dialog with empty fields rather than reusing this one.
                onMeetingNeedPasswordOrDisplayName(needPassword, needDisplayName, handler);
                return;
            }
            builder.dismiss();
            // The third argument is passed as true each time credentials are submitted.
            handler.setMeetingNamePassword(password, name, true);
        });

        builder.show();
        edit_pwd.requestFocus();
    }

    /**
     * Looks up the toolbar views and inflates the normal-scene layout that holds the video view,
     * button bar, chat window and floating label. It wires their listeners and attaches that
     * layout to mMeetingVideoView. It relies on mobile having been read from the intent first,
     * which onCreate does.
     */
    private void initView() {
        mMeetingVideoView = (FrameLayout) findViewById(R.id.meetingVideoView);
        recyclerView = (RecyclerView) findViewById(R.id.videoList);
        mShareView = (MobileRTCShareView) findViewById(R.id.sharingView);
        mDrawingView = (AnnotateToolbar) findViewById(R.id.drawingView);
        menu = (RelativeLayout) findViewById(R.id.menu);
        back = (ImageView) findViewById(R.id.back);
        fullscreen = (ImageView) findViewById(R.id.fullscreen);
        unfullscreen = (ImageView) findViewById(R.id.unfullscreen);
        mWaitJoinView = findViewById(R.id.waitJoinView);
        mWaitRoomView = findViewById(R.id.waitingRoom);
        toolbarTitleTV = (TextView) findViewById(R.id.toolbarTitleTV);
        coursename = (TextView) findViewById(R.id.coursename);
        // Inflated with no parent and added to mMeetingVideoView at the end of this method. Until
        // then, the views found in it are detached.
        mNormalSenceView = getLayoutInflater().inflate(R.layout.layout_zoom_live_meeting_content_normal, null);
        mDefaultVideoView = (MobileRTCVideoView) mNormalSenceView.findViewById(R.id.videoView);
        mDefaultVideoView.setOnClickListener(this);
        btnvideo = mNormalSenceView.findViewById(R.id.btnvideo);
        btnAudio = mNormalSenceView.findViewById(R.id.btnAudio);
        btnRaiseHand = mNormalSenceView.findViewById(R.id.btnRaiseHand);
        btnChats = mNormalSenceView.findViewById(R.id.btnChats);
        chatNotify = (RelativeLayout)mNormalSenceView.findViewById(R.id.chatNotify);
        btnRaiseHandimage = mNormalSenceView.findViewById(R.id.btnRaiseHandimage);
        handup = mNormalSenceView.findViewById(R.id.handup);
        close = (ImageView) mNormalSenceView.findViewById(R.id.close);
        btnLeaveZoomMeeting = (Button) mNormalSenceView.findViewById(R.id.btnLeaveZoomMeeting);
        buttonBar = (RelativeLayout) mNormalSenceView.findViewById(R.id.buttonBar);

        // close and closeChatwindow are both R.id.close in this layout. The listener set on
        // closeChatwindow below replaces this one, so taps on it skip onClick's throttle.
        close.setOnClickListener(this);
        btnLeaveZoomMeeting.setOnClickListener(this);
        btnvideo.setOnClickListener(this);
        btnAudio.setOnClickListener(this);
        btnRaiseHand.setOnClickListener(this);
        btnChats.setOnClickListener(this);
        chatNotify.setOnClickListener(this);
        btnRaiseHandimage.setOnClickListener(this);
        handup.setOnClickListener(this);

        chatwindow = mNormalSenceView.findViewById(R.id.chatwindow);
        rcyChatList = mNormalSenceView.findViewById(R.id.chatlist);
        edtMessage = (EditText) mNormalSenceView.findViewById(R.id.masses);

        btnSend = mNormalSenceView.findViewById(R.id.send);


        closeChatwindow = mNormalSenceView.findViewById(R.id.close);

        customShareView = (CustomShareView) mNormalSenceView.findViewById(R.id.custom_share_view);

        rootView2 = findViewById(R.id.rootrl);
        linearLayout = (LinearLayout) mNormalSenceView.findViewById(R.id.linearLayout);

        // The label's text is set twice; only the second value, username@mobile, stays. A null
        // mobile shows as "null".
        floatingText = (TextView) mNormalSenceView.findViewById(R.id.floatingText_new);
        floatingText.setText(ZoomLiveAuthSDKActivity.email);
        floatingText.setSingleLine();
        floatingText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        floatingText.setText(ZoomLiveAuthSDKActivity.username + "@" + mobile  );
        floatingText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        customShareView = (CustomShareView) mNormalSenceView.findViewById(R.id.custom_share_view);
        closeChatwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatwindow.setVisibility(View.GONE);
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = edtMessage.getText().toString();
                // With meeting_type "2" the message goes to the panelists group; otherwise it goes
                // privately to the current active video user. The field is cleared right after
                // sending, whether or not sending succeeded.
                if (meeting_type.equals("2")) {
                    InMeetingChatController.MobileRTCChatGroup messageReceiver = InMeetingChatController.MobileRTCChatGroup.MobileRTCChatGroup_Panelists;
                    mInMeetingService.getInMeetingChatController().sendChatToGroup(messageReceiver, content);
                } else {
                    long selectedId = mInMeetingService.getInMeetingVideoController().activeVideoUserID();
                    mInMeetingService.getInMeetingChatController().sendChatToUser(selectedId, content);
                }
                edtMessage.setText("");
            }
        });

        linearLayout = (LinearLayout) mNormalSenceView.findViewById(R.id.linearLayout);
        remoteControlHelper = new MeetingRemoteControlHelper(customShareView);
        // Added with MATCH_PARENT in both directions, so the normal scene fills the meeting area.
        mMeetingVideoView.addView(mNormalSenceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mConnectingText = (TextView) findViewById(R.id.connectingTxt);
        mBtnJoinBo = (Button) findViewById(R.id.btn_join_bo);
        mBtnRequestHelp = (Button) findViewById(R.id.btn_request_help);
        layout_lans = findViewById(R.id.layout_lans);
        mBtnJoinBo.setOnClickListener(this);
        mBtnRequestHelp.setOnClickListener(this);
        toolbarTitleTV.setText(InitAuthSDKActivity.subname);
        coursename.setText(InitAuthSDKActivity.cname);
    }

    /**
     * Drops the main video unit and removes every current meeting user from the strip adapter.
     * Resetting currentLayoutType to -1 makes the next checkShowVideoLayout rebuild even when
     * called with false, as onResume does after onStop.
     */
    private void clearSubscribe() {

        if (mDefaultVideoViewMgr != null) {
            mDefaultVideoViewMgr.removeActiveVideoUnit();
        }

        if (mInMeetingService != null) {
            List<Long> allUsers = mInMeetingService.getInMeetingUserList();
            if (allUsers != null) {
                mAdapter.removeUserList(allUsers);
            }
        }
        currentLayoutType = -1;
    }

    /**
     * Recomputes the layout and swaps it only when needed: when the type changes, when it is a
     * webinar attendee layout (rebuilt every time), or when bForce is set. Without the camera
     * permission it returns early and the permission is requested again.
     */
    private void checkShowVideoLayout(boolean bForce) {
        if (!checkVideoPermission()) {
            return;
        }

        mDefaultVideoViewMgr = mDefaultVideoView.getVideoViewManager();
        if (null != mDefaultVideoViewMgr) {
            int newLayoutType = getNewVideoMeetingLayout();
            // The old layout must be removed with its own type before currentLayoutType is
            // overwritten, because removeOldLayout decides what to tear down from that type.
            if (currentLayoutType != newLayoutType || newLayoutType == LAYOUT_TYPE_WEBINAR_ATTENDEE || bForce) {
                removeOldLayout(currentLayoutType);
                currentLayoutType = newLayoutType;
                addNewLayout(currentLayoutType);
            }
        }
        updateAnnotationBar();
    }

    /**
     * Shows the annotation toolbar only for a real share (id > 0) whose sender supports annotation
     * and when this user is not a webinar attendee. Then either this user shares something other
     * than the screen, or another user's share is on display.
     */
    private void updateAnnotationBar() {
        if (mCurShareUserId > 0 && !isMySelfWebinarAttendee()
                && meetingShareHelper.isSenderSupportAnnotation(mCurShareUserId)
                && (mInMeetingService.isMyself(mCurShareUserId) && !meetingShareHelper.isSharingScreen()
                || currentLayoutType == LAYOUT_TYPE_VIEW_SHARE)) {
            mDrawingView.setVisibility(View.VISIBLE);
        } else {
            mDrawingView.setVisibility(View.GONE);
        }
    }

    /**
     * Picks a layout in priority order: waiting for host, waiting room, webinar attendee, someone
     * else sharing, this user sharing something other than the screen, then a count of users.
     */
    private int getNewVideoMeetingLayout() {

        if (mMeetingService.getMeetingStatus() == MeetingStatus.MEETING_STATUS_WAITINGFORHOST) {
            return LAYOUT_TYPE_WAITHOST;
        }
        if (mMeetingService.getMeetingStatus() == MeetingStatus.MEETING_STATUS_IN_WAITING_ROOM) {
            return LAYOUT_TYPE_IN_WAIT_ROOM;
        }
        if (mInMeetingService.isWebinarMeeting() && isMySelfWebinarAttendee()) {
            return LAYOUT_TYPE_WEBINAR_ATTENDEE;
        } else if (meetingShareHelper.isOtherSharing()) {
            return LAYOUT_TYPE_VIEW_SHARE;
        } else if ((meetingShareHelper.isSharingOut()) && (!meetingShareHelper.isSharingScreen())) {
            return LAYOUT_TYPE_SHARING_VIEW;
        } else {
            List<Long> allUsers = mInMeetingService.getInMeetingUserList();
            int videoCnt = allUsers != null ? allUsers.size() : 0;
            // In a webinar, attendees are subtracted from the count. For example, a host plus
            // three attendees gives 4 - 3 = 1, so ONLY_MYSELF. A single user skips the loop.
            if (videoCnt > 1) {
                int userCount = videoCnt;
                for (int i = 0; i < userCount; i++) {
                    InMeetingUserInfo user = mInMeetingService.getUserInfoById(allUsers.get(i));
                    if (mInMeetingService.isWebinarMeeting() && user != null &&
                            user.getInMeetingUserRole() == InMeetingUserInfo.InMeetingUserRole.USERROLE_ATTENDEE) {
                        videoCnt--;
                    }
                }
            }
            // 0 counted users gives the preview, 1 gives ONLY_MYSELF, and 2 or more give
            // LIST_VIDEO.
            switch (videoCnt) {
                case 0:
                    return LAYOUT_TYPE_PREVIEW;
                case 1:
                    // me only in meeting
                    return LAYOUT_TYPE_ONLY_MYSELF;
                default:
                    return LAYOUT_TYPE_LIST_VIDEO;
            }
        }
    }

    private void checkallow_participant_to_unmute(String state) {

        try {
            childEventListener_allow_participant_to_unmute = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {


                    for (DataSnapshot childDataSnapshot : dataSnapshot.getChildren()) {


                        if (childDataSnapshot.getValue() != null && childDataSnapshot.getKey().equalsIgnoreCase("allow_participant_to_unmute")) {
                            String strId = (String) childDataSnapshot.getValue();
                            allow_participant_to_unmute = strId;


                        }

                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean finished = false;

    /**
     * finish may be called several times, for example by leave and then by a dialog. The flag
     * makes showMainActivity run only on the first call.
     */
    @Override
    public void finish() {
        if (!finished) {
            showMainActivity();
        }
        finished = true;
        super.finish();
    }

    /**
     * Stops an outgoing share first, then closes the screen and leaves. end=true would end the
     * meeting for everyone, and the callers here pass false.
     */
    public void leave(boolean end) {
        if (meetingShareHelper.isSharingOut()) {
            meetingShareHelper.stopShare();
        }

        finish();
        mInMeetingService.leaveCurrentMeeting(end);
    }

    private void leaveBo() {
        InMeetingBOController boController = mInMeetingService.getInMeetingBOController();
        IBOAssistant assistantHelper = boController.getBOAssistantHelper();
        if (assistantHelper != null) {
            assistantHelper.leaveBO();
        } else {
            IBOAttendee attendeeHelper = boController.getBOAttendeeHelper();
            if (attendeeHelper != null) {
                attendeeHelper.leaveBo();
            } else {
                leave(false);
            }
        }
    }

    /**
     * Any status change forces a full layout rebuild, updates the connecting label, and looks for
     * the host again.
     */
    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode,
                                       int internalErrorCode) {
        if (ZoomSDK.getInstance().getMeetingSettingsHelper().isCustomizedMeetingUIEnabled() && meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING) {
            meeting_type.equals("1");
        }
        checkShowVideoLayout(true);
        refreshToolbar();
        getHostid();
    }

    /**
     * Rebuilds the layout, then adds the new users to the strip (event 1). updateVideoView applies
     * that only in list or share layouts with the strip visible.
     */
    @Override
    public void onMeetingUserJoin(List<Long> userList) {
        checkShowVideoLayout(true);
        updateVideoView(userList, 1);
    }

    /**
     * Same as join, but event 2 removes the users. It also moves the main view off the selected
     * user if that user left.
     */
    @Override
    public void onMeetingUserLeave(List<Long> userList) {
        checkShowVideoLayout(true);
        updateVideoView(userList, 2);
    }

    /**
     * Hides the meeting area and the connecting label, and marks the failure so the leave-complete
     * dialogs do not call finish. The internal error code is shown and the user leaves on OK.
     */
    @Override
    public void onMeetingFail(int errorCode, int internalErrorCode) {
        mMeetingFailed = true;
        mMeetingVideoView.setVisibility(View.GONE);
        mConnectingText.setVisibility(View.GONE);
        ShowDialouge("Error code: " + internalErrorCode);

    }

    @Override
    public void onMeetingNeedPasswordOrDisplayName(boolean needPassword, boolean needDisplayName, InMeetingEventHandler handler) {
        showPsswordDialog(needPassword, needDisplayName, handler);
    }

    @Override
    public void onFreeMeetingReminder(boolean isOrignalHost, boolean canUpgrade, boolean isFirstGift) {

    }

    @Override
    public void onMeetingNeedColseOtherMeeting(InMeetingEventHandler inMeetingEventHandler) {
        showEndOtherMeetingDialog(inMeetingEventHandler);
    }

    /**
     * The helper is given the previous and the new sharer, so mCurShareUserId must be updated only
     * after this call.
     */
    @Override
    public void onShareActiveUser(long userId) {
        meetingShareHelper.onShareActiveUser(mCurShareUserId, userId);

        mCurShareUserId = userId;

        checkShowVideoLayout(true);
    }

    @Override
    public void onShareUserReceivingStatus(long userId) {

    }

    @Override
    public void onShareSettingTypeChanged(ShareSettingType type) {

    }

    /**
     * ret is converted through String to int. Each of the values 2, 1 and 6 shows its own dialog
     * that cannot be cancelled and stores a different marker in Const.finish_session. Any other
     * value shows nothing and leaves the screen open.
     */
    @Override
    public void onMeetingLeaveComplete(long ret) {

        if (Integer.parseInt(String.valueOf(ret)) == 2) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ZoomMyLiveMeetingActivity.this);
            Const.finish_session = "1";
            builder.setTitle("Thank You Meeting has been ended");
            builder.setCancelable(false);
            builder.setNegativeButton(Html.fromHtml("<font color='#000000'>Ok</font>"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.cancel();
                    Const.finish_session = "1";
                    meetingShareHelper.stopShare();
                    // After a meeting failure the dialog only stops sharing and closes itself; the
                    // activity stays open.
                    if (!mMeetingFailed) {
                        finish();
                    }

                }
            });
            builder.show();

        } else if (Integer.parseInt(String.valueOf(ret)) == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ZoomMyLiveMeetingActivity.this);
            Const.finish_session = "2";
            builder.setTitle("Thank You Meeting host has been removed you");
            builder.setCancelable(false);

            builder.setNegativeButton(Html.fromHtml("<font color='#000000'>Ok</font>"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.cancel();
                    Const.finish_session = "2";
                    meetingShareHelper.stopShare();
                    if (!mMeetingFailed) {
                        finish();
                    }
                }
            });
            builder.show();

        } else if (Integer.parseInt(String.valueOf(ret)) == 6) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ZoomMyLiveMeetingActivity.this);
            Const.finish_session = "3";
            builder.setTitle("Thank You Meeting end. Meeting host start another meeting");
            builder.setCancelable(false);

            builder.setNegativeButton(Html.fromHtml("<font color='#000000'>Ok</font>"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.cancel();
                    Const.finish_session = "3";
                    meetingShareHelper.stopShare();
                    if (!mMeetingFailed) {
                        finish();
                    }
                }
            });
            builder.show();
        }
    }

    /**
     * Entering silent mode stops any outgoing share. Leaving it changes nothing here.
     */
    @Override
    public void onSilentModeChanged(boolean inSilentMode) {
        if (inSilentMode) {
            meetingShareHelper.stopShare();
        }
    }


    @Override
    public void onStartBOError(BOControllerError error) {

    }

    @Override
    public void onBOEndTimerUpdated(int time, boolean isStopBO) {

    }

    public static void dismissSheet(BottomSheetDialog sheetDialog, View view) {
        sheetDialog.dismiss();
    }

    public static void dismissSheet2(BottomSheetDialog sheetDialog, View view) {
        sheetDialog.dismiss();
    }

    public static void dismissSheet3(BottomSheetDialog sheetDialog, View view) {
        sheetDialog.dismiss();
    }

    /**
     * Called from the polling Timer thread, so the dialog work is posted to the UI thread.
     * mirrorstatus stops repeat ticks from opening further dialogs.
     */
    public void onMirroring(boolean isMirroring) {
        runOnUiThread(() -> {
            if (isMirroring && !mirrorstatus) {
                showdialog();
            }
        });
    }

    /**
     * Shows a mirroring notice that cannot be cancelled. After 3 s it opens the leave confirmation
     * as well. The notice stays until the poll finds no presentation display and dismisses it.
     */
    public void showdialog() {
        mirrorstatus = true;
        dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog);
        dialog.setTitle(Html.fromHtml("<font color='#000000'>Mirroring Message</font>"));
        dialog.show();

        Handler handler2 = new Handler(Looper.getMainLooper());
        handler2.postDelayed(new Runnable() {

            public void run() {
                ZoomMyLiveMeetingActivity.this.ShowCanceldialog();

            }
        }, 3000);


    }

    /**
     * Used by the sheet's self-view option: shows the video strip, marks selfview true, then
     * closes the sheet.
     */
    private void showCameraAndDismiss(BottomSheetDialog sheetDialog, View view) {
        showhideusercamera(1, true);
        sheetDialog.dismiss();
    }

    /**
     * Builds a fresh bottom sheet on each call. Its options reflect the current orientation,
     * menubar, selfview and camera state. Touching outside cancels it, but back does not.
     */
    public void openwatchlist_dailog_resource(Activity context) {
        try {

            final BottomSheetDialog watchlist = new BottomSheetDialog(context, R.style.videosheetDialogTheme);
            watchlist.setContentView(R.layout.userplayerfec);
            watchlist.setCancelable(false);
            watchlist.setCanceledOnTouchOutside(true);
            final LinearLayout switchCameraOption = watchlist.findViewById(R.id.switchcamera);
            final LinearLayout selfViewOption = watchlist.findViewById(R.id.selfview);
            final LinearLayout fullscreenOption = watchlist.findViewById(R.id.fullscreen);
            final LinearLayout cancle = watchlist.findViewById(R.id.cancel);
            final LinearLayout exitfullscreen = watchlist.findViewById(R.id.exitfullscreen);
            final LinearLayout hidebutton = watchlist.findViewById(R.id.hidebutton);
            final LinearLayout showbutton = watchlist.findViewById(R.id.showbutton);

            FrameLayout mainbutton = watchlist.findViewById(R.id.design_bottom_sheet);
            // Exit fullscreen is offered only when checkorentation is set and not portrait. When
            // it is null, fullscreen is offered.
            if (checkorentation != null) {
                if (checkorentation.orientation != Configuration.ORIENTATION_PORTRAIT) {
                    fullscreenOption.setVisibility(View.GONE);
                    exitfullscreen.setVisibility(View.VISIBLE);
                } else {
                    fullscreenOption.setVisibility(View.VISIBLE);
                    exitfullscreen.setVisibility(View.GONE);
                }
            } else {
                fullscreenOption.setVisibility(View.VISIBLE);
                exitfullscreen.setVisibility(View.GONE);
            }

            // The hide and show options only change menubar and the sheet; neither touches the
            // button bar directly.
            if (menubar == 0) {
                hidebutton.setVisibility(View.VISIBLE);
                showbutton.setVisibility(View.GONE);

            } else {
                hidebutton.setVisibility(View.GONE);
                showbutton.setVisibility(View.VISIBLE);
            }
            selfViewOption.setVisibility(selfview == true ? View.GONE : View.VISIBLE);
            if (!watchlist.isShowing()) {
                watchlist.show();
            }

            // Switching camera is offered only while this user's video is on.
            if (mInMeetingVideoController.isMyVideoMuted()) {
                switchCameraOption.setVisibility(View.GONE);
            } else {
                switchCameraOption.setVisibility(View.VISIBLE);
            }

            hidebutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    showbutton.setVisibility(View.VISIBLE);
                    hidebutton.setVisibility(View.GONE);
                    menubar = 1;
                    watchlist.dismiss();
                }
            });
            showbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showbutton.setVisibility(View.GONE);
                    hidebutton.setVisibility(View.VISIBLE);
                    menubar = 0;
                    watchlist.dismiss();
                }
            });
            cancle.setOnClickListener(view -> dismissSheet(watchlist, view));
            switchCameraOption.setOnClickListener(view -> dismissSheet2(watchlist, view));

            switchCameraOption.setOnClickListener(view -> dismissSheet3(watchlist, view));
            selfViewOption.setOnClickListener(view -> showCameraAndDismiss(watchlist, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * camera 0 hides the strip and any other value shows it. value is stored in selfview, which
     * the sheet reads next time.
     */
    public void showhideusercamera(int camera, boolean value) {
        selfview = value;
        mVideoListView.setVisibility(camera == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * elapsedRealtime is monotonic, so the 1000 ms gap is not affected by changes to the wall
     * clock.
     */
    private void onWatchlistClicked(View view) {

        if ((SystemClock.elapsedRealtime() - mLastClickTime_frame2) >= 1000) {
            mLastClickTime_frame2 = SystemClock.elapsedRealtime();
            openwatchlist_dailog_resource(this);
        }
    }

    /**
     * Fixes the orientation. onConfigurationChanged then lets the video helper rotate the capture.
     */
    private void setLandscape(View view) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }


    private void setPortrait(View view) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * ShowCanceldialog, showUnmuteConfirmDialog, showStartVideoConfirmDialog and showJoinFailDialog share
     * mLastClickTime_frame5. Any one of them called within 1000 ms of another is dropped silently,
     * with no dialog.
     */
    public void ShowCanceldialog() {
        try {
            if ((SystemClock.elapsedRealtime() - mLastClickTime_frame5) >= 1000) {
                mLastClickTime_frame5 = SystemClock.elapsedRealtime();
                final Dialog dialog = new Dialog(ZoomMyLiveMeetingActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.cancelconferm);

                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                // This changes the activity's window, not the dialog's, so the keyboard stays
                // hidden in the activity afterwards.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The dialog width is 90% of the screen, for example 1080 px gives 972 px; the
                // height wraps its content.
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setLayout(width, height);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);

                Button cancel = dialog.findViewById(R.id.cancel);
                TextView txt = dialog.findViewById(R.id.txt);
                Button submitbtn = dialog.findViewById(R.id.submit);
                ImageView cross = dialog.findViewById(R.id.cross);
                cross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });


                submitbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming leaves the meeting without ending it, which also finishes
                        // this activity.
                        leave(false);
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Lets the user answer a host's unmute request. Confirming unmutes the microphone and shows
     * the mute button again.
     */
    public void showUnmuteConfirmDialog(String body) {
        try {
            if ((SystemClock.elapsedRealtime() - mLastClickTime_frame5) >= 1000) {
                mLastClickTime_frame5 = SystemClock.elapsedRealtime();
                final Dialog dialog = new Dialog(ZoomMyLiveMeetingActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.cancelconferm);

                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setLayout(width, height);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);

                Button cancel = dialog.findViewById(R.id.cancel);
                TextView txt = dialog.findViewById(R.id.txt);
                txt.setText(body);
                Button submitbtn = dialog.findViewById(R.id.submit);
                ImageView cross = dialog.findViewById(R.id.cross);
                cross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });


                submitbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The mute button is hidden while muted (see onClick's btnAudio branch),
                        // so unmuting brings it back.
                        btnAudio.setVisibility(View.VISIBLE);
                        ZoomSDK.getInstance().getInMeetingService().getInMeetingAudioController().muteMyAudio(false);
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Lets the user answer a host's start-video request. The cancel button is hidden, leaving
     * confirm or the cross.
     */
    public void showStartVideoConfirmDialog(String body) {
        try {
            if ((SystemClock.elapsedRealtime() - mLastClickTime_frame5) >= 1000) {
                mLastClickTime_frame5 = SystemClock.elapsedRealtime();
                final Dialog dialog = new Dialog(ZoomMyLiveMeetingActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.cancelconferm);

                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setLayout(width, height);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);

                Button cancel = dialog.findViewById(R.id.cancel);
                cancel.setVisibility(View.GONE);
                TextView txt = dialog.findViewById(R.id.txt);
                txt.setText(body);
                Button submitbtn = dialog.findViewById(R.id.submit);
                ImageView cross = dialog.findViewById(R.id.cross);
                cross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });


                submitbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming shows the close-camera button and turns the local video on
                        // through the SDK directly, not through meetingVideoHelper.
                        btnvideo.setVisibility(View.VISIBLE);

                        ZoomSDK.getInstance().getInMeetingService().getInMeetingVideoController().muteMyVideo(false);
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Handles results of the share, overlay and mini-window flows. The result for request code
     * 5501 is passed to meetingShareHelper unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case REQUEST_SHARE_SCREEN_PERMISSION:
                // A declined screen-capture prompt ends the flow and nothing is shared.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                startShareScreen(intent);
                break;
            case REQUEST_SYSTEM_ALERT_WINDOW:
                // Runs after the overlay settings screen whatever the result, using the capture
                // data stored by startShareScreen.
                meetingShareHelper.startShareScreenSession(mScreenInfoData);
                break;
            case REQUEST_SYSTEM_ALERT_WINDOW_FOR_MINIWINDOW:
                if (resultCode == Activity.RESULT_OK) {
                    showMainActivity();
                } else {
                    showLeaveMeetingDialog();
                }
                break;
            case 5501:
                meetingShareHelper.onActivityResult(requestCode, resultCode, intent);
                break;

        }
    }

    /**
     * Starts the share session with the capture result. On Android N and later without overlay
     * permission, it stores the data and opens the overlay settings first, and onActivityResult
     * finishes the job.
     */
    public void startShareScreen(Intent data) {
        if (data == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            mScreenInfoData = data;
            startActivityForResult(intent, REQUEST_SYSTEM_ALERT_WINDOW);
        } else {
            meetingShareHelper.startShareScreenSession(data);
        }
    }

    /**
     * Back never leaves directly; it asks for confirmation through the throttled leave dialog.
     */
    @Override
    public void onBackPressed() {
        showLeaveMeetingDialog();
    }

    /**
     * Only for JOIN_FROM_APIUSER: REORDER_TO_FRONT brings an existing instance of that activity
     * forward instead of stacking a new one. The video subscriptions are then released.
     */
    private void showMainActivity() {
        if (from == JOIN_FROM_APIUSER) {
            Intent intent = new Intent(this, APIUserStartJoinMeetingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            clearSubscribe();
        }
    }

    private void showLeaveMeetingDialog() {

        ShowCanceldialog();


    }

    /**
     * Used while this user shares something other than the screen: the strip is emptied and
     * hidden, and the share view replaces the meeting area.
     */
    private void showSharingViewOutLayout() {
        mAdapter.setUserList(null);
        mAdapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.GONE);
        mMeetingVideoView.setVisibility(View.GONE);
        mShareView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the active sharer's content in the main view with gestures on. Non-attendees also
     * reload the strip with all users and hook up remote control. Both paths then clear the
     * adapter, so the strip ends empty in either case.
     */
    private void showViewShareLayout() {
        if (!isMySelfWebinarAttendee()) {
            mDefaultVideoView.setVisibility(View.VISIBLE);
            mDefaultVideoView.setOnClickListener(null);
            mDefaultVideoView.setGestureDetectorEnabled(true);
            long shareId = mInMeetingService.activeShareUserID();
            MobileRTCRenderInfo renderInfo = new MobileRTCRenderInfo(0, 0, 100, 100);
            mDefaultVideoViewMgr.addShareVideoUnit(shareId, renderInfo);
            updateAttendeeVideos(mInMeetingService.getInMeetingUserList(), 0);
            customShareView.setMobileRTCVideoView(mDefaultVideoView);
            remoteControlHelper.refreshRemoteControlStatus();
        } else {

            mDefaultVideoView.setVisibility(View.VISIBLE);
            mDefaultVideoView.setOnClickListener(null);
            mDefaultVideoView.setGestureDetectorEnabled(true);
            long shareId = mInMeetingService.activeShareUserID();
            MobileRTCRenderInfo renderInfo = new MobileRTCRenderInfo(0, 0, 100, 100);
            mDefaultVideoViewMgr.addShareVideoUnit(shareId, renderInfo);
        }
        mAdapter.setUserList(null);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Puts the active speaker in the main view and hides the strip. The adapter still receives the
     * full user list.
     */
    private void showOne2OneLayout() {
        mDefaultVideoView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        MobileRTCVideoUnitRenderInfo videoUnitRenderInfo = new MobileRTCVideoUnitRenderInfo(0, 0, 100, 100);
        mDefaultVideoViewMgr.addActiveVideoUnit(videoUnitRenderInfo);
        mAdapter.setUserList(mInMeetingService.getInMeetingUserList());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows this user's own video. Webinar attendees have no video of their own, so they see the
     * current share if there is one, or else the active speaker.
     */
    private void showOnlyMeLayout() {

        mDefaultVideoView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        MobileRTCVideoUnitRenderInfo videoUnitRenderInfo = new MobileRTCVideoUnitRenderInfo(0, 0, 100, 100);

        InMeetingUserInfo userInfo = mInMeetingService.getMyUserInfo();
        // Stores this user's id in currentuserid. getMyUserInfo is expected to be non-null here.
        currentuserid = userInfo.getUserId();
        mDefaultVideoViewMgr.removeAllVideoUnits();
        if (isMySelfWebinarAttendee()) {
            if (mCurShareUserId > 0) {
                mDefaultVideoViewMgr.addShareVideoUnit(mCurShareUserId, videoUnitRenderInfo);
            } else {
                mDefaultVideoViewMgr.addActiveVideoUnit(videoUnitRenderInfo);
            }
        } else {
            mDefaultVideoViewMgr.addAttendeeVideoUnit(userInfo.getUserId(), videoUnitRenderInfo);
        }
    }

    /**
     * Shows the local camera preview. checkShowVideoLayout calls it only when no users are
     * counted.
     */
    private void showPreviewLayout() {

        MobileRTCVideoUnitRenderInfo videoUnitRenderInfo = new MobileRTCVideoUnitRenderInfo(0, 0, 100, 100);
        mDefaultVideoView.setVisibility(View.VISIBLE);

        mDefaultVideoViewMgr.addPreviewVideoUnit(videoUnitRenderInfo);
    }


    /**
     * Whatever tile is tapped, the main view shows hostid's video. This is not done in the share
     * layouts, where the main view holds the share.
     */
    public ZoomLiveAttenderVideoAdapter.ItemClickListener pinVideoListener = new ZoomLiveAttenderVideoAdapter.ItemClickListener() {
        @Override
        public void onItemClick(View view, int position, long userId) {

            if (currentLayoutType != LAYOUT_TYPE_VIEW_SHARE && currentLayoutType != LAYOUT_TYPE_SHARING_VIEW) {
                mDefaultVideoViewMgr.removeAllVideoUnits();
                MobileRTCVideoUnitRenderInfo videoUnitRenderInfo = new MobileRTCVideoUnitRenderInfo(0, 0, 100, 100);
                mDefaultVideoViewMgr.addAttendeeVideoUnit(hostid, videoUnitRenderInfo);
            }

        }
    };

    /**
     * Returns false and asks again when the camera is not granted. The grant then leads to
     * switchVideo in onRequestPermissionsResult.
     */
    private boolean checkVideoPermission() {
        if (checkSelfPermission(android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(
                    ZoomMyLiveMeetingActivity.this,
                    new String[]{android.Manifest.permission.CAMERA},
                    ZoomMyLiveMeetingActivity.REQUEST_CAMERA_CODE
            );
            return false;
        }
        return true;
    }


    /**
     * Tears down what addNewLayout set up for the given type. The share-view, wait-host and
     * wait-room types restore the meeting area, and the video types clear the SDK video units.
     */
    private void removeOldLayout(int layoutType) {
        switch (layoutType) {
            case LAYOUT_TYPE_SHARING_VIEW:
                mShareView.setVisibility(View.GONE);
                mMeetingVideoView.setVisibility(View.VISIBLE);
                break;
            case LAYOUT_TYPE_WAITHOST:
                mWaitJoinView.setVisibility(View.GONE);
                buttonBar.setVisibility(View.VISIBLE);
                mMeetingVideoView.setVisibility(View.VISIBLE);
                break;
            case LAYOUT_TYPE_IN_WAIT_ROOM:
                mWaitRoomView.setVisibility(View.GONE);
                mMeetingVideoView.setVisibility(View.VISIBLE);
                buttonBar.setVisibility(View.GONE);
                break;
            case LAYOUT_TYPE_LIST_VIDEO:
            case LAYOUT_TYPE_VIEW_SHARE:
                mDefaultVideoViewMgr.removeAllVideoUnits();
                mDefaultVideoView.setGestureDetectorEnabled(false);
                break;
            case LAYOUT_TYPE_PREVIEW:
            case LAYOUT_TYPE_ONLY_MYSELF:
            case LAYOUT_TYPE_ONETOONE:
                mDefaultVideoViewMgr.removeAllVideoUnits();
                break;
            default:
                break;
        }

        // when stop share hide remote control view
        if (layoutType != LAYOUT_TYPE_SHARING_VIEW && customShareView != null) {
            customShareView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Applies a layout type. ONETOONE and LIST_VIDEO share a renderer, as do ONLY_MYSELF and
     * WEBINAR_ATTENDEE. Unknown types, including -1, change nothing.
     */
    private void addNewLayout(int layoutType) {
        switch (layoutType) {
            case LAYOUT_TYPE_PREVIEW:
                showPreviewLayout();
                break;
            case LAYOUT_TYPE_WAITHOST:
                mWaitJoinView.setVisibility(View.VISIBLE);
                buttonBar.setVisibility(View.GONE);
                refreshToolbar();
                mMeetingVideoView.setVisibility(View.GONE);
                break;
            case LAYOUT_TYPE_IN_WAIT_ROOM:
                mWaitRoomView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                buttonBar.setVisibility(View.GONE);
                refreshToolbar();
                mMeetingVideoView.setVisibility(View.GONE);
                mDrawingView.setVisibility(View.GONE);
                break;
            case LAYOUT_TYPE_ONLY_MYSELF:
            case LAYOUT_TYPE_WEBINAR_ATTENDEE:
                showOnlyMeLayout();
                break;
            case LAYOUT_TYPE_VIEW_SHARE:
                showViewShareLayout();
                break;
            case LAYOUT_TYPE_ONETOONE:
            case LAYOUT_TYPE_LIST_VIDEO:
                showOne2OneLayout();
                break;
            case LAYOUT_TYPE_SHARING_VIEW:
                showSharingViewOutLayout();
                break;
            default:
                break;
        }
    }

    /**
     * Handles taps for the buttons wired in initView and onCreate. One shared 1000 ms throttle
     * applies to all of them, so two different buttons tapped in quick succession count as one
     * tap.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        if (id == R.id.btn_join_bo) {
            IBOAttendee attendeeHelper = mInMeetingService.getInMeetingBOController().getBOAttendeeHelper();
            if (attendeeHelper != null) {
                attendeeHelper.joinBo();
            }
        } else if (id == R.id.close) {

            chatwindow.setVisibility(View.GONE);
        } else if (id == R.id.btnLeaveZoomMeeting) {
            ShowCanceldialog();

        } else if (id == R.id.btnvideo) {
            // Closing the camera asks for confirmation first. On Yes it switches the video through
            // the helper and hides both the button and the strip.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage(Html.fromHtml("<font color='#000000'>Do you really want to close the camera?</font>"));
            alertDialogBuilder.setPositiveButton(Html.fromHtml("<font color='#000000'>Yes</font>"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {
                    meetingVideoHelper.switchVideo();
                    btnvideo.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    dialogInterface.dismiss();
                }
            });

            alertDialogBuilder.setNegativeButton(Html.fromHtml("<font color='#000000'>No</font>"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                }
            });

            alertDialogBuilder.create();
            alertDialogBuilder.show();
        } else if (id == R.id.btnAudio) {
            // Muting asks for confirmation first. On Yes the button hides, and the video-view tap
            // branch shows it again if audio is no longer muted.
            AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(this);
            alertDialogBuilder2.setMessage(Html.fromHtml("<font color='#000000'>Do you really want to mute?</font>"));
            alertDialogBuilder2.setPositiveButton(Html.fromHtml("<font color='#000000'>Yes</font>"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {
                    btnAudio.setVisibility(View.GONE);
                    meetingAudioHelper.switchAudio();
                    dialogInterface.dismiss();
                }
            });

            alertDialogBuilder2.setNegativeButton(Html.fromHtml("<font color='#000000'>No</font>"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                }
            });
            alertDialogBuilder2.create();
            alertDialogBuilder2.show();

        } else if (id == R.id.btnRaiseHand) {

        } else if (id == R.id.btnChats) {
            // Reloads listChat from ChatTable for this meeting and user before opening the window,
            // then clears the unread badge.
            getDataFromTable(meeting_id, user_id);
            chatwindow.setVisibility(View.VISIBLE);
            chatNotify.setVisibility(View.GONE);


        } else if (id == R.id.btnRaiseHandimage) {

            // The icons are swapped here right away. onLowOrRaiseHandStatusChanged applies the
            // same swap when the SDK confirms.
            mInMeetingService.raiseMyHand();
            btnRaiseHandimage.setVisibility(View.GONE);
            handup.setVisibility(View.VISIBLE);
        } else if (id == R.id.handup) {
            mInMeetingService.lowerHand(mInMeetingService.getMyUserID());
            handup.setVisibility(View.GONE);
            btnRaiseHandimage.setVisibility(View.VISIBLE);

        } else if (id == R.id.btn_request_help) {
            attendeeRequestHelp();
        } else if (id == R.id.videoView) {
            // Taps on the video alternate between showing the button bar and hiding it. On each
            // hide, the camera and mute buttons are re-synced with the real mute state, and the
            // strip is hidden.
            if (liveZoomStatus == 0) {
                buttonBar.setVisibility(View.VISIBLE);
                liveZoomStatus = 1;
            } else {
                if (ZoomSDK.getInstance().getInMeetingService().getInMeetingVideoController().isMyVideoMuted()) {
                    btnvideo.setVisibility(View.GONE);
                } else {
                    btnvideo.setVisibility(View.VISIBLE);
                }
                recyclerView.setVisibility(View.GONE);
                if (ZoomSDK.getInstance().getInMeetingService().getInMeetingAudioController().isMyAudioMuted()) {
                    btnAudio.setVisibility(View.GONE);
                } else {
                    btnAudio.setVisibility(View.VISIBLE);
                }
                buttonBar.setVisibility(View.GONE);
                liveZoomStatus = 0;
            }
        }
    }

    /**
     * Does nothing outside a breakout room. Inside one, the user must confirm before the host is
     * asked to join.
     */
    private void attendeeRequestHelp() {
        IBOAttendee attendeeHelper = mInMeetingService.getInMeetingBOController().getBOAttendeeHelper();
        if (attendeeHelper != null) {
            new AlertDialog.Builder(ZoomMyLiveMeetingActivity.this).setMessage("You can invite the host to this Breakout Room for assistance.").setCancelable(false).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).setPositiveButton("Ask for Help", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    attendeeHelper.requestForHelp();
                }
            }).create().show();
        }
    }

    @Override
    public void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler inMeetingEventHandler) {
        System.currentTimeMillis();
        showWebinarNeedRegisterDialog(inMeetingEventHandler);


    }

    /**
     * Shown when another meeting of this user is still running. The user can end that meeting or
     * leave this one; Leave closes the screen before calling leaveCurrentMeeting(true).
     */
    private void showEndOtherMeetingDialog(final InMeetingEventHandler handler) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ZoomMyLiveMeetingActivity.this);
        builder.setCancelable(false)
                .setTitle("Meeting Alert")
                .setMessage("You have a meeting that is currently in-progress. Please end it to start a new meeting.")
                .setPositiveButton("End Other Meeting", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.endOtherMeeting();
                            }
                        }
                )
                .setNeutralButton("Leave", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        mInMeetingService.leaveCurrentMeeting(true);

                    }
                })
                .create().show();
    }

    /**
     * Cancel leaves the meeting. OK sends registration details through the handler only if it is
     * non-null.
     */
    private void showWebinarNeedRegisterDialog(final InMeetingEventHandler handler) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ZoomMyLiveMeetingActivity.this);
        builder.setCancelable(false)
                .setTitle("Need register to join this webinar meeting ")
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mInMeetingService.leaveCurrentMeeting(true);
                            }
                        }
                )
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (handler != null) {
                            long timestamp = System.currentTimeMillis();
                            handler.setRegisterWebinarInfo("test", timestamp + "@example.com", false);
                        }
                    }
                })
                .create().show();
    }

    private void showJoinFailDialog(int errorCode) {

        try {
            if ((SystemClock.elapsedRealtime() - mLastClickTime_frame5) >= 1000) {
                mLastClickTime_frame5 = SystemClock.elapsedRealtime();
                final Dialog dialog = new Dialog(ZoomMyLiveMeetingActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.cancelconferm);

                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setLayout(width, height);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);

                Button cancel = dialog.findViewById(R.id.cancel);
                TextView paymentplan = dialog.findViewById(R.id.paymentplan);
                TextView txt = dialog.findViewById(R.id.txt);
                Button submitbtn = dialog.findViewById(R.id.submit);
                ImageView cross = dialog.findViewById(R.id.cross);
                paymentplan.setText("Meeting Ended");
                txt.setText("If you want to go back press yes");
                cross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });


                submitbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        leave(false);
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The connecting label shows only while the status is CONNECTING and is hidden in every other
     * state.
     */
    private void refreshToolbar() {

        MeetingStatus curStatus = mMeetingService.getMeetingStatus();
        if (curStatus == MeetingStatus.MEETING_STATUS_INMEETING) {
            mConnectingText.setVisibility(View.GONE);
        } else if (curStatus == MeetingStatus.MEETING_STATUS_CONNECTING) {
            mConnectingText.setVisibility(View.VISIBLE);
        } else {
            mConnectingText.setVisibility(View.GONE);
        }
    }

    /**
     * The strip is updated only in list or share layouts while it is visible. In other cases the
     * change is not applied and waits for the next full layout.
     */
    private void updateVideoView(List<Long> userList, int event) {
        if ((currentLayoutType == LAYOUT_TYPE_LIST_VIDEO || currentLayoutType == LAYOUT_TYPE_VIEW_SHARE) && mVideoListView.getVisibility() == View.VISIBLE) {
            updateAttendeeVideos(userList, event);
        }
    }

    /**
     * Used by meetingShareHelper. Returning false means the storage permission was just requested,
     * and a grant reopens the file picker from onRequestPermissionsResult.
     */
    public MeetingShareHelper.MeetingShareUICallBack shareCallBack = new MeetingShareHelper.MeetingShareUICallBack() {
        @Override
        public boolean requestStoragePermission() {
            if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(
                        ZoomMyLiveMeetingActivity.this,
                        new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_STORAGE_CODE
                );
                return false;
            }
            return true;
        }

        @Override
        public void showShareMenu(PopupWindow menu) {
        }

        @Override
        public MobileRTCShareView getShareView() {
            return mShareView;
        }
    };

    /**
     * Used by meetingVideoHelper. Returning false means the camera permission was just requested,
     * and a grant leads to switchVideo.
     */
    public MeetingVideoHelper.VideoCallBack videoCallBack = new MeetingVideoHelper.VideoCallBack() {
        @Override
        public boolean requestVideoPermission() {
            if (checkSelfPermission(android.Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ZoomMyLiveMeetingActivity.this
                        , new String[]{android.Manifest.permission.CAMERA}
                        , REQUEST_CAMERA_CODE);
                return false;
            }
            return true;
        }

        @Override
        public void showCameraList(PopupWindow menu) {
        }
    };

    /**
     * Scans the users for the host role and stores its id in hostid. Each match also resets the
     * main view to the active speaker. With one user or none nothing changes, and hostid keeps its
     * old value.
     */
    private void getHostid() {
        List<Long> allUsers = mInMeetingService.getInMeetingUserList();
        int videoCnt = allUsers != null ? allUsers.size() : 0;
        if (videoCnt > 1) {
            for (int i = 0; i < videoCnt; i++) {
                InMeetingUserInfo user = mInMeetingService.getUserInfoById(allUsers.get(i));

                if (user != null &&
                        user.getInMeetingUserRole() == InMeetingUserInfo.InMeetingUserRole.USERROLE_HOST) {
                    hostid = user.getUserId();


                    if (mDefaultVideoViewMgr != null) {
                        mDefaultVideoViewMgr.removeAllVideoUnits();
                        MobileRTCVideoUnitRenderInfo videoUnitRenderInfo = new MobileRTCVideoUnitRenderInfo(0, 0, 100, 100);
                        mDefaultVideoViewMgr.addActiveVideoUnit(videoUnitRenderInfo);
                    }


                }
            }
        }
    }

    /**
     * event 0 replaces the strip's list, 1 appends users, and any other value removes them.
     */
    private void updateAttendeeVideos(List<Long> userList, int event) {

        switch (event) {
            case 0:
                mAdapter.setUserList(userList);

                mAdapter.notifyDataSetChanged();
                break;
            case 1:
                mAdapter.addUserList(userList);
                break;
            default:
                // If the removed users include the selected tile, the main view moves to the last
                // user in the current meeting list before the tiles are removed.
                if (userList.contains(mAdapter.getSelectedUserId())) {

                    List<Long> allUsers = mInMeetingService.getInMeetingUserList();
                    if (allUsers.size() > 0) {
                        mDefaultVideoViewMgr.removeAllVideoUnits();
                        MobileRTCVideoUnitRenderInfo videoUnitRenderInfo = new MobileRTCVideoUnitRenderInfo(0, 0, 100, 100);
                        mDefaultVideoViewMgr.addAttendeeVideoUnit(allUsers.get(allUsers.size() - 1), videoUnitRenderInfo);
                    }

                }

                mAdapter.removeUserList(userList);
                break;
        }

    }

    /**
     * Registers for SMS events, breakout-room events, the three app callback singletons and
     * interpreter events. Everything here except the interpreter event is removed again in
     * unRegisterListener.
     */
    private void registerListener() {
        smsService = ZoomSDK.getInstance().getSmsService();
        if (smsService != null) {
            smsService.addListener(this);
        }

        ZoomSDK.getInstance().getInMeetingService().getInMeetingBOController().addListener(mBOControllerListener);
        MeetingShareCallback.getInstance().addListener(this);
        MeetingUserCallback.getInstance().addListener(this);
        MeetingCommonCallback.getInstance().addListener(this);
        ZoomSDK.getInstance().getInMeetingService().getInMeetingInterpretationController().setEvent(event);
    }

    /**
     * Used by meetingAudioHelper. Returning false means RECORD_AUDIO was just requested, and a
     * grant leads to switchAudio in onRequestPermissionsResult.
     */
    public MeetingAudioHelper.AudioCallBack audioCallBack = new MeetingAudioHelper.AudioCallBack() {
        @Override
        public boolean requestAudioPermission() {
            if (checkSelfPermission(android.Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        ZoomMyLiveMeetingActivity.this,
                        new String[]{android.Manifest.permission.RECORD_AUDIO},
                        REQUEST_AUDIO_CODE
                );
                return false;
            }
            return true;
        }

        @Override
        public void updateAudioButton() {

        }
    };

    /**
     * Lets the video helper re-check the capture rotation after an orientation change. screenWidth
     * and screenHight are not updated here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        meetingVideoHelper.checkVideoRotation(this);
    }

    /**
     * Reaches this activity only after admin rights registered it with BOEventCallback. The result
     * array holds the room name at index 0 and the user name at index 1, and no dialog is shown
     * unless it has exactly two entries.
     */
    @Override
    public void onHelpRequestReceived(String userID) {
        InMeetingBOController controller = mInMeetingService.getInMeetingBOController();
        IBOAdmin boAdmin = controller.getBOAdminHelper();
        if (boAdmin != null) {
            String[] result = UIUtil.getBoNameUserNameByUserId(controller, userID);
            if (result != null && result.length == 2) {
                new AlertDialog.Builder(ZoomMyLiveMeetingActivity.this).setMessage(result[1] + " in " + result[0] + " asked for help.").setCancelable(false).setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        boAdmin.ignoreUserHelpRequest(userID);
                    }
                }).setPositiveButton("Join Breakout Room", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        boAdmin.joinBOByUserRequest(userID);
                    }
                }).create().show();
            }
        }
    }

    /**
     * Leaving for a mini window is allowed only while in a meeting with at least two users;
     * otherwise the leave dialog appears. On N and later, overlay permission is requested first,
     * and its result is handled in onActivityResult.
     */
    public void onClickMiniWindow() {

        if (mMeetingService.getMeetingStatus() == MeetingStatus.MEETING_STATUS_INMEETING) {
            // The share unit is removed and currentLayoutType reset, so the share is rebuilt when
            // the screen returns.
            if (currentLayoutType == LAYOUT_TYPE_VIEW_SHARE) {
                mDefaultVideoViewMgr.removeShareVideoUnit();
                currentLayoutType = -1;
            }
            List<Long> inMeetingUserList = ZoomSDK.getInstance().getInMeetingService().getInMeetingUserList();
            if (inMeetingUserList == null || inMeetingUserList.size() < 2) {
                showLeaveMeetingDialog();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !Settings.canDrawOverlays(this)) {
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + getPackageName())),
                            REQUEST_SYSTEM_ALERT_WINDOW_FOR_MINIWINDOW);
                } else {
                    showMainActivity();
                }
            }
        } else {
            showLeaveMeetingDialog();
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Stops call-state updates with LISTEN_NONE, since the TelephonyManager would otherwise keep
     * calling the listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (remoteControlHelper != null) {
            remoteControlHelper.onDestroy();
        }
        unRegisterListener();
        if (phoneStateListener != null) {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Cancels the mirroring poll started in onResume, so no timer runs while the activity is
     * paused, and pauses the SDK video view.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }
        if (mMeetingService != null && mInMeetingService != null) {
            mDefaultVideoView.onPause();
        }
    }

    /**
     * permissions and grantResults are parallel arrays. Each granted permission re-runs the action
     * that asked for it: audio toggles, video toggles, and storage opens the file picker.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions != null && grantResults != null) {

            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (android.Manifest.permission.RECORD_AUDIO.equals(permission)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        meetingAudioHelper.switchAudio();
                    }
                } else if (android.Manifest.permission.CAMERA.equals(permission)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        meetingVideoHelper.switchVideo();
                    }
                } else if (android.Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        meetingShareHelper.openFileExplorer();
                    }
                }
            }
        }
    }

    /**
     * Restores the layout without forcing it; after onStop the reset layout type still triggers a
     * rebuild. It also re-checks rotation, resumes the video view and starts a new poll.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mMeetingService != null && mInMeetingService != null) {
            MeetingWindowHelper.getInstance().hiddenMeetingWindow(false);
            checkShowVideoLayout(false);
            meetingVideoHelper.checkVideoRotation(this);

            mDefaultVideoView.onResume();

            // The timer checks every 3 s, starting at once, for presentation displays. With none,
            // it clears the mirroring flag and closes the notice; with any, it calls onMirroring.
            // Each onResume creates a new Timer, and onPause cancels it.
            timer2 = new Timer();
            timer2.schedule(new TimerTask() {
                @Override
                public void run() {
                    DisplayManager mDisplayManager;
                    mDisplayManager = (DisplayManager) getApplicationContext().getSystemService(Context.DISPLAY_SERVICE);
                    Display[] presentationDisplays = mDisplayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);

                    if (presentationDisplays.length == 0) {
                        if (dialog != null) {
                            mirrorstatus = false;
                            dialog.dismiss();
                            dialog.cancel();
                        }
                    } else {
                        onMirroring(true);
                    }
                }

            }, 0, 3000);

        }
    }

    /**
     * Releases the video subscriptions while the activity is not visible, and sets the layout type
     * to -1 for onResume.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mMeetingService != null && mInMeetingService != null) {
            clearSubscribe();
        }
    }

    /**
     * True only in a webinar when this user's role is attendee. A null user info counts as not an
     * attendee.
     */
    private boolean isMySelfWebinarAttendee() {
        InMeetingUserInfo myInfo = mInMeetingService.getMyUserInfo();
        return (myInfo != null && mInMeetingService.isWebinarMeeting() && (myInfo.getInMeetingUserRole() == InMeetingUserInfo.InMeetingUserRole.USERROLE_ATTENDEE));
    }

    private boolean isMySelfWebinarHostCohost() {
        InMeetingUserInfo myInfo = mInMeetingService.getMyUserInfo();
        return (myInfo != null && mInMeetingService.isWebinarMeeting() && (myInfo.getInMeetingUserRole() == InMeetingUserInfo.InMeetingUserRole.USERROLE_HOST || myInfo.getInMeetingUserRole() == InMeetingUserInfo.InMeetingUserRole.USERROLE_COHOST));
    }

    @Override
    public void onWebinarNeedRegister(String Url) {

    }


    /**
     * Reloads listChat from ChatTable for one meeting and user, matched with bound query
     * arguments. With rows, it builds a new adapter scrolled to the last message; with none, it
     * calls DeleteDataFromTable and leaves the list and adapter as they were.
     */
    private void getDataFromTable(String meetingid, String userid) {


        listChat.clear();
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                "Select * from ChatTable where meeting_id = ? And user_id= ? ",
                new String[]{String.valueOf(meetingid), String.valueOf(userid)});

        cursor.getCount();
        if (cursor.getCount() == 0) {
            cursor.close();
            dbHelper.DeleteDataFromTable();

        } else {


            if (cursor.moveToFirst()) {
                do {
                    String sender_name =
                            cursor.getString(cursor.getColumnIndex("sender_name"));
                    String recevier_name =
                            cursor.getString(cursor.getColumnIndex("recevier_name"));
                    String mas =
                            cursor.getString(cursor.getColumnIndex("mas"));
                    String status =
                            cursor.getString(cursor.getColumnIndex("status"));
                    // The stored status column becomes the ChatModel flag, so "1" and "2" keep
                    // their sides when the chat is reloaded.
                    listChat.add(new ChatModel(status, sender_name, recevier_name, mas));
                } while (cursor.moveToNext());
                cursor.close();
                dbHelper.close();
            }
            MyListAdapter chatListAdapter = new MyListAdapter(listChat);
            rcyChatList.setLayoutManager(new LinearLayoutManager(ZoomMyLiveMeetingActivity.this));
            rcyChatList.scrollToPosition(listChat.size() - 1);
            rcyChatList.setAdapter(chatListAdapter);
        }
    }

    /**
     * Writes every entry of the list to ChatTable for the current user and meeting, then shows the
     * list with a new adapter. onChatMessageReceived calls DeleteDataFromTable just before this.
     */
    private void setRecylierview(ArrayList<ChatModel> mRecordList, RecyclerView chatRecyclerView) {

        for (int i = 0; i < mRecordList.size(); i++) {

            String message = mRecordList.get(i).getMas();
            // Single quotes are doubled before insertion, for example "it's" is stored as "it''s".
            message = message.replace("'", "''");
            dbHelper.inserChat(user_id, meeting_id, mRecordList.get(i).getSender_name(), mRecordList.get(i).getRecevier_name(), mRecordList.get(i).getStatus(), message);

        }
        MyListAdapter chatListAdapter = new MyListAdapter(mRecordList);
        chatRecyclerView.setLayoutManager(new LinearLayoutManager(ZoomMyLiveMeetingActivity.this));
        chatRecyclerView.scrollToPosition(listChat.size() - 1);
        chatRecyclerView.setAdapter(chatListAdapter);


    }


    @Override
    public void onRetrieveSMSVerificationCodeResultNotification(MobileRTCSMSVerificationError error, IZoomVerifySMSVerificationCodeHandler handler) {
        String sb = "onRetrieveSMSVerificationCodeResultNotification:" + error;

    }

    @Override
    public void onVerifySMSVerificationCodeResultNotification(MobileRTCSMSVerificationError error) {
        String sb = "onVerifySMSVerificationCodeResultNotification:" + error;


    }

    /**
     * Shows the real-name verification dialog with the SDK's handler, which then drives the SMS
     * code flow.
     */
    @Override
    public void onNeedRealNameAuthMeetingNotification(List<ZoomSDKCountryCode> list, String url, IZoomRetrieveSMSVerificationCodeHandler handler) {
        String privacyURL = ZoomSDK.getInstance().getSmsService().getRealNameAuthPrivacyURL();
        RealNameAuthDialog.show(ZoomMyLiveMeetingActivity.this, handler);
    }




    /**
     * Lets the user drag the video strip. ACTION_DOWN records the grip offset, and ACTION_MOVE
     * applies it. A tap without a move is consumed, and a drag's ACTION_UP is passed on.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
                dX = view.getX() - event.getRawX();
                dY = view.getY() - event.getRawY();
                lastAction = MotionEvent.ACTION_DOWN;
                return true;

            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX() + dX;
                float y = event.getRawY() + dY;
                // A move is applied only if the view stays strictly inside the screen. For
                // example, on a 1080 px wide screen with a 300 px strip, x must be between 0 and
                // 780, both excluded; a move outside that range is skipped, not clamped.
                if (x > 0 && x < screenWidth - view.getWidth()
                        && y > 0 && y < screenHight - view.getHeight()) {
                    view.setX(x);
                    view.setY(y);
                }
                lastAction = MotionEvent.ACTION_MOVE;
                return true;

            case MotionEvent.ACTION_UP:
                if (lastAction == MotionEvent.ACTION_DOWN)
                    return true;
                return false;

            default:
                return false;
        }
    }


    /**
     * Draws chat bubbles. Status "1" uses the send side and "2" the receive side. Each bubble
     * shows the first letter of the sender name as its avatar, so sender names must not be empty.
     */
    public class MyListAdapter extends RecyclerView.Adapter<MyListAdapter.ViewHolder> {
        private ArrayList<ChatModel> listdata;
        public Context context;

        public MyListAdapter(ArrayList<ChatModel> listdata) {
            this.listdata = listdata;
        }

        @Override
        public MyListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItem = layoutInflater.inflate(R.layout.list_item, parent, false);
            MyListAdapter.ViewHolder viewHolder = new MyListAdapter.ViewHolder(listItem);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyListAdapter.ViewHolder holder, final int position) {


            // Each branch hides the other side's views, because recycled holders may still show a
            // previous message.
            if (listdata.get(position).getStatus().equals("1")) {

                holder.sendView.setVisibility(View.VISIBLE);
                holder.sendname.setVisibility(View.VISIBLE);
                holder.sendView.setText(listdata.get(position).getMas());
                char temp = listdata.get(position).getSender_name().charAt(0);
                holder.sendname.setText(temp + "");

                holder.receiveview.setVisibility(View.GONE);
                holder.receivename.setVisibility(View.GONE);

            } else if (listdata.get(position).getStatus().equals("2")) {
                holder.receiveview.setVisibility(View.VISIBLE);
                holder.receivename.setVisibility(View.VISIBLE);
                holder.receiveview.setText(listdata.get(position).getMas());
                char temp = listdata.get(position).getSender_name().charAt(0);
                holder.receivename.setText(temp + "");

                holder.sendname.setVisibility(View.GONE);
                holder.sendView.setVisibility(View.GONE);
            }


        }


        @Override
        public int getItemCount() {
            return listdata.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView sendView;
            public TextView receiveview;
            public TextView receivename;
            public RelativeLayout relativeLayout;
            public TextView sendname;


            public ViewHolder(View itemView) {
                super(itemView);
                this.sendView = (TextView) itemView.findViewById(R.id.sendtext);
                this.receiveview = (TextView) itemView.findViewById(R.id.receivetext);
                this.receivename = (TextView) itemView.findViewById(R.id.receivename);
                this.sendname = (TextView) itemView.findViewById(R.id.sendname);

            }

        }

    }

}
