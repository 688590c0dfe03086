package app.serialization;

import app.player.media.quality.QualityLevel;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Writes quality levels for the page ({index, label, bitrate, width, height}); null writes null. */
public class QualityLevelSerializer {
    public JSONObject toJson(QualityLevel level) {
        if (level == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("index", level.getSelectionIndex());
            json.put("label", level.getLabel());
            json.put("bitrate", level.getBitrate());
            json.put("width", level.getWidth());
            json.put("height", level.getHeight());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public JSONArray toJsonArray(List<? extends QualityLevel> levels) {
        JSONArray array = new JSONArray();
        for (QualityLevel level : levels) {
            array.put(toJson(level));
        }
        return array;
    }
}
