package app.serialization;

import app.api.media.quality.Rendition;
import java.util.List;
import org.json.JSONArray;

/** Writes the engine's renditions as the page's quality levels. */
public class TrackSerializer {
    public JSONArray serialize(List<Rendition> renditions) {
        return new QualityLevelSerializer().toJsonArray(renditions);
    }
}
