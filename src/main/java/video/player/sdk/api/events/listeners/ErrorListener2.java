package video.player.sdk.api.events.listeners;

/** Receives the setup errors. */
public interface ErrorListener2 {
    /** A setup error (the presenter's name for it). */
    default void onAdStarted(app.player.core.api.events.BufferingEvent event) {
    }
}
