/*
 * Models one feedback question with its id, category, text, creation and modify times and its list
 * of Answer choices. FeedbackData holds a list of these under "question_list".
 */
package com.quarofen.app.customviews.feedback.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuestionList implements Serializable {

    @Expose
    @SerializedName("answer")
    private List<Answer> answer = null;
    @Expose
    @SerializedName("category")
    private String category;
    @Expose
    @SerializedName("creation_time")
    private String creationTime;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("modify_time")
    private String modifyTime;
    @Expose
    @SerializedName("question")
    private String question;

    public List<Answer> getAnswer() {
        return answer;
    }

    public String getCategory() {
        return category;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public String getId() {
        return id;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getQuestion() {
        return question;
    }

    public void setAnswer(List<Answer> answer) {
        this.answer = answer;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
