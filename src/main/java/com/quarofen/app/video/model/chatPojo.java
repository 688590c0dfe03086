package com.quarofen.app.video.model;

import java.io.Serializable;

/**
 * One live-class chat message as stored under the class's chat node (Realtime Database): fields are
 * raw strings; original is the quoted message of a reply.
 */
public class chatPojo implements Serializable {
    public String id;
    public String message;
    public String name;
    public String date;
    public String is_active;
    public String profile_picture;
    public String type;
    public String erp_token;
    public String loginStatus;
    public Original original;

    public chatPojo() {
    }

    public chatPojo(String id, String message, String name, String date, String is_active, String profile_picture, String type, String erp_token) {
        this.id = id;
        this.message = message;
        this.name = name;
        this.date = date;
        this.is_active = is_active;
        this.profile_picture = profile_picture;
        this.type = type;
        this.erp_token = erp_token;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIs_active() {
        return is_active;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public String getProfile_picture() {
        return profile_picture;
    }

    public void setProfile_picture(String profile_picture) {
        this.profile_picture = profile_picture;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getErp_token() {
        return erp_token;
    }

    public void setErp_token(String erp_token) {
        this.erp_token = erp_token;
    }

    public String getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
    }

    public Original getOriginal() {
        return original;
    }

    public void setOriginal(Original original) {
        this.original = original;
    }
}
