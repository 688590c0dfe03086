package sdk.core.impl.media.metadata;

import java.util.concurrent.CopyOnWriteArraySet;

import sdk.player.pub.api.events.listeners.InPlaylistMetadataListener;

/** The listeners of the timed metadata inside the stream. */
public class AdListenerHolder {
    public final CopyOnWriteArraySet<InPlaylistMetadataListener> listeners = new CopyOnWriteArraySet<>();
}
