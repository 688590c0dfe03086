package player.core.api.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class SeekStartEvent extends PlayerEvent {
    public SeekStartEvent(Player2 player) {
        super(player);
    }
}
