package app.player.events.listeners;

import app.player.events.CastingStateEvent;

public interface CastAvailableListener {
    void onCastAvailable(CastingStateEvent event);
}
