/*
 * Callback told when something becomes visible or hidden.
 */
package player.controls;

public interface VisibilityListener {
    void onVisibilityChanged(boolean visible);
}
