/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.IZoomVerifySMSVerificationCodeHandler (not served): the SMS code check. */
package us.zoom.sdk;

public interface IZoomVerifySMSVerificationCodeHandler {
    boolean verify(String countryCode, String phoneNumber, String code);
}
