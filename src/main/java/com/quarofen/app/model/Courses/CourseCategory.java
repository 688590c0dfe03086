/*
 * Holds one course category as five string fields with plain getters and setters. All of them
 * start null and nothing is validated. position and parent_fk are text, so any ordering or parent
 * lookup must parse or compare them in calling code.
 */
package com.quarofen.app.model.Courses;

import java.io.Serializable;

public class CourseCategory implements Serializable {
    private String app_view_type, id, name, parent_fk, position;

    public String getApp_view_type() {
        return this.app_view_type;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getParent_fk() {
        return this.parent_fk;
    }

    public String getPosition() {
        return this.position;
    }

    public void setApp_view_type(String app_view_type) {
        this.app_view_type = app_view_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_fk(String parent_fk) {
        this.parent_fk = parent_fk;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
