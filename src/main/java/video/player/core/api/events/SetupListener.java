package video.player.core.api.events;

import video.player.sdk.api.events.SetupErrorEvent;

public interface SetupListener {
    default void onSetup(SetupEvent event) {
    }

    default void onSetupError(SetupErrorEvent event) {
    }
}
