package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Stand-in for a Realtime Database query: the children of a path, ordered and limited (see FirebaseDatabase). */
public class Query {
    final FirebaseDatabase db;
    final String path;
    String orderBy;
    Object equalTo;
    int limitLast;

    Query(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    private Query copy() {
        Query q = new Query(db, path);
        q.orderBy = orderBy;
        q.equalTo = equalTo;
        q.limitLast = limitLast;
        return q;
    }

    public Query orderByChild(String child) {
        Query q = copy();
        q.orderBy = child;
        return q;
    }

    public Query equalTo(String value) {
        Query q = copy();
        q.equalTo = value;
        return q;
    }

    public Query limitToLast(int limit) {
        Query q = copy();
        q.limitLast = limit;
        return q;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(db, path);
    }

    /** The value at the path with this query's order, filter and limit applied to its children. */
    @SuppressWarnings("unchecked")
    Object view(Object value) {
        if (!(value instanceof Map) || orderBy == null && equalTo == null && limitLast == 0) return value;
        List<Map.Entry<String, Object>> entries = new ArrayList<>(((Map<String, Object>) value).entrySet());
        if (orderBy != null) {
            entries.sort((a, b) -> compare(childOf(a.getValue()), childOf(b.getValue())));
            if (equalTo != null) entries.removeIf(e -> !String.valueOf(equalTo).equals(String.valueOf(childOf(e.getValue()))));
        }
        if (limitLast > 0 && entries.size() > limitLast) entries = entries.subList(entries.size() - limitLast, entries.size());
        LinkedHashMap<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : entries) m.put(e.getKey(), e.getValue());
        return m.isEmpty() ? null : m;
    }

    private Object childOf(Object v) {
        return v instanceof Map ? ((Map<?, ?>) v).get(orderBy) : null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a.getClass() == b.getClass() && a instanceof Comparable) return ((Comparable) a).compareTo(b);
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    DataSnapshot snapshot(Object value) {
        return new DataSnapshot(getRef(), view(value));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Listener l = new Listener(this, listener, null);
        db.listeners.add(l);
        Object now = FirebaseDatabase.deepCopy(db.get(path));
        db.post(() -> {
            if (db.listeners.contains(l)) listener.onDataChange(snapshot(now));
        });
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object now = FirebaseDatabase.deepCopy(db.get(path));
        db.post(() -> listener.onDataChange(snapshot(now)));
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        Listener l = new Listener(this, null, listener);
        db.listeners.add(l);
        Object now = FirebaseDatabase.deepCopy(db.get(path));
        db.post(() -> {
            if (db.listeners.contains(l)) l.changed(null, now);
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        db.listeners.removeIf(l -> l.value == listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        db.listeners.removeIf(l -> l.child == listener);
    }

    /** A registered listener with the last value it was told of. */
    static class Listener {
        final String id = UUID.randomUUID().toString();
        final Query query;
        final ValueEventListener value;
        final ChildEventListener child;

        Listener(Query query, ValueEventListener value, ChildEventListener child) {
            this.query = query;
            this.value = value;
            this.child = child;
        }

        @SuppressWarnings("unchecked")
        void changed(Object old, Object now) {
            if (value != null) {
                query.db.post(() -> value.onDataChange(query.snapshot(now)));
                return;
            }
            Map<String, Object> before = old instanceof Map ? (Map<String, Object>) query.view(old) : null;
            Map<String, Object> after = now instanceof Map ? (Map<String, Object>) query.view(now) : null;
            if (before == null) before = new LinkedHashMap<>();
            if (after == null) after = new LinkedHashMap<>();
            String prev = null;
            for (Map.Entry<String, Object> e : after.entrySet()) {
                DataSnapshot s = new DataSnapshot(query.getRef().child(e.getKey()), e.getValue());
                String p = prev;
                if (!before.containsKey(e.getKey())) query.db.post(() -> child.onChildAdded(s, p));
                else if (!FirebaseDatabase.equal(before.get(e.getKey()), e.getValue())) query.db.post(() -> child.onChildChanged(s, p));
                prev = e.getKey();
            }
            for (Map.Entry<String, Object> e : before.entrySet()) {
                if (!after.containsKey(e.getKey())) {
                    DataSnapshot s = new DataSnapshot(query.getRef().child(e.getKey()), e.getValue());
                    query.db.post(() -> child.onChildRemoved(s));
                }
            }
        }
    }
}
