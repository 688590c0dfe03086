package media.player.api.core.events.listeners;

import media.player.api.core.events.CaptionsChangedEvent;

public interface OnCaptionsChangedListener {
    void onCaptionsChanged(CaptionsChangedEvent event);
}
