package sdk.core.impl.player.events.sources;

import app.core.sdk.player.events.dispatch.EventSource;
import sdk.core.impl.player.events.types.AudioEventType;

/** The listeners of the audio track lists and changes. */
public class AudioEventSource extends EventSource<AudioEventType> {
}
