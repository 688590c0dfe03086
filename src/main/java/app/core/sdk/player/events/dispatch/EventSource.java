package app.core.sdk.player.events.dispatch;

/** Keeps, per event type of one enum, the listeners registered for it, in registration order. */
public class EventSource<E extends Enum<E>> extends EventBus {
}
