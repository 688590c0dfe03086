package app.player.ui.views;

/** A view of the player's controls. */
public interface ControlsView {
}
