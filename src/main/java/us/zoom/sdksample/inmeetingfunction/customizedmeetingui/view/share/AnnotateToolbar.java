package us.zoom.sdksample.inmeetingfunction.customizedmeetingui.view.share;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The annotation tool bar shown over a share that can be annotated.
 */
public class AnnotateToolbar extends LinearLayout {

    public AnnotateToolbar(Context context) {
        super(context);
    }

    public AnnotateToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
