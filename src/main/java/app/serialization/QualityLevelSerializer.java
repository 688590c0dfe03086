package app.serialization;

import app.player.media.quality.QualityLevel;
import org.json.JSONException;
import org.json.JSONObject;

/** Writes a quality level for the page ({index, label, bitrate, width, height}). */
public class QualityLevelSerializer {
    public JSONObject toJson(QualityLevel level) {
        JSONObject json = new JSONObject();
        try {
            json.put("index", level.index);
            json.putOpt("label", level.label);
            json.put("bitrate", level.bitrate);
            json.put("width", level.width);
            json.put("height", level.height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
