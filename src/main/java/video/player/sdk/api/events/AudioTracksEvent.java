package video.player.sdk.api.events;

import app.player.Player2;
import app.player.core.api.model.audio.AudioTrack2;
import app.player.event.PlayerEvent;
import java.util.List;

public class AudioTracksEvent extends PlayerEvent {
    private final List<AudioTrack2> tracks;

    public AudioTracksEvent(Player2 player, List<AudioTrack2> tracks) {
        super(player);
        this.tracks = tracks;
    }

    public List<AudioTrack2> getTracks() {
        return tracks;
    }
}
