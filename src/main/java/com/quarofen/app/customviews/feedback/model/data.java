/*
 * Plain holder for a nested record of course, user and video ids, an id, a response type and a
 * join status, all strings. DoubtAceptReject holds it in its data1 field.
 */
package com.quarofen.app.customviews.feedback.model;

/**
 * The class name is lowercase. It has no annotations, so a default Gson mapping binds each field
 * to a JSON key identical to its name, such as "status_join".
 */
public class data {
    private String course_id;
    private String id;
    private String response_type;
    private String status_join;
    private String user_id;
    private String video_id;

    public String getCourse_id() {
        return course_id;
    }

    public String getId() {
        return id;
    }

    public String getResponse_type() {
        return response_type;
    }

    public String getStatus_join() {
        return status_join;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setResponse_type(String response_type) {
        this.response_type = response_type;
    }

    public void setStatus_join(String status_join) {
        this.status_join = status_join;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
