package com.quarofen.app.model.Courses.quiz;

import java.io.Serializable;
import java.util.ArrayList;

/** Gson data class: the field names are the JSON keys the server sends and reads. */
public class ResultTestSeries implements Serializable {
    // One given test on My Scorecard.
    private String test_series_id, test_series_name, marks, total_marks, correct_count, incorrect_count, creation_time;

    public String getTest_series_id() {
        return test_series_id;
    }

    public String getTest_series_name() {
        return test_series_name;
    }

    public String getMarks() {
        return marks;
    }

    public String getTotal_marks() {
        return total_marks;
    }

    public String getCorrect_count() {
        return correct_count;
    }

    public String getIncorrect_count() {
        return incorrect_count;
    }

    public String getCreation_time() {
        return creation_time;
    }
}
