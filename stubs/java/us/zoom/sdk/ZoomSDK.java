/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.ZoomSDK (not served): the SDK entry. initialize succeeds when the app gives a key and a secret (no licence server is asked); nobody is logged in here. Results and events arrive on the main thread, as from the real service. */
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ZoomSDK {
    private static ZoomSDK instance;

    final Handler main = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private boolean loggedIn;
    public ZoomSDKInitParams initParams;
    private MeetingService meetingService;
    private InMeetingService inMeetingService;
    private MeetingSettingsHelper settingsHelper;
    private ZoomUIService uiService;
    private SmsService smsService;

    public static synchronized ZoomSDK getInstance() {
        if (instance == null) instance = new ZoomSDK();
        return instance;
    }

    /** The stand-in's restart (a fresh process): tests begin from an uninitialised SDK. */
    public static synchronized void reset() {
        if (instance != null) {
            ZoomSDK s = instance;
            s.initialized = false;
            s.loggedIn = false;
            s.initParams = null;
            s.meetingService = null;
            s.inMeetingService = null;
            s.settingsHelper = null;
            s.uiService = null;
            s.smsService = null;
        }
    }

    public boolean isInitialized() { return initialized; }

    public boolean isLoggedIn() { return loggedIn; }

    public void initialize(Context context, ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        initParams = params;
        boolean ok = params != null && params.appKey != null && !params.appKey.isEmpty()
                && params.appSecret != null && !params.appSecret.isEmpty();
        main.post(() -> {
            if (ok && !initialized) {
                settingsHelper = new MeetingSettingsHelper();
                uiService = new ZoomUIService();
                smsService = new SmsService();
                meetingService = new MeetingService(this);
                inMeetingService = new InMeetingService(this, meetingService);
                initialized = true;
            }
            listener.onZoomSDKInitializeResult(ok ? ZoomError.ZOOM_ERROR_SUCCESS : ZoomError.ZOOM_ERROR_INVALID_ARGUMENTS, 0);
        });
    }

    public MeetingService getMeetingService() { return meetingService; }
    public InMeetingService getInMeetingService() { return inMeetingService; }
    public MeetingSettingsHelper getMeetingSettingsHelper() { return settingsHelper; }
    public ZoomUIService getZoomUIService() { return uiService; }
    public SmsService getSmsService() { return smsService; }

    /** Only a stored login could be resumed, and no one logs in here. */
    public int tryAutoLoginZoom() {
        return loggedIn ? ZoomApiError.ZOOM_API_ERROR_SUCCESS : ZoomApiError.ZOOM_API_ERROR_FAILED_NOT_LOGGED_IN;
    }

    public boolean logoutZoom() {
        loggedIn = false;
        return true;
    }
}
