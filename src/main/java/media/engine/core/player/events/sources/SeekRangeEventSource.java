package media.engine.core.player.events.sources;

import app.core.sdk.player.events.dispatch.EventSource;
import media.player.live.seek.events.TimingEventType;

/** The listeners of the live seek-range updates. */
public class SeekRangeEventSource extends EventSource<TimingEventType> {
}
