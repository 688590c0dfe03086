package com.quarofen.app.model;

import java.io.Serializable;
import java.util.ArrayList;

/** Gson data class: the field names are the JSON keys the server sends and reads. */
public class User implements Serializable {
    private boolean _following;
    private String c_code;
    private String college_name;
    private String creation_time;
    private String dams_password;
    private String dams_tokken;
    private String dams_username;
    private String designation;
    private String device_id;
    private String device_tokken;
    private String device_type;
    private String email;
    private int expert_following;
    private String father_name;
    private String followers_count;
    private String following_count;
    private String gender;
    private String graduation_percent;
    private String graduation_year;
    private String id;
    private String is_expert;
    private boolean is_following;
    private String is_moderate;
    private String is_social;
    private LocationInfo location;
    private String mobile;
    private String name;
    private String password;
    private String post_count;
    private String profile_picture;
    private String social_tokken;
    private String social_type;
    private String speciality;
    private String stream;
    private String user_likes;
    private Registration user_registration_info;

    public boolean is_following() {
        return _following;
    }

    public void set_following(boolean _following) {
        this._following = _following;
    }

    public String getC_code() {
        return c_code;
    }

    public void setC_code(String c_code) {
        this.c_code = c_code;
    }

    public String getCollege_name() {
        return college_name;
    }

    public void setCollege_name(String college_name) {
        this.college_name = college_name;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public String getDams_password() {
        return dams_password;
    }

    public void setDams_password(String dams_password) {
        this.dams_password = dams_password;
    }

    public String getDams_tokken() {
        return dams_tokken;
    }

    public void setDams_tokken(String dams_tokken) {
        this.dams_tokken = dams_tokken;
    }

    public String getDams_username() {
        return dams_username;
    }

    public void setDams_username(String dams_username) {
        this.dams_username = dams_username;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_tokken() {
        return device_tokken;
    }

    public void setDevice_tokken(String device_tokken) {
        this.device_tokken = device_tokken;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getExpert_following() {
        return expert_following;
    }

    public void setExpert_following(int expert_following) {
        this.expert_following = expert_following;
    }

    public String getFather_name() {
        return father_name;
    }

    public void setFather_name(String father_name) {
        this.father_name = father_name;
    }

    public String getFollowers_count() {
        return followers_count;
    }

    public void setFollowers_count(String followers_count) {
        this.followers_count = followers_count;
    }

    public String getFollowing_count() {
        return following_count;
    }

    public void setFollowing_count(String following_count) {
        this.following_count = following_count;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGraduation_percent() {
        return graduation_percent;
    }

    public void setGraduation_percent(String graduation_percent) {
        this.graduation_percent = graduation_percent;
    }

    public String getGraduation_year() {
        return graduation_year;
    }

    public void setGraduation_year(String graduation_year) {
        this.graduation_year = graduation_year;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_expert() {
        return is_expert;
    }

    public void setIs_expert(String is_expert) {
        this.is_expert = is_expert;
    }

    public boolean getIs_following() {
        return is_following;
    }

    public void setIs_following(boolean is_following) {
        this.is_following = is_following;
    }

    public String getIs_moderate() {
        return is_moderate;
    }

    public void setIs_moderate(String is_moderate) {
        this.is_moderate = is_moderate;
    }

    public String getIs_social() {
        return is_social;
    }

    public void setIs_social(String is_social) {
        this.is_social = is_social;
    }

    public LocationInfo getLocation() {
        return location;
    }

    public void setLocation(LocationInfo location) {
        this.location = location;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPost_count() {
        return post_count;
    }

    public void setPost_count(String post_count) {
        this.post_count = post_count;
    }

    public String getProfile_picture() {
        return profile_picture;
    }

    public void setProfile_picture(String profile_picture) {
        this.profile_picture = profile_picture;
    }

    public String getSocial_tokken() {
        return social_tokken;
    }

    public void setSocial_tokken(String social_tokken) {
        this.social_tokken = social_tokken;
    }

    public String getSocial_type() {
        return social_type;
    }

    public void setSocial_type(String social_type) {
        this.social_type = social_type;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getUser_likes() {
        return user_likes;
    }

    public void setUser_likes(String user_likes) {
        this.user_likes = user_likes;
    }

    public Registration getUser_registration_info() {
        return user_registration_info;
    }

    public void setUser_registration_info(Registration user_registration_info) {
        this.user_registration_info = user_registration_info;
    }

private static User instance;

/** The user being signed in or up, kept while the screens of one flow fill it in. */
public static User getInstance() {
    if (instance == null) instance = new User();
    return instance;
}

/** Starts a new user for a new login or sign-up. */
public static User newInstance() {
    instance = new User();
    return instance;
}

/** Makes the given user (e.g. the one the server returned) the current one. */
public static void copyInstance(User user) {
    instance = user;
}
}
