// Stand-in for the meeting SDK's internal rendering unit us.zoom.proguard.oq (SDK not available; no
// GL here): keeps what it was given (area, surface size, aspect mode, running) and hands out a render
// handle while initialised.
package us.zoom.proguard;

import us.zoom.common.render.views.ZmAbsRenderView;

public class oq implements sq {
    private static long nextHandle = 1;
    public ZmAbsRenderView view;
    public ll2 area;
    public int surfaceWidth, surfaceHeight;
    public int aspectMode;
    public boolean stopped;
    private long renderInfo;

    public oq(int groupIndex, int w, int h) {
        surfaceWidth = w;
        surfaceHeight = h;
    }

    public void init(ZmAbsRenderView view, ll2 area, int type) {
        this.view = view;
        this.area = area;
        renderInfo = nextHandle++;
    }

    public void setAspectMode(int mode) {
        aspectMode = mode;
    }

    public void associatedSurfaceSizeChanged(int w, int h) {
        surfaceWidth = w;
        surfaceHeight = h;
    }

    public void updateRenderInfo(ll2 area) {
        this.area = area;
    }

    public void stopRunning(boolean stop) {
        stopped = stop;
    }

    public void release() {
        renderInfo = 0;
        view = null;
    }

    @Override
    public long getRenderInfo() {
        return renderInfo;
    }
}
