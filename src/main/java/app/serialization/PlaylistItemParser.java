package app.serialization;

import app.player.captions.CaptionTrack;
import app.player.media.playlist.MediaItem2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import player.bridge.CaptionTrackSerializer;

/** Reads playlist items ({file, title, image, mediaid, tracks}) sent by the script. */
public class PlaylistItemParser {
    public MediaItem2 parseItem(JSONObject json) throws JSONException {
        List<CaptionTrack> tracks = new CaptionTrackSerializer().listFromArray(json.optJSONArray("tracks"));
        MediaItem2 item = new MediaItem2(json.optString("file", null), json.optString("title", null),
                json.optString("image", null), json.optString("mediaid", null),
                tracks != null ? tracks : new ArrayList<>());
        JSONObject headers = json.optJSONObject("httpheaders");
        if (headers != null) {
            item.httpHeaders = new HashMap<>();
            for (Iterator<String> keys = headers.keys(); keys.hasNext(); ) {
                String key = keys.next();
                item.httpHeaders.put(key, headers.getString(key));
            }
        }
        return item;
    }

    public List<MediaItem2> parseList(JSONArray array) throws JSONException {
        List<MediaItem2> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(parseItem(array.getJSONObject(i)));
        }
        return list;
    }
}
