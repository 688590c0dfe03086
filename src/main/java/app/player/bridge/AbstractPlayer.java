/*
 * Shared base for WebPlayer implementations: it keeps the resolved source URL, provider id and
 * parsed audio type, and gives empty or no-op defaults for optional controls. Subclasses report
 * positions and duration in milliseconds, and the JS-facing getters here turn them into seconds.
 * getWebTickData packs those seconds and the buffer percentage into one JSON string. sourceUrl and
 * audioType are filled by setSource, so getSourceUrl and getAudioType reflect the last setSource
 * or setSourceUrl call.
 */
package app.player.bridge;

import app.player2.PlayerEventSink;
import app.player.core.api.model.media.SourceType;
import player.bridge.MediaSourceSerializer;
import app.playback.error.PlayerFactory;
import app.urls.UrlResolver;
import app.util.audio.AudioTypeParser;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractPlayer implements WebPlayer {

  public PlayerEventSink listener;

  public final UrlResolver urlResolver;

  private String sourceUrl;

  public String providerId;

  public int audioType;

  public AbstractPlayer(PlayerEventSink listener, UrlResolver urlResolver) {
    this.listener = listener;
    this.urlResolver = urlResolver;
  }

  @Override public abstract void setLocale(Locale locale);

  @Override public abstract void destroy();

  @Override public abstract PlayerFactory getEventDispatcher();

  @Override public String getAudioTracks() {
    return "[]";
  }

  @Override public int getBufferPercentage() {
    return 0;
  }

  @Override public int getCurrentAudioTrack() {
    return 0;
  }

  @Override public float getCurrentPositionJS() {
    // Casting to float before dividing keeps the fraction: 1500 ms gives 1.5, where long division
    // would give 1.
    return (float) getCurrentPositionMs() / 1000;
  }

  @Override public float getDurationJS() {
    return (float) getDurationMs() / 1000;
  }

  @Override public float getPositionJS() {
    return (float) getPositionMs() / 1000;
  }

  @Override public String getProviderId() {
    return providerId;
  }

  @Override public String getQualityLevels() {
    return "[]";
  }

  /**
   * Final, so every subclass reports the same fixed tick interval of 100.
   */
  @Override public final int getTickInterval() {
    return 100;
  }

  @Override public String getWebTickData() {
    // If a put throws, the trace is printed and the keys added so far are still serialized and
    // returned.
    JSONObject data = new JSONObject();
    try {
      data.put("bufferPercent", getBufferPercentage());
      data.put("position", getPositionJS());
      data.put("currentTime", getCurrentPositionJS());
      data.put("duration", getDurationJS());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return data.toString();
  }

  public final void setSourceUrl(String url) {
    this.sourceUrl = url;
  }

  public final String getSourceUrl() {
    return sourceUrl;
  }

  @Override public abstract void init(String playlistItemJson, String providerId, int
      playlistIndex);

  @Override public boolean isAudioFile() {
    return false;
  }

  public abstract long getDurationMs();

  public final int getAudioType() {
    return audioType;
  }

  public abstract long getPositionMs();

  @Override public abstract void load();

  public abstract long getCurrentPositionMs();

  @Override public void mute(boolean isMuted) { }

  @Override public void pause() { }

  @Override public void play() { }

  @Override public void seek(float posInSecs) { }

  @Override public abstract void setCurrentAudioTrack(int selectedTrack);

  @Override public abstract void setCurrentQuality(int qualityIndex);

  @Override public void setPlaybackRate(float rate) { }

  @Override public void setProviderId(String providerId) {
    this.providerId = providerId;
  }

  /**
   * Only url and type are used here: the URL is stored after passing through urlResolver, and the
   * type string is parsed into audioType. The other arguments are ignored by this implementation.
   */
  @Override public void setSource(String url, String type, String playlistItem,
                                  float startTime, boolean preload, float playbackRate) {
    this.sourceUrl = urlResolver.resolve(url);
    audioType = AudioTypeParser.parse(type);
  }

  @Override public abstract void setSubtitlesTrack(int selectedTrack);

  @Override public void stop() { }

  /**
   * Returns true when config parses into a media source with a non-null type; unparsable JSON
   * prints its trace and yields false.
   */
  @Override public boolean supports(String config) {
    boolean supported;
    try {
      SourceType sourceType = new MediaSourceSerializer().fromString(config).getType();
      supported = sourceType != null;
    } catch (JSONException e) {
      e.printStackTrace();
      supported = false;
    }
    return supported;
  }

  @Override public abstract void volume(float volume);

}
