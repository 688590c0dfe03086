/*
 * Abstract meeting render view that passes each of its three constructors straight to
 * ZmAbsRenderView and overrides only the video renderer factory.
 */
package us.zoom.common.meeting.render.views;

import android.content.Context;
import android.util.AttributeSet;

import com.belrozo.videobox.view.video.VideoRenderer;

import us.zoom.common.render.views.ZmAbsRenderView;
import us.zoom.common.render.views.a;
import us.zoom.proguard.e03;
import us.zoom.proguard.px1;

public abstract class ZmAbsMeetingRenderView extends ZmAbsRenderView {
    private static final String TAG = "ZmAbsMeetingRenderView";
    
    public ZmAbsMeetingRenderView(Context context) {
        super(context);

    }

    public ZmAbsMeetingRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ZmAbsMeetingRenderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * Builds a new px1 on every call from exactly the view, render area, video type and group
     * index it receives; nothing is cached.
     */
    @Override
    public e03 createVideoRenderer(ZmAbsRenderView view, a renderArea, VideoRenderer.Type videoType, int groupIndex) {
        return new px1(view, renderArea, videoType, groupIndex);
    }

}
