/*
 * Passes one visibility value to each listener in list order; an empty list does nothing.
 */
package player.controls;

import java.util.List;

public final class VisibilityNotifier {
    public static void dispatchVisibility(List<VisibilityListener> listeners, boolean visible) {
        for (VisibilityListener listener : listeners) {
            listener.onVisibilityChanged(visible);
        }
    }
}
