package sdk.api.callbacks.player.lifecycle;

import video.player.core.api.events.SetupEvent;

/** Receives the player's setup. */
public interface OnSetupListener {
    void onSetup(SetupEvent event);
}
