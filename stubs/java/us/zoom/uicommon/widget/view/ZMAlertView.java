// Stand-in for the meeting SDK's internal hint banner us.zoom.uicommon.widget.view.ZMAlertView (SDK not
// available): a text banner that hides itself when tapped and tells its listener.
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ZMAlertView extends TextView {
    private VisibilityListener visibilityListener;

    public interface VisibilityListener {
        void onDismiss();
    }

    public ZMAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(v -> {
            setVisibility(GONE);
            if (visibilityListener != null) visibilityListener.onDismiss();
            return true;
        });
    }

    public void setVisibilityListener(VisibilityListener listener) {
        visibilityListener = listener;
    }
}
