package player.core.api.events.listeners;

import app.player.events.CompleteEvent;

public interface CompleteListener {
    default void onComplete(CompleteEvent event) {
    }

    default void onPlaylistComplete(CompleteEvent event) {
    }

    /** The player went idle (the presenter's name for it). */
    default void onLoading(CompleteEvent event) {
    }
}
