package app.player2;

public interface PlayerHost {

  PlayerEvents getPlayerEvents();

  void initPlayer(String playerConfig, String channel);

  void loadSource(String url);

  void setMetadata(String title, String name, String seriesTitle, String description);

  void setMuted(boolean muted);

  void setSource(String url, String providerId, String callbackId);

  void setSourceWithOptions(String item, String autoplay, String preload, String targetProvider, String callbackId);

}
