/*
 * Pairs one CourseCategory with a list of Course items. Both references start null, and the
 * getters return them directly, so callers must handle null and will see any change made to the
 * shared list.
 */
package com.quarofen.app.model.Courses;

import java.io.Serializable;
import java.util.ArrayList;

public class CoursesData implements Serializable {
    private CourseCategory category_info;
    private ArrayList<Course> course_list;

    public CourseCategory getCategory_info() {
        return this.category_info;
    }

    public ArrayList<Course> getCourse_list() {
        return this.course_list;
    }

    public void setCategory_info(CourseCategory category_info) {
        this.category_info = category_info;
    }

    public void setCourse_list(ArrayList<Course> course_list) {
        this.course_list = course_list;
    }
}
