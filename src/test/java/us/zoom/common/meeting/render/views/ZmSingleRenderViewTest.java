package us.zoom.common.meeting.render.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.proguard.ll2;
import us.zoom.proguard.oq;
import us.zoom.proguard.px1;
import us.zoom.proguard.sq;

@RunWith(RobolectricTestRunner.class)
public class ZmSingleRenderViewTest {
    static class OneUnitView extends ZmSingleRenderView {
        int created, inited;

        OneUnitView(Context context) {
            super(context);
        }

        @Override public ll2 createRenderUnitArea(ll2 area) { return new ll2(0, 0, area.width / 2, area.height / 2); }

        @Override public oq createRenderUnit(int groupIndex, int w, int h) { created++; return new oq(groupIndex, w, h); }

        @Override public void onRenderUnitInited(sq unit) { inited++; }
    }

    @Test
    public void unitIsBuiltOnceFollowsSizeAndIsDroppedOnRelease() {
        OneUnitView view = new OneUnitView(RuntimeEnvironment.getApplication());
        assertEquals(0, view.getRenderInfo());
        view.layout(0, 0, 200, 100);
        oq unit = view.getRenderingUnit();
        assertEquals(1, view.created);
        assertEquals(1, view.inited);
        assertEquals(100, unit.area.width);
        assertTrue(view.getRenderInfo() != 0);

        view.onGLSurfaceFirstAvaliable(400, 300);
        view.layout(0, 0, 400, 300);
        assertEquals(1, view.created);
        assertSame(unit, view.getRenderingUnit());
        assertEquals(400, unit.surfaceWidth);
        assertEquals(150, unit.area.height);

        view.onStopRunning(true);
        assertTrue(unit.stopped);
        view.onRelease();
        assertNull(view.getRenderingUnit());
        assertEquals(0, view.getRenderInfo());
        view.onGLSurfaceSizeChanged(10, 10);
        assertEquals(400, unit.surfaceWidth);

        px1 renderer = (px1) view.createVideoRenderer(view, null, null, 3);
        assertSame(view, renderer.view);
        assertEquals(3, renderer.groupIndex);
    }
}
