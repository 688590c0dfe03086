package app.player.sdk.api.events.listeners;

import app.player.sdk.api.events.PlayerStateEvent;

public interface PlayerStateListener {
    void onPlayerState(PlayerStateEvent event);
}
