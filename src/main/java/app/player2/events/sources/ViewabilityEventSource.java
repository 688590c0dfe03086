package app.player2.events.sources;

import app.core.sdk.player.events.dispatch.EventSource;
import app.player2.events.types.ViewabilityEventType;

/** The listeners of the player's viewability changes. */
public class ViewabilityEventSource extends EventSource<ViewabilityEventType> {
}
