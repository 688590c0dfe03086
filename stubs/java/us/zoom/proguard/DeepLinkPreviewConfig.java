// Stand-in for the meeting SDK's internal DeepLinkPreviewConfig (SDK not available): whether link
// previews are supported.
package us.zoom.proguard;

public interface DeepLinkPreviewConfig {
    boolean isSupportDeepLinkPreview();
}
