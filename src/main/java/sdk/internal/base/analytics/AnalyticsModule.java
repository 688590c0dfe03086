package sdk.internal.base.analytics;

/** The player's analytics: its scheduler sends the collected pings until disabled. */
public class AnalyticsModule {
    public final Scheduler scheduler = new Scheduler();

    public static class Scheduler {
        private boolean enabled = true;

        public void disable() {
            enabled = false;
        }
    }
}
