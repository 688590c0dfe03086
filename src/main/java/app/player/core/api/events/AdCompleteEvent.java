package app.player.core.api.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class AdCompleteEvent extends PlayerEvent {
    public AdCompleteEvent(Player2 player) {
        super(player);
    }
}
