package app.player2.events.sources;

import app.core.sdk.player.events.dispatch.EventBus;

/** The events the player's view models listen to. */
public class EventHub extends EventBus {
}
