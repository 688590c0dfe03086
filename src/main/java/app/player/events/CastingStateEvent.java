package app.player.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class CastingStateEvent extends PlayerEvent {
    public CastingStateEvent(Player2 player) {
        super(player);
    }

    /** Whether the player is casting: its own state when the event was read. */
    public boolean isCasting() {
        return player != null && player.isCasting();
    }
}
