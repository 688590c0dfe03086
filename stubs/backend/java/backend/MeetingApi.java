package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * The live-meeting endpoints: the join request (a join token for a live class of the catalogue),
 * the attendance check (the class's location while the user is admitted) and the attendance
 * records In/Out (a forced logout is reported to the activity log, AccountApi). Live classes come
 * from seed.json "meetings"; admissions, tokens and records live in State.
 */
final class MeetingApi {

    private MeetingApi() {
    }

    static void install(Backend b) {
        State s = b.state;
        b.route("lat_long/user_zoom_join_url", call -> {
            JsonObject live = liveClass(s, call.str("video_id"));
            if (s.loggedOutUsers.contains(call.str("user_id"))) {
                return answer(false, "You have logged in with some other device", "100100");
            }
            if (live == null || !live.get("meeting_no").getAsString().equals(call.str("meeting_id"))) {
                return answer(false, "Live Class is not yet started.", "");
            }
            String key = call.str("user_id") + "|" + call.str("video_id");
            String token = s.meetingJoinTokens.computeIfAbsent(key, k -> UUID.randomUUID().toString().replace("-", ""));
            JsonObject ok = answer(true, "Join the live class", "");
            JsonObject data = new JsonObject();
            data.addProperty("tk", token);
            ok.add("data", data);
            return ok;
        });
        b.route("lat_long/get_lat_long_data_v2", call -> {
            String user = call.str("user_id");
            if (s.loggedOutUsers.contains(user)) {
                return answer(false, "You have logged in with some other device", "100100");
            }
            JsonObject live = liveClass(s, call.str("video_id"));
            if (live == null || s.liveRefused.contains(user + "|" + call.str("video_id"))) {
                return answer(false, "You are not allowed to attend this live class", "");
            }
            JsonObject ok = answer(true, "Location found", "");
            JsonObject data = new JsonObject();
            data.addProperty("latitude", live.get("latitude").getAsString());
            data.addProperty("longitude", live.get("longitude").getAsString());
            ok.add("data", data);
            return ok;
        });
        b.route("Lat_long/user_live_tracking", call -> {
            JsonObject record = call.fields.deepCopy();
            s.liveTracking.add(record);
            return answer(true, "Attendance " + call.str("location_Value") + " recorded", "");
        });
    }

    /** The live class of the catalogue with this video id, or null. */
    static JsonObject liveClass(State s, String videoId) {
        JsonObject meetings = s.seed.getAsJsonObject("meetings");
        if (meetings == null) {
            return null;
        }
        for (JsonElement e : meetings.getAsJsonArray("live_classes")) {
            if (e.getAsJsonObject().get("video_id").getAsString().equals(videoId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject answer(boolean status, String message, String authCode) {
        JsonObject o = new JsonObject();
        o.addProperty("status", String.valueOf(status));
        o.addProperty("message", message);
        o.addProperty("auth_code", authCode);
        return o;
    }
}
