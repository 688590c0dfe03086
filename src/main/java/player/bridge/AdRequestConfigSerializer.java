/*
 * Maps ad request settings between JSON and AdRequestConfig, reading keys in fromJson and writing
 * the same key names in toJson, so that a written object can be read back.
 */
package player.bridge;

import org.json.JSONException;
import org.json.JSONObject;

import app.player.bridge.ads.request.model.AdRequestConfig;

public class AdRequestConfigSerializer {
    public AdRequestConfigSerializer() {

    }

    /**
     * Malformed text throws JSONException here instead of returning null.
     */
    public AdRequestConfig fromString(String jsonText) throws JSONException {
        return fromJson(new JSONObject(jsonText));
    }

    /**
     * A null object yields null. Missing keys fall back to null strings, zero redirects and false
     * flags. The values are passed by position, so their order must match the AdRequestConfig
     * constructor's parameter order.
     */
    public AdRequestConfig fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        } else {
            AdRequestConfig config = new AdRequestConfig(
                    json.optString("sessionId", null),
                    json.optString("ppid", null),
                    json.optInt("maxRedirects", 0),
                    json.optString("language", null),
                    json.optBoolean("doesRestrictToCustomPlayer", false),
                    json.optString("playerType", null),
                    json.optString("playerVersion", null),
                    json.optBoolean("autoPlayAdBreaks", false),
                    json.optBoolean("isDebugMode", false)
            );

            return config;
        }
    }

    public JSONObject toJson(AdRequestConfig adRequestConfig) {
        JSONObject json = new JSONObject();
        // putOpt drops null strings such as an unset language, while the int and boolean fields
        // are always written. A JSONException is only printed.
        try {
            json.putOpt("autoPlayAdBreaks", adRequestConfig.autoPlayAdBreaks);
            json.putOpt("language", adRequestConfig.language);
            json.putOpt("maxRedirects", adRequestConfig.maxRedirects);
            json.putOpt("playerType", adRequestConfig.playerType);
            json.putOpt("playerVersion", adRequestConfig.playerVersion);
            json.putOpt("ppid", adRequestConfig.ppid);
            json.putOpt("sessionId", adRequestConfig.sessionId);
            json.putOpt("isDebugMode", adRequestConfig.isDebugMode);
            json.putOpt("doesRestrictToCustomPlayer",
                    adRequestConfig.doesRestrictToCustomPlayer);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }
}
