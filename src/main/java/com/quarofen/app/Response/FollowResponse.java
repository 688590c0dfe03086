package com.quarofen.app.Response;

import java.io.Serializable;
import java.util.ArrayList;

/** Gson data class: the field names are the JSON keys the server sends and reads. */
public class FollowResponse implements Serializable {
    private String id;
    private String user_id;
    private com.quarofen.app.model.People viewable_user;
    private boolean watcher_following;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public com.quarofen.app.model.People getViewable_user() {
        return viewable_user;
    }

    public void setViewable_user(com.quarofen.app.model.People viewable_user) {
        this.viewable_user = viewable_user;
    }

    public boolean isWatcher_following() {
        return watcher_following;
    }

    public void setWatcher_following(boolean watcher_following) {
        this.watcher_following = watcher_following;
    }
}
