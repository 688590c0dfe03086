package app.player.sdk.api.events;

/** Whether the player's controls are enabled. */
public class PlayerStateEvent {
    private final boolean state;

    public PlayerStateEvent(boolean state) {
        this.state = state;
    }

    public Boolean getState() {
        return state;
    }
}
