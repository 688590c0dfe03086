/*
 * Builds seek, seeked and time events from numeric payload fields, defaulting each missing number
 * to 0 so that no branch throws for an absent key; other types return null.
 */
package player.bridge.events;

import app.player.event.PlayerEvent;
import video.player.sdk.api.events.SeekEvent;
import app.player.event.SeekedEvent;
import app.player.events.TimeEvent;
import sdk.core.impl.player.events.types.SeekEventType;

import org.json.JSONException;
import org.json.JSONObject;

public final class SeekEventParser extends EventParser<SeekEventType> {

    @Override
    public final PlayerEvent parse(SeekEventType type, JSONObject json) throws JSONException {
        switch (type) {
            case SEEK:
                // A seek event carries both the "position" and the "offset" values.
                double position = json.optDouble("position", 0);
                double offset = json.optDouble("offset", 0);
                return new SeekEvent(attachedPlayer(), position, offset);
            case SEEKED:
                double pos = json.optDouble("position", 0);
                return new SeekedEvent(attachedPlayer(), pos);
            case TIME:
                // The time event reads its playhead from the "position" key, the same key the seek
                // events use, not from a "time" key.
                double time = json.optDouble("position", 0);
                double duration = json.optDouble("duration", 0);
                return new TimeEvent(attachedPlayer(), time, duration);
            default:
                return null;
        }
    }
}
