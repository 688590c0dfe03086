/*
 * Records each MediaDrm event as a JSON object in a caller-supplied array. Entries are added in
 * the order the callbacks arrive. The session id is not stored.
 */
package app.drm;

import android.media.MediaDrm;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link android.media.MediaDrm.OnEventListener} that records events.
 */
public final class DrmEventRecorder implements MediaDrm.OnEventListener {
    public final JSONArray events;

    /**
     * Creates a new listener that writes events to the specified array.
     */
    public DrmEventRecorder(JSONArray events) {
        this.events = events;
    }

    @Override
    public final void onEvent(MediaDrm mediaDrm, byte[] sessionId, int event, int extra, byte[] data) {
        try {
            // Null data stays null, and JSONObject.put with a null value drops the key, so such
            // entries have no "data" field.
            String dataAsBase64 = data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
            // If building the object throws JSONException, the event is silently skipped.
            events.put(new JSONObject()
                    .put("event", event)
                    .put("extra", extra)
                    .put("data", dataAsBase64));
        } catch (JSONException e) {
        }
    }
}
