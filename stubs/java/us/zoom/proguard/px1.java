// Stand-in for the meeting SDK's internal meeting video renderer us.zoom.proguard.px1 (SDK not
// available): keeps the view, area, video type and group index it renders for.
package us.zoom.proguard;

import com.belrozo.videobox.view.video.VideoRenderer;

import us.zoom.common.render.views.ZmAbsRenderView;
import us.zoom.common.render.views.a;

public class px1 extends e03 {
    public final ZmAbsRenderView view;
    public final a renderArea;
    public final VideoRenderer.Type videoType;
    public final int groupIndex;

    public px1(ZmAbsRenderView view, a renderArea, VideoRenderer.Type videoType, int groupIndex) {
        this.view = view;
        this.renderArea = renderArea;
        this.videoType = videoType;
        this.groupIndex = groupIndex;
    }
}
