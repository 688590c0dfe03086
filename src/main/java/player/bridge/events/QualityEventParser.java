/*
 * Maps quality event types to player events. LEVELS parses the "levels" array into QualityItem
 * objects together with the current index, LEVELS_CHANGED carries only the new index, and
 * VISUAL_QUALITY decodes mode and reason strings plus the active level. One static item parser
 * serves every instance; other types return null.
 */
package player.bridge.events;

import app.player.event.PlayerEvent;
import app.player.event.QualityChangedEvent;
import app.player.event.QualityLevelsEvent;
import app.player.event.VisualQualityEvent;
import app.player.quality.QualityItem;
import app.player2.types.QualityEventType;
import app.serialization.QualityItemParser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QualityEventParser extends EventParser<QualityEventType> {

    private static final QualityItemParser levelParser = new QualityItemParser();

    @Override
    public final PlayerEvent parse(QualityEventType type, JSONObject json) throws JSONException {
        switch (type) {
            case LEVELS:
                JSONArray levels = json.optJSONArray("levels");
                // With no "currentQuality" key the index is -1 here, whereas LEVELS_CHANGED
                // defaults it to 0.
                int currentIndex = json.optInt("currentQuality", -1);
                List<QualityItem> levelList = levelParser.parseList(levels);
                return new QualityLevelsEvent(attachedPlayer(), levelList, currentIndex);
            case LEVELS_CHANGED:
                int currentQuality = json.optInt("currentQuality", 0);
                return new QualityChangedEvent(attachedPlayer(), currentQuality);
            case VISUAL_QUALITY:
                // Only "manual", in any letter case, selects MANUAL; a missing key reads as an
                // empty string and so gives AUTO.
                VisualQualityEvent.Mode mode = json.optString("mode").equalsIgnoreCase("manual")
                        ? VisualQualityEvent.Mode.MANUAL : VisualQualityEvent.Mode.AUTO;
                String reasonStr = json.optString("reason");
                // Matching ignores case, so "Initial Choice" gives INITIAL; any other text,
                // including an empty string from a missing key, gives UNKNOWN.
                VisualQualityEvent.Reason reason =
                        reasonStr.equalsIgnoreCase("initial choice") ? VisualQualityEvent.Reason.INITIAL
                            : reasonStr.equalsIgnoreCase("api") ? VisualQualityEvent.Reason.API
                            : reasonStr.equalsIgnoreCase("auto") ? VisualQualityEvent.Reason.AUTO
                            : VisualQualityEvent.Reason.UNKNOWN;
                // optJSONObject gives null when "level" is absent or not an object, and that value
                // is handed to parseItem as it is.
                JSONObject levelObj = json.optJSONObject("level");
                QualityItem level = levelParser.parseItem(levelObj);
                return new VisualQualityEvent(attachedPlayer(), mode, reason, level);
            default:
                return null;
        }
    }
}
