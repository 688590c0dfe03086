package app.player.core.api.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class CastConnectedEvent extends PlayerEvent {
    public CastConnectedEvent(Player2 player) {
        super(player);
    }
}
