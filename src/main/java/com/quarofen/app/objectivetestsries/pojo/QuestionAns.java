/*
 * Maps one entry of the "questions" JSON array onto four string fields, which are read and written
 * only through plain getters and setters.
 */
package com.quarofen.app.objectivetestsries.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuestionAns implements Serializable {

    @SerializedName("config_id")
    @Expose
    private String configId;
    @SerializedName("question_1")
    @Expose
    private String question1;
    @SerializedName("question_2")
    @Expose
    private String question2;
    @SerializedName("is_bookmaked")
    @Expose
    private String isBookmaked;

    public String getConfigId() {
        return configId;
    }

    public String getIsBookmaked() {
        return isBookmaked;
    }

    public String getQuestion1() {
        return question1;
    }

    public String getQuestion2() {
        return question2;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }
    public void setIsBookmaked(String isBookmaked) {
        this.isBookmaked = isBookmaked;
    }
    public void setQuestion1(String question1) {
        this.question1 = question1;
    }
    public void setQuestion2(String question2) {
        this.question2 = question2;
    }
}
