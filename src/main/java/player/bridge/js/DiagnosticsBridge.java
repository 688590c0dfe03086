/*
 * Routes error and warning events through a single path that rebuilds them around the ready player
 * before observers see them. They come either from the page through the parser or from native code
 * through warn, warnWithCode and error. Error payloads from the page are matched back to a stored
 * native exception in the error tracker's pending map, keyed by the payload's id.
 */
package player.bridge.js;

import android.os.Handler;
import android.webkit.WebView;

import app.player.Player2;
import app.player.events.ErrorEvent;
import app.player.event.PlayerEvent;
import app.player.event.WarningEvent;
import app.player2.bridge.EventObserver;
import app.player2.types.ErrorPayload;
import app.player2.events.types.PlaybackEventType;
import player.bridge.events.ErrorTracker;
import player.bridge.events.EventParser;

public final class DiagnosticsBridge extends JsBridge<PlaybackEventType> {

    /**
     * Set by onPlayerReady; until then it is null, so events built here carry no player.
     */
    private Player2 player;

    public ErrorTracker errors;

    public DiagnosticsBridge(Handler mainHandler, Handler jsBridgeHandler, WebView webView,
            String bridgeName, EventParser<PlaybackEventType> parser,
            EventObserver<PlaybackEventType>[] observers, ErrorTracker errorTracker) {
        super(mainHandler, jsBridgeHandler, webView, bridgeName, PlaybackEventType.class, parser,
                observers);
        this.errors = errorTracker;
    }

    private void route(PlaybackEventType type, PlayerEvent ev) {
        PlayerEvent enhancedEvent = ev;

        if (ev instanceof ErrorPayload) {
            ErrorPayload err = (ErrorPayload) ev;
            // An id of -1 means there is no stored cause. Any other id removes its entry, so a
            // second payload with the same id finds no cause.
            Exception cause = (err.id == -1 ? null : errors.pending.remove(err.id));

            enhancedEvent = new ErrorEvent(player, err.message(), cause, err.code());
        }
        else if (ev instanceof WarningEvent) {
            WarningEvent warn = (WarningEvent) ev;
            enhancedEvent = new WarningEvent(player, warn.message(), warn.code());
        }

        // Calls the base method directly, because this class's own notifyObservers calls route and
        // would recurse.
        super.notifyObservers(type, enhancedEvent);
    }

    @Override
    public void onPlayerReady(Player2 player) {
        // The base call hands the player to the parser, and the field keeps a reference for events
        // built in this class.
        super.onPlayerReady(player);
        this.player = player;
    }

    @Override
    public final void notifyObservers(PlaybackEventType type, PlayerEvent ev) {
        route(type, ev);
    }

    public final void warn(String message) {
        WarningEvent warningEvent = new WarningEvent(player, message);
        route(PlaybackEventType.WARNING, warningEvent);
    }

    public final void warnWithCode(String message, int code) {
        WarningEvent warningEvent = new WarningEvent(player, message, code);
        route(PlaybackEventType.WARNING, warningEvent);
    }

    public final void error(String message, Exception cause, int code) {
        ErrorEvent errorEvent = new ErrorEvent(player, message, cause, code);
        route(PlaybackEventType.ERROR, errorEvent);
    }
}
