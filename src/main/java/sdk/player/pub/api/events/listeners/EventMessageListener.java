package sdk.player.pub.api.events.listeners;

/** Receives the stream's event messages. */
public interface EventMessageListener {
}
