/*
 * Connects a JavaScript playlist-item callback to a native PlaylistCallback and settles the page's
 * pending promise through PlayerEvents. The page calls onPlaylistItemCallbackInvoked with a JSON
 * item and its index. The parsed item goes to playlistCallback together with a listener whose
 * three outcomes resolve with the re-serialized item, resolve with null, or reject.
 */
package app.player2;

import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.player.events.listeners.PlaylistCallback;
import app.player.media.playlist.MediaItem2;
import app.serialization.MediaItemSerializer;

import org.json.JSONException;

public final class PlaylistCallbackController {

  public final PlayerEvents eventSink;

  public final MediaItemSerializer serializer;

  /**
   * Assigned from outside; while it is null, every invocation resolves the promise with null at
   * once.
   */
  public PlaylistCallback playlistCallback;

  private PlaylistCallback.Listener callback;

  private final String interfaceName;

  public PlaylistCallbackController(
      Handler mainHandler, WebView webView, PlayerEvents eventSink, MediaItemSerializer serializer) {
    callback = new PlaylistCallback.Listener() {
      @Override public final void onItemReady(MediaItem2 mediaItem) {
        PlaylistCallbackController.this.eventSink.resolvePromise(
            PlaylistCallbackController.this.serializer.serialize(mediaItem).toString());
      }

      @Override public final void onItemMissing() {
        PlaylistCallbackController.this.eventSink.resolvePromise(null);
      }

      @Override public final void onAborted() {
        PlaylistCallbackController.this.eventSink.rejectPromise();
      }
    };
    interfaceName = "SDKPlaylistItemCallbackController";
    this.eventSink = eventSink;
    this.serializer = serializer;
    // Registration under the fixed name happens on the main handler's thread, after the
    // constructor returns.
    mainHandler.post(() -> PlaylistCallbackController.this.registerInterface(webView));
  }

  private void registerInterface(WebView webView) {
    webView.addJavascriptInterface(this, interfaceName);
  }

  @JavascriptInterface
  public final void onPlaylistItemCallbackInvoked(String mediaItem, int index) {
    if (playlistCallback != null) {
      MediaItem2 item = null;
      try {
        item = serializer.parse(mediaItem);
      } catch (JSONException e) {
        // an unparsable item is passed on as null
      }
      // item is null here when parsing failed, so the handler receives null together with the
      // original index.
      playlistCallback.handle(callback, item, index);
    } else {
      eventSink.resolvePromise(null);
    }
  }
}
