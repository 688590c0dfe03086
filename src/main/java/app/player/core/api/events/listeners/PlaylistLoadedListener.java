package app.player.core.api.events.listeners;

import app.player.events.PlaylistLoadedEvent;

public interface PlaylistLoadedListener {
    void onPlaylistLoaded(PlaylistLoadedEvent event);
}
