package app.player.core.api.events.listeners;

import app.player.events.ErrorEvent;

/** Told when the seek bus reports a seek starting (the presenter's item start). */
public interface PlaylistItemStartListener {
    void onPlaylistItemStart(ErrorEvent event);
}
