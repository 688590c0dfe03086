package app.serialization;

import app.player.media.MediaItem;
import app.player.media.playlist.MediaItem2;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import player.bridge.CaptionTrackSerializer;

/** Playlist items to and from the page's JSON ({file, title, image, mediaid, tracks, httpheaders}). */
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
            json.putOpt("tracks", new CaptionTrackSerializer().toJsonArray(item.getTracks()));
            if (item.httpHeaders != null) {
                json.put("httpheaders", new JSONObject(item.httpHeaders));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public JSONArray serializeItems(List<MediaItem2> items) {
        JSONArray array = new JSONArray();
        for (MediaItem2 item : items) {
            array.put(serialize(item));
        }
        return array;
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
