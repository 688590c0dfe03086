/*
 * Commands sent to the player side, covering playback, cues and related content; resolvePromise
 * and rejectPromise settle the pending result that PlaylistCallbackController produces for each
 * playlist-item callback.
 */
package app.player2;

import app.player.core.api.model.cues.Cue2;

import java.util.List;

public interface PlayerEvents {
  void play();
  void seek(double position);
  void setPlaybackRate(float rate);
  void load(String item);
  void triggerRelated(String event, String payload);
  void set(String property, boolean value);
  void setCues(List<Cue2> cues);
  void pause();
  void resolvePromise(String replacement);
  void stop();
  void registerPlaylistItemCallback();
  void clearPlaylistItemCallback();
  void rejectPromise();
  void triggerRelatedReady();
}
