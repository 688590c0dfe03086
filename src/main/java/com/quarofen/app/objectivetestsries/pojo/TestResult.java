/*
 * Carries a finished test's outcome as Gson fills it: result text, correct, incorrect and
 * unattempted counts, marks, creation time, and lists of solutions and answers. Only answers,
 * created and solutions have setters, and the rest are set from the JSON alone.
 */
package com.quarofen.app.objectivetestsries.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TestResult implements Serializable {

    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("correct_count")
    @Expose
    private String correct_count;
    @SerializedName("incorrect_count")
    @Expose
    private String incorrect_count;
    @SerializedName("non_attempt")
    @Expose
    private String non_attempt;
    @SerializedName("solutions")
    @Expose
    private List<Solution> solutions = null;

    @SerializedName("answers")
    @Expose
    private List<Answer> answers = null;

    @SerializedName("created")
    @Expose
    private String created;

    @SerializedName("marks")
    @Expose
    private String marks;
    @SerializedName("test_series_marks")
    @Expose
    private String test_series_marks;





    public List<Answer> getAnswers() {
        return answers;
    }

    public String getCorrect_count() {
        return correct_count;
    }

    public String getCreated() {
        return created;
    }

    public String getIncorrect_count() {
        return incorrect_count;
    }

    public String getMarks() {
        return marks;
    }

    public String getNon_attempt() {
        return non_attempt;
    }

    public String getResult() {
        return result;
    }

    public List<Solution> getSolutions() {
        return solutions;
    }


    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setSolutions(List<Solution> solutions) {
        this.solutions = solutions;
    }
}
