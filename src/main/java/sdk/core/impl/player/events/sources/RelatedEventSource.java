package sdk.core.impl.player.events.sources;

import app.core.sdk.player.events.dispatch.EventSource;
import sdk.core.impl.player.events.types.RelatedEventType;

/** The listeners of the related-videos overlay. */
public class RelatedEventSource extends EventSource<RelatedEventType> {
}
