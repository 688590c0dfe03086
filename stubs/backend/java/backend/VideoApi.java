package backend;

import static backend.CourseApi.fail;
import static backend.CourseApi.message;
import static backend.CourseApi.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A video's comments: the video page and the study video player list them (replies
 * under a parent comment), add one, and the author edits or deletes theirs (a deleted comment
 * takes its replies with it). Comments live in State.videoComments. The study video player also
 * asks for its video again (get_single_video_data).
 */
final class VideoApi {
    private VideoApi() {
    }

    static void install(Backend b) {
        State s = b.state;
        // The video page's own video, asked for again when the page comes back after a comment:
        // the course video (a curriculum file of seed "courses") with that id.
        b.route("video/Video_channel/get_single_video_data", c -> {
            for (JsonElement course : CourseApi.seed(s).getAsJsonArray("list")) {
                JsonObject curriculum = course.getAsJsonObject().getAsJsonObject("curriculum");
                for (JsonElement e : curriculum == null ? new JsonArray() : curriculum.getAsJsonArray("file_meta")) {
                    JsonObject file = e.getAsJsonObject();
                    if (file.get("id").getAsString().equals(c.str("video_id")) && "video".equals(file.get("file").getAsString())) {
                        return ok(file);
                    }
                }
            }
            return fail("Video not found");
        });
        b.route("video/video_comment/get_video_comment", c -> {
            String parent = c.str("parent_id").isEmpty() ? "0" : c.str("parent_id");
            JsonArray page = new JsonArray();
            for (int i = s.videoComments.size() - 1; i >= 0; i--) {
                JsonObject comment = s.videoComments.get(i);
                if (comment.get("video_id").getAsString().equals(c.str("video_id")) && comment.get("parent_id").getAsString().equals(parent)) {
                    JsonObject row = comment.deepCopy();
                    row.addProperty("sub_comment_count", String.valueOf(replies(s, comment.get("id").getAsString())));
                    page.add(row);
                }
            }
            return ok(page);
        });
        b.route("video/video_comment/add_comment", c -> {
            if (c.str("video_id").isEmpty() || c.str("comment").isEmpty()) {
                return fail("Write a comment first");
            }
            String user = user(c);
            JsonObject comment = s.person(user);
            comment.addProperty("id", s.newId());
            comment.addProperty("user_id", user);
            comment.addProperty("video_id", c.str("video_id"));
            comment.addProperty("parent_id", c.str("parent_id").isEmpty() ? "0" : c.str("parent_id"));
            comment.addProperty("comment", c.str("comment"));
            comment.addProperty("time", String.valueOf(System.currentTimeMillis()));
            s.videoComments.add(comment);
            return ok(comment);
        });
        b.route("video/video_comment/update_comment", c -> {
            JsonObject comment = own(s, c);
            if (comment == null) {
                return fail("You can edit only your own comment");
            }
            if (c.str("comment").isEmpty()) {
                return fail("Write a comment first");
            }
            comment.addProperty("comment", c.str("comment"));
            JsonObject row = comment.deepCopy();
            row.addProperty("sub_comment_count", String.valueOf(replies(s, comment.get("id").getAsString())));
            return ok(row);
        });
        b.route("video/video_comment/delete_comment", c -> {
            JsonObject comment = own(s, c);
            if (comment == null) {
                return fail("You can delete only your own comment");
            }
            String id = comment.get("id").getAsString();
            s.videoComments.removeIf(x -> x.get("id").getAsString().equals(id) || x.get("parent_id").getAsString().equals(id));
            return message("Comment deleted");
        });
    }

    private static String user(Call c) {
        return c.str("user_id").isEmpty() ? c.userId : c.str("user_id");
    }

    /** The comment named by comment_id when the caller wrote it, else null. */
    private static JsonObject own(State s, Call c) {
        for (JsonObject comment : s.videoComments) {
            if (comment.get("id").getAsString().equals(c.str("comment_id"))) {
                return comment.get("user_id").getAsString().equals(user(c)) ? comment : null;
            }
        }
        return null;
    }

    private static int replies(State s, String id) {
        int n = 0;
        for (JsonObject comment : s.videoComments) {
            n += comment.get("parent_id").getAsString().equals(id) ? 1 : 0;
        }
        return n;
    }
}
