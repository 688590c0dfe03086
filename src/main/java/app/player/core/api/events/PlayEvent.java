package app.player.core.api.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class PlayEvent extends PlayerEvent {
    public PlayEvent(Player2 player) {
        super(player);
    }
}
