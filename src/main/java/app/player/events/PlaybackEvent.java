package app.player.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class PlaybackEvent extends PlayerEvent {
    public PlaybackEvent(Player2 player) {
        super(player);
    }
}
