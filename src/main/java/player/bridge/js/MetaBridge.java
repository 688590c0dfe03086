/*
 * Bridges meta events from the page through the shared JsBridge path, and also lets native code
 * inject a MetaEvent directly.
 */
package player.bridge.js;

import android.os.Handler;
import android.webkit.WebView;

import app.player.event.MetaEvent;
import app.player2.bridge.EventObserver;
import app.player2.types.MetaEventType;
import player.bridge.events.EventParser;

public final class MetaBridge extends JsBridge<MetaEventType> {

    public MetaBridge(Handler mainHandler, Handler jsBridgeHandler, WebView webView,
        String bridgeName, EventParser<MetaEventType> parser, EventObserver<MetaEventType>[] observers) {
		super(mainHandler, jsBridgeHandler, webView, bridgeName, MetaEventType.class, parser, observers);
    }

	/**
	 * Sends an already built event straight to observers as META, skipping JSON parsing and the
	 * parser.
	 */
	public final void onMeta(MetaEvent meta) {
        notifyObservers(MetaEventType.META, meta);
	}
}
