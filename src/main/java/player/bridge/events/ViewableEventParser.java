/*
 * Creates a viewable event from the payload's numeric "viewable" field; any other type returns
 * null.
 */
package player.bridge.events;

import app.player.event.PlayerEvent;
import app.player.event.ViewableEvent;
import app.player2.types.ViewableEventType;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewableEventParser extends EventParser<ViewableEventType> {

    @Override
    public final PlayerEvent parse(ViewableEventType type, JSONObject json) throws JSONException {
        switch (type) {
            case VIEWABLE:
                // The flag arrives as a number: 1 gives true, while 0, a negative value or a
                // missing key gives false.
                boolean viewable = json.optInt("viewable", 0) > 0;
                return new ViewableEvent(attachedPlayer(), viewable);
        }
        return null;
    }
}
