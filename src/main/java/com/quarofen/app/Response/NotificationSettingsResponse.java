package com.quarofen.app.Response;

import java.io.Serializable;
import java.util.ArrayList;

/** Gson data class: the field names are the JSON keys the server sends and reads. */
public class NotificationSettingsResponse implements Serializable {
    private String comment_on_post_notification;
    private String follow_notification;
    private String other_notification;
    private String post_like_notification;
    private String tag_notification;

    public String getComment_on_post_notification() {
        return comment_on_post_notification;
    }

    public void setComment_on_post_notification(String comment_on_post_notification) {
        this.comment_on_post_notification = comment_on_post_notification;
    }

    public String getFollow_notification() {
        return follow_notification;
    }

    public void setFollow_notification(String follow_notification) {
        this.follow_notification = follow_notification;
    }

    public String getOther_notification() {
        return other_notification;
    }

    public void setOther_notification(String other_notification) {
        this.other_notification = other_notification;
    }

    public String getPost_like_notification() {
        return post_like_notification;
    }

    public void setPost_like_notification(String post_like_notification) {
        this.post_like_notification = post_like_notification;
    }

    public String getTag_notification() {
        return tag_notification;
    }

    public void setTag_notification(String tag_notification) {
        this.tag_notification = tag_notification;
    }
}
