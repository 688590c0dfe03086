package media.player.api.core.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

/** Another captions track was selected; index 0 is captions off. */
public class CaptionsChangedEvent extends PlayerEvent {
    private final int currentTrack;

    public CaptionsChangedEvent(Player2 player, int currentTrack) {
        super(player);
        this.currentTrack = currentTrack;
    }

    public int getCurrentTrack() {
        return currentTrack;
    }
}
