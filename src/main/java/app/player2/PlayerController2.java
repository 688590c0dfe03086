/*
 * Playback state plus an autoplay flag; PlaybackState here is the imported app.player type.
 */
package app.player2;

import app.player.PlaybackState;

public interface PlayerController2 {

  PlaybackState getPlaybackState();

  boolean isAutoPlay();

  void setAutoPlay(boolean autoPlay);
}
