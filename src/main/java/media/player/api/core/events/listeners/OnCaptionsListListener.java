package media.player.api.core.events.listeners;

import media.player.api.core.events.CaptionsListEvent;

public interface OnCaptionsListListener {
    void onCaptionsList(CaptionsListEvent event);
}
