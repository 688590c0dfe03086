package app.player.core.api;

import app.player.PlaybackState;
import app.player.core.api.media.playlist.PlaylistItem;
import app.player2.events.types.EventType;
import java.util.List;

/** The player as its media session drives it. */
public interface Player {
    void play();

    void pause();

    void stop();

    void seek(double position);

    double getPosition();

    PlaybackState getState();

    List<PlaylistItem> getPlaylist();

    int getPlaylistIndex();

    PlaylistItem getCurrentItem();

    void playlistItem(int index);

    void addListeners(Object listener, EventType... types);

    void removeListeners(Object listener, EventType... types);
}
