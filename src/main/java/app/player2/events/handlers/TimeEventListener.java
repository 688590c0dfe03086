package app.player2.events.handlers;

import app.player.events.TimeEvent;
import app.player2.events.types.TimeEventType;

public interface TimeEventListener {
    void onEvent(TimeEventType type, TimeEvent event);
}
