package sdk.player.pub.api.events.listeners;

/** Receives the player's ad events. */
public interface AdListener {
}
