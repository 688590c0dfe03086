/*
 * Converts caption track descriptions between JSON and CaptionTrack, one at a time or as lists.
 * listFromString tolerates two input shapes, and listFromArray skips elements that fail to parse
 * instead of failing the whole list. fromJson builds tracks through CaptionTrackBuilder. toJson
 * writes the location under file, which fromJson reads back through its id fallback.
 */
package player.bridge;

import app.player.captions.CaptionKind;
import app.player.captions.CaptionTrack;
import app.player.captions.CaptionTrack.CaptionTrackBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaptionTrackSerializer {
    public static final String ID = "id";
    public static final String FILE = "file";
    public static final String KIND = "kind";
    public static final String LABEL = "label";
    public static final String DEFAULT = "default";
    public static final String TRACKS = "tracks";

    // Accepts either an object holding a "tracks" array or a bare array.
    public List<CaptionTrack> listFromString(String jsonText) {
        JSONArray jsonArray = null;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonText);
            jsonArray = jsonObject.optJSONArray(TRACKS);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The array parse is tried only when the object parse failed. If the text is an object
        // without a tracks array, jsonArray stays null and the result is null; if both parses
        // fail, the result is null too.
        if (jsonObject == null) {
            try {
                jsonArray = new JSONArray(jsonText);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return listFromArray(jsonArray);
    }

    public List<CaptionTrack> listFromArray(JSONArray array) {
        if (array == null) {
            return null;
        }

        // A bad element is printed and skipped, so the returned list can be shorter than the input
        // array.
        List<CaptionTrack> list = new ArrayList<CaptionTrack>();
        for (int i = 0; i < array.length(); ++i) {
            try {
                list.add(fromJson(array.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    public JSONArray toJsonArray(List<CaptionTrack> tracks) {
        if (tracks == null) {
            return null;
        }

        JSONArray jsonArray = new JSONArray();
        for (CaptionTrack track : tracks) {
            jsonArray.put(toJson(track));
        }

        return jsonArray;
    }

    public CaptionTrack fromString(String jsonText) throws JSONException {
        return fromJson(new JSONObject(jsonText));
    }

    public CaptionTrack fromJson(JSONObject json) throws JSONException {
        CaptionKind captionKind = null;

        // id is preferred, and file is used only when id is absent. For example, {"file":"a.vtt"}
        // gives a track whose id is a.vtt.
        String id = json.optString(ID, null);
        if (id == null) {
            id = json.optString(FILE, null);
        }

        // The loop compares the uppercased text with every constant name before calling valueOf,
        // so an unknown kind leaves captionKind null instead of throwing IllegalArgumentException.
        if (json.has(KIND)) {
            String kindStr = json.getString(KIND).toUpperCase(Locale.US);
            CaptionKind[] captionKinds = CaptionKind.values();
            for (int i = 0, capacity = captionKinds.length; i < capacity; i++) {
                if (captionKinds[i].name().equals(kindStr)) {
                    captionKind = CaptionKind.valueOf(kindStr);
                    break;
                }
            }
        }

        String label = json.optString(LABEL, null);
        boolean isDefault = json.optBoolean(DEFAULT, false);

        return new CaptionTrackBuilder()
                .id(id)
                .kind(captionKind)
                .label(label)
                .isDefault(isDefault)
                .build();
    }

    public JSONObject toJson(CaptionTrack track) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt(FILE, track.getFile());
            // The kind is written in lowercase, the form fromJson accepts after uppercasing it. A
            // null kind is omitted by putOpt.
            json.putOpt(KIND, track.getKind() == null ? null : track.getKind().toString().toLowerCase(Locale.US));
            json.putOpt(LABEL, track.getLabel());
            json.putOpt(DEFAULT, track.isDefault());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }
}
