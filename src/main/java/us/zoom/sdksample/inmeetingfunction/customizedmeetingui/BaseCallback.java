/*
 * Keeps the listeners for an event type, adding each one at most once as judged by equals, and
 * removes them on request; init does nothing.
 */
package us.zoom.sdksample.inmeetingfunction.customizedmeetingui;

import java.util.ArrayList;
import java.util.List;

public class BaseCallback<ListenerType extends BaseEvent> {

    public List<ListenerType> callbacks = new ArrayList<ListenerType>();

    public void init() {

    }

    public void addListener(ListenerType listener) {
        if (!callbacks.contains(listener)) {
            callbacks.add(listener);
        }
    }

    public void removeListener(ListenerType listener) {
        callbacks.remove(listener);
    }
}
