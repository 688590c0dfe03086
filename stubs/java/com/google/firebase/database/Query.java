// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which is not
// served: one in-memory tree per process; writes notify the listeners on the main looper.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final Tree tree;
    final String path;
    String orderBy;
    Object equal;
    boolean filtered;
    int last = -1;

    Query(Tree tree, String path) {
        this.tree = tree;
        this.path = path;
    }

    private Query copy() {
        Query q = new Query(tree, path);
        q.orderBy = orderBy;
        q.equal = equal;
        q.filtered = filtered;
        q.last = last;
        return q;
    }

    public Query orderByChild(String child) {
        Query q = copy();
        q.orderBy = child;
        return q;
    }

    public Query equalTo(String v) {
        Query q = copy();
        q.equal = v;
        q.filtered = true;
        return q;
    }

    public Query equalTo(boolean v) {
        Query q = copy();
        q.equal = v;
        q.filtered = true;
        return q;
    }

    public Query equalTo(double v) {
        Query q = copy();
        q.equal = v;
        q.filtered = true;
        return q;
    }

    public Query limitToLast(int n) {
        Query q = copy();
        q.last = n;
        return q;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(tree, path);
    }

    /** The value this query sees now: the node, with its children filtered when ordered or limited. */
    Object view() {
        Object v = tree.get(path);
        if (!(v instanceof Map) || (orderBy == null && last < 0)) {
            return v;
        }
        List<Map.Entry<String, Object>> kids = new ArrayList<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
            Object c = orderBy == null ? null : e.getValue() instanceof Map ? ((Map<?, ?>) e.getValue()).get(orderBy) : null;
            if (filtered && !Tree.same(c, equal)) {
                continue;
            }
            kids.add(Map.entry((String) e.getKey(), e.getValue()));
        }
        if (last >= 0 && kids.size() > last) {
            kids = kids.subList(kids.size() - last, kids.size());
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : kids) {
            out.put(e.getKey(), e.getValue());
        }
        return out;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        tree.listen(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        tree.listen(this, listener, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        tree.listen(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        tree.remove(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        tree.remove(listener);
    }
}
