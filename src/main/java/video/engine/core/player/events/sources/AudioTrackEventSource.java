package video.engine.core.player.events.sources;

import app.core.sdk.player.events.dispatch.EventSource;
import video.engine.core.player.events.types.AudioTrackEventType;

/** The listeners of the audio-track events. */
public class AudioTrackEventSource extends EventSource<AudioTrackEventType> {
}
