/*
 * Carries one chat message with its sender's profile and session details, held as plain string
 * fields plus a nested Original value. Being Serializable lets the object be passed whole, for
 * example in an Android Bundle. Java serialization succeeds only if original is null or holds a
 * serializable object. Fields are public and mirrored by getters and setters that read and write
 * them directly.
 */
package us.zoom.sdksample.model;

import java.io.Serializable;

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
    /**
     * The only private field; it is reached only through setOriginal and getOriginal, and neither
     * constructor sets it.
     */
    private Original original;

    /**
     * Leaves every field null, for callers that fill the object in through setters.
     */
    public chatPojo(){

    }
    /**
     * Sets eight fields in the order given; loginStatus and original stay null until their setters
     * are called.
     */
    public  chatPojo(String id, String message, String name, String date,String is_active,String profile_picture,String type,String erp_token){
        this.id = id;
        this.message = message;
        this.name = name;
        this.date = date;
        this.is_active = is_active;
        this.profile_picture = profile_picture;
        this.type = type;
        this.erp_token = erp_token;
    }

    /**
     * loginStatus is set only here, never through a constructor.
     */
    public void setLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
    }

    public String getLoginStatus() {
        return loginStatus;
    }

    public String getDate() {
        return date;
    }

    public String getErp_token() {
        return erp_token;
    }

    public String getId() {
        return id;
    }

    public String getIs_active() {
        return is_active;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getProfile_picture() {
        return profile_picture;
    }

    public String getType() {
        return type;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setErp_token(String erp_token) {
        this.erp_token = erp_token;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfile_picture(String profile_picture) {
        this.profile_picture = profile_picture;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOriginal(Original original) {
        this.original = original;
    }

    public Original getOriginal() {
        return original;
    }
}
