/*
 * Initializes the Zoom SDK, switches between a waiting panel and a join panel, and joins a meeting
 * whose number, password and token arrive as Intent extras copied into fields in onCreate. When a
 * customized-UI meeting reaches in-meeting status, it opens the custom meeting screen and starts a
 * location check on a background thread. getUserLatLong sends an AES-encrypted request and stores
 * the server's reference coordinates in AppPreference. GetLocationUpdateData then reports the
 * device position, distance and device details, and its response starts a one-minute timer whose
 * ticks repeat the check while isTimer is "1". Lifecycle callbacks keep isResumed for refreshUI,
 * report "Out" in onStop, and remove listeners and stop the timer in onDestroy.
 */
package us.zoom.sdksample.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.text.format.Formatter;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import com.google.gson.Gson;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import us.zoom.sdk.CustomizedMiniMeetingViewSize;
import us.zoom.sdk.CustomizedNotificationData;
import us.zoom.sdk.InMeetingNotificationHandle;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingParameter;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.SimpleZoomUIDelegate;
import us.zoom.sdk.ZoomApiError;
import us.zoom.sdk.ZoomAuthenticationError;
import us.zoom.sdk.ZoomError;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdksample.Const;
import us.zoom.sdksample.R;
import us.zoom.sdksample.initsdk.ZoomLiveAuthSDKCallback;
import us.zoom.sdksample.initsdk.ZoomLiveAuthSDKHelper;
import us.zoom.sdksample.inmeetingfunction.AppPreference;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.RawDataMeetingActivity;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.ZoomMyLiveMeetingActivity;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.model.LatLongModel;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.model.UpdateLatLongModel;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.view.MeetingWindowHelper;
import us.zoom.sdksample.inmeetingfunction.zoommeetingui.ZoomMeetingUISettingHelper;
import us.zoom.sdksample.startjoinmeeting.UserLoginCallback;
import us.zoom.sdksample.util.AES;
import us.zoom.sdksample.util.HelperSample;
import us.zoom.sdksample.util.network.Retrofit.AppController;
import us.zoom.sdksample.util.network.Retrofit.RetrofitResponseSample;
import us.zoom.sdksample.util.network.Retrofit.WebInterface;

/**
 * Receives the SDK initialization result, meeting status changes and login results through the
 * implemented interfaces; the View.OnClickListener method only retries initialization.
 */
