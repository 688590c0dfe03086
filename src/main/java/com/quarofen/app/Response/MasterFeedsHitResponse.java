package com.quarofen.app.Response;

import com.quarofen.app.model.Banner;
import com.quarofen.app.model.Course_subject_master;
import com.quarofen.app.model.People;
import java.io.Serializable;
import java.util.ArrayList;

/** Gson data class: the field names are the JSON keys the server sends and reads. */
public class MasterFeedsHitResponse implements Serializable {
    private ArrayList<Banner> banner_list;
    private ArrayList<Course_subject_master> course_subject_master;
    private ArrayList<People> course_type_master;
    private ArrayList<People> expert_list;
    private ArrayList<People> people_you_may_know_list;
    private ArrayList<com.quarofen.app.model.Courses.Course> suggested_course;
    private ArrayList<com.quarofen.app.model.Video> suggested_videos;
    private ArrayList<com.quarofen.app.model.Report_reasons> report_reasons;

    public ArrayList<Banner> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(ArrayList<Banner> banner_list) {
        this.banner_list = banner_list;
    }

    public ArrayList<Course_subject_master> getCourse_subject_master() {
        return course_subject_master;
    }

    public void setCourse_subject_master(ArrayList<Course_subject_master> course_subject_master) {
        this.course_subject_master = course_subject_master;
    }

    public ArrayList<People> getCourse_type_master() {
        return course_type_master;
    }

    public void setCourse_type_master(ArrayList<People> course_type_master) {
        this.course_type_master = course_type_master;
    }

    public ArrayList<People> getExpert_list() {
        return expert_list;
    }

    public void setExpert_list(ArrayList<People> expert_list) {
        this.expert_list = expert_list;
    }

    public ArrayList<People> getPeople_you_may_know_list() {
        return people_you_may_know_list;
    }

    public void setPeople_you_may_know_list(ArrayList<People> people_you_may_know_list) {
        this.people_you_may_know_list = people_you_may_know_list;
    }

    public ArrayList<com.quarofen.app.model.Courses.Course> getSuggested_course() {
        return suggested_course;
    }

    public void setSuggested_course(ArrayList<com.quarofen.app.model.Courses.Course> suggested_course) {
        this.suggested_course = suggested_course;
    }

    public ArrayList<com.quarofen.app.model.Video> getSuggested_videos() {
        return suggested_videos;
    }

    public void setSuggested_videos(ArrayList<com.quarofen.app.model.Video> suggested_videos) {
        this.suggested_videos = suggested_videos;
    }

    /** The reasons a post can be reported for (the post card's report dialog). */
    public ArrayList<com.quarofen.app.model.Report_reasons> getReport_reasons() {
        return report_reasons;
    }
}
