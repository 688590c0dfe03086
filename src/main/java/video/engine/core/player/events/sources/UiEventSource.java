package video.engine.core.player.events.sources;

import app.player2.events.sources.EventHub;

/** The events the controls listen to. */
public class UiEventSource extends EventHub {
}
