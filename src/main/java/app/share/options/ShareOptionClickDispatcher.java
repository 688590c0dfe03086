/*
 * Forwards a share option click to its action, casting the option to the SDK's custom share item
 * type.
 */
package app.share.options;

import android.content.Context;

import us.zoom.proguard.uk;
import us.zoom.sdk.ICustomShareOptionItem;

public final class ShareOptionClickDispatcher {

    public static void dispatchShareClick(ICustomShareOptionItem.IShareOptionAction action,
                                          Context context, uk option) {
        // The cast throws ClassCastException if option does not implement ICustomShareOptionItem.
        action.onClick(context, (ICustomShareOptionItem) option);
    }
}
