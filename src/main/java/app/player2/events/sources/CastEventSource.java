package app.player2.events.sources;

import app.core.sdk.player.events.dispatch.EventSource;
import app.player2.events.types.CastEventType;

/** The listeners of the casting state. */
public class CastEventSource extends EventSource<CastEventType> {
}
