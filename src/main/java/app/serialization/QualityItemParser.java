package app.serialization;

import app.player.quality.QualityItem;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/** Reads the script's quality levels ({label, bitrate, width, height, index}). */
public class QualityItemParser {
    public QualityItem parseItem(JSONObject json) {
        if (json == null) {
            return null;
        }
        return new QualityItem.Builder()
                .withLabel(json.optString("label", null))
                .withBitrate(json.optInt("bitrate", 0))
                .withSize(json.optInt("width", 0), json.optInt("height", 0))
                .withIndex(json.optInt("index", -1))
                .build();
    }

    public List<QualityItem> parseList(JSONArray array) {
        List<QualityItem> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(parseItem(array.optJSONObject(i)));
            }
        }
        return list;
    }
}
