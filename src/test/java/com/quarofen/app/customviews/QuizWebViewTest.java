package com.quarofen.app.customviews;

import static com.quarofen.app.courses.CourseTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.CourseTesting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ui.base.AppConstants;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class QuizWebViewTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    private QuizWebView open(String userId, String testId) {
        CourseTesting.logIn(userId);
        SharedPreference.getInstance().putString("id", "101");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizWebView.class)
                .putExtra("quiz_status", testId).putExtra("status", false).putExtra("id", Integer.valueOf(1));
        return Robolectric.buildActivity(QuizWebView.class, intent).setup().get();
    }

    private static String page(QuizWebView quiz) {
        return shadowOf(quiz.webView).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(quiz.webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aTestIsStartedAnsweredSubmittedAndItsResultShown() {
        QuizWebView quiz = open("3101", "501");
        await(() -> page(quiz).contains("Unit of force?"));
        assertTrue(page(quiz).contains("Unit of power?"));
        assertFalse("answers are not sent before the test is given", page(quiz).contains("\"answer\""));

        QuizWebView.QuizBridge bridge = (QuizWebView.QuizBridge) shadowOf(quiz.webView).getJavascriptInterface("QuizBridge");
        bridge.answer("5011", "1");
        bridge.answer("5012", "2");
        bridge.submit();
        await(() -> page(quiz).contains("Marks:"));

        assertTrue(page(quiz).contains("Marks: 3 / 8"));
        assertTrue(page(quiz).contains("Correct: 1, Wrong: 1"));
        JsonObject result = backend.state.attempts.get("3101:501").getAsJsonObject("result");
        assertEquals("3", result.get("marks").getAsString());
        assertEquals("true", AppConstants.refreshQuizState);

        // opened again, the given test shows its result at once
        QuizWebView again = open("3101", "501");
        await(() -> page(again).contains("Marks: 3 / 8"));
    }

    @Test
    public void lockedTestsNeedTheCourseAndTestsOutsideTheirWindowTakeNoAnswers() {
        QuizWebView locked = open("3102", "502");
        await(() -> "Buy the course to take this test".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(locked.quizModel);

        backend.state.enrolments.add("3103:101");
        QuizWebView bought = open("3103", "502");
        await(() -> page(bought).contains("Unit of energy?"));

        QuizWebView early = open("3104", "503");
        await(() -> page(early).contains("Unit of pressure?"));
        ((QuizWebView.QuizBridge) shadowOf(early.webView).getJavascriptInterface("QuizBridge")).submit();
        await(() -> "This test is not open now".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(backend.state.attempts.containsKey("3104:503"));
    }
}
