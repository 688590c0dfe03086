package app.player2.events.sources;

import app.core.sdk.player.events.dispatch.EventSource;
import app.player2.events.types.AdEventType;

/** The listeners of the ad events. */
public class AdEventSource extends EventSource<AdEventType> {
}
