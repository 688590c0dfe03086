package video.engine.core.player.events.sources;

import app.core.sdk.player.events.dispatch.EventSource;
import app.player2.events.types.TimeEventType;

/** The listeners of the time and seek events. */
public class TimeEventSource extends EventSource<TimeEventType> {
}
