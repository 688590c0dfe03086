package app.player.events;

import app.player.Player2;
import app.player.event.PlayerEvent;
import app.player.media.playlist.MediaItem2;

import java.util.List;

public class PlaylistLoadedEvent extends PlayerEvent {
    private final List<MediaItem2> playlist;

    public PlaylistLoadedEvent(Player2 player, List<MediaItem2> playlist) {
        super(player);
        this.playlist = playlist;
    }

    public List<MediaItem2> getPlaylist() {
        return playlist;
    }
}
