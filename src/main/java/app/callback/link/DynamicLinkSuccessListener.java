/*
 * Handles a resolved Firebase dynamic link by copying its invitedBy and postId query parameters
 * into shared preferences, where other code can read them later. The class holds no state, so the
 * single INSTANCE can be reused as the listener.
 */
package app.callback.link;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.login.activity.SplashScreen;

public final class DynamicLinkSuccessListener implements OnSuccessListener<PendingDynamicLinkData> {
    public static final DynamicLinkSuccessListener INSTANCE = new DynamicLinkSuccessListener();

    @Override
    public final void onSuccess(PendingDynamicLinkData it) {
        // Value is read but not used
        Intent intent = SplashScreen.clearServiceIntent;
        Uri deepLink = null;
        if (it != null) {
            deepLink = it.getLink();
        }
        if (deepLink != null) {
            // getBooleanQueryParameter is false when the parameter is absent or its value is
            // "false" or "0", so a link with postId=0 stores nothing. Any other value is saved as
            // the raw string.
            if (deepLink.getBooleanQueryParameter("invitedBy", false)) {
                SharedPreference.getInstance().putString("invitedBy", deepLink.getQueryParameter("invitedBy"));
            }
            if (deepLink.getBooleanQueryParameter("postId", false)) {
                SharedPreference.getInstance().putString("postId", deepLink.getQueryParameter("postId"));
            }
        }
    }
}
