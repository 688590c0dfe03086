package media.player.api.core.events.listeners;

import app.player.event.SeekedEvent;

public interface OnSeekedListener {
    void onSeeked(SeekedEvent event);
}
