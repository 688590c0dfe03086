/*
 * Lazily creates one shared helper that initializes the Zoom SDK with keys fetched from native
 * code. initSDK stores the caller's listener and registers this helper with the SDK as the
 * listener. The result comes back through onZoomSDKInitializeResult, which passes it on while a
 * listener is stored. reset clears the listener, so later results are dropped.
 */
package us.zoom.sdksample.initsdk;

import android.content.Context;

import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;
import us.zoom.sdk.ZoomSDKRawDataMemoryMode;
import us.zoom.sdksample.Const;

public class ZoomLiveAuthSDKHelper implements AuthConstants, ZoomSDKInitializeListener {
    private static final String TAG = "InitAuthSDKHelper";

    private static ZoomLiveAuthSDKHelper mInitAuthSDKHelper;
    private ZoomLiveAuthSDKCallback mInitAuthSDKCallback;
    private ZoomSDK mZoomSDK;

    private ZoomLiveAuthSDKHelper() {
        mZoomSDK = ZoomSDK.getInstance();
    }

    /**
     * Synchronized so that concurrent first calls cannot create two helpers.
     */
    public static synchronized ZoomLiveAuthSDKHelper getInstance() {
        if (mInitAuthSDKHelper == null) {
            mInitAuthSDKHelper = new ZoomLiveAuthSDKHelper();
        }
        return mInitAuthSDKHelper;
    }

    /**
     * Initializes the Zoom SDK with the live environment keys, unless it is already initialized.
     */
    public void initSDK(Context context, ZoomLiveAuthSDKCallback listener) {
        // If the SDK is already initialized, the listener is not stored and no result callback
        // fires, so callers must check isInitialized themselves.
        if (!mZoomSDK.isInitialized()) {
            mInitAuthSDKCallback = listener;
            ZoomSDKInitParams initParams = new ZoomSDKInitParams();
            initParams.enableLog = true;
            initParams.appKey = Const.zoomAppkeyFromJNI();
            initParams.appSecret = Const.zoomsecretkeyFromJNI();
            initParams.enableGenerateDump = true;
            initParams.logSize = 5;
            initParams.domain = "zoom.us";
            initParams.videoRawDataMemoryMode = ZoomSDKRawDataMemoryMode.ZoomSDKRawDataMemoryModeStack;
            mZoomSDK.initialize(context, this, initParams);
        }
    }

    @Override
    public void onZoomAuthIdentityExpired() {
    }

    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
        // Copied to a local first so that a reset between the null check and the call cannot cause
        // a null dereference.
        ZoomSDKInitializeListener callback = mInitAuthSDKCallback;
        if (callback != null) {
            callback.onZoomSDKInitializeResult(errorCode, internalErrorCode);
        }
    }

    public void reset() {
        mInitAuthSDKCallback = null;
    }
}
