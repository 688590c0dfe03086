package app.player.core.api.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class AdErrorEvent extends PlayerEvent {
    public AdErrorEvent(Player2 player) {
        super(player);
    }
}
