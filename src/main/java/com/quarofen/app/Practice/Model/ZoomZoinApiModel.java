package com.quarofen.app.Practice.Model;

/**
 * The body of the live-class join request (lat_long/user_zoom_join_url): who joins which class
 * and its meeting number. Gson writes the fields under these names.
 */
public class ZoomZoinApiModel {

    private String user_id;
    private String first_name;
    private String last_name;
    private String email;
    private String course_id;
    private String stream_id;
    private String topic_id;
    private String subject_id;
    private String video_id;
    private String meeting_id;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setMeeting_id(String meeting_id) {
        this.meeting_id = meeting_id;
    }
}
