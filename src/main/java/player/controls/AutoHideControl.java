/*
 * Lets callers cancel the pending auto-hide of the controls and start it again.
 */
package player.controls;

public interface AutoHideControl {

    void pauseAutoHide();

    void resumeAutoHide();
}
