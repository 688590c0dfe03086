package app.player.events.listeners;

import app.player.events.AutoplayEvent;

public interface AutoplayListener {
    void onAutoplayChanged(AutoplayEvent event);
}
