package app.player.sdk.api.events.listeners;

import app.player.sdk.api.events.TrackListEvent;

public interface TrackListChangeListener {
    default void onTrackListChanged(TrackListEvent event) {
    }
}
