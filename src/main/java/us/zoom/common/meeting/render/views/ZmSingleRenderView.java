/*
 * Render view that holds at most one rendering unit, built on the first GL surface callback and
 * then driven by later resize, stop and release callbacks. Subclasses create the unit and map the
 * view's GL area into its area; onRenderUnitInited is an optional hook after setup. onRelease
 * drops the unit, so a later first-available callback builds a new one.
 */
package us.zoom.common.meeting.render.views;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.proguard.c03;
import us.zoom.proguard.ll2;
import us.zoom.proguard.oq;
import us.zoom.proguard.sq;

public abstract class ZmSingleRenderView extends ZmAbsMeetingRenderView {
    public oq mRenderingUnit;

    public ZmSingleRenderView(Context context) {
        super(context);
    }

    public ZmSingleRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmSingleRenderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onGLSurfaceFirstAvaliable(int w, int h) {
        // A repeated first-available call with a unit already present is handled as a resize, so
        // the unit is not created again.
        if (mRenderingUnit != null) {
            onGLSurfaceSizeChanged(w, h);
        } else {
            mRenderingUnit = createRenderUnit(mGroupIndex, w, h);
            mRenderingUnit.init(this, createRenderUnitArea(mGLViewArea), 1);
            mRenderingUnit.setAspectMode(c03.a());
            onRenderUnitInited(mRenderingUnit);
        }
    }

    public abstract ll2 createRenderUnitArea(ll2 renderUnitArea);

    public abstract oq createRenderUnit(int groupIndex, int w, int h);

    public void onRenderUnitInited(sq renderUnit) { }

    @Override
    public void onGLSurfaceSizeChanged(int w, int h) {
        if (mRenderingUnit != null) {
            mRenderingUnit.associatedSurfaceSizeChanged(w, h);
            mRenderingUnit.updateRenderInfo(createRenderUnitArea(mGLViewArea));
        }
    }

    @Override
    public void onRelease() {
        if (mRenderingUnit != null) {
            mRenderingUnit.release();
            mRenderingUnit = null;
        }
    }

    @Override
    public void onStopRunning(boolean bStop) {
        if (mRenderingUnit != null) {
            mRenderingUnit.stopRunning(bStop);
        }
    }

    public long getRenderInfo() {
        // Reports 0 when no unit exists, that is before the first surface callback or after
        // release.
        return mRenderingUnit == null ? 0 : mRenderingUnit.getRenderInfo();
    }

    public oq getRenderingUnit() {
        return mRenderingUnit;
    }

}
