package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The video list screen's favourites (IBTVideooActivity, category 3): the videos of seed.json's
 * dashboard "video_lectures" that the caller has marked (State's favouriteVideos, kept by the
 * add/remove favourite routes).
 */
final class VideoListApi {

    private VideoListApi() {
    }

    static void install(Backend b) {
        State s = b.state;
        b.route("video/Video_channel/get_favourite_video_list", c -> {
            JsonArray videos = new JsonArray();
            for (JsonElement e : DashboardApi.dashboard(s).getAsJsonArray("video_lectures")) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                if (s.favouriteVideos.contains(c.userId + ":" + v.get("id").getAsString())) {
                    v.addProperty("is_favourite", "1");
                    videos.add(v);
                }
            }
            return videos.size() == 0 ? FeedApi.fail("No favourite videos yet") : FeedApi.ok(videos);
        });
    }
}
