package com.quarofen.app.courses.activity;

import com.quarofen.app.customviews.QuizWebView;
import com.quarofen.app.model.Courses.quiz.QuizModel;

/**
 * A test opened from a course's curriculum or a test list with the test already loaded:
 * "frag_type" "test_series" brings its QuizModel under "test_series", which is shown at once
 * (a test already given shows its result); "resultscreen" brings the attempt under "status" and
 * shows that attempt's result as QuizWebView loads it. The question navigation calls
 * counterCallbackListener / IBTcounterCallbackListener with the question to show.
 */
public class QuizActivity extends QuizWebView {
    @Override
    public void loadQuiz() {
        if ("test_series".equals(getIntent().getStringExtra("frag_type")) && getIntent().getSerializableExtra("test_series") != null) {
            quizModel = (QuizModel) getIntent().getSerializableExtra("test_series");
            getIntent().putExtra("quiz_status", quizModel.getBasic_info().getId());
            String state = quizModel.getBasic_info().getState();
            if ("0".equals(state) || "1".equals(state)) {
                super.loadQuiz();
            } else {
                showQuiz();
            }
        } else {
            getIntent().putExtra("quiz_status", getIntent().getStringExtra("status"));
            super.loadQuiz();
        }
    }

    public void counterCallbackListener(int position) {
        showQuestion(position);
    }

    public void IBTcounterCallbackListener(int position) {
        showQuestion(position);
    }
}
