package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** One request as a route sees it: the path, the Userid header and the request's fields. */
public final class Call {
    public final String path;
    public final String userId;
    public final JsonObject fields;
    /** The Jwt header: the session the app signed in with. */
    public String jwt;

    Call(String path, String userId, JsonObject fields) {
        this.path = path;
        this.userId = userId;
        this.fields = fields;
    }

    /** A field as text, or "" when it is missing or null. */
    public String str(String key) {
        JsonElement e = fields.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
