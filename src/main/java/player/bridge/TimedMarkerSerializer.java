/*
 * Converts timed markers, each an id with a start and an end time, between JSON and
 * MessagePayload, one at a time or as lists. The list methods pass each element to the
 * single-object methods, and null input returns null.
 */
package player.bridge;

import app.player.core.api.model.media.MessagePayload;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimedMarkerSerializer {
    public static final String START_TIME = "startTime";
    public static final String END_TIME = "endTime";
    public static final String ID = "id";

    public List<MessagePayload> listFromString(String jsonText) throws JSONException {
        return jsonText == null ? null : listFromArray(new JSONArray(jsonText));
    }

    /**
     * One malformed element makes getJSONObject or fromJson throw out of the whole call, so no
     * partial list is returned.
     */
    public List<MessagePayload> listFromArray(JSONArray array) throws JSONException {
        if (array == null) {
            return null;
        } else {
            List<MessagePayload> list = new ArrayList<>();

            for (int i = 0; i < array.length(); ++i) {
                list.add(this.fromJson(array.getJSONObject(i)));
            }

            return list;
        }
    }

    public MessagePayload fromString(String jsonText) throws JSONException {
        return jsonText == null ? null : this.fromJson(new JSONObject(jsonText));
    }

    public MessagePayload fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        } else {
            // id and startTime are required: getInt and getDouble throw JSONException when they
            // are missing or not numeric. An absent endTime becomes NaN through optDouble.
            int id = json.getInt(ID);
            double startTime = json.getDouble(START_TIME);
            double endTime = json.optDouble(END_TIME);
            return new MessagePayload(id, startTime, endTime);
        }
    }

    public JSONObject toJson(MessagePayload marker) {
        if (marker == null) {
            return null;
        } else {
            JSONObject json = new JSONObject();

            try {
                // Keys are written start time first. A JSONException is printed, and the object is
                // returned with whatever keys were added before it.
                json.putOpt(START_TIME, marker.getStartTime());
                json.putOpt(ID, marker.getId());
                json.putOpt(END_TIME, marker.getEndTime());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return json;
        }
    }

    public JSONArray toJsonArray(List<MessagePayload> markers) {
        if (markers == null) {
            return null;
        } else {
            JSONArray jsonArray = new JSONArray();
            // Each marker is converted through toJson in list order, so a null marker adds
            // toJson's null result.
            Iterator iterator = markers.iterator();

            while (iterator.hasNext()) {
                MessagePayload marker = (MessagePayload) iterator.next();
                jsonArray.put(this.toJson(marker));
            }

            return jsonArray;
        }
    }
}
