package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed's server side: posts, comments, likes, bookmarks, follows, notifications and rewards
 * (State's feed block), answered from the request and that state. People and the master lists
 * come from seed.json's "feed" key.
 */
public final class FeedApi {

    private FeedApi() {
    }

    static void install(Backend b) {
        State s = b.state;
        b.route("fanwall/master_hit/content", c -> ok(master(s, c.userId)));
        b.route("fanwall/live_stream/top_video_stream", c -> {
            JsonObject live = s.seed.getAsJsonObject("feed").getAsJsonObject("live_stream");
            return live == null ? fail("No live stream") : ok(live);
        });
        b.route("fanwall/fan_wall/get_fan_wall_for_user", c -> wall(s, c));
        b.route("fanwall/fan_wall/get_single_post_data_for_user", c -> {
            JsonObject post = s.post(c.str("post_id"));
            return post == null ? fail("Post not found") : ok(view(s, post, c.userId));
        });
        b.route("fanwall/fan_wall/add_post", c -> {
            JsonObject post = new JsonObject();
            post.addProperty("id", s.newId());
            post.addProperty("post_type", c.str("post_type"));
            post.add("post_owner_info", s.person(c.userId));
            JsonObject data = new JsonObject();
            data.addProperty("text", c.str("text"));
            post.add("post_data", data);
            post.addProperty("post_headline", "");
            post.addProperty("display_picture", c.str("display_picture"));
            post.addProperty("sub_cat", c.str("sub_cat"));
            post.addProperty("creation_time", String.valueOf(System.currentTimeMillis()));
            post.addProperty("coins_for_post", "10");
            s.posts.add(0, post);
            s.reward(c.userId, "10", "New post");
            for (String tagged : c.str("tagged_people").split(",")) {
                s.notify(tagged, c.userId, "tagged you in a post", post.get("id").getAsString());
            }
            return ok(view(s, post, c.userId));
        });
        b.route("fanwall/fan_wall/delete_post", c -> {
            JsonObject post = s.post(c.str("post_id"));
            if (post == null || !post.getAsJsonObject("post_owner_info").get("id").getAsString().equals(c.userId)) {
                return fail("You can delete only your own posts");
            }
            s.posts.remove(post);
            return ok(new JsonObject());
        });
        b.route("fanwall/fan_wall/report_post", c -> {
            s.reports.add(c.userId + ":" + c.str("post_id") + ":" + c.str("reason_id"));
            return message("Thanks, the post is reported");
        });
        b.route("fanwall/Fan_wall_banner/update_banner_hit_count", c -> {
            s.bannerHits.merge(c.str("banner_id"), 1, Integer::sum);
            return ok(new JsonObject());
        });
        b.route("user/post_like/like_post", c -> like(s, c, true));
        b.route("user/post_like/dislike_post", c -> like(s, c, false));
        b.route("user/post_like/get_post_like_users", c -> {
            List<JsonObject> likers = new ArrayList<>();
            for (String like : s.likes) {
                if (like.endsWith(":" + c.str("post_id"))) {
                    likers.add(marked(s, like.substring(0, like.indexOf(':')), c.userId));
                }
            }
            JsonArray people = page(likers, c.str("last_id"));
            return people.size() == 0 ? fail("No likes yet") : ok(people);
        });
        b.route("user/post_bookmarks/add_to_bookmarks", c -> {
            s.bookmarks.add(c.userId + ":" + c.str("post_id"));
            return message("Saved");
        });
        // the answer carries the post as it now stands (the daily-dose screens read "data")
        b.route("user/post_bookmarks/remove_from_bookmarks", c -> {
            s.bookmarks.remove(c.userId + ":" + c.str("post_id"));
            JsonObject post = s.post(c.str("post_id"));
            JsonObject answer = message("Removed");
            answer.add("data", post == null ? new JsonObject() : view(s, post, c.userId));
            return answer;
        });
        b.route("user/post_comment/add_comment", c -> {
            JsonObject post = s.post(c.str("post_id"));
            if (post == null || c.str("comment").isEmpty()) {
                return fail("Comment could not be added");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("user_id", c.userId);
            comment.addProperty("id", s.newId());
            comment.addProperty("post_id", c.str("post_id"));
            comment.addProperty("comment", c.str("comment"));
            comment.addProperty("time", String.valueOf(System.currentTimeMillis()));
            comment.addProperty("tagged", c.str("tagged_people"));
            s.comments.add(comment);
            s.notify(post.getAsJsonObject("post_owner_info").get("id").getAsString(), c.userId, "commented on your post", c.str("post_id"));
            for (String tagged : c.str("tagged_people").split(",")) {
                s.notify(tagged, c.userId, "tagged you in a comment", c.str("post_id"));
            }
            return ok(view(s, post, c.userId));
        });
        b.route("user/post_comment/get_post_comment", c -> {
            List<JsonObject> of = new ArrayList<>();
            for (int i = s.comments.size() - 1; i >= 0; i--) {
                if (s.comments.get(i).get("post_id").getAsString().equals(c.str("post_id"))) {
                    of.add(authored(s, s.comments.get(i)));
                }
            }
            JsonArray page = page(of, c.str("last_id"));
            return page.size() == 0 ? fail("No comments found") : ok(page);
        });
        b.route("user/post_comment/get_single_comment_data", c -> {
            JsonObject comment = s.comment(c.str("comment_id"));
            return comment == null ? fail("Comment not found") : ok(authored(s, comment));
        });
        b.route("user/post_comment/update_comment", c -> {
            JsonObject comment = s.comment(c.str("comment_id"));
            if (comment == null || !comment.get("user_id").getAsString().equals(c.userId)) {
                return fail("You can edit only your own comments");
            }
            comment.addProperty("comment", c.str("comment"));
            return ok(authored(s, comment));
        });
        b.route("user/post_comment/delete_comment", c -> {
            JsonObject comment = s.comment(c.str("comment_id"));
            if (comment == null || !comment.get("user_id").getAsString().equals(c.userId)) {
                return fail("You can delete only your own comments");
            }
            s.comments.remove(comment);
            return ok(new JsonObject());
        });
        b.route("user/user_follow/follow_user", c -> {
            s.follows.add(c.userId + ":" + c.str("follower_id"));
            s.notify(c.str("follower_id"), c.userId, "started following you", "");
            return message("Following");
        });
        b.route("user/user_follow/unfollow_user", c -> {
            s.follows.remove(c.userId + ":" + c.str("follower_id"));
            return message("Unfollowed");
        });
        b.route("user/user_follow/followers_list", c -> follows(s, c, true));
        b.route("user/user_follow/following_list", c -> follows(s, c, false));
        b.route("notification_genrator/activity_logger/all_notification_counter", c -> {
            int unread = 0;
            for (JsonObject n : s.notifications) {
                unread += n.get("to").getAsString().equals(c.userId) && n.get("view_state").getAsInt() == 0 ? 1 : 0;
            }
            JsonObject data = new JsonObject();
            data.addProperty("counter", String.valueOf(unread));
            return ok(data);
        });
        // the caller's activities after last_activity_id, newest first, all in one answer (the app replaces its list with each)
        b.route("notification_genrator/activity_logger/get_user_activities", c -> {
            JsonArray mine = new JsonArray();
            for (int i = s.notifications.size() - 1; i >= 0; i--) {
                JsonObject n = s.notifications.get(i);
                if (n.get("to").getAsString().equals(c.userId) && Long.parseLong(n.get("id").getAsString()) > Long.parseLong(c.str("last_activity_id"))) {
                    mine.add(n);
                }
            }
            return mine.size() == 0 ? fail("No notifications") : ok(mine);
        });
        b.route("notification_genrator/activity_logger/set_all_read", c -> {
            for (JsonObject n : s.notifications) {
                if (n.get("to").getAsString().equals(c.userId)) {
                    n.addProperty("view_state", 1);
                }
            }
            return message("All read");
        });
        b.route("user/user_reward/get_user_rewards", c -> {
            JsonObject data = new JsonObject();
            data.addProperty("reward_points", String.valueOf(s.points(c.userId)));
            data.addProperty("conversion_rate", "10");
            data.addProperty("refer_points", "50");
            return ok(data);
        });
        b.route("user/user_reward/get_reward_transaction", c -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject r : s.rewards) {
                if (r.get("user_id").getAsString().equals(c.userId)) {
                    mine.add(r);
                }
            }
            JsonArray page = page(mine, c.str("last_id"));
            return page.size() == 0 ? fail("No transactions yet") : ok(page);
        });
        b.route("user/registration/set_mentor", c -> {
            int posts = 0, likes = 0, comments = 0, followers = 0;
            for (JsonObject p : s.posts) {
                if (p.getAsJsonObject("post_owner_info").get("id").getAsString().equals(c.userId)) {
                    posts++;
                    likes += s.likeCount(p.get("id").getAsString());
                }
            }
            for (JsonObject cm : s.comments) {
                comments += cm.get("user_id").getAsString().equals(c.userId) ? 1 : 0;
            }
            for (String f : s.follows) {
                followers += f.endsWith(":" + c.userId) ? 1 : 0;
            }
            JsonObject m = new JsonObject();
            m.addProperty("get_queries", String.valueOf(posts));
            m.addProperty("get_queries_target", "10");
            m.addProperty("get_like", String.valueOf(likes));
            m.addProperty("get_like_target", "50");
            m.addProperty("get_comment", String.valueOf(comments));
            m.addProperty("get_comment_target", "20");
            m.addProperty("get_follow", String.valueOf(followers));
            m.addProperty("get_follow_target", "25");
            return ok(m);
        });
        b.route("user/user_queries/submit_query", c -> {
            if (c.str("title").isEmpty() || c.str("description").isEmpty()) {
                return fail("Please enter a title and a description");
            }
            JsonObject query = new JsonObject();
            query.addProperty("id", s.newId());
            for (String k : new String[]{"user_id", "title", "description", "category", "file"}) {
                query.addProperty(k, c.str(k));
            }
            s.queries.add(query);
            return message("Thanks, we have received your query");
        });
        // the profile's name change: the account's name, answered with the user the profile draws
        b.route("user/registration/stream_registration", c -> {
            JsonObject user = AccountApi.byId(s, id(c));
            if (user == null) {
                return fail("User not found");
            }
            if (!c.str("name").isEmpty()) {
                user.addProperty("name", c.str("name"));
            }
            JsonObject u = user.deepCopy();
            for (String secret : new String[]{"password", "jwt", "prefrences", "dams_password"}) {
                u.remove(secret);
            }
            s.addCounts(u, id(c));
            return ok(u);
        });
        // the profile's picture change: the uploaded picture's link becomes the account's picture
        b.route("user/Profile_picture/update_profile_picture", c -> {
            JsonObject user = AccountApi.byId(s, id(c));
            if (user == null || c.str("url").isEmpty()) {
                return fail("No picture to set");
            }
            user.addProperty("profile_picture", c.str("url"));
            JsonObject data = new JsonObject();
            data.addProperty("profile_picture", c.str("url"));
            return ok(data);
        });
        // the settings screen reads these through Gson (plain JSON), its fragment copy through NetworkCall
        b.plainRoute("user/registration/user_notification_settings", c -> ok(s.notificationSettings(id(c))));
        b.plainRoute("user/registration/edit_user_notification", c -> {
            boolean form = !c.str("option").isEmpty();
            s.notificationSettings(id(c)).addProperty(form ? c.str("option") : c.str("type"), form ? c.str("option_value") : c.str("status"));
            return message("Notification settings updated");
        });
        b.plainRoute("user/registration/allow_tagging", c -> {
            s.notificationSettings(id(c)).addProperty("allow_tagging", c.str("status"));
            return message("Tagging updated");
        });
    }

    /** The caller: the user_id field, else the Userid header. */
    private static String id(Call c) {
        return c.str("user_id").isEmpty() ? c.userId : c.str("user_id");
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = message("");
        o.add("data", data);
        return o;
    }

    static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("message", text);
        return o;
    }

    static JsonObject fail(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("message", text);
        o.addProperty("auth_code", "");
        return o;
    }

    /** A page of rows: up to 20 after the row whose id is lastId, from the first row when lastId is empty (or "0", the people lists' first page). */
    private static JsonArray page(List<JsonObject> rows, String lastId) {
        JsonArray page = new JsonArray();
        boolean after = lastId.isEmpty() || lastId.equals("0");
        for (JsonObject row : rows) {
            if (after && page.size() < 20) {
                page.add(row);
            }
            after |= row.get("id").getAsString().equals(lastId);
        }
        return page;
    }

    /** The master lists, with each person's follower count and the caller's follow marks. */
    private static JsonObject master(State s, String userId) {
        JsonObject feed = s.seed.getAsJsonObject("feed");
        JsonObject m = new JsonObject();
        JsonObject login = s.seed.has("master_hit") ? s.seed.getAsJsonObject("master_hit") : new JsonObject();
        for (String key : new String[]{"banner_list", "suggested_course", "suggested_videos", "course_subject_master", "course_type_master", "report_reasons"}) {
            m.add(key, feed.has(key) ? feed.get(key) : login.has(key) ? login.get(key) : new JsonArray());
        }
        JsonArray experts = new JsonArray(), others = new JsonArray();
        for (JsonElement e : feed.getAsJsonArray("people")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("id").getAsString().equals(userId)) {
                continue;
            }
            JsonObject v = marked(s, p.get("id").getAsString(), userId);
            ("1".equals(p.has("is_expert") ? p.get("is_expert").getAsString() : "") ? experts : others).add(v);
        }
        m.add("expert_list", experts);
        m.add("people_you_may_know_list", others);
        return m;
    }

    /** A person with the caller's follow marks, as the people lists read them. */
    private static JsonObject marked(State s, String id, String userId) {
        JsonObject v = s.person(id);
        v.addProperty("watcher_following", s.follows.contains(userId + ":" + id));
        v.addProperty("is_follow", s.follows.contains(userId + ":" + id) ? "1" : "0");
        return v;
    }

    private static JsonObject wall(State s, Call c) {
        String type = c.str("post_searching");
        String feedType = c.str("feed_type");
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject post : s.posts) {
            String owner = post.getAsJsonObject("post_owner_info").get("id").getAsString();
            if (!type.isEmpty() && !type.equals(post.get("post_type").getAsString())) {
                continue;
            }
            if (!c.str("profile_id").isEmpty() && !c.str("profile_id").equals(owner)) {
                continue;
            }
            if (c.str("bookmarked").equals("1") && !s.bookmarks.contains(c.userId + ":" + post.get("id").getAsString())) {
                continue;
            }
            if (c.str("bookmarked").equals("1") && !c.str("post_type").isEmpty() && !postTypeIndex(post).equals(c.str("post_type"))) {
                continue;
            }
            if (feedType.equals("Following") && !s.follows.contains(c.userId + ":" + owner)) {
                continue;
            }
            if (feedType.equals("Experts") && !"1".equals(s.person(owner).get("is_expert").getAsString())) {
                continue;
            }
            chosen.add(post);
        }
        JsonArray page = new JsonArray();
        boolean after = c.str("last_post_id").isEmpty();
        for (JsonObject post : chosen) {
            if (after && page.size() < 20) {
                page.add(view(s, post, c.userId));
            }
            after |= post.get("id").getAsString().equals(c.str("last_post_id"));
        }
        return page.size() == 0 ? fail("No Feeds found.") : ok(page);
    }

    /** The saved-posts filter of postTypeArray: 1 query, 2 MCQ, 3 article, 4 vocab. */
    private static String postTypeIndex(JsonObject post) {
        switch (post.get("post_type").getAsString()) {
            case "user_post_type_normal":
                return "1";
            case "user_post_type_mcq":
                return "2";
            case "user_post_type_article":
                return "3";
            case "user_post_type_vocab":
                return "4";
            default:
                return "5";
        }
    }

    /** A post as the caller sees it: counts and the caller's like and bookmark. */
    public static JsonObject view(State s, JsonObject post, String userId) {
        JsonObject v = post.deepCopy();
        String id = post.get("id").getAsString();
        v.addProperty("user_id", post.getAsJsonObject("post_owner_info").get("id").getAsString());
        v.add("post_owner_info", s.person(v.get("user_id").getAsString()));
        v.addProperty("likes", String.valueOf(s.likeCount(id)));
        int comments = 0;
        for (JsonObject cm : s.comments) {
            comments += cm.get("post_id").getAsString().equals(id) ? 1 : 0;
        }
        v.addProperty("comments", String.valueOf(comments));
        v.addProperty("is_liked", s.likes.contains(userId + ":" + id) ? "1" : "0");
        v.addProperty("is_bookmarked", s.bookmarks.contains(userId + ":" + id));
        return v;
    }

    /** A comment with its author's name and picture as the account now stands. */
    private static JsonObject authored(State s, JsonObject comment) {
        JsonObject v = s.person(comment.get("user_id").getAsString());
        comment.entrySet().forEach(e -> v.add(e.getKey(), e.getValue()));
        return v;
    }

    private static JsonObject like(State s, Call c, boolean like) {
        JsonObject post = s.post(c.str("post_id"));
        if (post == null) {
            return fail("Post not found");
        }
        String key = c.userId + ":" + c.str("post_id");
        if (like && s.likes.add(key)) {
            s.notify(post.getAsJsonObject("post_owner_info").get("id").getAsString(), c.userId, "liked your post", c.str("post_id"));
        } else if (!like) {
            s.likes.remove(key);
        }
        return ok(view(s, post, c.userId));
    }

    private static JsonObject follows(State s, Call c, boolean followers) {
        String of = c.str("profile_id").isEmpty() ? c.userId : c.str("profile_id");
        JsonArray list = new JsonArray();
        for (String f : s.follows) {
            String[] pair = f.split(":");
            String other = followers ? pair[0] : pair[1];
            if ((followers ? pair[1] : pair[0]).equals(of)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", f);
                row.addProperty("user_id", other);
                row.add("viewable_user", s.person(other));
                row.addProperty("watcher_following", s.follows.contains(c.userId + ":" + other));
                list.add(row);
            }
        }
        return list.size() == 0 ? fail(followers ? "No followers found" : "No following found") : ok(list);
    }
}
