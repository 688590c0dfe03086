package app.player.core.api.events.listeners;

import app.player.core.api.events.CastDisconnectedEvent;

public interface CastDisconnectedListener {
    void onCastDisconnected(CastDisconnectedEvent event);
}
