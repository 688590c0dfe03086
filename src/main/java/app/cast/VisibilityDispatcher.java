package app.cast;

import player.controls.VisibilityListener;

import java.util.List;

/** Tells each control of a list that an overlay over it was shown or hidden. */
public final class VisibilityDispatcher {
    private VisibilityDispatcher() {
    }

    public static void dispatchVisibility(List<VisibilityListener> listeners, boolean visible) {
        for (VisibilityListener listener : listeners) {
            listener.onVisibilityChanged(visible);
        }
    }
}
