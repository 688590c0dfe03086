package app.player.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class CastingStateEvent extends PlayerEvent {
    public CastingStateEvent(Player2 player) {
        super(player);
    }
}
