package app.core.sdk.player.events.dispatch;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** Keeps, per event type, the listeners registered for it, in registration order. */
public class EventSource<E extends Enum<E>> {
    private final Map<E, List<Object>> listeners;

    public EventSource(Class<E> types) {
        listeners = new EnumMap<>(types);
    }

    public void addListener(E type, Object listener) {
        List<Object> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void removeListener(E type, Object listener) {
        List<Object> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    /** Registers the listener for the type; false when it already was. */
    public boolean canSelect(E type, Object listener) {
        boolean added = !listeners(type).contains(listener);
        addListener(type, listener);
        return added;
    }

    /** Unregisters the listener from the type; false when it was not registered. */
    public boolean select(E type, Object listener) {
        boolean removed = listeners(type).contains(listener);
        removeListener(type, listener);
        return removed;
    }

    /** The listeners of one type, for the code that fires it. */
    public List<Object> listeners(E type) {
        List<Object> list = listeners.get(type);
        return list != null ? new ArrayList<>(list) : new ArrayList<>();
    }
}
