package com.quarofen.app.Response;

import java.io.Serializable;
import java.util.ArrayList;

/** Gson data class: the field names are the JSON keys the server sends and reads. */
public class NotificationResponse implements Serializable {
    private com.quarofen.app.model.People action_performed_by;
    private String creation_time;
    private String id;
    private String messages;
    private int view_state;

    public com.quarofen.app.model.People getAction_performed_by() {
        return action_performed_by;
    }

    public void setAction_performed_by(com.quarofen.app.model.People action_performed_by) {
        this.action_performed_by = action_performed_by;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessages() {
        return messages;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public int getView_state() {
        return view_state;
    }

    public void setView_state(int view_state) {
        this.view_state = view_state;
    }
}
