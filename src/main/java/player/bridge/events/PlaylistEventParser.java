/*
 * Turns playlist event types into player events, handing item JSON to the injected item parser so
 * media items come out as MediaItem2 objects. OPEN builds a whole list, PLAY a single item with
 * its autoplay flag and position, and CLOSE carries only the method string; other types return
 * null.
 */
package player.bridge.events;

import app.player.event.PlayerEvent;
import app.player.event.PlaylistCloseEvent;
import app.player.event.PlaylistOpenEvent;
import app.player.event.PlaylistPlayEvent;
import app.player.media.playlist.MediaItem2;
import app.player2.types.PlaylistEventType;
import app.serialization.PlaylistItemParser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlaylistEventParser extends EventParser<PlaylistEventType> {

    /**
     * Shared by the OPEN and PLAY branches and set once by the constructor.
     */
    private PlaylistItemParser itemParser;

    public PlaylistEventParser(PlaylistItemParser itemParser) {
        this.itemParser = itemParser;
    }

    @Override
    public final PlayerEvent parse(PlaylistEventType type, JSONObject json) throws JSONException {
        switch (type) {
            case OPEN:
                JSONArray items = new JSONArray();
                // Without an "items" key an empty array is parsed, so OPEN yields an empty
                // playlist instead of throwing.
                if (json.has("items"))
                    items = json.getJSONArray("items");

                List<MediaItem2> playlist = itemParser.parseList(items);
                String menuMethod = json.optString("method", "");
                String relatedFile = json.optString("relatedFile", "");
                return new PlaylistOpenEvent(attachedPlayer(), menuMethod, relatedFile, playlist);
            case CLOSE:
                String method = json.optString("method", "");
                return new PlaylistCloseEvent(attachedPlayer(), method);
            case PLAY:
                // Unlike the other keys this one is required: a missing "item" throws
                // JSONException out of parse.
                JSONObject item = json.getJSONObject("item");
                MediaItem2 mediaItem = itemParser.parseItem(item);
                // Absent keys default to auto-play true and position 0.
                boolean auto = json.optBoolean("auto", true);
                int index = json.optInt("position", 0);
                return new PlaylistPlayEvent(attachedPlayer(), mediaItem, auto, index);
            default:
                return null;
        }
    }
}
