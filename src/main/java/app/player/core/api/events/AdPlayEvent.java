package app.player.core.api.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class AdPlayEvent extends PlayerEvent {
    public AdPlayEvent(Player2 player) {
        super(player);
    }
}
