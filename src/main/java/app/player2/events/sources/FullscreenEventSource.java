package app.player2.events.sources;

import app.core.sdk.player.events.dispatch.EventSource;
import app.player2.events.types.FullscreenEventType;

/** The listeners of the fullscreen changes. */
public class FullscreenEventSource extends EventSource<FullscreenEventType> {
}
