package app.player2.events.sources;

import app.core.sdk.player.events.dispatch.EventSource;
import app.player2.events.types.PlaybackEventType;

/** The listeners of the playback events. */
public class PlaybackEventSource extends EventSource<PlaybackEventType> {
}
