package app.player2;

import app.player.core.api.model.cues.Cue2;

import java.util.List;

public interface PlayerEvents {

  void onPlaylistItem(String mediaItemString);
  void onError(String message, String errorString);
  void onVolume(float volume);
  void onCaptionsList(List<Cue2> tracks);
  void onDuration(double duration);
  void onPropertyChanged(String property, boolean value);
  void onPlaylistItemCallbackAborted();
  void onPlay();
  void onPause();

  void onBuffer();

  void onStop(String reason);
  void onComplete();

  void onSeeked();

  void onReady();
}
