/*
 * Describes the playback engine the other code drives: control, volume, speed, seeking, state,
 * timeline, track formats and selection, listeners, a surface and a suppression flag. Default
 * methods build convenience calls from the abstract ones, so implementers supply only the
 * primitives.
 */
package app.playback.error;

import android.view.Surface;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

import java.util.List;

public interface PlaybackEngine {
  
  // Core playback control
  void prepare();
  /**
   * play and pause only change the play-when-ready flag, and playback itself starts once the
   * engine reaches READY.
   */
  default void play() {
    setPlayWhenReady(true);
  }
  default void pause() {
    setPlayWhenReady(false);
  }
  void stop();
  void release();
  
  // Volume control
  void setVolume(float volume);
  float getVolume();
  
  // Playback speed
  void setPlaybackSpeed(float speed);
  
  // Seeking
  void seekTo(long positionMs);
  
  // State getters
  default boolean isPlaying() {
    // True only when play is requested and the state is READY, so buffering or ended playback
    // reports false even with play requested.
    return getPlayWhenReady() && getPlaybackState() == Player.STATE_READY;
  }
  int getPlaybackState();
  long getCurrentPosition();
  long getDuration();
  int getBufferedPercentage();
  
  // Track/format information
  Timeline getTimeline();
  
  /**
   * Aliases the current period index; getTrackFormats and getRendererType below likewise forward
   * to getFormats and getSelectedTrackIndex for the same type.
   */
  default int getCurrentWindow() {
    return getCurrentPeriodIndex();
  }
  
  // Track selection
  default List<Format> getTrackFormats(int type) {
    return getFormats(type);
  }
  default int getRendererType(int type) {
    return getSelectedTrackIndex(type);
  }
  /**
   * trackIndex is the rendition's selection index for video and the list position for audio, as
   * RenditionSelector passes them.
   */
  void selectTrack(int type, int trackIndex);
  
  // Listener management
  void addListener(Player.Listener listener);

  void setPlayWhenReady(boolean playWhenReady);

  void setSurface(Surface surface);

  /**
   * Only the BUFFERING state counts as loading, so an idle or ended engine reports false.
   */
  default boolean isLoading() {
    return getPlaybackState() == Player.STATE_BUFFERING;
  }

  AnalyticsRegistry getAnalytics();
  List<Format> getFormats(int type);
  int getSelectedTrackIndex(int type);
  int getCurrentPeriodIndex();
  void seekToDefaultPosition();
  boolean getPlayWhenReady();
  void suppress();
  void clearSuppressed();
  boolean isSuppressed();
  void reattachSurface();
}
