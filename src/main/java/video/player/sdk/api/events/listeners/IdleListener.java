package video.player.sdk.api.events.listeners;

import video.player.sdk.api.events.IdleEvent;

public interface IdleListener {
    default void onIdle(IdleEvent event) {
    }

    default void onMetadata(IdleEvent event) {
    }
}
