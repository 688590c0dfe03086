package video.player.sdk.api.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class AdBreakEndEvent extends PlayerEvent {
    public AdBreakEndEvent(Player2 player) {
        super(player);
    }
}