public class ZoomLiveAuthSDKActivity extends Activity implements ZoomLiveAuthSDKCallback, MeetingServiceListener , UserLoginCallback.ZoomDemoAuthenticationListener,
		View.OnClickListener {

    private static final String TAG = "ZoomSDKExample";

	private View mProgressPanel;
	private Button mReturnMeeting;

	/**
	 * True only between onResume and onPause; refreshUI shows the return-to-meeting state only
	 * while this is true.
	 */
	private boolean isResumed = false;


	private ZoomSDK mZoomSDK;
	private InMeetingService mInMeetingService;
	/**
	 * Single-thread scheduler created by CallTimer, which shuts down any earlier one first, so
	 * this activity keeps at most one running schedule; onDestroy shuts it down.
	 */
	private ScheduledExecutorService executorService1;
	public ProgressDialog pDialog;
	private View layoutJoin ;
	private RelativeLayout timer_layout ;
	public TextView text;
	public ImageView back;

	public String video_type;
	public String subject_id;
	public String topic_id;
	public String video_id;
	public String course_id;
	public String stream_id;
	public String segment;
	public String meeting_type;
	/**
	 * Static, so it keeps the last launching Intent's value; onResume and onClickJoin finish the
	 * activity when it is the empty string.
	 */
	public static String userid;
	public static String doubtsessionid;
	public String doubtsessionpassword;
	public String zoomToken;
    public Button joinmeetinf_txt;
	public static String mobile;
	/**
	 * Starts true. While true, a non-true server status from getUserLatLong is still reported as
	 * "In". After the first report it is false, and a non-true status makes the user leave the
	 * meeting.
	 */
	public boolean isCheck = true;
	public static String username;
	public static String email;
	public static String profilepic;
	public static String videoname;
	public static String subname;
	public static String cname;
	public static String mainnode;
	public static String appKey;
	public static String appSecret;

	public LocationManager manager;

	/**
	 * Reference coordinates parsed from the server's data object; they stay 0.0 until a response
	 * with status true arrives.
	 */
	public double mLat = 0.0;
	public double mLong = 0.0;

	public String Jwt ;
	public String Langu;

	// for send user info
	private String isTimer = "0";
	/**
	 * Shared by both buttons of the first location dialog, so a tap on either within 1000 ms of
	 * the last accepted tap is ignored.
	 */
	private long mLastClickTime1 = 0;

	/**
	 * Passed with the custom notification data so that tapping the meeting notification runs
	 * returnToConfAction; onDestroy clears it again.
	 */
	public InMeetingNotificationHandle handle = ZoomLiveAuthSDKActivity::returnToConfAction;

	/**
	 * Request code for the four-permission request made by onClickJoin.
	 */
	public static final int REQUEST_AUDIO_CODE = 1011;

	@Override
	public void onCreate(/* @Nullable */Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.mZoomSDK = ZoomSDK.getInstance();

		// An already logged-in SDK user goes to the start/join screen instead, and the method
		// returns before any layout is set.
		if (mZoomSDK.isLoggedIn()) {
			finish();
			showEmailLoginUserStartJoinActivity();
			return;
		}
		// FLAG_SECURE stops screenshots and screen recording of this window and blanks it in the
		// recent-apps view.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		setContentView(R.layout.activity_zoom_live_auth_sdkactivity);

		mProgressPanel = findViewById(R.id.progressPanel);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this::finishView);

		mReturnMeeting = (Button) findViewById(R.id.btn_return);
		layoutJoin =  findViewById(R.id.layout_join);
		timer_layout =  findViewById(R.id.timer_layout);
		joinmeetinf_txt =  findViewById(R.id.joinmeetinf_txt);
		text =  findViewById(R.id.text);

		mProgressPanel.setVisibility(View.GONE);
		timer_layout.setVisibility(View.VISIBLE);
		// Called early so the fused-location listener can fill mLatitude and mLongitude before
		// later reports read them; the returned string is discarded here.
		getLocation();

		if (getIntent()!=null)
		{


			video_type = getIntent().getExtras().getString("video_type");
			subject_id = getIntent().getExtras().getString("subject_id");
			topic_id = getIntent().getExtras().getString("topic_id");
			video_id = getIntent().getExtras().getString("video_id");
			userid = getIntent().getExtras().getString("userid");

			doubtsessionid = getIntent().getStringExtra("doubtsessionid");
			doubtsessionpassword = getIntent().getStringExtra("getDoubtsessionpassword");
			zoomToken = getIntent().getStringExtra("zoom_token");
			userid = getIntent().getStringExtra("userid");
			meeting_type = getIntent().getStringExtra("meetingtype");
			course_id = getIntent().getStringExtra("course_id");
			mobile = getIntent().getStringExtra("mobile");
			stream_id = getIntent().getStringExtra("stream_id");
			segment = getIntent().getStringExtra("segment");
			Jwt = (getIntent().getStringExtra(Const.JWT));
			Langu = (getIntent().getStringExtra(Const.LANGUAGE));

			// finish() does not end onCreate, so the remaining extras are still read and SDK
			// initialization still runs before the activity closes.
			if (userid.equalsIgnoreCase(""))
			{
				HelperSample.show_Toast(ZoomLiveAuthSDKActivity.this,"You have logged in with some other device");
				finish();
			}
			username = getIntent().getStringExtra("username");
			email = getIntent().getStringExtra("email");
			mobile = getIntent().getStringExtra("mobile");
			profilepic = getIntent().getStringExtra("profilepic");
			videoname = getIntent().getStringExtra("videoname");
			subname = getIntent().getStringExtra("subname");
			cname = getIntent().getStringExtra("cname");
			mainnode = getIntent().getStringExtra("main_node");
			appKey = getIntent().getStringExtra("appKey");
			appSecret = getIntent().getStringExtra("appSecret");



		}

		// The result arrives in onZoomSDKInitializeResult. If the SDK was already initialized, the
		// join panel is shown at once and this activity registers as meeting listener, because
		// that callback may not run again.
		ZoomLiveAuthSDKHelper.getInstance().initSDK(this, this);
		if (this.mZoomSDK.isInitialized()) {
			layoutJoin.setVisibility(View.VISIBLE);
			timer_layout.setVisibility(View.GONE);
			View localView = findViewById(R.id.btnSettings);
			if (localView != null) {

				localView.setVisibility(View.GONE);
			}
			this.mZoomSDK.getMeetingService().addListener(this);
			this.mZoomSDK.getMeetingSettingsHelper().enable720p(true);
		} else {
			layoutJoin.setVisibility(View.GONE);
			timer_layout.setVisibility(View.VISIBLE);
		}
		AppPreference.getInstance(ZoomLiveAuthSDKActivity.this).setString("toCheckLiveClickable", "1");
		// Used by fetchLocationIfPermitted and onClickJoin to test whether the GPS or network
		// provider is enabled.
		manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE );


	}


	/**
	 * Runs on the UI thread each minute from CallTimer. During a meeting it needs audio, both
	 * location permissions and one enabled provider, and then asks the server again with toCheck
	 * "2", which only refreshes the stored reference. If any of these is missing, the activity
	 * finishes.
	 */
	public void fetchLocationIfPermitted() {
		if(isTimer.equals("1")) {

			if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
					checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
					checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
					(manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {

				getUserLatLong(userid, course_id, topic_id, subject_id, video_id, "2");

			} else {
				finish();
			}
		}
	}



	/**
	 * Non-cancelable dialog shown by onClickJoin when no location provider is enabled. Allow opens
	 * the system location settings, and Don't Allow moves on to the stricter
	 * buildAlertMessageNoGpsFinal.
	 */
	private void buildAlertMessageNoGps() {
		try {
			final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ZoomLiveAuthSDKActivity.this, R.style.CustomAlertDialog);

			String message = "Location access is mandatory to continue using Brightpath App Owning to security concerns, sharing your location information, " +
					"while using Clearstep app is mandatory. The app uses your location information to " +
					"enhance its security checks and never shares it with any 3rd party.";
			builder.setMessage(message)
					.setCancelable(false)
					.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, final int id) {

							// The dialog is dismissed before the debounce test, so a tap that is
							// ignored still closes it without starting anything.
							dialog.dismiss();
							// mis- clicking prevention, using threshold of 1000 ms

							if (SystemClock.elapsedRealtime() - mLastClickTime1 < 1000) {
								return;
							}
							mLastClickTime1 = SystemClock.elapsedRealtime();
							startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
						}
					})
					.setNegativeButton("Don’t Allow", new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, final int id) {

							dialog.dismiss();
							// mis- clicking prevention, using threshold of 1000 ms

							if (SystemClock.elapsedRealtime() - mLastClickTime1 < 1000) {
								return;
							}
							mLastClickTime1 = SystemClock.elapsedRealtime();

							buildAlertMessageNoGpsFinal();
						}
					});
			final android.app.AlertDialog alert = builder.create();

			if (alert != null) {
				if (!alert.isShowing()) {
					alert.show();
				}
			}

		} catch (Exception ex) {
			ex.getMessage();
		}
	}

	/**
	 * Last prompt: Allow opens location settings, and Cancel finishes this activity, so the user
	 * cannot join without a location provider.
	 */
	private void buildAlertMessageNoGpsFinal() {
		try {
			final androidx.appcompat.app.AlertDialog.Builder builderFinal = new androidx.appcompat.app.AlertDialog.Builder(ZoomLiveAuthSDKActivity.this, R.style.CustomAlertDialog);
			final String messageFinal = "Unable to proceed further without location permission.";
			builderFinal.setMessage(messageFinal)
					.setCancelable(false)
					.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, final int id) {
							dialog.dismiss();
							startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
						}
					}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, final int id) {
							dialog.dismiss();
							ZoomLiveAuthSDKActivity.this.finish();
						}
					});

			final Dialog alertFinal = builderFinal.create();
			if (alertFinal != null) {
				if (!alertFinal.isShowing()) {
					alertFinal.show();
				}
			}

		} catch (Exception ex) {
			ex.getMessage();
		}
	}

	/**
	 * Asks the server for the user's reference location. LatLongModel is serialized with Gson,
	 * with stream_id always "". It is encrypted with a key and IV derived from
	 * Const.tokenFromJNI() and sent as the JSON body, and the reply is decrypted with the same
	 * pair. toCheck "1" means the first check at meeting start; "2" means a timer tick.
	 */
	private void getUserLatLong(String userid , String course_id,String topic_id,String subject_id,String video_id,String toCheck) {

		if (isNetworkConnected(ZoomLiveAuthSDKActivity.this)) {

			// Headers come from userid, Jwt, Langu and the version code as a string; version code
			// 42 becomes "42", and a failed lookup gives "0".
			WebInterface apiService = AppController.getRetrofitInstance(WebInterface.class, userid,Jwt,Langu,getVersionCode(ZoomLiveAuthSDKActivity.this)+"");
			final LatLongModel latLongModel = new LatLongModel();
			latLongModel.setCourse_id(course_id);
			latLongModel.setUser_id(userid);
			latLongModel.setStream_id("");
			latLongModel.setSubject_id(subject_id);
			latLongModel.setTopic_id(topic_id);
			latLongModel.setVideo_id(video_id);
			String body = new Gson().toJson(latLongModel);
			String mapp_api_encription = AES.encrypt(AES.generatekey(Const.tokenFromJNI()), AES.generateVector(Const.tokenFromJNI()), body);

			final RequestBody body1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mapp_api_encription);
			Call<ResponseBody> call = apiService.API_GET_CURRENT_LAT_LONG(body1);
			call.enqueue(new Callback<ResponseBody>() {
				@Override
				public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
					try {

						if (response.body() != null) {

							String jsonData = null;

							jsonData = response.body().string();

							JSONObject responseObj = null;

							// If the decrypted text is not valid JSON, the callback returns
							// without touching coordinates, isCheck or the meeting.
							try {
								String jsonString = AES.decrypt(jsonData, AES.generatekey(Const.tokenFromJNI()), AES.generateVector(Const.tokenFromJNI()));
								responseObj = new JSONObject(jsonString);
							} catch (JSONException e) {
								e.printStackTrace();
								String ex = e.getLocalizedMessage();
								return;
							}

							// On status true the latitude and longitude strings are parsed and
							// stored back as strings; a server value of "12.50" is stored as
							// "12.5". Only the first check (toCheck "1") goes on to report "In".
							if (responseObj.optString(Const.STATUS).equals(Const.TRUE)) {
								try {

									JSONObject data = responseObj.getJSONObject(Const.DATA);
									mLat = Double.parseDouble(data.getString("latitude"));
									mLong = Double.parseDouble(data.getString("longitude"));
									AppPreference.getInstance(ZoomLiveAuthSDKActivity.this).setString("latitude", mLat + "");
									AppPreference.getInstance(ZoomLiveAuthSDKActivity.this).setString("longitude", mLong + "");
									if(toCheck.equals("1")) {

										GetLocationUpdateData("In", userid, course_id, topic_id, subject_id, video_id);
										isCheck = false;
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							} else {

								// Once the first report is done, a non-true status leaves the
								// meeting on the UI thread. The response's auth_code and message
								// are then passed to RetrofitResponseSample.GetApiData.
								if (!isCheck) {
									runOnUiThread(new Runnable() {

										@Override
										public void run() {

											mInMeetingService = ZoomSDK.getInstance().getInMeetingService();
											mInMeetingService.leaveCurrentMeeting(false);

										}
									});
									RetrofitResponseSample.GetApiData(ZoomLiveAuthSDKActivity.this
											, responseObj.optString("auth_code")
											, responseObj.optString("message")
											, Jwt, userid, Langu, getVersionName(ZoomLiveAuthSDKActivity.this));
								}else {
									// First check with a non-true status: mLat and mLong are still
									// 0.0 unless an earlier response set them.
									// GetLocationUpdateData then substitutes the device position
									// for the reference, so the reported distance is 0.
									AppPreference.getInstance(ZoomLiveAuthSDKActivity.this).setString("latitude", mLat + "");
									AppPreference.getInstance(ZoomLiveAuthSDKActivity.this).setString("longitude", mLong + "");
									GetLocationUpdateData("In", userid, course_id, topic_id, subject_id, video_id);
									isCheck = false;
								}

							}
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}

				// Network failures are ignored; nothing changes until the next timer tick calls
				// this method again.
				@Override
				public void onFailure(Call<ResponseBody> call, Throwable t) {
				}
			});


		} else {
			// Posted to the UI thread because this method also runs on the AsyncTask thread
			// started from onMeetingStatusChanged.
			runOnUiThread(() -> Toast.makeText(ZoomLiveAuthSDKActivity.this, "No Internet Connection", Toast.LENGTH_LONG).show());
		}

	}



	/**
	 * Returns 0 when the package lookup fails.
	 */
	public static int getVersionCode(Activity activity) {
		int versionCode = 0;
		try {
			final PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionCode;
	}

	/**
	 * Returns "" when the package lookup fails.
	 */
	public static String getVersionName(Activity activity) {
		String versionName = "";
		try {
			final PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	@Override
	public void onMeetingParameterNotification(MeetingParameter meetingParameter) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every result is forwarded with this activity to MeetingWindowHelper, whatever resultCode
		// and data are.
		MeetingWindowHelper.getInstance().onActivityResult(requestCode, this);
	}

	/**
	 * Picks between the in-meeting state, with the return button, and the join panel, using the
	 * SDK meeting status and isResumed.
	 */
	private void refreshUI() {

		/**
		 *
		 * in case the sdk got initialized failed, do no proceed furthermore.
		 */
		if (!this.mZoomSDK.isInitialized()) {
			return;
		}
		MeetingStatus status = this.mZoomSDK.getMeetingService().getMeetingStatus();
		if(ZoomSDK.getInstance().getMeetingSettingsHelper().isCustomizedMeetingUIEnabled()) {
			if (status == MeetingStatus.MEETING_STATUS_INMEETING && isResumed) {
				// show the floating meeting window while the meeting runs and this activity is in front
				MeetingWindowHelper.getInstance().showMeetingWindow(ZoomLiveAuthSDKActivity.this);
				// showProgressPanel(true) hides the join layout and shows the timer layout, then
				// the next two lines swap the progress panel for the return button. The net state
				// is: timer layout shown, join layout hidden, return button shown.
				showProgressPanel(true);

				mProgressPanel.setVisibility(View.GONE);
				mReturnMeeting.setVisibility(View.VISIBLE);


				return;
			} else {
				// hidden the meeting window when meeting not running or the activity with ZoomSDK is not at foreground.
				MeetingWindowHelper.getInstance().hiddenMeetingWindow(true);
			}

		}else {
			if (status == MeetingStatus.MEETING_STATUS_INMEETING && isResumed) {

				showProgressPanel(true);

				mProgressPanel.setVisibility(View.GONE);
				mReturnMeeting.setVisibility(View.VISIBLE);

				return;
			}
		}
		// Any state other than in-meeting while resumed falls back to the join panel, which also
		// shows any pending meeting-ended message.
		showProgressPanel(false);
	}

	/**
	 * Only for the SDK's default meeting UI. Minimizing the meeting reorders the existing instance
	 * of this activity to the front instead of creating a new one.
	 */
	private void setMiniWindows(){
		if(this.mZoomSDK != null && this.mZoomSDK.isInitialized() &&
				!this.mZoomSDK.getMeetingSettingsHelper().isCustomizedMeetingUIEnabled()){

			ZoomSDK.getInstance().getZoomUIService().setZoomUIDelegate(new SimpleZoomUIDelegate()
			{
				@Override
				public void afterMeetingMinimized(Activity activity)
				{
					Intent intent = new Intent(activity, ZoomLiveAuthSDKActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

					activity.startActivity(intent);
				}

			});
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// isResumed is set before refreshUI because refreshUI reads it to decide whether to show
		// the return button.
		if (userid.equalsIgnoreCase(""))
		{
			finish();
		}else {
			this.isResumed = true;

			refreshUI();
			setMiniWindows();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		this.isResumed = false;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Runs whenever the activity leaves the foreground, including when the meeting screen
		// opens over it. Because the update response calls CallTimer for any value except
		// "Middle", an "Out" report also restarts the timer.
		GetLocationUpdateData("Out", userid, course_id, topic_id, subject_id, video_id);
	}

	private void showEmailLoginUserStartJoinActivity(){
		Intent intent = new Intent(this , LoginUserStartJoinMeetingActivity.class);
		startActivity(intent);
	}

	/**
	 * Used as the notification handle. A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to
	 * start an activity, and REORDER_TO_FRONT brings back an existing meeting screen. It returns
	 * true in every case.
	 */
	public static boolean returnToConfAction(Context context , Intent data){
		Intent intent = new Intent(context,ZoomMyLiveMeetingActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		if (!(context instanceof Activity)){
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.setAction("action.RETURN_TO_CONF");
		context.startActivity(intent);
		return true;
	}

	/**
	 * Does nothing unless customized meeting UI is enabled. The "enable_rawdata" flag in the
	 * "UI_Setting" preferences picks the raw-data screen, which gets no extras, or
	 * ZoomMyLiveMeetingActivity, which gets the session fields and "from" = 1.
	 */
	private void showMeetingUi(){

		if(ZoomSDK.getInstance().getMeetingSettingsHelper().isCustomizedMeetingUIEnabled()) {

			SharedPreferences preferences = getSharedPreferences("UI_Setting", Context.MODE_PRIVATE);
			boolean enable_rawdata = preferences.getBoolean("enable_rawdata", false);

			Intent intent  ;
			if (!enable_rawdata){

				 intent 	= new Intent(ZoomLiveAuthSDKActivity.this, ZoomMyLiveMeetingActivity.class);
				intent.putExtra("from",1);
				intent.putExtra("course_id",course_id);
				intent.putExtra("userid",userid);
				intent.putExtra("meeting_type",meeting_type);
				intent.putExtra("meeting_id",doubtsessionid);
				intent.putExtra("mobile",mobile);
				intent.putExtra("stream_id",stream_id);
				intent.putExtra("segment",segment);
			}else {
				intent = new Intent(ZoomLiveAuthSDKActivity.this, RawDataMeetingActivity.class);
			}
			// setFlags replaces all flags on the Intent, leaving only REORDER_TO_FRONT.
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		}
	}

	/**
	 * true shows the waiting state, with progress and timer layout and the join layout hidden.
	 * false shows the join layout and the join button label. The settings button is hidden in both
	 * cases.
	 */
	private void showProgressPanel(boolean show) {
		if (show) {
			mReturnMeeting.setVisibility(View.GONE);
			mProgressPanel.setVisibility(View.VISIBLE);
			layoutJoin.setVisibility(View.GONE);
			timer_layout.setVisibility(View.VISIBLE);
			View localView = findViewById(R.id.btnSettings);
			if (localView != null) {
				localView.setVisibility(View.GONE);
			}


		} else {
			View localView = findViewById(R.id.btnSettings);
			if (localView != null) {
				localView.setVisibility(View.GONE);
			}
			mProgressPanel.setVisibility(View.GONE);
			layoutJoin.setVisibility(View.VISIBLE);

			// Const.finish_session carries why the last meeting ended. Codes "1", "2" and "3" set
			// the label to "Meeting Ended" with a matching text and are then cleared, so each
			// message shows once; other values leave the texts unchanged. onClickJoin blocks
			// joining while the label reads "Meeting Ended".
			if (Const.finish_session.equalsIgnoreCase("1"))
			{
				joinmeetinf_txt.setText("Meeting Ended");
				text.setText("Doubt session has ended.");
				Const.finish_session = "";
			}
			else if (Const.finish_session.equalsIgnoreCase("2"))
			{
				joinmeetinf_txt.setText("Meeting Ended");
				text.setText("Host has been removed you");
				Const.finish_session = "";
			}
			else if (Const.finish_session.equalsIgnoreCase("3"))
			{
				joinmeetinf_txt.setText("Meeting Ended");
				text.setText("Host has been start another meeting");
				Const.finish_session = "";
			}



			timer_layout.setVisibility(View.GONE);
			mReturnMeeting.setVisibility(View.GONE);

		}

	}

	@Override
	public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
		// The notification data is built before the error check but only applied on success; any
		// error code finishes the activity.
		CustomizedNotificationData notificationData = new CustomizedNotificationData();
		notificationData.setLargeIconId(R.drawable.icon_meeting_video);
		notificationData.setSmallIconId(R.drawable.icon_meeting_video);
		notificationData.setBgColorId(R.color.color_8A212121);
		notificationData.setContentTextId(R.string.alert_other_is_sharing_one);
		notificationData.setContentTitleId(R.string.settings_custom_ui_one);
		if (errorCode != ZoomError.ZOOM_ERROR_SUCCESS) {
			this.finish();
		} else {
			ZoomSDK.getInstance().getZoomUIService().enableMinimizeMeeting(true);
			// The minimized meeting view gets a fixed size of 360 by 540 at offset 0,0.
			ZoomSDK.getInstance().getZoomUIService().setMiniMeetingViewSize(new CustomizedMiniMeetingViewSize(0,0,360,540));
			setMiniWindows();
			ZoomSDK sdk = ZoomSDK.getInstance();
			sdk.getMeetingSettingsHelper().enable720p(true);
			sdk.getMeetingSettingsHelper().enableShowMyMeetingElapseTime(true);
			this.mZoomSDK.getMeetingService().addListener(this);
			sdk.getMeetingSettingsHelper().setCustomizedNotificationData(notificationData,handle);
			// If auto login starts, this activity waits for onZoomSDKLoginResult behind the
			// progress panel; otherwise it shows the join panel at once.
			if (mZoomSDK.tryAutoLoginZoom() == ZoomApiError.ZOOM_API_ERROR_SUCCESS) {
				UserLoginCallback.getInstance().addListener(this);
				showProgressPanel(true);
			}else {
				showProgressPanel(false);
			}

		}
	}

	private void finishView(View view) {
		this.finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		/**
		 * memory leak prevent, please remove the listener after used.
		 */


		UserLoginCallback.getInstance().removeListener(this);
		// The SDK getters are checked for null because onDestroy also runs for an instance whose
		// onCreate finished early.
		if (this.mZoomSDK.getMeetingService() != null) {
			this.mZoomSDK.getMeetingService().removeListener(this);
		}
		if(ZoomSDK.getInstance().getMeetingSettingsHelper() != null){
			ZoomSDK.getInstance().getMeetingSettingsHelper().setCustomizedNotificationData(null,null);
		}
		// isTimer is reset and the executor shut down so that no minute tick calls
		// fetchLocationIfPermitted after the activity is gone.
		ZoomLiveAuthSDKHelper.getInstance().reset();
		isTimer = "0";
		if (executorService1 != null) {
			executorService1.shutdown();
		}
	}

	/**
	 * While initialization is pending it is retried, and the user must tap again after
	 * onZoomSDKInitializeResult.
	 */
	public void onClickSettings(View view) {
		/**
		 *
		 *  the settings screen requires the sdk to be initialized first.
		 */
		if (!this.mZoomSDK.isInitialized()) {
			Toast.makeText(this, "Init SDK First", Toast.LENGTH_SHORT).show();
			ZoomLiveAuthSDKHelper.getInstance().initSDK(this, this);
			return;

		}else {
			Intent intent = new Intent(ZoomLiveAuthSDKActivity.this, MeetingSettingActivity.class);
			startActivity(intent);

		}

	}

	/**
	 * Checks run in this order: empty userid, SDK initialization, a meeting-ended label, then
	 * permissions and location providers; only when all pass does the join start.
	 */
	public void onClickJoin(View view) {
		if (userid.equalsIgnoreCase(""))
		{
			HelperSample.show_Toast(ZoomLiveAuthSDKActivity.this,"You have logged in with some other device");
			finish();
		}
        if (!this.mZoomSDK.isInitialized()) {
            Toast.makeText(this, "Init SDK First", Toast.LENGTH_SHORT).show();
            ZoomLiveAuthSDKHelper.getInstance().initSDK(this, this);
            return;
        }else {
        	if (joinmeetinf_txt.getText().toString().equalsIgnoreCase("Meeting Ended"))
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(ZoomLiveAuthSDKActivity.this);
				builder.setTitle("Meeting has been ended. If you want to go back press Ok");
				builder.setCancelable(false);
                // The Ok button cancels the dialog and finishes the activity, so a session that
                // has ended cannot be joined again from this screen.
                builder.setNegativeButton(Html.fromHtml("<font color='#000000'>Ok</font>"),  this::cancelAndFinish);
				builder.show();
			}
        	else {

				// Audio, camera and both location permissions must all be granted, and at least
				// one provider must be on, because the later location reports need a position.
				if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
						checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
						checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
						checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

					if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
						buildAlertMessageNoGps();

					} else {

						// The meeting number is doubtsessionid and the display name is username;
						// the password and the webinar token come from the Intent extras.
						JoinMeetingParams params = new JoinMeetingParams();
						params.meetingNo = doubtsessionid;
						params.displayName = username;
						params.password = doubtsessionpassword;
						params.webinarToken = zoomToken;
						JoinMeetingOptions opts = new JoinMeetingOptions();
						opts.meeting_views_options = 104;
						opts.invite_options = 0;
						opts.no_driving_mode = true;
						opts.no_share = false;
						opts.no_video = false;
						// Customized UI is switched on before joining so that
						// onMeetingStatusChanged takes its customized branch, which opens the
						// custom meeting screen and starts the location check. The microphone is
						// muted and VoIP connects automatically on join.
						ZoomSDK.getInstance().getMeetingSettingsHelper().setCustomizedMeetingUIEnabled(true);
						ZoomSDK.getInstance().getMeetingSettingsHelper().disableShowMeetingNotification(true);
						ZoomSDK.getInstance().getMeetingSettingsHelper().setConfNotificationPriority(Notification.PRIORITY_DEFAULT);
						ZoomSDK.getInstance().getMeetingSettingsHelper().setAutoConnectVoIPWhenJoinMeeting(true);
						ZoomSDK.getInstance().getMeetingSettingsHelper().setMuteMyMicrophoneWhenJoinMeeting(true);
						ZoomSDK.getInstance().getMeetingService().joinMeetingWithParams(this, params, opts);


					}

				} else {
					// If any of the four permissions is missing, all four are requested; the join
					// does not retry here, so the user must tap again after granting.
					ActivityCompat.requestPermissions(ZoomLiveAuthSDKActivity.this,
							new String[]{Manifest.permission.RECORD_AUDIO,
									Manifest.permission.CAMERA,
									Manifest.permission.ACCESS_COARSE_LOCATION,
									Manifest.permission.ACCESS_FINE_LOCATION},
							REQUEST_AUDIO_CODE);
				}
			}
        }

	}


    public void onClickReturnMeeting(View view) {
        UIUtil.returnToMeeting(this);
    }

    /**
     * Only retries SDK initialization while it is pending; once initialized, clicks do nothing
     * here.
     */
    @Override
    public void onClick(View view) {
        if (!this.mZoomSDK.isInitialized()) {
            Toast.makeText(this, "Init SDK First", Toast.LENGTH_SHORT).show();
            ZoomLiveAuthSDKHelper.getInstance().initSDK(this, this);
            return;

        }
    }
    @Override
    public void onBackPressed() {
        if (ZoomSDK.getInstance().getMeetingService() == null) {
            super.onBackPressed();
            return;
        }
        // During a meeting the task moves to the back instead of finishing. Finishing would run
        // onDestroy, which removes the meeting listener and stops the timer.
        if (ZoomSDK.getInstance().getMeetingService().getMeetingStatus() == MeetingStatus.MEETING_STATUS_INMEETING) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }

    private void cancelAndFinish(DialogInterface dialog, int which) {
        dialog.cancel();
        finish();
    }

	@Override
	public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {

		// Cleared first so that only an in-meeting status with customized UI sets it to "1" again;
		// every other status stops the minute checks.
		isTimer = "0";

		String statusMessage = "onMeetingStatusChanged " + meetingStatus + ":" + errorCode + ":" + internalErrorCode;


		if (!ZoomSDK.getInstance().isInitialized()) {
			showProgressPanel(false);
			return;
		}
		// While connecting, the SDK switches to an external video source if
		// ZoomMeetingUISettingHelper has one enabled.
		if (meetingStatus == MeetingStatus.MEETING_STATUS_CONNECTING
				&& ZoomMeetingUISettingHelper.useExternalVideoSource) {
			ZoomMeetingUISettingHelper.changeVideoSource(true, this);
		}

		if(ZoomSDK.getInstance().getMeetingSettingsHelper().isCustomizedMeetingUIEnabled()){
			if (meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING) {

				showMeetingUi();
				isTimer = "1";

				// The server round trips are started off the UI thread. sendUserInfoOnServer makes
				// the first check with toCheck "1", so a successful reply reports "In".
				AsyncTask.execute(new Runnable() {
					@Override
					public void run() {

						sendUserInfoOnServer(userid, course_id, topic_id, subject_id, video_id);

					}
				});

			}
			if (meetingStatus == MeetingStatus.MEETING_STATUS_DISCONNECTING) {

				isTimer = "0";
			}

		}
		refreshUI();

	}


	/**
	 * The first run is one minute after the call and then every minute; a call at t=0 checks at 1,
	 * 2 and 3 minutes, until the executor is shut down or replaced.
	 */
	public void CallTimer() {
		if (executorService1 != null) {
			executorService1.shutdown();
		}
		executorService1 = Executors.newSingleThreadScheduledExecutor();
		// every minute, re-check permissions and location on the UI thread
		executorService1.scheduleAtFixedRate(() -> runOnUiThread(this::fetchLocationIfPermitted), 1, 1, TimeUnit.MINUTES);

	}

	/**
	 * Reports the device position with a location value such as "In" or "Out". It also sends the
	 * OS SDK level, ANDROID_ID, manufacturer, Wi-Fi IP, version code, origin "1", a fixed city
	 * string and the distance to the stored reference.
	 */
	public void GetLocationUpdateData(String InMiddleOut, String userId, String  course_id, String topic_id, String subject_id, String video_id) {
		int version = Build.VERSION.SDK_INT;

		String ipAddress = null;
		final WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		@SuppressWarnings("deprecation") final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
		int ipAddressInt = connectionInfo.getIpAddress();
		ipAddress = Formatter.formatIpAddress(ipAddressInt);

		String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

		String manufacturer = Build.MANUFACTURER;
		if (isNetworkConnected(ZoomLiveAuthSDKActivity.this)) {
			WebInterface apiService = AppController.getRetrofitInstance(WebInterface.class, userId,Jwt,Langu,getVersionCode(ZoomLiveAuthSDKActivity.this)+"");

			final UpdateLatLongModel latLongModel = new UpdateLatLongModel();
			latLongModel.setCourse_id(course_id);
			latLongModel.setUser_id(userId);
			latLongModel.setStream_id("");
			latLongModel.setSubject_id(subject_id);
			latLongModel.setTopic_id(topic_id);
			latLongModel.setVideo_type(AppPreference.getInstance(ZoomLiveAuthSDKActivity.this).getString("tile_type"));
			latLongModel.setLocation_Value(InMiddleOut);
			latLongModel.setVideo_id(video_id);

			latLongModel.setMac_id(deviceId);
			latLongModel.setOs_version(version +"");
			latLongModel.setOrigin("1");
			latLongModel.setApp_version(getVersionCode(ZoomLiveAuthSDKActivity.this)+"");
			latLongModel.setManufacturer(manufacturer);
			latLongModel.setIp_address(ipAddress);


			String getlocation = getLocation();
			// Without location permission there is no location to report.
			if (getlocation == null) {
				return;
			}
			// getLocation returns "latitude@@longitude", so parts[0] is latitude and parts[1] is
			// longitude.
			String[] parts = getlocation.split("@@");
			String latitude1 = AppPreference.getInstance(ZoomLiveAuthSDKActivity.this).getString("latitude");
			String longitude1 = AppPreference.getInstance(ZoomLiveAuthSDKActivity.this).getString("longitude");

			// The stored reference counts as missing when both values are "0.0", both "" or both
			// "null". In that case the device position is used for the reference too, so the
			// distance is computed as 0.
			if ((latitude1.equals("0.0") &&
					longitude1.equals("0.0"))
					|| (latitude1.equals("") &&
					longitude1.equals("")) ||
					( latitude1.equals("null")&& longitude1.equals("null"))) {
				latitude1 = Double.parseDouble(parts[0]) +"";
				longitude1 = Double.parseDouble(parts[1])+"";
			}


			// The distance is in whole kilometres, rounded by getKmFromLatLong.
			latLongModel.setDistance(getKmFromLatLong(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]),  Double.parseDouble(latitude1), Double.parseDouble(longitude1))+"");

			latLongModel.setCity("Delhi");
			latLongModel.setLatitude(Double.parseDouble(parts[0])+"");
			latLongModel.setLongitude(Double.parseDouble(parts[1])+"");

			String body = new Gson().toJson(latLongModel);
			String mapp_api_encription = AES.encrypt(AES.generatekey(Const.tokenFromJNI()), AES.generateVector(Const.tokenFromJNI()), body);

			final RequestBody body1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mapp_api_encription);
			Call<ResponseBody> call = apiService.API_GET_CURRENT_LAT_LONG_UPDATE(body1);

			call.enqueue(new Callback<ResponseBody>() {
				@Override
				public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
					try {
						if (response.body() != null) {

							String jsonData = null;

							jsonData = response.body().string();

							JSONObject responseObj = null;

							try {
								String jsonString = AES.decrypt(jsonData, AES.generatekey(Const.tokenFromJNI()), AES.generateVector(Const.tokenFromJNI()));

								responseObj = new JSONObject(jsonString);

								// The response is only checked for decrypting to valid JSON; its
								// contents are not read. For any location value other than
								// "Middle", the minute timer is restarted.
								if (!InMiddleOut.equals("Middle")) {

									CallTimer();
								}

							} catch (JSONException e) {
								e.printStackTrace();

							}

						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}

				@Override
				public void onFailure(Call<ResponseBody> call, Throwable t) {

				}
			});

		} else {
			Toast.makeText(ZoomLiveAuthSDKActivity.this, "No Internet Connection", Toast.LENGTH_LONG).show();
		}
	}


	/**
	 * Location.distanceTo gives metres, which are divided by 1000 and rounded to the nearest
	 * kilometre: 1499 m gives 1 and 1500 m gives 2. Any exception leaves 0.
	 */
	public int getKmFromLatLong(double lat1, double lon1 , double lat2, double lon2){
		int radius = 0;
		try
		{
			Location locationA = new Location("");
			locationA.setLatitude(lat1);
			locationA.setLongitude(lon1);

			Location locationB = new Location("");
			locationB.setLatitude(lat2);
			locationB.setLongitude(lon2);

			float distance = locationA.distanceTo(locationB);

			float km = distance/1000 ;
			radius = Math.round(km);

		}catch (Exception e) {

		}


		return radius;
	}

	/**
	 * Written only by the fused-location listener; a latitude of 0.0 means no location has arrived
	 * yet.
	 */
	public double mLatitude = 0.0;
	public double mLongitude = 0.0;
	/**
	 * Returns null only when both fine and coarse location are denied. Otherwise it starts an
	 * asynchronous last-location request whose listener is tied to this activity and fills the
	 * fields later.
	 */
	public String getLocation(){

		FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);


		// Check location permissions
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return null;
		}

		// Use Fused Location Provider to get the last known location asynchronously
		fusedLocationClient.getLastLocation()
				.addOnSuccessListener(this, new OnSuccessListener<Location>() {
					@Override
					public void onSuccess(Location location) {
						if (location != null) {
							// Location is available
							mLatitude = location.getLatitude();
							mLongitude = location.getLongitude();


						}
					}
				});

		// The fields are read right after the request is started, so a first call returns the
		// fixed fallback pair, and later calls return what an earlier listener stored. A latitude
		// of exactly 0.0 also falls back.
		if(mLatitude == 0.0)
			return "28.5355@@" + 77.3910; // New Delhi ( Noida )
		else
			return mLatitude + "@@" + mLongitude;
	}


	/**
	 * Creates a new non-cancelable dialog on each call and keeps it in pDialog, which hideProgress
	 * dismisses if it is showing.
	 */
	public void showProgress() {
		pDialog = new ProgressDialog(this);
		pDialog.setMessage("Connecting.....");
		pDialog.setCancelable(false);

		pDialog.show();

	}


	public void hideProgress() {
		if (pDialog != null && pDialog.isShowing())
			pDialog.dismiss();
	}


	/**
	 * True only when an active network exists and is both available and connected; any exception,
	 * such as a missing service, gives false.
	 */
	public static boolean isNetworkConnected(final Context context) {
		try {
			final NetworkInfo activeNetwork = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			return ((activeNetwork != null) && (activeNetwork.isAvailable()) && (activeNetwork.isConnected()));
		} catch (final Exception ignored) {
		}
		return false;
	}

	@Override
	public void onZoomSDKLoginResult(long result) {

		// A successful login hands over to the logged-in start/join screen and closes this one;
		// any other result shows the join panel.
		if ((int)result == ZoomAuthenticationError.ZOOM_AUTH_ERROR_SUCCESS) {
			showEmailLoginUserStartJoinActivity();
			finish();
		}else {
			showProgressPanel(false);
		}
	}

	@Override
	public void onZoomSDKLogoutResult(long result) {

	}

	@Override
	public void onZoomIdentityExpired() {
		// Logs out only when a user is logged in, so an expiry without a session does nothing.
		if(mZoomSDK.isLoggedIn()){
			mZoomSDK.logoutZoom();
		}
	}
	@Override
	public void onZoomAuthIdentityExpired() {
	}

	public void sendUserInfoOnServer(String userid,String course_id,String topic_id,String subject_id,String video_id)
	{
		getUserLatLong(userid, course_id, topic_id, subject_id, video_id, "1");
	}
}
