/*
 * Converts media source descriptions between JSON and MediaSource2, one at a time or as lists.
 * fromJson requires a file, resolves the source type through MediaTypeResolver, copies optional
 * HTTP headers into a map and assembles the result with MediaSourceBuilder. toJson writes the same
 * keys, with the type lowercased by typeToString so that fromJson can uppercase it again.
 */
package player.bridge;

import app.player.core.api.model.media.MediaSource2;
import app.player.core.api.model.media.MediaSource2.MediaSourceBuilder;
import app.player.core.api.model.media.SourceType;

import app.sdk.internal.util.MediaTypeResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaSourceSerializer {
    public static final String FILE = "file";
    public static final String LABEL = "label";
    public static final String DEFAULT = "default";
    public static final String TYPE = "type";
    public static final String HTTP_HEADERS = "httpheaders";

    /**
     * Returns null for a null type, so that putOpt omits the key; otherwise it returns the enum
     * text in lowercase using Locale.US.
     */
    public String typeToString(SourceType type) {
        return type != null ? type.toString().toLowerCase(Locale.US) : null;
    }

    public List<MediaSource2> listFromString(String jsonText) throws JSONException {
        return jsonText == null ? null : listFromArray(new JSONArray(jsonText));
    }

    /**
     * Any element that is not an object or that lacks a file makes the whole call throw.
     */
    public List<MediaSource2> listFromArray(JSONArray array) throws JSONException {
        if (array == null) {
            return null;
        }

        List<MediaSource2> list = new ArrayList<MediaSource2>();
        for (int i = 0; i < array.length(); ++i) {
            list.add(fromJson(array.getJSONObject(i)));
        }

        return list;
    }

    public MediaSource2 fromString(String jsonText) throws JSONException {
        return fromJson(new JSONObject(jsonText));
    }

    public MediaSource2 fromJson(JSONObject json) throws JSONException {
        // getString throws when file is missing, so a source without a file cannot be read.
        String file = json.getString(FILE);
        String label = json.optString(LABEL, null);
        boolean isDefault = json.optBoolean(DEFAULT, false);

        SourceType type = null;
        if (json.has(TYPE)) {
            type = MediaTypeResolver.fromType(json.getString(TYPE).toUpperCase(Locale.US));
        }

        // Fall back to guessing the type from the file when none is given or it is unknown.
        if (type == null) {
            type = MediaTypeResolver.fromFile(file);
        }

        Map<String, String> httpheaders = null;
        if (json.has(HTTP_HEADERS)) {
            httpheaders = new HashMap<>();

            // json is reassigned to the nested headers object here, so every top-level field must
            // already have been read before this point.
            json = json.getJSONObject(HTTP_HEADERS);
            final Iterator<String> itr = json.keys();
            while (itr.hasNext()) {
                final String key = itr.next();
                final String value = json.getString(key);
                httpheaders.put(key, value);
            }
        }

        return new MediaSourceBuilder().file(file)
                .label(label)
                .isDefault(isDefault)
                .type(type)
                .httpHeaders(httpheaders)
                .build();
    }

    public JSONObject toJson(MediaSource2 mediaSource) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt(FILE, mediaSource.getFile());
            json.putOpt(LABEL, mediaSource.getLabel());
            // default is always written, while a null file or label is omitted by putOpt.
            json.put(DEFAULT, mediaSource.isDefault());
            json.putOpt(TYPE, typeToString(mediaSource.getType()));
            if (mediaSource.getHttpHeaders() != null) {
                json.put(HTTP_HEADERS, new JSONObject(mediaSource.getHttpHeaders()));
            } else {
                // Putting null removes any httpheaders key, so a source without headers simply
                // lacks that key.
                json.put(HTTP_HEADERS, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public JSONArray toJsonArray(List<MediaSource2> sources) {
        if (sources == null) {
            return null;
        }

        JSONArray jsonArray = new JSONArray();
        for (MediaSource2 source : sources) {
            jsonArray.put(toJson(source));
        }

        return jsonArray;
    }
}
