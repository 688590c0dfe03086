package video.player.sdk.api.events.listeners;

/** Receives the setup errors. */
public interface ErrorListener2 {
    default void onSetupError(video.player.sdk.api.events.SetupErrorEvent event) {
    }
}
