package app.player.events.listeners;

import app.player.events.RateChangeEvent;

public interface RateListener {
    void onRateChanged(RateChangeEvent event);
}
