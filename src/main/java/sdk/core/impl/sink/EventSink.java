package sdk.core.impl.sink;

import app.player.analytics.AnalyticsPlugin;

/** Hands the player's events on to the analytics the app sets. */
public class EventSink {
    public AnalyticsPlugin playerAnalytics;
    public final AnalyticsPlugin.Callback analyticsCallback;

    public EventSink(AnalyticsPlugin.Callback analyticsCallback) {
        this.analyticsCallback = analyticsCallback;
    }
}
