package video.player.sdk.api.events.listeners;

import video.player.sdk.api.events.LevelsEvent;

public interface LevelsListener {
    default void onLevels(LevelsEvent event) {
    }
}
