/*
 * Holds one learner's name and profile picture string. It is serializable, so it can sit inside
 * Courselist's learner list.
 */
package com.quarofen.app.model;

import java.io.Serializable;

public class Learnerlist implements Serializable {
    private String name;
    private String profile_picture;

    public String getName() {
        return this.name;
    }

    public String getProfile_picture() {
        return this.profile_picture;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfile_picture(String profile_picture) {
        this.profile_picture = profile_picture;
    }

    /**
     * Produces the ClassPojo [profile_picture = ..., name = ...] text that appears inside
     * Courselist.toString; a null field prints as null.
     */
    @Override
    public String toString() {
        return "ClassPojo [profile_picture = " + this.profile_picture + ", name = " + this.name + "]";
    }
}
