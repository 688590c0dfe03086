/*
 * Hides or shows one controls component and reports whether it is shown.
 */
package player.controls;

public interface ComponentVisibility {
    void hide();

    void show(ControlsRegistry registry);

    boolean isShown();
}
