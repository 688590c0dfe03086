package app.player.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class BeforePlayEvent extends PlayerEvent {
    public BeforePlayEvent(Player2 player) {
        super(player);
    }
}
