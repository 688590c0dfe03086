// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which is not
// served: one in-memory tree per process; writes notify the listeners on the main looper.
package com.google.firebase.database;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public boolean exists() {
        return value != null;
    }

    /** The stored value: String, Long, Double, Boolean or a Map of children. */
    public Object getValue() {
        return Tree.copy(value);
    }

    public <T> T getValue(Class<T> type) {
        if (value == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(value), type);
    }

    public DataSnapshot child(String path) {
        Object v = value;
        for (String k : path.split("/")) {
            v = v instanceof Map ? ((Map<?, ?>) v).get(k) : null;
        }
        return new DataSnapshot(ref.child(path), v);
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public boolean hasChildren() {
        return getChildrenCount() > 0;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> list = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                list.add(new DataSnapshot(ref.child((String) e.getKey()), e.getValue()));
            }
        }
        return list;
    }
}
