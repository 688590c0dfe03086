/*
 * Converts audio track descriptions between JSON and AudioTrack2, one at a time or as lists. The
 * public key constants are used by both fromJson and toJson, so renaming one changes both the read
 * and the written format. The list methods loop over the single-object methods, and null input at
 * any entry point returns null instead of throwing.
 */
package player.bridge;

import app.player.core.api.model.audio.AudioTrack2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioTrackSerializer {
    public static final String NAME = "name";
    public static final String LANGUAGE = "language";
    public static final String GROUP_ID = "groupid";
    public static final String DEFAULT_TRACK = "defaulttrack";
    public static final String AUTO_SELECT = "autoselect";

    public List<AudioTrack2> listFromString(String jsonText) throws JSONException {
        return jsonText == null ? null : listFromArray(new JSONArray(jsonText));
    }

    /**
     * Every element must be a JSON object; the first one that is not makes getJSONObject throw,
     * and the whole list is lost.
     */
    public List<AudioTrack2> listFromArray(JSONArray array) throws JSONException {
        if (array == null) {
            return null;
        }

        List<AudioTrack2> list = new ArrayList<AudioTrack2>();
        for (int i = 0; i < array.length(); ++i) {
            list.add(fromJson(array.getJSONObject(i)));
        }

        return list;
    }

    public AudioTrack2 fromString(String jsonText) throws JSONException {
        return jsonText == null ? null : fromJson(new JSONObject(jsonText));
    }

    public AudioTrack2 fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }

        // optString without a fallback does not return null, so an absent name, language or group
        // still gives a non-null string, while missing flags read as false.
        String name = json.optString(NAME);
        String language = json.optString(LANGUAGE);
        String group = json.optString(GROUP_ID);
        boolean defaultTrack = json.optBoolean(DEFAULT_TRACK, false);
        boolean autoSelect = json.optBoolean(AUTO_SELECT, false);

        return new AudioTrack2(name, language, group, defaultTrack, autoSelect);
    }

    /**
     * putOpt is used for every key, so a null name, language or group is left out of the result.
     * JSON errors are printed, and the object built so far is returned.
     */
    public JSONObject toJson(AudioTrack2 audioTrack) {
        if (audioTrack == null)
            return null;

        JSONObject json = new JSONObject();
        try {
            json.putOpt(NAME, audioTrack.getName());
            json.putOpt(LANGUAGE, audioTrack.getLanguage());
            json.putOpt(GROUP_ID, audioTrack.getGroupId());
            json.putOpt(DEFAULT_TRACK, audioTrack.isDefaultTrack());
            json.putOpt(AUTO_SELECT, audioTrack.isAutoSelect());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public JSONArray toJsonArray(List<AudioTrack2> tracks) {
        if (tracks == null)
            return null;

        JSONArray jsonArray = new JSONArray();
        for (AudioTrack2 track : tracks) {
            jsonArray.put(toJson(track));
        }

        return jsonArray;
    }
}
