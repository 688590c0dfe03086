package app.player.events.listeners;

import app.player.events.TimeEvent;

public interface TimeListener {
    default void onTime(TimeEvent event) {
    }
}
