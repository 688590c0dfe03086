package app.player2.events.sources;

import video.player.core.api.events.SetupEvent;
import video.player.core.api.events.SetupListener;

import app.core.sdk.player.events.dispatch.EventSource;
import app.player2.events.types.PlayerEventType;

/** The listeners of the player's ready and setup events. */
public class PlayerEventSource extends EventSource<PlayerEventType> {
    /** Hands a setup event to the setup listeners. */
    public void dispatch(PlayerEventType type, SetupEvent event) {
        for (Object listener : listeners(type)) {
            if (listener instanceof SetupListener) {
                ((SetupListener) listener).onSetup(event);
            }
        }
    }
}
