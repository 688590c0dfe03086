package app.player.events.listeners;

import app.player.events.ErrorEvent;
import app.player.events.PlaybackErrorEvent;

public interface PlaylistErrorListener {
    default void onPlaybackError(PlaybackErrorEvent event) {
    }

    default void onPlaylistError(ErrorEvent event) {
    }
}
