package media.player.api.core.events.listeners;

import app.player.event.MuteEvent;

public interface OnMuteListener {
    void onMute(MuteEvent event);
}
