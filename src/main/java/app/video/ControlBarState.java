package app.video;

/** Whether the control bar shows. */
public class ControlBarState {
    private final boolean visible;

    public ControlBarState(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
