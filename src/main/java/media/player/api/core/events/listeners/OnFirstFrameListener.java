package media.player.api.core.events.listeners;

import media.player.api.core.events.FirstFrameEvent;

public interface OnFirstFrameListener {
    void onFirstFrame(FirstFrameEvent event);
}
