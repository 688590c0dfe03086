package app.player.events.listeners;

import app.player.events.PositionEvent;

public interface PositionListener {
    void onPositionChanged(PositionEvent event);
}
