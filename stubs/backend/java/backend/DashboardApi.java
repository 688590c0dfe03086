package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The home dashboard's and the daily dose's server side: the catalogue lists of seed.json's
 * "dashboard" key (daily-dose menus per stream, current affairs, headlines, videos, the more page,
 * landing-page courses, live tiles), paged and filtered by the request; favourite videos live in
 * State's feed block.
 */
final class DashboardApi {

    private DashboardApi() {
    }

    static void install(Backend b) {
        State s = b.state;
        b.route("fanwall/master_hit/daily_dose_menu", c -> {
            JsonArray menus = new JsonArray();
            for (JsonElement e : dashboard(s).getAsJsonArray("daily_dose_menu")) {
                JsonObject m = e.getAsJsonObject();
                if (!m.has("stream_id") || m.get("stream_id").getAsString().equals(c.str("main_category_id"))) {
                    menus.add(m);
                }
            }
            return menus.size() == 0 ? FeedApi.fail("No daily dose for this stream") : FeedApi.ok(menus);
        });
        b.route("video/Video_channel/get_videos_for_tag_list", c -> {
            JsonArray videos = new JsonArray();
            for (JsonElement e : dashboard(s).getAsJsonArray("video_lectures")) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                v.addProperty("is_favourite", s.favouriteVideos.contains(c.userId + ":" + v.get("id").getAsString()) ? "1" : "0");
                videos.add(v);
            }
            return FeedApi.ok(videos);
        });
        b.route("video/Video_channel/add_favourite_video", c -> {
            s.favouriteVideos.add(c.userId + ":" + c.str("video_id"));
            return FeedApi.message("Added to favourites");
        });
        b.route("video/Video_channel/remove_favourite_video", c -> {
            s.favouriteVideos.remove(c.userId + ":" + c.str("video_id"));
            return FeedApi.message("Removed from favourites");
        });
        b.route("current_affairs/more_page", c -> FeedApi.ok(dashboard(s).getAsJsonArray("more_page")));
        b.route("current_affairs/current_affair_list", c -> {
            JsonObject data = new JsonObject();
            JsonArray page = page(dashboard(s).getAsJsonArray("current_affairs"), c.str("start_range"), 30);
            data.add("current_affairs", page);
            JsonObject answer = FeedApi.ok(data);
            answer.addProperty("status", page.size() > 0);
            return answer;
        });
        b.route("current_affairs/all_current_affair_list", c -> paged(dashboard(s).getAsJsonArray("current_affairs"), c));
        b.route("current_affairs/headline_of_the_day", c -> paged(dashboard(s).getAsJsonArray("headlines"), c));
        b.route("current_affairs/video_list", c -> paged(dashboard(s).getAsJsonArray("videos"), c));
        // the home screen's live and recorded tiles: those of the courses the user is enrolled in,
        // a meeting's details from seed "meetings", a stream's or recording's from seed "live"
        b.route("live_vod_new/test_live_vod", c -> {
            JsonArray tiles = new JsonArray();
            for (JsonElement e : dashboard(s).getAsJsonArray("live_tiles")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                if (!s.enrolments.contains(c.str("user_id") + ":" + t.get("course_id").getAsString())) {
                    continue;
                }
                if (t.has("meeting")) {
                    JsonObject m = MeetingApi.liveClass(s, t.remove("meeting").getAsString());
                    JsonObject zoom = new JsonObject();
                    for (String k : new String[]{"course_id", "subject_id", "topic_id"}) {
                        zoom.add(k, t.get(k));
                    }
                    zoom.add("title", m.get("title"));
                    zoom.add("video_id", m.get("video_id"));
                    zoom.add("zoom_id", m.get("meeting_no"));
                    zoom.add("zoom_pass", m.get("password"));
                    zoom.add("live_on", t.remove("live_on"));
                    zoom.addProperty("meeting_type", "1");
                    zoom.addProperty("thumbnail_url", "");
                    t.add("zoom", zoom);
                } else {
                    JsonObject vod = liveVideo(s, t.remove("video").getAsString());
                    for (String k : new String[]{"live_on", "video_type", "remaining_time", "media_id"}) {
                        if (t.has(k)) {
                            vod.add(k, t.remove(k));
                        }
                    }
                    // the class as the players read it: live now or ended, the user's watch time and bookmarks
                    String live = t.get("is_live").getAsString(), key = c.str("user_id") + ":" + vod.get("id").getAsString();
                    vod.addProperty("is_live", live);
                    vod.addProperty("is_vod", live.equals("0") ? "1" : "0");
                    vod.addProperty("live_status", live.equals("1") ? "1" : "2");
                    if (s.watchQuota.containsKey(key)) {
                        vod.addProperty("remaining_time", String.valueOf(s.watchQuota.get(key)));
                    }
                    JsonArray bookmarks = new JsonArray();
                    s.videoBookmarks.getOrDefault(key, java.util.List.of()).forEach(bookmarks::add);
                    vod.add("bookmark", bookmarks);
                    JsonArray vods = new JsonArray();
                    vods.add(vod);
                    t.add("vod", vods);
                }
                tiles.add(t);
            }
            JsonObject answer = tiles.size() == 0 ? FeedApi.fail("No live classes") : FeedApi.ok(tiles);
            answer.add("data", tiles);
            return answer;
        });
    }

    /** A page of a list: status false (with an empty list) past its end. */
    static JsonObject paged(JsonArray all, Call c) {
        JsonArray page = page(all, c.str("start_range"), 10);
        JsonObject answer = FeedApi.ok(page);
        answer.addProperty("status", page.size() > 0);
        return answer;
    }

    /** A copy of the video of seed "live" with this id. */
    static JsonObject liveVideo(State s, String id) {
        for (JsonElement e : s.seed.getAsJsonObject("live").getAsJsonArray("videos")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject().deepCopy();
            }
        }
        return new JsonObject();
    }

    static JsonObject dashboard(State s) {
        return s.seed.getAsJsonObject("dashboard");
    }

    /** Rows start_range.. of a list (10 a page), as the paged lists ask for them. */
    static JsonArray page(JsonArray all, String startRange, int size) {
        int from = startRange.isEmpty() ? 0 : Integer.parseInt(startRange);
        JsonArray page = new JsonArray();
        for (int i = from; i < all.size() && i < from + size; i++) {
            page.add(all.get(i));
        }
        return page;
    }
}
