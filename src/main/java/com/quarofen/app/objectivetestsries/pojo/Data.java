/*
 * Holds the "data" object of a questions response, which is a list of question sets, a list of
 * questions with bookmark flags and an optional test result. Gson fills each one from the JSON key
 * named in its annotation.
 */
package com.quarofen.app.objectivetestsries.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Data implements Serializable {

    @SerializedName("question_set")
    @Expose
    private List<QuestionSet> questionSet = null;
    @SerializedName("questions")
    @Expose
    private ArrayList<QuestionAns> questionsAns= null;

    @SerializedName("test_result")
    @Expose
    private TestResult testResult;

    public List<QuestionSet> getQuestionSet() {
        return questionSet;
    }


    public ArrayList<QuestionAns> getQuestionsAns() {
        return questionsAns;
    }

    public TestResult getTestResult() {
        return testResult;
    }




    public void setQuestionSet(List<QuestionSet> questionSet) {
        this.questionSet = questionSet;
    }

    public void setQuestionsAns(ArrayList<QuestionAns> questionsAns) {
        this.questionsAns = questionsAns;
    }
    public void setTestResult(TestResult testResult) {
        this.testResult = testResult;
    }
}
