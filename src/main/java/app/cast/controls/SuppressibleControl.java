/*
 * A menu control whose visibility passes through a suppression flag: while the flag is set, every
 * request to show becomes a hide. attach adds it to the auto-hide controller's listener list and
 * detach removes it. The flag is updated through onVisibilityChanged. show2 and hide2 go through
 * the same gate. destroy drops the controller, so attaching again afterwards fails.
 */
package app.cast.controls;

import app.core.sdk.player.events.dispatch.EventBus;
import player.controls.AutoHideControl;
import player.controls.AutoHideController;
import player.controls.VisibilityListener;
import d.p.f.state.PlayerStateTracker;
import app.player.config.PlayerConfig;

/**
 * Control that stays hidden while it is suppressed by the auto-hide controller.
 */
public abstract class SuppressibleControl extends StateMenu implements AutoHideController.AutoHideListener, VisibilityListener {
    public boolean suppressed = false;
    public AutoHideController controlManager;

    public SuppressibleControl(EventBus host, AutoHideControl delegate, PlayerStateTracker state, AutoHideController controlManager) {
        super(host, delegate, state);
        this.controlManager = controlManager;
    }

    @Override
    public void detach() {
        super.detach();
        controlManager.listeners.remove(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        controlManager = null;
    }

    @Override
    public void setVisible(Boolean visible) {
        // With suppressed true, show2 passes false. A null argument throws when it is unboxed.
        super.setVisible(visible && !suppressed);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Only records the flag; the current visibility stays the same until the next setVisible
        // call.
        this.suppressed = visible;
    }

    @Override
    public final void show2() {
        setVisible(Boolean.TRUE);
    }

    @Override
    public final void hide2() {
        setVisible(Boolean.FALSE);
    }

    @Override
    public void attach(PlayerConfig config) {
        super.attach(config);
        // Added after super.attach; detach removes it, so re-attaching does not leave duplicate
        // entries as long as detach ran first.
        controlManager.listeners.add(this);
    }
}
