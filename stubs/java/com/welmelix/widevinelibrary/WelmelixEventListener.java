// Stand-in for the public API of the Widevine DRM SDK (com.welmelix.widevinelibrary), which is not
// served: the callbacks the players register for DRM key and session events.
package com.welmelix.widevinelibrary;

import java.util.Map;

public interface WelmelixEventListener {
    void onDrmKeysLoaded(Map<String, String> info);

    void onDrmKeysRestored();

    void onDrmKeysRemoved();

    void onDrmSessionManagerError(Exception e);
}
