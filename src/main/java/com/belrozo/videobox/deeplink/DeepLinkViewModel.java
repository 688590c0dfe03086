package com.belrozo.videobox.deeplink;

import androidx.lifecycle.ViewModel;

import us.zoom.libtools.storage.PreferenceUtil;

/**
 * Deep link state of a chat screen: the "new" icon on the copy-link entry shows until the user has
 * used the feature (preference {@value #KEY_NEW_FEATURE_SEEN}).
 */
public class DeepLinkViewModel extends ViewModel {
    public static final String KEY_NEW_FEATURE_SEEN = "deeplink_new_feature_seen";

    public boolean shouldShowNewFeatureIcon() {
        return !PreferenceUtil.readBooleanValue(KEY_NEW_FEATURE_SEEN, false);
    }
}
