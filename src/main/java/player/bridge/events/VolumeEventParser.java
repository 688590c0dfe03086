/*
 * Converts volume and mute payloads into player events; other types return null.
 */
package player.bridge.events;

import app.player.event.MuteEvent;
import app.player.event.PlayerEvent;
import app.player.event.VolumeChangedEvent;
import sdk.core.impl.player.events.types.VolumeEventType;

import org.json.JSONException;
import org.json.JSONObject;

public final class VolumeEventParser extends EventParser<VolumeEventType> {

    @Override
    public final PlayerEvent parse(VolumeEventType type, JSONObject json) throws JSONException {
        switch (type) {
            case VOLUME:
                // getInt makes "volume" required: without it parse throws JSONException, which
                // JsBridge.dispatchEvent catches and prints, so the event is dropped.
                int volume = json.getInt("volume");
                return new VolumeChangedEvent(player, volume);
            case MUTE:
                // A missing "mute" key reads as not muted.
                boolean mute = json.optBoolean("mute", false);
                return new MuteEvent(attachedPlayer(), mute);
            default:
                return null;
        }
    }
}
