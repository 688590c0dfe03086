/*
 * Returns a share item's action through its getAction_2 accessor and does nothing else.
 */
package app.share.options;

import us.zoom.proguard.uk;
import us.zoom.sdk.ICustomShareOptionItem;

public final class ShareOptionMapper {

    public static uk.a getShareAction(ICustomShareOptionItem item) {
        return item.getAction_2();
    }
}
