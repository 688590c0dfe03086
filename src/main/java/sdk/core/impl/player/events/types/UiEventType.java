package sdk.core.impl.player.events.types;

/** The events of the player's controls and display. */
public enum UiEventType {
    CONTROLBAR_VISIBILITY, CONTROLS, DISPLAY_CLICK
}
