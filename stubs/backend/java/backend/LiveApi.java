package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quarofen.app.Utils.AES;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes of the live and recorded class players (LiveAwsActivity, LiveVodClass, PlayerNewLive,
 * PlayerNewVod, JwPlayerActivity) and the chat pushes: the stream link (and the course rows'
 * document link), watch time, bookmarks, feedback, doubt-session status, location tracking and
 * notifications.
 */
final class LiveApi {
    private LiveApi() {
    }

    static void install(Backend b) {
        State s = b.state;
        // The link to a video's stream or a document: the link registered for its file_url. A
        // document's link is AES-encrypted with its file_url; a video's with the video's own token
        // (seed "live.videos" or a course's layer-3 row), with the signed-cookie values of the CDN.
        // A locked row of a course the caller is not enrolled in is refused.
        b.route("fanwall/fan_wall/video_link_new", call -> {
            String fileUrl = call.str("name");
            JsonObject row = StudyApi.row(s, "file_url", fileUrl);
            if (row != null && StudyApi.locked(s, call.userId, row)) {
                return fail("Buy the course to open this");
            }
            String stream = s.liveStreams.get(fileUrl);
            JsonObject video = row != null ? row : video(s, fileUrl);
            if (stream == null || video == null) {
                return fail("Video link not found");
            }
            JsonObject data = new JsonObject();
            if ("pdf".equals(call.str("type"))) {
                data.addProperty("link", AES.encrypt(AES.generatekey(fileUrl), AES.generateVector(fileUrl), stream));
                return ok("Link", data);
            }
            String token = video.get("token").getAsString();
            data.addProperty("link", AES.encrypt(AES.generatekey(token), AES.generateVector(token), stream));
            data.addProperty("token", token);
            data.addProperty("content_type", video.has("content_type") ? video.get("content_type").getAsString() : "1");
            JsonObject cookie = new JsonObject();
            cookie.addProperty("CloudFront-Key-Pair-Id", "K" + video.get("id").getAsString());
            cookie.addProperty("CloudFront-Policy", Integer.toHexString(fileUrl.hashCode()));
            cookie.addProperty("CloudFront-Signature", Integer.toHexString((fileUrl + token).hashCode()));
            data.add("cookie", cookie);
            return ok("Link", data);
        });
        // Watch time: the player sends the seconds it has left; the server keeps the smaller of
        // that and its own quota and answers the time left.
        b.route("courses/course/update_video_view_time", call -> {
            s.videoViews.add(call.fields);
            String key = call.str("user_id") + ":" + call.str("video_id");
            long left = parse(call.str("view_time"));
            Long quota = s.watchQuota.get(key);
            if (quota != null) {
                left = Math.min(left, quota);
            }
            s.watchQuota.put(key, Math.max(0, left));
            JsonObject data = new JsonObject();
            data.addProperty("timeLeft", String.valueOf(Math.max(0, left)));
            return ok("Updated", data);
        });
        // Bookmarks: fors "1" adds one at time with info, "2" deletes the id; the answer is the
        // video's list.
        b.route("courses/exam/set_video_bookmark", call -> {
            String key = call.str("user_id") + ":" + call.str("video_id");
            List<JsonObject> list = s.videoBookmarks.computeIfAbsent(key, k -> new ArrayList<>());
            if (call.str("fors").equals("1")) {
                JsonObject bm = new JsonObject();
                bm.addProperty("id", String.valueOf(s.videoBookmarks.values().stream().mapToInt(List::size).sum() + 1));
                bm.addProperty("time", call.str("time"));
                bm.addProperty("info", call.str("info"));
                list.add(bm);
            } else if (call.str("fors").equals("2")) {
                if (!list.removeIf(bm -> bm.get("id").getAsString().equals(call.str("id")))) {
                    return fail("Bookmark not found");
                }
            }
            JsonArray data = new JsonArray();
            list.forEach(data::add);
            JsonObject answer = ok(call.str("fors").equals("2") ? "Bookmark deleted" : "Bookmark added", null);
            answer.add("data", data);
            return answer;
        });
        b.route("feedback/feedback_replied", call -> {
            if (call.str("rating").isEmpty() || call.str("entity_id").isEmpty()) {
                return fail("Rating is required");
            }
            if (!call.fields.has("user_id")) {
                // the course home's feedback names its user only in the Userid header
                call.fields.addProperty("user_id", call.userId);
            }
            s.feedbackReplies.add(call.fields);
            return ok("Thank you for your feedback", null);
        });
        b.route("courses/Exam/doubt_session_status", call -> {
            String status = call.str("status_join");
            if (!status.equals("1") && !status.equals("2")) {
                return fail("Invalid status");
            }
            s.doubtStatus.put(call.str("user_id") + ":" + call.str("chat_node"), status);
            return ok(status.equals("1") ? "You will join the doubt session" : "You will not join the doubt session", null);
        });
        b.route("firebase/sent_custom_push", call -> {
            s.pushes.add(call.fields);
            return ok("Notification sent", null);
        });
        b.plainRoute("firebase/sent_push_to_offline_students", call -> {
            s.pushes.add(call.fields);
            return ok("Notification sent", null);
        });
        // The web player's media: the playlist of the stream registered under the media id, with
        // its Widevine licence URL (the licence route below).
        b.route("jwplayer/Jwplayer/generate_jwt_token", call -> {
            String stream = s.liveStreams.get(call.str("media_id"));
            if (stream == null) {
                return fail("Media not found");
            }
            JsonObject widevine = new JsonObject();
            widevine.addProperty("url", b.settings.getProperty("base_url") + b.settings.getProperty("main_url") + "fanwall/fan_wall/video_licence");
            JsonObject drm = new JsonObject();
            drm.add("widevine", widevine);
            JsonObject source = new JsonObject();
            source.addProperty("file", stream);
            source.add("drm", drm);
            JsonArray sources = new JsonArray();
            sources.add(source);
            JsonObject item = new JsonObject();
            item.add("sources", sources);
            JsonArray playlist = new JsonArray();
            playlist.add(item);
            JsonObject response = new JsonObject();
            response.add("playlist", playlist);
            JsonObject data = new JsonObject();
            data.add("response", response);
            return ok("Media", data);
        });
        // The DRM licence server: it grants no licence (and tells the DRM library's client why
        // with an errorCode).
        b.plainRoute("fanwall/fan_wall/video_licence", call -> {
            JsonObject refusal = fail("Licence refused");
            refusal.addProperty("errorCode", 403);
            return refusal;
        });
    }

    private static JsonObject video(State s, String fileUrl) {
        JsonObject live = s.seed.getAsJsonObject("live");
        if (live == null) {
            return null;
        }
        for (JsonElement e : live.getAsJsonArray("videos")) {
            if (e.getAsJsonObject().get("file_url").getAsString().equals(fileUrl)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static long parse(String n) {
        try {
            return Long.parseLong(n.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static JsonObject fail(String message) {
        return FeedApi.fail(message);
    }
}
