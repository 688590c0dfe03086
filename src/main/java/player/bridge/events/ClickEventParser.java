/*
 * Converts a click-category event type and its JSON payload into a player event bound to the
 * player held by the base parser. CLICK carries the payload's "method" string, OPEN and CLOSE
 * carry only the player, and any other constant yields null.
 */
package player.bridge.events;

import app.player.event.ClickEvent;
import app.player.event.CloseEvent;
import app.player.event.OpenEvent;
import app.player.event.PlayerEvent;
import app.player2.types.ClickEventType;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClickEventParser extends EventParser<ClickEventType> {

    @Override
    public final PlayerEvent parse(ClickEventType type, JSONObject json) throws JSONException {
        switch (type) {
            case CLICK:
                // A missing "method" key gives an empty string instead of an exception.
                String method = json.optString("method", "");
                return new ClickEvent(attachedPlayer(), method);
            case OPEN:
                return new OpenEvent(attachedPlayer());
            case CLOSE:
                return new CloseEvent(attachedPlayer());
            default:
                return null;
        }
    }
}
