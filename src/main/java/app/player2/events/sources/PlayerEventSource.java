package app.player2.events.sources;

import app.core.sdk.player.events.dispatch.EventSource;
import app.player2.events.types.PlayerEventType;

/** The listeners of the player's ready and setup events. */
public class PlayerEventSource extends EventSource<PlayerEventType> {
    public PlayerEventSource() {
        super(PlayerEventType.class);
    }
}
