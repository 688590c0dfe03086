package app.player.core.api.events.listeners;

import player.core.api.events.SeekStartEvent;

/** Told when the seek bus reports a seek done (the presenter's item end). */
public interface PlaylistItemEndListener {
    void onPlaylistItemEnd(SeekStartEvent event);
}
