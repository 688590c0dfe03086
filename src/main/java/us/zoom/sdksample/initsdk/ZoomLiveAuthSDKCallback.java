package us.zoom.sdksample.initsdk;

import us.zoom.sdk.ZoomSDKInitializeListener;

/**
 * Type that callers of initSDK implement; it adds nothing to the SDK's initialization listener.
 */
public interface ZoomLiveAuthSDKCallback extends ZoomSDKInitializeListener {}
