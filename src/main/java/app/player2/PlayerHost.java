package app.player2;

public interface PlayerHost {

  PlayerEvents getPlayerEvents();

  void trigger(String event, String providerId);

  void loadSource(String providerId);

  void trigger(String event, String providerId, String value, String secondValue);

  void setMuted(boolean muted);

  void trigger(String event, String providerId, String value);

  void trigger(String event, String providerId, String value, String secondValue, String thirdValue);

}
