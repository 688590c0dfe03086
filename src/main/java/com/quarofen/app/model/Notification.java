/*
 * Holds a message and a post_id string with plain getters and setters and no checks; both stay
 * null until set.
 */
package com.quarofen.app.model;

import java.io.Serializable;

public class Notification implements Serializable {

    private String message;
    private String post_id;


    public String getMessage() {
        return message;
    }

    public String getPost_id() {
        return post_id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }
}
