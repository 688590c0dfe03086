package app.video.listeners;

import app.video.ControlBarState;

/** Told when the control bar shows or hides. */
public interface ControlBarListener {
    void onControlBarVisibility(ControlBarState state);
}
