package player.bridge;

import app.player.config.EndScreenConfig;
import org.json.JSONException;
import org.json.JSONObject;

/** The end screen's configuration to and from its JSON form. */
public class EndScreenJsonConverter {
    public JSONObject toJson(EndScreenConfig config) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("nextUpText", config.getNextUpText());
            json.putOpt("countdownSeconds", config.getCountdownSeconds());
            json.putOpt("title", config.getTitle());
            json.putOpt("playAction", config.getPlayAction());
            json.putOpt("clickAction", config.getClickAction());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public EndScreenConfig fromJson(String jsonText) throws JSONException {
        JSONObject json = new JSONObject(jsonText);
        return new EndScreenConfig.EndScreenConfigBuilder()
                .setNextUpText(json.optString("nextUpText", null))
                .setCountdownSeconds(json.has("countdownSeconds") ? json.getInt("countdownSeconds") : null)
                .setTitle(json.optString("title", null))
                .setPlayAction(json.optString("playAction", null))
                .setClickAction(json.optString("clickAction", null))
                .build();
    }
}
