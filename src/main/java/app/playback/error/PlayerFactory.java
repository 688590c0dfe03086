/*
 * Declares the contract only. Callers create an engine from one content's settings, read it back
 * through getPlayer, and register event and analytics listeners at the factory level.
 */
package app.playback.error;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import app.player.captions.CaptionTrack;
import app.player.events.listeners.PlayerEventListener;

import java.util.List;
import java.util.Map;

/**
 * Creates a PlaybackEngine from per-content settings and offers session-wide controls: release,
 * pausing and resuming everything, and event and analytics listeners.
 */
public interface PlayerFactory {
  
  /**
   * All per-content settings arrive in one call: media URL, autoplay flag, start position in
   * milliseconds, listener notification flag, content type, request headers, volume, and caption
   * tracks with an enable flag.
   */
  PlaybackEngine createPlayer(String mediaUrl, boolean autoPlay, long startPositionMs, 
                             boolean notifyListeners, int contentType, Map<String, String> headers,
                             float volume, List<CaptionTrack> subtitleTracks,
                             boolean enableCaptions);
  
  PlaybackEngine getPlayer();
  
  void releasePlayer(boolean destroy);
  
  void addEventListener(PlayerEventListener listener);
  
  String getSessionId();
  
  void addAnalyticsListener(AnalyticsListener listener);

  void start();

  void pauseAll();

  void resumeAll();

  void removeEventListener(PlayerEventListener playerEventListener);
}
