package video.player.sdk.api.events.listeners;

import video.player.sdk.api.events.LevelsChangedEvent;

public interface LevelsChangedListener {
    default void onLevelsChanged(LevelsChangedEvent event) {
    }
}
