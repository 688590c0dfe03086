package app.player.core.api.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class AdSkippedEvent extends PlayerEvent {
    public AdSkippedEvent(Player2 player) {
        super(player);
    }
}
