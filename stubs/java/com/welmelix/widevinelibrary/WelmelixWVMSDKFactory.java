// Stand-in for the public API of the Widevine DRM SDK (com.welmelix.widevinelibrary), which is not
// served: hands out the SDK object.
package com.welmelix.widevinelibrary;

import android.content.Context;

public final class WelmelixWVMSDKFactory {
    private WelmelixWVMSDKFactory() {
    }

    public static WelmelixWVMSDK getInstance(Context context) {
        return new WelmelixWVMSDK();
    }
}
