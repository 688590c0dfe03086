package app.player.analytics;

/** Analytics the player reports to. */
public interface AnalyticsPlugin {
}
