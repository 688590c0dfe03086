// Stand-in for the meeting SDK's internal ContextMenuListAdapter (SDK not available): the rows of a
// context menu, one text row per item (its toString()).
package us.zoom.proguard;

import android.content.Context;

import us.zoom.uicommon.adapter.ZMMenuAdapter;

public class ContextMenuListAdapter<T> extends ZMMenuAdapter<T> {
    public ContextMenuListAdapter(Context context) {
        super(context, false);
    }
}
