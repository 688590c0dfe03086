package sdk.core.impl.player.events.sources;

import app.core.sdk.player.events.dispatch.EventSource;
import sdk.core.impl.player.events.types.PipEventType;

/** The listeners of the picture-in-picture window opening and closing. */
public class PipEventSource extends EventSource<PipEventType> {
}
