package app.player.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class AdStartEvent extends PlayerEvent {
    public AdStartEvent(Player2 player) {
        super(player);
    }
}
