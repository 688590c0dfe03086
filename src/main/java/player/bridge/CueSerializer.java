/*
 * Converts cues between JSON and Cue2, one at a time or as arrays. listFromString and
 * listFromArray swallow parse errors: they print them and then return null or skip the element.
 * fromString and fromJson let JSONException reach the caller.
 */
package player.bridge;

import app.player.core.api.model.cues.Cue2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CueSerializer {
    public static final String BEGIN = "begin";
    public static final String END = "end";
    public static final String TEXT = "text";
    public static final String CUE_TYPE = "cueType";

    public CueSerializer() {
    }

    public List<Cue2> listFromString(String json) {
        JSONArray array = null;
        if (json != null) {
            try {
                array = new JSONArray(json);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        return listFromArray(array);
    }

    public List<Cue2> listFromArray(JSONArray array) {
        if (array == null) {
            return null;
        }

        List<Cue2> cues = new ArrayList<>();
        // Each failing element is printed and skipped, so a partly bad array still returns the
        // good cues in their original order.
        for (int i = 0; i < array.length(); i++) {
            try {
                cues.add(fromJson(array.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return cues;
    }

    public Cue2 fromString(String json) throws JSONException {
        return json == null ? null : fromJson(new JSONObject(json));
    }

    public Cue2 fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }

        // begin is read with optString and so is not null even when the key is missing.
        String begin = json.optString(BEGIN);

        // The end value is read when present and passed on to the cue.
        String end = null;
        if (json.has(END)) {
            end = json.optString(END);
        }

        // text and cueType stay null only when the key is absent, which keeps a missing field
        // distinct from one that is present.
        String text = json.opt(TEXT) == null ? null : json.optString(TEXT);
        String cueType = json.opt(CUE_TYPE) == null ? null : json.optString(CUE_TYPE);

        return new Cue2(begin, end, text, cueType);
    }

    public JSONObject toJson(Cue2 cue) {
        if (cue == null) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();

        try {
            String begin = cue.getBegin();
            // begin uses put rather than putOpt, but a null begin still leaves the key out, just
            // like the putOpt fields after it.
            jsonObject.put(BEGIN, begin);

            jsonObject.putOpt(END, cue.getEnd());
            jsonObject.putOpt(TEXT, cue.getText());
            jsonObject.putOpt(CUE_TYPE, cue.getCueType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public JSONArray toJsonArray(List<Cue2> cues) {
        if (cues == null) {
            return null;
        }

        JSONArray array = new JSONArray();
        for (Cue2 cue : cues) {
            array.put(toJson(cue));
        }

        return array;
    }
}
