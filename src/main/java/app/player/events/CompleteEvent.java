package app.player.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class CompleteEvent extends PlayerEvent {
    public CompleteEvent(Player2 player) {
        super(player);
    }
}
