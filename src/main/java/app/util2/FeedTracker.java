package app.util2;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports the events of a recommendations feed (what was shown, what advanced) under the feed's id. */
public class FeedTracker {
    public final Reporter reporter;

    public FeedTracker(Reporter reporter) {
        this.reporter = reporter;
    }

    /** The event's payload with the id of the feed it belongs to. */
    public static JSONObject buildEvent(JSONObject payload, String feedId) {
        JSONObject event = new JSONObject();
        try {
            event.put("feedId", feedId);
            event.put("data", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return event;
    }

    public interface Reporter {
        void report(String name, JSONObject event);
    }
}
