// Stand-in for the meeting SDK's internal us.zoom.core.event.EventAction (SDK not available): a named
// action that is run on a UI element when it is delivered.
package us.zoom.core.event;

public abstract class EventAction {
    private final String name;

    public EventAction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract void run(IUIElement ui);
}
