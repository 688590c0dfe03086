package video.player.sdk.api.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class AdBreakStartEvent extends PlayerEvent {
    public AdBreakStartEvent(Player2 player) {
        super(player);
    }
}
