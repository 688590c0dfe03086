package app.player.core.api.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class PlaylistItemEvent extends PlayerEvent {
    public PlaylistItemEvent(Player2 player) {
        super(player);
    }
}
