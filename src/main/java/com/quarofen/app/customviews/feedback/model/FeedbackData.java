/*
 * Holds the feedback settings payload: string values for category, character, time, mandatory,
 * overall rating, store and verbose feedback, an Integer trigger, a percentage string and the list
 * of questions. Every field maps to a snake_case JSON key through @SerializedName. The class only
 * stores these values, and nothing here parses, converts or checks them.
 */
package com.quarofen.app.customviews.feedback.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeedbackData implements Serializable {
    @Expose
    @SerializedName("category")
    private String category;
    @Expose
    @SerializedName("course_feedback_persentage")
    private String course_feedback_persentage;
    @Expose
    @SerializedName("feedback_character")
    private String feedbackCharacter;
    @Expose
    @SerializedName("feedback_time")
    private String feedbackTime;
    /**
     * Unlike the other scalar fields, which are String, this is an Integer, so a non-numeric JSON
     * value here makes Gson parsing fail instead of being kept as text.
     */
    @Expose
    @SerializedName("feedback_trigger")
    private Integer feedbackTrigger;
    /**
     * This is a String, not a boolean, so callers compare its text instead of testing a flag.
     */
    @Expose
    @SerializedName("is_mandatory")
    private String isMandatory;
    @Expose
    @SerializedName("overall_rating")
    private String overallRating;
    @Expose
    @SerializedName("playstore")
    private String playstore;
    @Expose
    @SerializedName("question_list")
    private List<QuestionList> questionList = null;
    @Expose
    @SerializedName("verbose_feedback")
    private String verboseFeedback;

    public String getCategory() {
        return category;
    }

    public String getCourse_feedback_persentage() {
        return course_feedback_persentage;
    }

    public String getFeedbackCharacter() {
        return feedbackCharacter;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public Integer getFeedbackTrigger() {
        return feedbackTrigger;
    }

    public String getIsMandatory() {
        return isMandatory;
    }

    public String getOverallRating() {
        return overallRating;
    }

    public String getPlaystore() {
        return playstore;
    }

    public List<QuestionList> getQuestionList() {
        return questionList;
    }

    public String getVerboseFeedback() {
        return verboseFeedback;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCourse_feedback_persentage(String course_feedback_persentage) {
        this.course_feedback_persentage = course_feedback_persentage;
    }

    public void setFeedbackCharacter(String feedbackCharacter) {
        this.feedbackCharacter = feedbackCharacter;
    }

    public void setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    public void setFeedbackTrigger(Integer feedbackTrigger) {
        this.feedbackTrigger = feedbackTrigger;
    }

    public void setIsMandatory(String isMandatory) {
        this.isMandatory = isMandatory;
    }

    public void setOverallRating(String overallRating) {
        this.overallRating = overallRating;
    }

    public void setPlaystore(String playstore) {
        this.playstore = playstore;
    }

    public void setQuestionList(List<QuestionList> questionList) {
        this.questionList = questionList;
    }

    public void setVerboseFeedback(String verboseFeedback) {
        this.verboseFeedback = verboseFeedback;
    }
}
