/*
 * Playback states whose toString gives the lowercase name, using Locale.US, so PLAYING prints as
 * playing.
 */
package app.player2;

import java.util.Locale;

public enum PlaybackState {
  PLAYING,
  PAUSED,
  LOADING,
  BUFFERING,
  READY,
  COMPLETE;

  @Override public final String toString() {
    return super.toString().toLowerCase(Locale.US);
  }
}
