/*
 * Declares how analytics and player listeners are registered. ExoPlayer AnalyticsListeners and the
 * app's callback, playback, track and progress listeners each have an add and a remove method. The
 * state listener is set rather than added and has no remove method. PlaybackEngine.getAnalytics
 * returns an implementation.
 */
package app.playback.error;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import app.listeners.PlaybackListener;
import app.listeners.PlayerCallback;
import app.listeners.ProgressListener;
import app.listeners.StateListener;
import app.listeners.TrackListener;

public interface AnalyticsRegistry {
  void addListener(AnalyticsListener eventListener);
  void removeListener(AnalyticsListener eventListener);
  void removeCallback(PlayerCallback callback);
  void removePlaybackListener(PlaybackListener callback);
  void removeTrackListener(TrackListener callback);
  void removeProgressListener(ProgressListener callback);
  void addCallback(PlayerCallback playerCallback);
  void addPlaybackListener(PlaybackListener listener);
  void setStateListener(StateListener listener);

  void addTrackListener(TrackListener listener);
  void addProgressListener(ProgressListener listener);

}
