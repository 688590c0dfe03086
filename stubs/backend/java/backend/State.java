package backend;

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

    // live and recorded classes (LiveApi): stream per video file_url, watch-time quota per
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

    private State(JsonObject seed) {
        this.seed = seed;
    }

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
    // ---- courses, checkout, study and tests (issues 6 and 12) ----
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
    /** Reward points by user (checkout redeem). */
    public final Map<String, Integer> rewardPoints = new HashMap<>();
    private int courseIds = 9000;

    public String newCourseId() {
        return String.valueOf(++courseIds);
    }
}
