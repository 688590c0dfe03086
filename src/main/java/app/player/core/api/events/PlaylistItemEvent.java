package app.player.core.api.events;

import app.player.core.api.media.playlist.PlaylistItem;

/** The player moved to another playlist item. */
public class PlaylistItemEvent {
    private final PlaylistItem playlistItem;

    public PlaylistItemEvent(PlaylistItem playlistItem) {
        this.playlistItem = playlistItem;
    }

    public PlaylistItem getPlaylistItem() {
        return playlistItem;
    }
}
