package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Sign-up, login and onboarding routes of the backend stand-in: accounts, sessions (one per
 * account: a new login makes older sessions answer auth_code 100100), OTPs for sign-up, password
 * reset and mobile change, category preferences and device tokens.
 */
final class AccountApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void install(Backend b) {
        State s = b.state;
        b.route("user/registration/login_authentication", c -> login(s, c));
        b.plainRoute("user/registration/dams_auth", c -> partnerLogin(s, c));
        b.route("user/registration/index", c -> register(s, c));
        b.route("user/user_profile/user_profile_with_token", c -> {
            JsonObject user = session(s, c);
            return user.has("status") ? user : ok("Profile", publicUser(s, user));
        });
        b.route("user/registration/get_all_category_db", c -> ok("Categories", s.seed.getAsJsonObject("account").deepCopy()));
        b.route("fanwall/master_hit/content", c -> masterHit(s, c));
        b.route("user/registration/get_prefrences", c -> {
            JsonObject user = byId(s, c.str("user_id").isEmpty() ? c.userId : c.str("user_id"));
            if (user == null) return fail("User not found");
            JsonObject data = new JsonObject();
            data.addProperty("cat_id", str(user, "prefrences"));
            return ok("Preferences", data);
        });
        b.route("user/registration/get_active_user/", c -> {
            String id = c.str("profile_id");
            JsonObject account = byId(s, id);
            JsonObject user = account != null ? publicUser(s, account) : s.person(id);
            if (account == null) s.addCounts(user, id);
            user.addProperty("is_following", s.follows.contains(c.userId + ":" + id));
            return ok("Profile", user);
        });
        b.plainRoute("user/registration/update_user_prefrences", c -> {
            JsonObject user = byId(s, c.str("user_id"));
            if (user == null) return fail("User not found");
            if (stale(user, c) != null) return stale(user, c);
            user.addProperty("prefrences", c.str("prefrences"));
            return ok("Preferences saved", new JsonObject());
        });
        b.route("user/mobile_auth/send_verification_otp", c -> verificationOtp(s, c));
        b.plainRoute("user/mobile_auth/send_otp_for_mobile_change", c -> {
            JsonObject user = byId(s, c.str("user_id"));
            if (user == null) return fail("User not found");
            if (stale(user, c) != null) return stale(user, c);
            if (byLogin(s, c.str("mobile")) != null) return fail("This mobile number is already registered");
            JsonObject data = new JsonObject();
            data.addProperty("otp_code", newOtp(s, "change:" + c.str("mobile")));
            return ok("OTP sent to " + c.str("mobile"), data);
        });
        b.plainRoute("user/User_mobile_change/update_mobile_number", c -> {
            JsonObject user = byId(s, c.str("user_id"));
            if (user == null) return fail("User not found");
            if (stale(user, c) != null) return stale(user, c);
            if (s.otps.remove("change:" + c.str("mobile")) == null) return fail("Please verify the new mobile number first");
            user.addProperty("mobile", c.str("mobile"));
            user.addProperty("c_code", c.str("c_code"));
            return ok("Mobile number updated", publicUser(s, user));
        });
        b.route("user/registration/update_password_via_otp", c -> {
            String login = c.str("mobile").isEmpty() ? c.str("email") : c.str("mobile");
            JsonObject user = byLogin(s, login);
            if (user == null) return fail("No account found for " + login);
            if (!c.str("otp").equals(s.otps.get(login))) return fail("Invalid OTP");
            s.otps.remove(login);
            user.addProperty("password", c.str("password"));
            return ok("Password changed successfully", new JsonObject());
        });
        b.plainRoute("user/registration/update_device_info", c -> {
            JsonObject user = byId(s, c.userId);
            if (user == null) return fail("User not found");
            user.addProperty("device_type", c.str("device_type"));
            user.addProperty("device_tokken", c.str("device_tokken"));
            return ok("Device updated", new JsonObject());
        });
        b.route("notification_genrator/activity_logger/video_logs", c -> {
            JsonObject log = c.fields.deepCopy();
            log.addProperty("user_id", c.userId);
            s.activityLogs.add(log);
            return ok("Logged", new JsonObject());
        });
    }

    private static JsonObject login(State s, Call c) {
        JsonObject user = byLogin(s, c.str("email"));
        if (user == null) return fail("User authentication failed");
        // a social login is accepted as the sign-in service gave it
        if (!c.str("is_social").equals("1") && !c.str("password").equals(str(user, "password"))) {
            return fail("Invalid password, please try again");
        }
        return session(s, user, c);
    }

    private static JsonObject partnerLogin(State s, Call c) {
        JsonObject user = null;
        for (JsonObject u : s.users) if (c.str("dams_username").equals(str(u, "dams_username"))) user = u;
        if (user == null || !c.str("dams_password").equals(str(user, "dams_password"))) return fail("User authentication failed");
        return session(s, user, c);
    }

    /** A new session of the user: a new jwt (older ones now answer 100100) and the device the call names. */
    private static JsonObject session(State s, JsonObject user, Call c) {
        String jwt = UUID.randomUUID().toString();
        user.addProperty("jwt", jwt);
        if (!c.str("device_tokken").isEmpty()) user.addProperty("device_tokken", c.str("device_tokken"));
        if (!c.str("device_id").isEmpty()) user.addProperty("device_id", c.str("device_id"));
        JsonObject data = new JsonObject();
        data.addProperty("jwt", jwt);
        data.add("user_data", publicUser(s, user));
        return ok("Login successful", data);
    }

    private static JsonObject register(State s, Call c) {
        String mobile = c.str("mobile"), email = c.str("email");
        if (email.isEmpty() || mobile.isEmpty()) return fail("E-mail and mobile are required");
        if (byLogin(s, email) != null || byLogin(s, mobile) != null) return fail("This e-mail or mobile number is already registered");
        if (!c.str("is_social").equals("1") && (c.str("otp").isEmpty() || !c.str("otp").equals(s.otps.get(mobile)))) {
            return fail("Please verify your mobile number");
        }
        s.otps.remove(mobile);
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(1000 + s.users.size() + 1));
        for (String k : new String[]{"name", "email", "mobile", "c_code", "password", "device_id", "device_tokken", "is_social", "social_type", "refer_code"}) {
            user.addProperty(k, c.str(k));
        }
        user.addProperty("profile_picture", "");
        user.addProperty("prefrences", "");
        s.users.add(user);
        JsonObject answer = session(s, user, c);
        JsonObject data = publicUser(s, user);
        data.addProperty("jwt", str(user, "jwt"));
        answer.add("data", data);
        answer.addProperty("message", "Registration successful");
        return answer;
    }

    /** Without an otp: sends one (to a new number at sign-up, to an account's login otherwise); with one: checks it. */
    private static JsonObject verificationOtp(State s, Call c) {
        String login = c.str("mobile").isEmpty() ? c.str("email") : c.str("mobile");
        if (login.isEmpty()) return fail("Mobile number or e-mail is required");
        boolean registration = c.str("is_registration").equals("1");
        if (c.str("otp").isEmpty()) {
            JsonObject user = byLogin(s, login);
            if (registration && (user != null || !c.str("email").isEmpty() && byLogin(s, c.str("email")) != null)) {
                return fail("This e-mail or mobile number is already registered");
            }
            if (!registration && user == null) return fail("No account found for " + login);
            JsonObject data = new JsonObject();
            data.addProperty("otp_code", newOtp(s, login));
            return ok("OTP sent to " + login, data);
        }
        if (!c.str("otp").equals(s.otps.get(login))) return fail("Invalid OTP");
        return ok("OTP verified", new JsonObject());
    }

    private static JsonObject masterHit(State s, Call c) {
        JsonObject data = new JsonObject();
        JsonObject seed = s.seed.has("master_hit") ? s.seed.getAsJsonObject("master_hit") : new JsonObject();
        for (String k : new String[]{"course_subject_master", "banner_list", "expert_list"}) {
            data.add(k, seed.has(k) ? seed.get(k).deepCopy() : new com.google.gson.JsonArray());
        }
        return ok("Content", data);
    }

    /** The user of the call's Userid when its Jwt is the user's current session; else the error answer. */
    private static JsonObject session(State s, Call c) {
        JsonObject user = byId(s, c.userId);
        // right after a login the app has only the session token, not yet the user's id
        if (user == null && c.jwt != null && !c.jwt.isEmpty()) {
            for (JsonObject u : s.users) if (c.jwt.equals(str(u, "jwt"))) user = u;
        }
        if (user == null) return fail("User not found");
        JsonObject stale = stale(user, c);
        return stale != null ? stale : user;
    }

    /** The auth_code 100100 answer when the call's Jwt is not the user's current session (a later login elsewhere). */
    private static JsonObject stale(JsonObject user, Call c) {
        if (c.jwt == null || c.jwt.isEmpty() || c.jwt.equals(str(user, "jwt"))) return null;
        JsonObject a = fail("You are logged in on another device");
        a.addProperty("auth_code", "100100");
        return a;
    }

    private static String newOtp(State s, String key) {
        String otp = String.format("%04d", RANDOM.nextInt(10000));
        s.otps.put(key, otp);
        return otp;
    }

    static JsonObject byId(State s, String id) {
        for (JsonObject u : s.users) if (str(u, "id").equals(id)) return u;
        return null;
    }

    static JsonObject byLogin(State s, String login) {
        if (login == null || login.isEmpty()) return null;
        for (JsonObject u : s.users) if (login.equalsIgnoreCase(str(u, "email")) || login.equals(str(u, "mobile"))) return u;
        return null;
    }

    private static JsonObject publicUser(State s, JsonObject user) {
        JsonObject u = user.deepCopy();
        s.addCounts(u, str(user, "id"));
        u.add("is_expert", s.person(str(user, "id")).get("is_expert"));
        u.remove("password");
        u.remove("jwt");
        u.remove("prefrences");
        u.remove("dams_password");
        return u;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject ok(String message, JsonElement data) {
        JsonObject a = new JsonObject();
        a.addProperty("status", "true");
        a.addProperty("message", message);
        a.addProperty("auth_code", "");
        a.add("data", data);
        return a;
    }

    static JsonObject fail(String message) {
        JsonObject a = new JsonObject();
        a.addProperty("status", "false");
        a.addProperty("message", message);
        a.addProperty("auth_code", "");
        return a;
    }
}
