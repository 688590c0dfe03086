package app.core.sdk.player.events.dispatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Keeps listeners per event type, for event types of any kind. */
public class EventBus {
    private final Map<Enum<?>, List<Object>> listeners = new HashMap<>();

    public void addListener(Enum<?> type, Object listener) {
        List<Object> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void removeListener(Enum<?> type, Object listener) {
        List<Object> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    /** Registers the listener for the type; false when it already was. */
    public boolean register(Enum<?> type, Object listener) {
        boolean added = !listeners(type).contains(listener);
        addListener(type, listener);
        return added;
    }

    /** Unregisters the listener from the type; false when it was not registered. */
    public boolean unregister(Enum<?> type, Object listener) {
        boolean removed = listeners(type).contains(listener);
        removeListener(type, listener);
        return removed;
    }

    /** The listeners of one type, for the code that fires it. */
    public List<Object> listeners(Enum<?> type) {
        List<Object> list = listeners.get(type);
        return list != null ? new ArrayList<>(list) : new ArrayList<>();
    }

    /** Hands an event to the listeners of its type that take events from the bus. */
    public void publish(Enum<?> type, Object event) {
        for (Object listener : listeners(type)) {
            if (listener instanceof Subscriber) {
                ((Subscriber) listener).onEvent(type, event);
            }
        }
    }

    public interface Subscriber {
        void onEvent(Enum<?> type, Object event);
    }
}
