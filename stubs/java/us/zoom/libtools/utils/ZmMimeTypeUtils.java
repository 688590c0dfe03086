// Stand-in for the meeting SDK's internal us.zoom.libtools.utils.ZmMimeTypeUtils (SDK not available):
// copies plain text to the clipboard.
package us.zoom.libtools.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ZmMimeTypeUtils {
    public static boolean copyText(Context context, String text) {
        if (context == null || text == null) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        return true;
    }
}
