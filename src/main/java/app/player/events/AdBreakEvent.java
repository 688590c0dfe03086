package app.player.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class AdBreakEvent extends PlayerEvent {
    public AdBreakEvent(Player2 player) {
        super(player);
    }
}
