package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.List;
import java.util.Map;

/**
 * The server's data, in memory: the catalogue the app never creates (seed.json beside the
 * settings' backend folder) and what the app's calls create.
 */
public final class State {
    /** The catalogue as seeded. */
    public final JsonObject seed;

    // live and recorded classes (LiveApi): stream (or a document's link) per file_url, watch-time quota per
    // user:video in seconds, bookmarks per user:video, and what the players reported
    public final Map<String, String> liveStreams = new HashMap<>();
    public final Map<String, Long> watchQuota = new HashMap<>();
    public final Map<String, List<JsonObject>> videoBookmarks = new HashMap<>();
    public final List<JsonObject> videoViews = new ArrayList<>();
    public final List<JsonObject> feedbackReplies = new ArrayList<>();
    public final Map<String, String> doubtStatus = new HashMap<>();
    public final List<JsonObject> pushes = new ArrayList<>();
    // sign-up, login and onboarding (AccountApi): accounts, pending OTPs by mobile or e-mail, activity logs
    public final List<JsonObject> users = new ArrayList<>();
    public final Map<String, String> otps = new HashMap<>();
    public final List<JsonObject> activityLogs = new ArrayList<>();
    // uploads (StorageApi): object bytes by "bucket path/key", and the objects made public-read
    public final Map<String, byte[]> storedObjects = new HashMap<>();
    public final Set<String> publicObjects = new HashSet<>();
    // while true, the store refuses new objects as a bucket without write access does
    public boolean uploadsRefused;

    private State(JsonObject seed) {
        this.seed = seed;
        if (seed.has("feed")) {
            for (JsonElement post : seed.getAsJsonObject("feed").getAsJsonArray("posts")) {
                posts.add(post.getAsJsonObject().deepCopy());
            }
        }
    }

    // ---- feed, profile and daily dose ----
    public final List<JsonObject> posts = new ArrayList<>();
    public final List<JsonObject> comments = new ArrayList<>();
    public final List<JsonObject> notifications = new ArrayList<>();
    public final List<JsonObject> rewards = new ArrayList<>();
    /** "user:post" likes and bookmarks, "follower:followed" follows, "user:video" favourites. */
    public final Set<String> likes = new LinkedHashSet<>(), bookmarks = new LinkedHashSet<>(), follows = new LinkedHashSet<>(), favouriteVideos = new LinkedHashSet<>();
    public final List<String> reports = new ArrayList<>();
    /** Feedback queries sent from the help form. */
    public final List<JsonObject> queries = new ArrayList<>();
    public final Map<String, Integer> bannerHits = new HashMap<>();
    public final Map<String, JsonObject> notificationSettings = new HashMap<>();
    private int lastId = 5000;

    public String newId() {
        return String.valueOf(++lastId);
    }

    public JsonObject post(String id) {
        for (JsonObject p : posts) {
            if (p.get("id").getAsString().equals(id)) {
                return p;
            }
        }
        return null;
    }

    public JsonObject comment(String id) {
        for (JsonObject c : comments) {
            if (c.get("id").getAsString().equals(id)) {
                return c;
            }
        }
        return null;
    }

    public int likeCount(String postId) {
        int n = 0;
        for (String like : likes) {
            n += like.endsWith(":" + postId) ? 1 : 0;
        }
        return n;
    }

