package com.quarofen.app.chat.model;

import com.quarofen.app.video.model.Original;

import java.io.Serializable;

/**
 * One message of the one-to-one / VOD chat (Realtime Database): text, image, PDF or audio by
 * message_type; original is the quoted message of a reply; forward is "1" for a forwarded one;
 * isplaying is the list's own audio-playback state.
 */
public class chatpojovod implements Serializable {
    public String id;
    public String message;
    public String name;
    public String date;
    public String is_active;
    public String profile_picture;
    public String type;
    public String erp_token;
    public String message_type;
    public Original original;
    public String forward;
    public boolean isplaying;

    public chatpojovod() {
    }

    public chatpojovod(String id, String message, String name, String date, String is_active, String profile_picture, String type, String erp_token, String message_type, String forward) {
        this(id, message, name, date, is_active, profile_picture, type, erp_token, message_type, null, forward);
    }

    public chatpojovod(String id, String message, String name, String date, String is_active, String profile_picture, String type, String erp_token, String message_type, Original original, String forward) {
        this.id = id;
        this.message = message;
        this.name = name;
        this.date = date;
        this.is_active = is_active;
        this.profile_picture = profile_picture;
        this.type = type;
        this.erp_token = erp_token;
        this.message_type = message_type;
        this.original = original;
        this.forward = forward;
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

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public Original getOriginal() {
        return original;
    }

    public void setOriginal(Original original) {
        this.original = original;
    }

    public String getForward() {
        return forward;
    }

    public void setForward(String forward) {
        this.forward = forward;
    }

    public boolean isIsplaying() {
        return isplaying;
    }

    public void setIsplaying(boolean isplaying) {
        this.isplaying = isplaying;
    }
}
