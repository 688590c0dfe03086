/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.IZoomRetrieveSMSVerificationCodeHandler (not served): the SMS code request. */
package us.zoom.sdk;

public interface IZoomRetrieveSMSVerificationCodeHandler {
    boolean retrieve(String countryCode, String phoneNumber);
    boolean cancelAndLeaveMeeting();
}