    /** A person of the seed's feed people (or an account's name and picture, or a plain one for other ids), with follower count. */
    public JsonObject person(String id) {
        JsonObject p = null;
        if (seed.has("feed")) {
            for (JsonElement e : seed.getAsJsonObject("feed").getAsJsonArray("people")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    p = e.getAsJsonObject().deepCopy();
                }
            }
        }
        if (p == null) {
            JsonObject account = AccountApi.byId(this, id);
            p = new JsonObject();
            p.addProperty("id", id);
            p.addProperty("name", account == null ? "User " + id : AccountApi.str(account, "name"));
            p.addProperty("profile_picture", account == null ? "" : AccountApi.str(account, "profile_picture"));
            p.addProperty("is_expert", "0");
        }
        int followers = 0;
        for (String f : follows) {
            followers += f.endsWith(":" + id) ? 1 : 0;
        }
        p.addProperty("followers_count", String.valueOf(followers));
        return p;
    }

    /** A user's followers, following and post counts, as the profile reads them. */
    public void addCounts(JsonObject u, String id) {
        int following = 0, posts = 0;
        for (String f : follows) {
            following += f.startsWith(id + ":") ? 1 : 0;
        }
        for (JsonObject p : this.posts) {
            posts += p.getAsJsonObject("post_owner_info").get("id").getAsString().equals(id) ? 1 : 0;
        }
        u.add("followers_count", person(id).get("followers_count"));
        u.addProperty("following_count", String.valueOf(following));
        u.addProperty("post_count", String.valueOf(posts));
    }

    public void notify(String to, String from, String text, String postId) {
        if (to.isEmpty() || to.equals(from)) {
            return;
        }
        JsonObject n = new JsonObject();
        n.addProperty("id", newId());
        n.addProperty("to", to);
        n.addProperty("user_id", from);
        n.add("action_performed_by", person(from));
        n.addProperty("messages", person(from).get("name").getAsString() + " " + text);
        n.addProperty("post_id", postId);
        n.addProperty("view_state", 0);
        n.addProperty("creation_time", String.valueOf(System.currentTimeMillis()));
        notifications.add(n);
    }

    public void reward(String userId, String points, String area) {
        JsonObject r = new JsonObject();
        r.addProperty("id", newId());
        r.addProperty("user_id", userId);
        r.addProperty("reward", points);
        r.addProperty("area", area);
        r.addProperty("creation_time", String.valueOf(System.currentTimeMillis()));
        rewards.add(r);
    }

    public int points(String userId) {
        int sum = 0;
        for (JsonObject r : rewards) {
            sum += r.get("user_id").getAsString().equals(userId) ? Integer.parseInt(r.get("reward").getAsString()) : 0;
        }
        return sum;
    }

    public JsonObject notificationSettings(String userId) {
        return notificationSettings.computeIfAbsent(userId, k -> {
            JsonObject o = new JsonObject();
            for (String key : new String[]{"post_like_notification", "comment_on_post_notification", "tag_notification", "other_notification", "live_notification", "follow_notification"}) {
                o.addProperty(key, "1");
            }
            return o;
        });
    }
    // ---- end of feed block ----

    static State seeded() throws IOException {
        String settings = System.getenv().getOrDefault("QUAROFEN_SETTINGS", "stubs/settings.properties");
        String text = new String(Files.readAllBytes(Paths.get(settings).resolveSibling("backend/seed.json")), StandardCharsets.UTF_8);
        return new State(JsonParser.parseString(text).getAsJsonObject());
    }

    // live meetings (MeetingApi)
    /** Join tokens handed out, by "user|video". */
    public final Map<String, String> meetingJoinTokens = new HashMap<>();
    /** The attendance records (user_live_tracking), in order. */
    public final List<JsonObject> liveTracking = new ArrayList<>();
    /** "user|video" pairs the server no longer admits to a live class. */
    public final Set<String> liveRefused = new HashSet<>();
    /** Users whose login the server has ended (answers carry auth_code 100100). */
    public final Set<String> loggedOutUsers = new HashSet<>();
    // ---- courses, checkout, study and tests ----
    /** "user:course" enrolments (free enrolment or a completed payment). */
    public final Set<String> enrolments = new LinkedHashSet<>();
    /** Course and instructor reviews (seeded ones first), each with its user_id. */
    public final List<JsonObject> courseReviews = new ArrayList<>(), instructorReviews = new ArrayList<>();
    /** Payments by pre_transaction_id: user_id, course_id, amount, coupon, status. */
    public final Map<String, JsonObject> payments = new LinkedHashMap<>();
    /** pre_transaction_ids that the payment page answers as paid (only a test sets them). */
    public final Set<String> paidOrders = new LinkedHashSet<>();
    /** "user:test" attempts of objective tests (answers and result) and subjective tests (state, answers). */
    public final Map<String, JsonObject> attempts = new LinkedHashMap<>(), subjective = new LinkedHashMap<>();
    /** "user:question" bookmarks of subjective questions; admit cards (campaign_management). */
    public final Set<String> questionBookmarks = new LinkedHashSet<>();
    public final List<JsonObject> admitCards = new ArrayList<>();
    /** Comments on videos (VideoApi): id, video_id, parent_id ("0" at the top), user_id, comment, time. */
    public final List<JsonObject> videoComments = new ArrayList<>();
    /** "user:course:topic" topics of the study flow a user has opened (complete_element). */
    public final java.util.Set<String> completedTopics = new java.util.HashSet<>();
    private int courseIds = 9000;

    public String newCourseId() {
        return String.valueOf(++courseIds);
    }
}
