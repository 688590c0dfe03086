package app.player.core.api.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class BufferingEvent extends PlayerEvent {
    public BufferingEvent(Player2 player) {
        super(player);
    }
}
