package app.player2;

import app.player.core.api.model.cues.Cue2;

import java.util.List;

public interface PlayerEvents {
  void onReady();
  void onDurationChanged(double position);
  void onVolumeChanged(float rate);
  void onError(String item);
  void onSourceChanged(String event, String payload);
  void onPropertyChanged(String property, boolean value);
  void onTracksChanged(List<Cue2> cues);
  void onPause();
  void onBuffering(String replacement);
  void onPlay();
  void onSeek();
  void onLoading();
  void onComplete();
  void onStop();
}
