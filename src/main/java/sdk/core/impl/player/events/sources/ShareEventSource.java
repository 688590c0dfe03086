package sdk.core.impl.player.events.sources;

import app.core.sdk.player.events.dispatch.EventSource;
import sdk.core.impl.player.events.types.ShareEventType;

/** The listeners of the share overlay. */
public class ShareEventSource extends EventSource<ShareEventType> {
}
