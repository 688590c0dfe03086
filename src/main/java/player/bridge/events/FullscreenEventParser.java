/*
 * Builds a fullscreen event from the payload's "fullscreen" flag, bound to the attached player;
 * any type other than FULLSCREEN falls out of the switch and returns null.
 */
package player.bridge.events;

import app.player.events.FullscreenEvent;
import app.player.event.PlayerEvent;
import app.player2.events.types.FullscreenEventType;

import org.json.JSONException;
import org.json.JSONObject;

public final class FullscreenEventParser extends EventParser<FullscreenEventType> {

    @Override
    public final PlayerEvent parse(FullscreenEventType type, JSONObject json) throws JSONException {
        switch (type) {
            case FULLSCREEN:
                // A missing key reads as false.
                boolean fullscreen = json.optBoolean("fullscreen", false);
                return new FullscreenEvent(attachedPlayer(), fullscreen);
        }
        return null;
    }
}
