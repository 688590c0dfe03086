package app.api.events.model.bus;

/** Events the player publishes on its event bus. */
public enum BusEvent {
    SEEK_RANGE
}
