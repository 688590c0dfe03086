package video.player.sdk.api.events.listeners;

/** Receives the setup errors. */
public interface ErrorListener2 {
}
