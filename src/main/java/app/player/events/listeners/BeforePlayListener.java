package app.player.events.listeners;

import app.player.events.BeforePlayEvent;

public interface BeforePlayListener {
    default void onBeforePlay(BeforePlayEvent event) {
    }
}
