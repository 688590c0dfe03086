package app.player.core.api.events.listeners;

import app.player.core.api.events.CastConnectedEvent;

public interface CastConnectedListener {
    void onCastConnected(CastConnectedEvent event);
}
