package com.quarofen.app.customviews.feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.quarofen.app.player.Learner;
import com.quarofen.app.R;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.customviews.feedback.model.Feedback;
import com.quarofen.app.customviews.feedback.model.FeedbackData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * A rating-only feedback form as the server sends it, shown at its trigger (0 at a class's
     * start, 1 at its end), with the ids the course screen stores before opening a class.
     */
    public static Feedback ratingFeedback(int trigger) {
        SharedPreference.getInstance().putString("feedback_id", "{\"subject_id\":\"12\"}");
        FeedbackData data = new FeedbackData();
        data.setFeedbackTrigger(trigger);
        data.setIsMandatory("0");
        data.setVerboseFeedback("0");
        data.setPlaystore("0");
        data.setOverallRating("1");
        data.setFeedbackCharacter("500");
        data.setQuestionList(new ArrayList<>());
        Feedback feedback = new Feedback(1, "");
        feedback.setFeedbackData(data);
        return feedback;
    }

    @Test
    public void aFiveStarRatingIsSentForTheVideo() throws Exception {
        Backend backend = Learner.logIn();
        Feedback feedback = ratingFeedback(1);
        // the extras the class player passes when a video ends
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)
                .putExtra("Feedback", feedback).putExtra("entity_id", "501").putExtra("entity_type", "video")
                .putExtra("video_length", "30");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        int before = backend.state.feedbackReplies.size();
        ((RatingBar) activity.findViewById(R.id.ratingBar)).setRating(5);
        activity.findViewById(R.id.tv_submit).performClick();
        for (int i = 0; i < 200 && backend.state.feedbackReplies.size() == before; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        JsonObject sent = backend.state.feedbackReplies.get(before);
        assertEquals("5", sent.get("rating").getAsString());
        assertEquals("501", sent.get("entity_id").getAsString());
        assertEquals("video", sent.get("entity_type").getAsString());
    }
}
