package app.playback.error;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import app.player.captions.CaptionTrack;
import app.player.events.listeners.PlayerEventListener;

import java.util.List;
import java.util.Map;

/**
 * Creates a PlaybackEngine from per-content settings and offers session-wide controls: mute,
 * pausing and resuming everything, and event and analytics listeners.
 */
public interface PlayerFactory {
  
  PlaybackEngine createPlayer(String contentId, boolean autoPlay, long startPositionMs, 
                             boolean isLive, int maxRetries, Map<String, String> headers,
                             float playbackSpeed, List<CaptionTrack> subtitleTracks,
                             boolean enableCaptions);
  
  PlaybackEngine getPlayer();
  
  void setMuted(boolean muted);
  
  void addEventListener(PlayerEventListener listener);
  
  String getSessionId();
  
  void addAnalyticsListener(AnalyticsListener listener);

  void start();

  void pauseAll();

  void resumeAll();

  void removeEventListener(PlayerEventListener playerEventListener);
}
