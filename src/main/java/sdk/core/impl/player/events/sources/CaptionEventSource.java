package sdk.core.impl.player.events.sources;

import app.core.sdk.player.events.dispatch.EventSource;
import sdk.core.impl.player.events.types.CaptionEventType;

/** The listeners of the captions lists and changes. */
public class CaptionEventSource extends EventSource<CaptionEventType> {
}
