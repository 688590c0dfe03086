package app.player.core.api.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class PauseEvent extends PlayerEvent {
    public PauseEvent(Player2 player) {
        super(player);
    }
}
