package app.player.sdk.api.ui.lifecycle;

import app.player.config.PlayerConfig;

/** A control that attaches to a player's configuration and detaches from it. */
public interface Attachable {
    void attach(PlayerConfig config);

    void detach();
}
