/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.MobileRTCSMSVerificationError (not served): SMS verification results. */
package us.zoom.sdk;

public enum MobileRTCSMSVerificationError { SMSVerificationError_Unknown, SMSVerificationError_Success, SMSVerificationError_WrongCode }
