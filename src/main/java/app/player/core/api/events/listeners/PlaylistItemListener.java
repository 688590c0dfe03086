package app.player.core.api.events.listeners;

import app.player.core.api.events.PlaylistItemEvent;

public interface PlaylistItemListener {
    default void onPlaylistItemChanged(PlaylistItemEvent event) {
    }
}
