package media.player.api.core.events.listeners;

import media.player.api.core.events.BufferChangeEvent;

public interface OnBufferChangeListener {
    void onBufferChange(BufferChangeEvent event);
}
