package com.quarofen.app.model.Courses;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers, per course, how far its curriculum is unlocked: "0" once the course is bought,
 * otherwise the index of the last curriculum group that finishing the previous one unlocked.
 */
public class CourseLockedManager {
    private static final String PREFS = "course_lock_status";

    public static void addCourseLockStatus(String courseId, String status, Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(courseId, status).apply();
    }
}
