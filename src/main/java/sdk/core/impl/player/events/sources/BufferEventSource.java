package sdk.core.impl.player.events.sources;

import app.core.sdk.player.events.dispatch.EventSource;
import sdk.core.impl.player.events.types.BufferEventType;

/** The listeners of the buffer changes. */
public class BufferEventSource extends EventSource<BufferEventType> {
}
