package app.player.core.api.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class PlaylistCompleteEvent extends PlayerEvent {
    public PlaylistCompleteEvent(Player2 player) {
        super(player);
    }
}
