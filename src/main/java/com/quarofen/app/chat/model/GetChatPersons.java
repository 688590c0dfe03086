package com.quarofen.app.chat.model;

import java.io.Serializable;

/**
 * One person in a chat list: who, the last message and date, and the unread count.
 */
public class GetChatPersons implements Serializable {
    public String id;
    public String name;
    public String type;
    public String profile_picture;
    public String date;
    public String erp_token;
    public String message;
    public String count;

    public GetChatPersons() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProfile_picture() {
        return profile_picture;
    }

    public void setProfile_picture(String profile_picture) {
        this.profile_picture = profile_picture;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getErp_token() {
        return erp_token;
    }

    public void setErp_token(String erp_token) {
        this.erp_token = erp_token;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
