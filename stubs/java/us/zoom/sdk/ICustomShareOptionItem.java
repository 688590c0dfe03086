// Stand-in for the meeting SDK's public ICustomShareOptionItem (SDK not available): a share menu
// entry and the action a tap on it runs.
package us.zoom.sdk;

import android.content.Context;

import us.zoom.proguard.uk;

public interface ICustomShareOptionItem {
    uk.a getAction_2();

    interface IShareOptionAction {
        void onClick(Context context, ICustomShareOptionItem item);
    }
}
