package app.player2.events.sources;

import app.core.sdk.player.events.dispatch.EventSource;
import app.player2.events.types.EventType;

/** The listeners of the playlist events. */
public class EventDispatcher extends EventSource<EventType> {
}
