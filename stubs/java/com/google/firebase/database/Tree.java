// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which is not
// served: one in-memory tree per process; writes notify the listeners on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/** The data (maps of children sorted by key; String, Long, Double, Boolean leaves) and its listeners. */
final class Tree {
    private final Map<String, Object> root = new TreeMap<>();
    private final List<Watch> watches = new ArrayList<>();

    private static final class Watch {
        final Query query;
        final Object listener;
        final boolean once;
        Object seen;

        Watch(Query query, Object listener, boolean once) {
            this.query = query;
            this.listener = listener;
            this.once = once;
        }
    }

    synchronized Object get(String path) {
        Object v = root;
        if (path.isEmpty()) {
            return root.isEmpty() ? null : root;
        }
        for (String k : path.split("/")) {
            v = v instanceof Map ? ((Map<?, ?>) v).get(k) : null;
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    void set(String path, Object value) {
        synchronized (this) {
            Object stored = toTree(new Gson().toJsonTree(value));
            String[] keys = path.split("/");
            Map<String, Object> node = root;
            for (int i = 0; i < keys.length - 1; i++) {
                Object next = node.get(keys[i]);
                if (!(next instanceof Map)) {
                    if (stored == null) {
                        return;
                    }
                    next = new TreeMap<String, Object>();
                    node.put(keys[i], next);
                }
                node = (Map<String, Object>) next;
            }
            if (stored == null) {
                node.remove(keys[keys.length - 1]);
            } else {
                node.put(keys[keys.length - 1], stored);
            }
            prune(root);
        }
        post(this::dispatch);
    }

    @SuppressWarnings("unchecked")
    private static boolean prune(Map<String, Object> m) {
        m.values().removeIf(v -> v instanceof Map && prune((Map<String, Object>) v));
        return m.isEmpty();
    }

    private static Object toTree(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isBoolean()) {
                return p.getAsBoolean();
            }
            if (p.isNumber()) {
                double d = p.getAsDouble();
                return d == Math.rint(d) && Math.abs(d) < 9e15 ? (Object) (long) d : (Object) d;
            }
            return p.getAsString();
        }
        if (e.isJsonArray()) {
            Map<String, Object> m = new TreeMap<>();
            for (int i = 0; i < e.getAsJsonArray().size(); i++) {
                Object v = toTree(e.getAsJsonArray().get(i));
                if (v != null) {
                    m.put(String.valueOf(i), v);
                }
            }
            return m.isEmpty() ? null : m;
        }
        JsonObject o = e.getAsJsonObject();
        if (o.size() == 1 && o.has(".sv")) {
            return System.currentTimeMillis();
        }
        Map<String, Object> m = new TreeMap<>();
        for (Map.Entry<String, JsonElement> c : o.entrySet()) {
            Object v = toTree(c.getValue());
            if (v != null) {
                m.put(c.getKey(), v);
            }
        }
        return m.isEmpty() ? null : m;
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object v) {
        if (v instanceof Map) {
            Map<String, Object> m = new TreeMap<>();
            ((Map<String, Object>) v).forEach((k, c) -> m.put(k, copy(c)));
            return m;
        }
        return v;
    }

    static boolean same(Object stored, Object wanted) {
        if (stored instanceof Number && wanted instanceof Number) {
            return ((Number) stored).doubleValue() == ((Number) wanted).doubleValue();
        }
        return Objects.equals(stored, wanted);
    }

    void listen(Query q, ValueEventListener l, boolean once) {
        add(new Watch(q, l, once));
    }

    void listen(Query q, ChildEventListener l) {
        add(new Watch(q, l, false));
    }

    private void add(Watch w) {
        synchronized (this) {
            if (w.listener instanceof ChildEventListener) {
                w.seen = null;
            } else {
                w.seen = new Object();
            }
            watches.add(w);
        }
        post(this::dispatch);
    }

    synchronized void remove(Object listener) {
        watches.removeIf(w -> w.listener == listener);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Tells every listener what changed at its query since it last heard. */
    @SuppressWarnings("unchecked")
    private void dispatch() {
        List<Watch> now;
        synchronized (this) {
            now = new ArrayList<>(watches);
        }
        for (Watch w : now) {
            Object view;
            synchronized (this) {
                if (!watches.contains(w)) {
                    continue;
                }
                view = copy(w.query.view());
            }
            DatabaseReference ref = w.query.getRef();
            if (w.listener instanceof ValueEventListener) {
                if (Objects.equals(view, w.seen)) {
                    continue;
                }
                w.seen = view;
                if (w.once) {
                    remove(w.listener);
                }
                ((ValueEventListener) w.listener).onDataChange(new DataSnapshot(ref, view));
            } else {
                ChildEventListener l = (ChildEventListener) w.listener;
                Map<String, Object> before = w.seen instanceof Map ? (Map<String, Object>) w.seen : new TreeMap<>();
                Map<String, Object> after = view instanceof Map ? (Map<String, Object>) view : new TreeMap<>();
                w.seen = after;
                for (Map.Entry<String, Object> e : before.entrySet()) {
                    if (!after.containsKey(e.getKey())) {
                        l.onChildRemoved(new DataSnapshot(ref.child(e.getKey()), e.getValue()));
                    }
                }
                String prev = null;
                for (Map.Entry<String, Object> e : after.entrySet()) {
                    if (!before.containsKey(e.getKey())) {
                        l.onChildAdded(new DataSnapshot(ref.child(e.getKey()), e.getValue()), prev);
                    } else if (!Objects.equals(before.get(e.getKey()), e.getValue())) {
                        l.onChildChanged(new DataSnapshot(ref.child(e.getKey()), e.getValue()), prev);
                    }
                    prev = e.getKey();
                }
            }
        }
    }
}
