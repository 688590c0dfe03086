// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which is not
// served: one in-memory tree per process; writes notify the listeners on the main looper.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference extends Query {
    private static long lastPush;

    DatabaseReference(Tree tree, String path) {
        super(tree, path);
    }

    public DatabaseReference child(String child) {
        String c = child.replaceAll("^/+|/+$", "");
        return new DatabaseReference(tree, path.isEmpty() ? c : path + "/" + c);
    }

    /** A new child under a key that sorts after every earlier one. */
    public DatabaseReference push() {
        long t;
        synchronized (DatabaseReference.class) {
            t = Math.max(System.currentTimeMillis(), lastPush + 1);
            lastPush = t;
        }
        return child(String.format("-%013d", t));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public DatabaseReference getParent() {
        return path.isEmpty() ? null : new DatabaseReference(tree, path.contains("/") ? path.substring(0, path.lastIndexOf('/')) : "");
    }

    public DatabaseReference getRoot() {
        return new DatabaseReference(tree, "");
    }

    public Task<Void> setValue(Object value) {
        tree.set(path, value);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        tree.set(path, null);
        return Tasks.forResult(null);
    }

    @Override
    public String toString() {
        return "local:/" + path;
    }
}
