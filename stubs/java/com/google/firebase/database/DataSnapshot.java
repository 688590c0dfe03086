/* Stand-in for Firebase Realtime Database's DataSnapshot (firebase-database is not served): a key,
   a value and child snapshots. */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DataSnapshot {
    private final String key;
    private final Object value;
    private final List<DataSnapshot> children = new ArrayList<>();

    public DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public Iterable<DataSnapshot> getChildren() {
        return children;
    }
}
