package com.quarofen.app.model;

import java.io.Serializable;

/** The signed-in user, stored as JSON under user_logged_in and sent as the login body (Gson). */
public class User implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
