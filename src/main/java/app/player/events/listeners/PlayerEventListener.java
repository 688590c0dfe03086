package app.player.events.listeners;

import app.playback.error.PlaybackEngine;
import app.player.event.PlayerEvent;

public interface PlayerEventListener {
    default void onPlaylistItem(PlayerEvent event) {
    }

    default void onPlaylistItemChanged(PlayerEvent event) {
    }

    default void onItemChanged(PlayerEvent event) {
    }

    default void onContentUpdated(PlayerEvent event) {
    }

    default void onPlayerCreated(PlaybackEngine engine) {
    }
}
