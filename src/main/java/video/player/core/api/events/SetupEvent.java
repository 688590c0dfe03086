package video.player.core.api.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class SetupEvent extends PlayerEvent {
    public SetupEvent(Player2 player) {
        super(player);
    }
}
