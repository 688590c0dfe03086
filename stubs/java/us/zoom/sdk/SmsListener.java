/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.SmsListener (not served): real-name (SMS) authentication events. */
package us.zoom.sdk;

import java.util.List;

public interface SmsListener {
    void onNeedRealNameAuthMeetingNotification(List<ZoomSDKCountryCode> list, String privacyUrl, IZoomRetrieveSMSVerificationCodeHandler handler);
    void onRetrieveSMSVerificationCodeResultNotification(MobileRTCSMSVerificationError error, IZoomVerifySMSVerificationCodeHandler handler);
    void onVerifySMSVerificationCodeResultNotification(MobileRTCSMSVerificationError error);
}
