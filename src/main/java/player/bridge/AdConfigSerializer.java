/*
 * Converts ad stream settings between JSON and AdConfig in both directions. fromString parses text
 * and hands the object to fromJson, which reads the identifier and key strings, a stream type and
 * an optional tag parameter map, then picks a constructor by which identifiers are present. toJson
 * writes the same key names back, so its output can be read again by fromJson.
 */
package player.bridge;

import app.player.core.api.model.ads.stream.AdConfig;
import app.player.core.api.model.ads.stream.AdConfig.AdStreamType;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigSerializer {
    public AdConfig fromString(String jsonText) throws JSONException {
        return fromJson(new JSONObject(jsonText));
    }

    public AdConfig fromJson(JSONObject json) throws JSONException {
        String videoId = json.optString("videoId", null);
        String cmsId = json.optString("cmsId", null);
        String assetKey = json.optString("assetKey", null);
        String apiKey = json.optString("apiKey", null);

        AdStreamType streamType;
        String streamTypeString = json.optString("streamType", null);
        // Uppercasing with Locale.US lets lowercase input such as hls match the HLS constant
        // whatever the device locale is. A string matching no constant makes valueOf throw
        // IllegalArgumentException, not a JSONException.
        if (streamTypeString != null) {
            streamType = AdStreamType.valueOf(streamTypeString.toUpperCase(Locale.US));
        } else {
            streamType = AdStreamType.HLS;
        }

        Map<String, String> adTagParameters = null;
        if (json.has("adTagParameters")) {
            final JSONObject jsonTagParams = json.getJSONObject("adTagParameters");
            adTagParameters = new HashMap<>();

            final JSONArray keys = jsonTagParams.names();
            for (int i = 0; i < keys.length(); i++) {
                String key = keys.getString(i);
                String value = jsonTagParams.getString(key);
                adTagParameters.put(key, value);
            }
        }

        final AdConfig config;
        // An asset key takes precedence, so videoId and cmsId are ignored even when both are
        // given. With neither an asset key nor the full videoId and cmsId pair, no config is
        // built, the parsed tag parameters are dropped and null is returned.
        if (assetKey != null) {
            config = new AdConfig(assetKey, streamType, apiKey);
        } else if (videoId != null && cmsId != null) {
            config = new AdConfig(videoId, cmsId, streamType, apiKey);
        } else {
            config = null;
        }

        if (config != null) {
            config.setAdTagParameters(adTagParameters);
        }

        return config;
    }

    public JSONObject toJson(AdConfig adConfig) {
        JSONObject json = new JSONObject();
        // putOpt skips null getters, so only fields the config holds appear. A JSONException is
        // only printed, and the object filled so far is still returned.
        try {
            json.putOpt("videoId", adConfig.getVideoId());
            json.putOpt("cmsId", adConfig.getCmsId());
            json.putOpt("assetKey", adConfig.getAssetKey());
            json.putOpt("apiKey", adConfig.getApiKey());
            json.putOpt("streamType", adConfig.getStreamType());

            if (adConfig.getAdTagParameters() != null) {
                final JSONObject jsonTagParams = new JSONObject();
                for (String key : adConfig.getAdTagParameters().keySet()) {
                    jsonTagParams.put(key, adConfig.getAdTagParameters().get(key));
                }

                json.put("adTagParameters", jsonTagParams);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }
}
