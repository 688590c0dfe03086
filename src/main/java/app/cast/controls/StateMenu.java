/*
 * Base for menus that expose a PlayerStateTracker's state LiveData; the tracker is held until
 * destroy clears it.
 */
package app.cast.controls;

import androidx.lifecycle.LiveData;

import app.core.sdk.player.events.dispatch.EventBus;
import app.player.SourceState;
import player.controls.AutoHideControl;
import d.p.f.state.PlayerStateTracker;

/**
 * Menu that exposes the player state tracked by a {@link PlayerStateTracker}.
 */

public abstract class StateMenu extends MenuBase
{
    private PlayerStateTracker tracker;

    public StateMenu(EventBus eventDispatcher, AutoHideControl host, PlayerStateTracker tracker)
    {
        super(eventDispatcher, host);
        this.tracker = tracker;
    }

    @Override
    public void destroy()
    {
        super.destroy();
        tracker = null;
    }

    public LiveData<SourceState> getState2()
    {
        // Returns the tracker's own LiveData, so observers follow its updates; valid only before
        // destroy() nulls tracker.
        return tracker.playerState;
    }

}
