package app.player.analytics;

/** Analytics the player reports to. */
public interface AnalyticsPlugin {
    void register(Callback callback);

    /** Whether the player is shown. */
    void setVisible(boolean visible);

    /** The player's side, which the analytics reads from. */
    interface Callback {
    }
}
