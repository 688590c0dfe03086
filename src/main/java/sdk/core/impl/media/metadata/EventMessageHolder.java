package sdk.core.impl.media.metadata;

import java.util.concurrent.CopyOnWriteArraySet;

import sdk.player.pub.api.events.listeners.EventMessageListener;

/** The listeners of the stream's event messages. */
public class EventMessageHolder {
    public final CopyOnWriteArraySet<EventMessageListener> listeners = new CopyOnWriteArraySet<>();
}
