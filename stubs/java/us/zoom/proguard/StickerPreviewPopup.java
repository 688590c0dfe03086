// Stand-in for the meeting SDK's internal sticker preview us.zoom.proguard.StickerPreviewPopup (SDK
// not available): a popup above the pressed sticker that remembers which sticker it shows.
package us.zoom.proguard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

public class StickerPreviewPopup {
    private final PopupWindow window;
    private String stickerId;
    private boolean showing;

    public StickerPreviewPopup(Context context) {
        window = new PopupWindow(new ImageView(context), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show(View anchor, String stickerId) {
        this.stickerId = stickerId;
        showing = true;
        if (anchor.getWindowToken() != null && !window.isShowing()) {
            window.showAsDropDown(anchor);
        }
    }

    public String getStickerId() {
        return stickerId;
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        showing = false;
        stickerId = null;
        if (window.isShowing()) {
            window.dismiss();
        }
    }
}
