package player.bridge;

import app.player.config.PlayerConfig;
import app.player.config.skin.PlayerSkin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Maps the player's configuration (all but its tracks, which travel apart) to and from JSON. */
public class JsonMapper {
    private JsonMapper() {
    }

    public static JsonMapper forPlayerConfig() {
        return new JsonMapper();
    }

    public JSONObject toJson(PlayerConfig config) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("looping", config.looping);
            json.putOpt("autoplay", config.autoplay);
            json.putOpt("startOffset", config.startOffset);
            json.putOpt("volume", config.volume);
            json.putOpt("muted", config.muted);
            json.putOpt("showProgress", config.showProgress);
            json.putOpt("showControls", config.showControls);
            json.putOpt("zoom", config.zoom);
            json.putOpt("scaleMode", config.scaleMode);
            json.putOpt("allowSeek", config.allowSeek);
            json.putOpt("language", config.language);
            json.putOpt("maxBitrate", config.maxBitrate);
            json.putOpt("fullscreen", config.fullscreen);
            json.put("preload", config.preload);
            if (config.endScreen != null) {
                json.put("endScreen", new EndScreenJsonConverter().toJson(config.endScreen));
            }
            if (config.shareConfig != null) {
                json.put("sharing", new ShareJsonConverter().toJson(config.shareConfig));
            }
            if (config.skin != null) {
                json.put("skin", new JSONObject().putOpt("name", config.skin.name).putOpt("url", config.skin.url));
            }
            if (config.aspectRatios != null) {
                JSONArray ratios = new JSONArray();
                for (double ratio : config.aspectRatios) {
                    ratios.put(ratio);
                }
                json.put("aspectRatios", ratios);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public PlayerConfig fromJson(String jsonText) {
        PlayerConfig.PlayerConfigBuilder builder = new PlayerConfig.PlayerConfigBuilder();
        try {
            JSONObject json = new JSONObject(jsonText);
            builder.setLooping(json.has("looping") ? json.getBoolean("looping") : null)
                    .setAutoplay(json.has("autoplay") ? json.getBoolean("autoplay") : null)
                    .setStartOffset(json.has("startOffset") ? json.getInt("startOffset") : null)
                    .setVolume(json.has("volume") ? json.getInt("volume") : null)
                    .setMuted(json.has("muted") ? json.getBoolean("muted") : null)
                    .setShowProgress(json.has("showProgress") ? json.getBoolean("showProgress") : null)
                    .setShowControls(json.has("showControls") ? json.getBoolean("showControls") : null)
                    .setZoom(json.has("zoom") ? json.getInt("zoom") : null)
                    .setScaleMode(json.optString("scaleMode", null))
                    .setAllowSeek(json.has("allowSeek") ? json.getBoolean("allowSeek") : null)
                    .setLanguage(json.optString("language", null))
                    .setMaxBitrate(json.has("maxBitrate") ? json.getInt("maxBitrate") : null)
                    .setFullscreen(json.has("fullscreen") ? json.getBoolean("fullscreen") : null)
                    .setPreload(json.optBoolean("preload", false));
            if (json.has("endScreen")) {
                builder.setEndScreen(new EndScreenJsonConverter().fromJson(json.getJSONObject("endScreen").toString()));
            }
            if (json.has("sharing")) {
                builder.setShareConfig(new ShareJsonConverter().fromJson(json.getJSONObject("sharing").toString()));
            }
            JSONObject skin = json.optJSONObject("skin");
            if (skin != null) {
                builder.setSkin(new PlayerSkin(skin.optString("name", null), skin.optString("url", null)));
            }
            JSONArray ratios = json.optJSONArray("aspectRatios");
            if (ratios != null) {
                double[] values = new double[ratios.length()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = ratios.getDouble(i);
                }
                builder.setAspectRatios(values);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return builder.build();
    }
}
