package video.player.sdk.api.events;

import app.player.Player2;
import app.player.event.PlayerEvent;

public class AudioTrackChangedEvent extends PlayerEvent {
    private final int currentTrack;

    public AudioTrackChangedEvent(Player2 player, int currentTrack) {
        super(player);
        this.currentTrack = currentTrack;
    }

    public int getCurrentTrack() {
        return currentTrack;
    }
}
