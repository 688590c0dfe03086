package app.player.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class ReadyEvent extends PlayerEvent {
    public ReadyEvent(Player2 player) {
        super(player);
    }
}
