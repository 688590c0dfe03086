package app.util;

import app.player.config.PlayerConfig;
import app.player.locale.DurationLabels;
import app.sdk.internal.context.PlayerContext;
import app.tracking.AdsConfig;
import player.bridge.JsonMapper;

/** The argument of the page's playerInstance.setup(...): the setup as JSON, with the optional modules the app carries. */
public final class SetupScriptBuilder {
    private SetupScriptBuilder() {
    }

    public static String build(PlayerConfig config, AdsConfig adsConfig, PlayerContext context, DurationLabels labels,
                               JsonMapper reader, boolean ima, boolean chromecast) {
        try {
            return reader.toJson(config).put("ima", ima).put("cast", chromecast).toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
