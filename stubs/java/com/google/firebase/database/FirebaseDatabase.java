package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Firebase Realtime Database (not served on Maven Central): one in-memory JSON
 * tree of maps and values. Writes go to the tree at once; value and child listeners hear of the
 * changes under their path on the main thread, as the service's callbacks do.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final LinkedHashMap<String, Object> root = new LinkedHashMap<>();
    final List<Query.Listener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.clean(path));
    }

    void post(Runnable r) {
        main.post(r);
    }

    /** The value stored at the path, or null. */
    synchronized Object get(String path) {
        Object node = root;
        if (path.isEmpty()) return root.isEmpty() ? null : root;
        for (String seg : path.split("/")) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(seg);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    synchronized void set(String path, Object value) {
        Map<String, Object> before = snapshotListeners();
        Object plain = toPlain(value);
        if (path.isEmpty()) {
            root.clear();
            if (plain instanceof Map) root.putAll((Map<String, Object>) plain);
        } else {
            String[] segs = path.split("/");
            Map<String, Object> node = root;
            for (int i = 0; i < segs.length - 1; i++) {
                Object next = node.get(segs[i]);
                if (!(next instanceof Map)) {
                    if (plain == null) return;
                    next = new LinkedHashMap<String, Object>();
                    node.put(segs[i], next);
                }
                node = (Map<String, Object>) next;
            }
            if (plain == null) node.remove(segs[segs.length - 1]);
            else node.put(segs[segs.length - 1], plain);
            prune(root);
        }
        notifyListeners(before);
    }

    @SuppressWarnings("unchecked")
    private static boolean prune(Map<String, Object> node) {
        Iterator<Map.Entry<String, Object>> it = node.entrySet().iterator();
        while (it.hasNext()) {
            Object v = it.next().getValue();
            if (v instanceof Map && prune((Map<String, Object>) v)) it.remove();
        }
        return node.isEmpty();
    }

    private Map<String, Object> snapshotListeners() {
        Map<String, Object> before = new LinkedHashMap<>();
        for (Query.Listener l : listeners) before.put(l.id, deepCopy(get(l.query.path)));
        return before;
    }

    private void notifyListeners(Map<String, Object> before) {
        for (Query.Listener l : new ArrayList<>(listeners)) {
            Object old = before.get(l.id);
            Object now = deepCopy(get(l.query.path));
            if (equal(old, now)) continue;
            l.changed(old, now);
        }
    }

    static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @SuppressWarnings("unchecked")
    static Object deepCopy(Object v) {
        if (v instanceof Map) {
            LinkedHashMap<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) m.put(e.getKey(), deepCopy(e.getValue()));
            return m;
        }
        return v;
    }

    /** A Java object as the tree keeps it: maps, strings, longs, doubles, booleans; ServerValue.TIMESTAMP becomes now. */
    static Object toPlain(Object value) {
        if (value == null) return null;
        if (value instanceof String || value instanceof Boolean || value instanceof Long) return value;
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        if (value instanceof Number) return number(((Number) value).doubleValue());
        if (value instanceof Map && ".sv".equals(((Map<?, ?>) value).keySet().stream().findFirst().orElse(null))) {
            return System.currentTimeMillis();
        }
        return fromJson(GSON.toJsonTree(value));
    }

    private static Object number(double d) {
        return d == Math.rint(d) && Math.abs(d) < 9e15 ? (Object) (long) d : (Object) d;
    }

    private static Object fromJson(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isBoolean()) return p.getAsBoolean();
            if (p.isNumber()) return number(p.getAsDouble());
            return p.getAsString();
        }
        LinkedHashMap<String, Object> m = new LinkedHashMap<>();
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                Object v = fromJson(a.get(i));
                if (v != null) m.put(String.valueOf(i), v);
            }
        } else {
            JsonObject o = e.getAsJsonObject();
            if (o.size() == 1 && o.has(".sv")) return System.currentTimeMillis();
            for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                Object v = fromJson(en.getValue());
                if (v != null) m.put(en.getKey(), v);
            }
        }
        return m.isEmpty() ? null : m;
    }

    static <T> T convert(Object value, Class<T> cls) {
        if (value == null) return null;
        if (cls.isInstance(value)) return cls.cast(value);
        return GSON.fromJson(GSON.toJsonTree(value), cls);
    }
}
