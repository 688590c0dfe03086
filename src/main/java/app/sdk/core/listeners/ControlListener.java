package app.sdk.core.listeners;

/** A player that yields when another one starts playing. */
public interface ControlListener {
    void onPauseRequested();
}
