package app.serialization;

import app.player.media.MediaItem;
import app.player.media.playlist.MediaItem2;
import org.json.JSONException;
import org.json.JSONObject;

/** Playlist items to and from the page's JSON ({file, title, image, mediaid}). */
public class MediaItemSerializer {
    private static final MediaItemSerializer INSTANCE = new MediaItemSerializer();

    public static MediaItemSerializer getInstance() {
        return INSTANCE;
    }

    public JSONObject serialize(MediaItem2 item) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("file", item.getFile());
            json.putOpt("title", item.getTitle());
            json.putOpt("image", item.getImage());
            json.putOpt("mediaid", item.getMediaId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** A track of the setup as a playlist item: its URL as the file, its label as the title. */
    public JSONObject toJson(MediaItem item) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("file", item.url);
            json.putOpt("title", item.label);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public MediaItem2 parse(String json) throws JSONException {
        return new PlaylistItemParser().parseItem(new JSONObject(json));
    }
}
