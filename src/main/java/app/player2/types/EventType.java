package app.player2.types;

/** An event enum whose constants carry the name the JavaScript player uses for them. */
public interface EventType {
    String getEventName();
}
