package app.api.playback.control;

import app.sdk.core.listeners.ControlListener;

/** Lets one player play at a time: the one registered before is asked to pause. */
public class PlaybackGate {
    private ControlListener current;

    public void register(ControlListener listener) {
        if (current != null && current != listener) {
            current.onPauseRequested();
        }
        current = listener;
    }
}
