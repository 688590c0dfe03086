package player.controls;

// Carries no state; handed to each scheduled controls update.
public final class ControlsSnapshot {
}
