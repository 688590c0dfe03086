package video.player.sdk.api.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class IdleEvent extends PlayerEvent {
    public IdleEvent(Player2 player) {
        super(player);
    }
}
