/*
 * Exposes a WebPlayer to JavaScript in a WebView and forwards each call to a wrapped player.
 * Commands are posted to the given Handler and return at once, so they run later, in posting
 * order, on the handler's thread. Most getters call the player directly on the calling thread.
 * getWebTickData is the one query that moves to the handler thread and blocks for the answer,
 * through runAndWait and runSupplier sharing a one-slot array and a latch. Registration of the
 * JavaScript object is itself posted, so it happens after the constructor returns.
 */
package app.player.bridge;

import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.playback.error.PlayerFactory;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;

public final class JsPlayerBridge implements WebPlayer {

  private final Handler handler;

  private final WebPlayer player;

  public JsPlayerBridge(Handler handler, WebPlayer player, int channel, WebView webView) {
    this.handler = handler;
    this.player = player;
    // Posted rather than done inline, so addJavascriptInterface runs on the handler's thread.
    handler.post(() -> registerInterface(webView, channel));
  }

  // Runs the supplier on the handler's thread and blocks the caller until it has returned.
  private String runAndWait(StringSupplier supplier) {
    // The array lets the posted lambda hand back a value, and the latch's countDown after the
    // write makes that write visible here once await returns. This must not be called on the
    // handler's own thread, because the posted task could not run while this thread waits.
    final String[] result = new String[1];
    CountDownLatch finished = new CountDownLatch(1);
    handler.post(() -> runSupplier(result, supplier, finished));
    try {
      finished.await();
    } catch (InterruptedException e) {
      // On interruption the wait ends early, and result[0] may still be null because the supplier
      // has not yet run.
      e.printStackTrace();
    }
    return result[0];
  }

  private void applyPlaybackRate(float rate) {
    player.setPlaybackRate(rate);
  }

  private void applySubtitlesTrack(int subtitlesTrack) {
    player.setSubtitlesTrack(subtitlesTrack);
  }

  private void registerInterface(WebView webView, int channel) {
    // The JavaScript name is the fixed prefix plus the channel number, so channel 2 is reachable
    // as exoPlayerProvider2 and each channel gets its own name.
    webView.addJavascriptInterface(this, "exoPlayerProvider".concat(String.valueOf(channel)));
  }

  private void applyProviderId(String providerId) {
    player.setProviderId(providerId);
  }

  private void applyInit(String playlistItemJson, String providerId, int playlistIndex) {
    player.init( playlistItemJson, providerId, playlistIndex);
  }

  private void applySource(String sourceUrl, String type, String playlistItem, float startTime, boolean preload, float playbackRate) {
    player.setSource(sourceUrl, type, playlistItem, startTime, preload, playbackRate);
  }

  private void applyMute(boolean isMuted) {
    player.mute(isMuted);
  }

  private static void runSupplier(String[] result, StringSupplier supplier,
                                  CountDownLatch finished) {
    // countDown comes after the write, so the waiter never reads before result[0] is set; if
    // execute throws, countDown is skipped and the waiter stays blocked.
    result[0] = supplier.execute();
    finished.countDown();
  }

  private void applyDestroy() {
    player.destroy();
  }

  private void applyVolume(float volume) {
    player.volume(volume);
  }

  private void applyQuality(int qualityTrackId) {
    player.setCurrentQuality(qualityTrackId);
  }

  private void applyLoad() {
    player.load();
  }

  private void applySeek(float positionInSecs) {
    player.seek(positionInSecs);
  }

  private void applyAudioTrack(int selectedTrack) {
    player.setCurrentAudioTrack(selectedTrack);
  }

  /**
   * Does nothing; the locale is not passed on to the wrapped player.
   */
  @Override public final void setLocale(Locale locale) {

  }

  @Override @JavascriptInterface public final void destroy() {
    handler.post(this::applyDestroy);
  }

  /**
   * Returns null rather than delegating, so the wrapped player's dispatcher is not reachable
   * through the bridge.
   */
  @Override public final PlayerFactory getEventDispatcher() {
    return null;
  }

