/*
 * Holds one course notification read from JSON. Gson's @SerializedName ties each field to its JSON
 * key, so field names can differ from the keys; for example, courseId reads "course_id".
 * Serializable lets an instance be passed whole, and plain getters and setters expose each field.
 */
package com.quarofen.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourseNotiJSON implements Serializable {


    /**
     * Unlike the other fields it has no initializer, so it stays null until something sets it.
     */
    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("course_id")
    private String courseId = "";


    @Expose
    @SerializedName("desc_header_image")
    private String desc_header_image = "";


    /**
     * Primitive long starting at 0, so getUpcoming_date never returns null.
     */
    @Expose
    @SerializedName("upcoming_date")
    private long upcoming_date = 0;


    public String getCourseId() {
        return courseId;
    }

    public String getDesc_header_image() {
        return desc_header_image;
    }

    public String getImage() {
        return image;
    }

    public long getUpcoming_date() {
        return upcoming_date;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setDesc_header_image(String desc_header_image) {
        this.desc_header_image = desc_header_image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUpcoming_date(long upcoming_date) {
        this.upcoming_date = upcoming_date;
    }
}
