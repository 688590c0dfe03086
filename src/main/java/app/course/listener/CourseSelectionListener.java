package app.course.listener;

import com.quarofen.app.model.Course_Data;

/** Told when a course category of the practice tab is picked (its id and the category's courses). */
public interface CourseSelectionListener {
    void openCourseDetail(String categoryId, Course_Data data);
}
