package video.player.sdk.api.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class SetupErrorEvent extends PlayerEvent {
    public SetupErrorEvent(Player2 player) {
        super(player);
    }
}
