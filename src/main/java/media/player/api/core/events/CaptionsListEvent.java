package media.player.api.core.events;

import app.player.Player2;
import app.player.captions.CaptionTrack;
import app.player.event.PlayerEvent;

import java.util.List;

/** The item's captions tracks, the off entry first, and the selected index. */
public class CaptionsListEvent extends PlayerEvent {
    private final List<CaptionTrack> tracks;
    private final int currentTrack;

    public CaptionsListEvent(Player2 player, List<CaptionTrack> tracks, int currentTrack) {
        super(player);
        this.tracks = tracks;
        this.currentTrack = currentTrack;
    }

    public List<CaptionTrack> getTracks() {
        return tracks;
    }

    public int getCurrentTrack() {
        return currentTrack;
    }
}
