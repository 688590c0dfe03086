package app.player.core.api.events.listeners;

import app.player.core.api.events.PlaylistCompleteEvent;

public interface PlaylistCompleteListener {
    default void onPlaylistComplete(PlaylistCompleteEvent event) {
    }
}
