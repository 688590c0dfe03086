/*
 * Holds six public string identifiers in a serializable bean whose getters and setters read and
 * write the fields directly, with no checks.
 */
package us.zoom.sdksample.inmeetingfunction.customizedmeetingui.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or renaming a field breaks reading earlier serialized copies.
 */
public class LatLongModel implements Serializable {
    public String user_id;
    public String stream_id;
    public String subject_id;
    public String course_id;
    public String topic_id;
    public String video_id;

    /**
     * Returns null until the field is assigned.
     */
    public String getCourse_id() {
        return course_id;
    }

    public String getStream_id() {
        return stream_id;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public String getTopic_id() {
        return topic_id;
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

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

}
