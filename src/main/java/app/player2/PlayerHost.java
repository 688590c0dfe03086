/*
 * Gives access to a PlayerEvents sink and raises named events for a provider id, with trigger
 * overloads carrying up to three extra strings.
 */
package app.player2;

public interface PlayerHost {

  PlayerEvents getPlayerEvents();

  void trigger(String event, String providerId);

  void triggerStateChange(String providerId);

  void trigger(String event, String providerId, String value, String secondValue);

  void setSharingOpen(boolean open);

  void trigger(String event, String providerId, String value);

  void trigger(String event, String providerId, String value, String secondValue, String thirdValue);

}
