/*
 * Keeps each controls component's shown state in line with the registry's set of visible elements.
 * The constructor builds a ControlsRegistry from the container view, the menus of the
 * ControlsManager2 config and a PosterImageLoader. scheduleUpdate posts one full pass to the
 * Handler, so the views are touched on that Handler's thread.
 */
package player.controls;

import android.os.Handler;

import androidx.lifecycle.LifecycleOwner;

import com.jwplayer.ui.views.ControlsContainerView;

import app.player.UiElement;

public final class ControlsManager {
    public ControlsRegistry controlsRegistry;
    private Handler handler;
    public ControlsManager2 config;

    public ControlsManager(ControlsContainerView controlsContainerView, Handler handler, ControlsManager2 controlsManager2, LifecycleOwner lifecycle) {
        this.config = controlsManager2;
        this.handler = handler;
        this.controlsRegistry = new ControlsRegistry(controlsContainerView, controlsManager2.menus, new PosterImageLoader(), lifecycle);
    }

    /**
     * For each element not excluded: if it is visible but not shown, it is shown; if it is not
     * visible, hide is called even when it is already hidden. registry.visibleComponents is left
     * unset by the constructor, so it must be assigned before a posted update runs.
     */
    private void updateControls(ControlsSnapshot snapshot) {
        for (UiElement component : UiElement.values()) {
            ControlsRegistry registry = this.controlsRegistry;
            if (!ExcludedComponents.excludedComponents.contains(component)) {
                boolean visible = registry.visibleComponents.contains(component);
                ComponentVisibility toggle = registry.componentToggles.get(component);
                if (visible && !toggle.isShown()) {
                    toggle.show(registry);
                } else if (!visible) {
                    toggle.hide();
                }
            }
        }
    }

    public final void scheduleUpdate() {
        final ControlsSnapshot snapshot = new ControlsSnapshot();
        handler.post(() -> updateControls(snapshot));
    }
}
