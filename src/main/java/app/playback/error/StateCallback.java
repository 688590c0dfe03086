package app.playback.error;

/**
 * Receives only the new boolean value, not the previous one.
 */
public interface StateCallback {
  /** Called when state changes */
  void onStateChanged(boolean state);
}
