package player.bridge;

import app.player.config.ShareConfig;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The sharing configuration to and from its JSON form. */
public class ShareJsonConverter {
    public JSONObject toJson(ShareConfig config) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("text", config.getShareText());
            json.putOpt("title", config.getShareTitle());
            json.putOpt("url", config.getShareUrl());
            if (config.getTargets() != null) {
                json.put("targets", new JSONArray(config.getTargets()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public ShareConfig fromJson(String jsonText) throws JSONException {
        JSONObject json = new JSONObject(jsonText);
        List<String> targets = null;
        JSONArray array = json.optJSONArray("targets");
        if (array != null) {
            targets = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                targets.add(array.getString(i));
            }
        }
        return new ShareConfig.ShareConfigBuilder()
                .setText(json.optString("text", null))
                .setTitle(json.optString("title", null))
                .setUrl(json.optString("url", null))
                .setTargets(targets)
                .build();
    }
}
