package video.engine.core.player.events.sources;

import app.core.sdk.player.events.dispatch.EventBus;

/** The events the controls listen to. */
public class UiEventSource extends EventBus {
}
