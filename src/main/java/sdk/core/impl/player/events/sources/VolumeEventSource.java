package sdk.core.impl.player.events.sources;

import app.core.sdk.player.events.dispatch.EventSource;
import sdk.core.impl.player.events.types.VolumeEventType;

/** The listeners of the volume and mute changes. */
public class VolumeEventSource extends EventSource<VolumeEventType> {
}
