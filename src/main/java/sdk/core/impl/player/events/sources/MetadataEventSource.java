package sdk.core.impl.player.events.sources;

import app.core.sdk.player.events.dispatch.EventSource;
import sdk.core.impl.player.events.types.MetadataEventType;

/** The listeners of the stream metadata. */
public class MetadataEventSource extends EventSource<MetadataEventType> {
}
