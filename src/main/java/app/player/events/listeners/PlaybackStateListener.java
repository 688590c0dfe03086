package app.player.events.listeners;

import app.player.core.api.events.listeners.PlayListener;
import app.player.events.CompleteEvent;
import app.player.events.PlaybackEvent;

public interface PlaybackStateListener extends PlayListener {
    void onPlaybackStateChanged(CompleteEvent event);

    void onPlaybackChanged(PlaybackEvent event);
}
