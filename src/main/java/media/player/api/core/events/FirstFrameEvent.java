package media.player.api.core.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

/** The first frame of the item is on screen. */
public class FirstFrameEvent extends PlayerEvent {
    public FirstFrameEvent(Player2 player) {
        super(player);
    }
}
