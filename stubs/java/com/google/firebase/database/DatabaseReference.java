package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

/** Stand-in for a Realtime Database location (see FirebaseDatabase). */
public class DatabaseReference extends Query {
    private static long lastPush;
    private static int pushCounter;

    DatabaseReference(FirebaseDatabase db, String path) {
        super(db, path);
    }

    static String clean(String path) {
        return path.replaceAll("^/+|/+$", "").replaceAll("/+", "/");
    }

    public DatabaseReference child(String pathString) {
        String p = clean(pathString);
        return new DatabaseReference(db, path.isEmpty() ? p : path + "/" + p);
    }

    /** A child with a new key that sorts after the keys pushed before it. */
    public DatabaseReference push() {
        long now = System.currentTimeMillis();
        synchronized (DatabaseReference.class) {
            pushCounter = now == lastPush ? pushCounter + 1 : 0;
            lastPush = now;
            return child(String.format("-%013d%04d", now, pushCounter));
        }
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public DatabaseReference getParent() {
        return path.isEmpty() ? null : new DatabaseReference(db, path.contains("/") ? path.substring(0, path.lastIndexOf('/')) : "");
    }

    public Task<Void> setValue(Object value) {
        db.set(path, value);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        for (Map.Entry<String, Object> e : update.entrySet()) child(e.getKey()).setValue(e.getValue());
        return Tasks.forResult(null);
    }

    @Override
    public String toString() {
        return "db:/" + path;
    }
}
