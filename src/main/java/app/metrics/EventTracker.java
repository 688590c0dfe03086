package app.metrics;

/** Counts the viewer's actions for the player's analytics. */
public interface EventTracker {
    void trackFullscreen(boolean fullscreen);
}
