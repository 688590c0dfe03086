package app.player2.events.bus;

import app.core.sdk.player.events.dispatch.EventBus;

/** Ad and control-bar events, for the parts that subscribe to them. */
public class AdEventBus extends EventBus {
    public void subscribe(Enum<?> type, Object listener) {
        addListener(type, listener);
    }

    public void unsubscribe(Enum<?> type, Object listener) {
        removeListener(type, listener);
    }
}
