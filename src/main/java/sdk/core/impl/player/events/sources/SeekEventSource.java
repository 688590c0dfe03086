package sdk.core.impl.player.events.sources;

import app.core.sdk.player.events.dispatch.EventSource;
import sdk.core.impl.player.events.types.SeekEventType;

/** The listeners of the seeks and the time updates. */
public class SeekEventSource extends EventSource<SeekEventType> {
}
