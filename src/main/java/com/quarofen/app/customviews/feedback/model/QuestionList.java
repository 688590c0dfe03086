package com.quarofen.app.customviews.feedback.model;

import d.m.e.z.a;
import d.m.e.z.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * Answer is Serializable as well, which this class needs because it holds a list of them.
 */
public class QuestionList implements Serializable {

    /**
     * This list is null until set. The getter hands back the stored list, not a copy.
     */
    @a
    @c_2("answer")
    private List<Answer> answer = null;
    @a
    @c_2("category")
    private String category;
    /**
     * Both timestamps are kept as unparsed strings.
     */
    @a
    @c_2("creation_time")
    private String creationTime;
    /**
     * This id is annotated, unlike the id field in Answer.
     */
    @a
    @c_2("id")
    private String id;
    @a
    @c_2("modify_time")
    private String modifyTime;
    @a
    @c_2("question")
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
