package us.zoom.sdksample.startjoinmeeting;

import java.util.ArrayList;

import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.BaseCallback;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.BaseEvent;

/**
 * Hands the SDK's login and logout results to the screens that listen.
 */
public class UserLoginCallback extends BaseCallback<UserLoginCallback.ZoomDemoAuthenticationListener> {

    public interface ZoomDemoAuthenticationListener extends BaseEvent {
        void onZoomSDKLoginResult(long result);

        void onZoomSDKLogoutResult(long result);

        void onZoomIdentityExpired();

        void onZoomAuthIdentityExpired();
    }

    private static UserLoginCallback mInstance;

    public static synchronized UserLoginCallback getInstance() {
        if (mInstance == null) {
            mInstance = new UserLoginCallback();
        }
        return mInstance;
    }

    public void onZoomSDKLoginResult(long result) {
        for (ZoomDemoAuthenticationListener l : new ArrayList<>(callbacks)) l.onZoomSDKLoginResult(result);
    }

    public void onZoomSDKLogoutResult(long result) {
        for (ZoomDemoAuthenticationListener l : new ArrayList<>(callbacks)) l.onZoomSDKLogoutResult(result);
    }

    public void onZoomIdentityExpired() {
        for (ZoomDemoAuthenticationListener l : new ArrayList<>(callbacks)) l.onZoomIdentityExpired();
    }

    public void onZoomAuthIdentityExpired() {
        for (ZoomDemoAuthenticationListener l : new ArrayList<>(callbacks)) l.onZoomAuthIdentityExpired();
    }
}
