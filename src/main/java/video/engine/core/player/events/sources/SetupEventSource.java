package video.engine.core.player.events.sources;

import app.core.sdk.player.events.dispatch.EventSource;
import app.player2.events.types.SetupEventType;

/** The listeners of the setup events. */
public class SetupEventSource extends EventSource<SetupEventType> {
}