  @Override @JavascriptInterface public final String getAudioTracks() {
    // Read directly on the JavaScript caller's thread, not through the handler.
    return player.getAudioTracks();
  }

  @Override @JavascriptInterface public final int getBufferPercentage() {
    return player.getBufferPercentage();
  }

  @Override @JavascriptInterface public final int getCurrentAudioTrack() {
    return player.getCurrentAudioTrack();
  }

  @Override @JavascriptInterface public final float getCurrentPositionJS() {
    return player.getCurrentPositionJS();
  }

  @Override @JavascriptInterface public final float getDurationJS() {
    return player.getDurationJS();
  }

  @Override @JavascriptInterface public final float getPositionJS() {
    return player.getPositionJS();
  }

  @Override @JavascriptInterface public final String getProviderId() {
    return player.getProviderId();
  }

  @Override @JavascriptInterface public final String getQualityLevels() {
    return player.getQualityLevels();
  }

  @Override @JavascriptInterface public final int getTickInterval() {
    return player.getTickInterval();
  }

  @Override @JavascriptInterface public final String getWebTickData() {
    // The caller blocks until the player has built the JSON on the handler's thread.
    return runAndWait(player::getWebTickData);
  }

  @Override @JavascriptInterface public final void init(String config, String channel,
                                                        int errorHandler) {
    // Arguments go on in the same order as the player's playlist item JSON, provider id and
    // playlist index.
    handler.post(() -> applyInit(config, channel, errorHandler));
  }

  @Override @JavascriptInterface public final boolean isAudioFile() {
    return player.isAudioFile();
  }

  @Override @JavascriptInterface public final void load() {
    handler.post(this::applyLoad);
  }

  @Override @JavascriptInterface public final void mute(boolean isMuted) {
    handler.post(() -> applyMute(isMuted));
  }

  @Override @JavascriptInterface public final void pause() {
    handler.post(player::pause);
  }

  @Override @JavascriptInterface public final void play() {
    handler.post(player::play);
  }

  @Override @JavascriptInterface public final void seek(float posInSecs) {
    handler.post(() -> applySeek(posInSecs));
  }

  @Override @JavascriptInterface public final void setCurrentAudioTrack(int selectedTrack) {
    handler.post(() -> applyAudioTrack(selectedTrack));
  }

  @Override @JavascriptInterface public final void setCurrentQuality(int qualityIndex) {
    handler.post(() -> applyQuality(qualityIndex));
  }

  @Override @JavascriptInterface public final void setPlaybackRate(float rate) {
    handler.post(() -> applyPlaybackRate(rate));
  }

  @Override @JavascriptInterface public final void setProviderId(String providerId) {
    handler.post(() -> applyProviderId(providerId));
  }

  @Override @JavascriptInterface public final void setSource(String config, String channel,
                                                             String errorHandler,
                                                             float currentPosition,
                                                             boolean isPlaying, float audioVolume) {
    // Forwarded by position to the player's setSource, whose parameters are url, type,
    // playlistItem, startTime, preload and playbackRate.
    handler.post(() -> applySource(config, channel, errorHandler, currentPosition, isPlaying,
        audioVolume));
  }

  @Override @JavascriptInterface public final void setSubtitlesTrack(int selectedTrack) {
    handler.post(() -> applySubtitlesTrack(selectedTrack));
  }

  @Override @JavascriptInterface public final void stop() {
    handler.post(player::stop);
  }

  @Override @JavascriptInterface public final boolean supports(String config) {
    return player.supports(config);
  }

  @Override @JavascriptInterface public final void volume(float volume) {
    handler.post(() -> applyVolume(volume));
  }

  /**
   * Lets runAndWait take a method reference such as player::getWebTickData as a task that returns
   * a value.
   */
  public interface StringSupplier {
    String execute();
  }

}
