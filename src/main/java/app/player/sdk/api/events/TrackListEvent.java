package app.player.sdk.api.events;

import app.player.Player2;
import app.player.captions.CaptionTrack;
import app.player.event.PlayerEvent;
import java.util.List;

public class TrackListEvent extends PlayerEvent {
    private final List<CaptionTrack> tracks;
    private final int selectedIndex;

    public TrackListEvent(Player2 player, List<CaptionTrack> tracks, int selectedIndex) {
        super(player);
        this.tracks = tracks;
        this.selectedIndex = selectedIndex;
    }

    public List<CaptionTrack> getTracks() {
        return tracks;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
