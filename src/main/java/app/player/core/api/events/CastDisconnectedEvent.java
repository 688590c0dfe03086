package app.player.core.api.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class CastDisconnectedEvent extends PlayerEvent {
    public CastDisconnectedEvent(Player2 player) {
        super(player);
    }
}
