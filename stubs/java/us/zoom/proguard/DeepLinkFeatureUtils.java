// Stand-in for the meeting SDK's internal DeepLinkFeatureUtils (SDK not available): message and
// channel links are on while a messenger is signed in.
package us.zoom.proguard;

public final class DeepLinkFeatureUtils {
    public static boolean isDeepLinkEnabled() {
        return ZoomMessengerHolder.getZoomMessenger() != null;
    }
}
