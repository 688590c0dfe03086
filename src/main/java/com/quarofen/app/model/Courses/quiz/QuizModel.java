package com.quarofen.app.model.Courses.quiz;

import java.io.Serializable;
import java.util.ArrayList;

/** Gson data class: the field names are the JSON keys the server sends and reads. */
public class QuizModel implements Serializable {
    private Quiz_Basic_Info basic_info;
    public String question_bank;

    public Quiz_Basic_Info getBasic_info() {
        return basic_info;
    }

    public void setBasic_info(Quiz_Basic_Info basic_info) {
        this.basic_info = basic_info;
    }

    public String getQuestion_bank() {
        return question_bank;
    }

    public void setQuestion_bank(String question_bank) {
        this.question_bank = question_bank;
    }
}
