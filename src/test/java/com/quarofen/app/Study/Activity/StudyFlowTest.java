package com.quarofen.app.Study.Activity;

import static com.quarofen.app.Screen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.Flow;
import com.quarofen.app.R;
import com.quarofen.app.Screen;
import com.quarofen.app.courses.CourseTesting;
import com.quarofen.app.customviews.QuizWebView;
import com.quarofen.app.model.Courses.Course;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.study.ui.QuizFragment;
import app.study.ui.StudyDetailFragment;
import app.study.ui.StudyVideosFragment;
import backend.Backend;

/** The study flow as a feed card or a chapter opens it: topics, a topic's sections and practice, its quizzes and videos, a video's comments and the video page coming back after one. */
@RunWith(RobolectricTestRunner.class)
public class StudyFlowTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }


    private static Object shown(StudyActivtiy study) {
        return study.getSupportFragmentManager().findFragmentById(R.id.container_study);
    }

    @Test
    public void aTopicShowsItsSectionsAndPracticeAndItsQuizzesAndVideosOpen() {
        CourseTesting.logIn("7101");
        Course course = new Course();
        course.setId("103");
        course.setTitle("Biology Complete");
        StudyActivtiy study = Robolectric.buildActivity(StudyActivtiy.class,
                new Intent(RuntimeEnvironment.getApplication(), StudyActivtiy.class).putExtra("course_data", course)).setup().get();
        RecyclerView topics = study.findViewById(R.id.frag_studyRV);
        Flow.await(() -> row(topics, "Cell biology") != null);
        row(topics, "Cell biology").findViewById(R.id.study_single_itemLL).performClick();

        Flow.await(() -> shown(study) instanceof StudyDetailFragment && ((TextView) study.findViewById(R.id.study_detail_quizTV)).length() > 0
                && ((TextView) study.findViewById(R.id.study_detail_progressTV)).length() > 0);
        List<String> texts = Screen.texts(((StudyDetailFragment) shown(study)).getView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Videos [1]", "Concepts [1]", "Quizzes [2]", "0/2 Questions")));
        assertTrue(backend.state.completedTopics.contains("7101:103:Cell biology"));

        study.findViewById(R.id.frag_study_quiz_LL).performClick();
        Flow.await(() -> shown(study) instanceof QuizFragment);
        RecyclerView quizzes = study.findViewById(R.id.study_quizRV);
        // each row opens its own test
        for (String[] quiz : new String[][]{{"Next month mock", "503"}, {"Mock test 1", "501"}}) {
            row(quizzes, quiz[0]).findViewById(R.id.quizRL).performClick();
            Flow.await(() -> shadowOf(study).peekNextStartedActivity() != null);
            Intent test = shadowOf(study).getNextStartedActivity();
            assertEquals(QuizWebView.class.getName(), test.getComponent().getClassName());
            assertEquals(quiz[1], test.getStringExtra("quiz_status"));
        }

        study.onBackPressed();
        Flow.await(() -> shown(study) instanceof StudyDetailFragment && ((TextView) study.findViewById(R.id.study_detail_videosTV)).length() > 0);
        // the topic's practice is its test's questions
        study.findViewById(R.id.study_detail_start_practiceBTN).performClick();
        QuizWebView practice = Robolectric.buildActivity(QuizWebView.class, shadowOf(study).getNextStartedActivity()).setup().get();
        Flow.await(() -> practice.quizModel != null);
        assertEquals("501", practice.quizModel.getBasic_info().getId());
        study.findViewById(R.id.frag_study_videos_LL).performClick();
        Flow.await(() -> shown(study) instanceof StudyVideosFragment);
        RecyclerView videos = study.findViewById(R.id.frag_study_video_RL);
        row(videos, "The cell").performClick();
        Intent player = shadowOf(study).getNextStartedActivity();
        assertEquals(StudyVideoPlayerActivity.class.getName(), player.getComponent().getClassName());

        // the video page: a comment posted shows under the video
        org.robolectric.android.controller.ActivityController<StudyVideoPlayerActivity> controller = Robolectric.buildActivity(StudyVideoPlayerActivity.class, player).setup();
        StudyVideoPlayerActivity page = controller.get();
        assertFalse(page.errorLayout.isShown() || page.tryAgainButton.isShown());
        ((EditText) page.findViewById(R.id.writecommentLL).findViewById(R.id.writecommentET)).setText("Which organelle makes ATP?");
        page.findViewById(R.id.writecommentLL).findViewById(R.id.postcommentIBtn).performClick();
        Flow.await(() -> backend.state.videoComments.toString().contains("Which organelle makes ATP?"));
        RecyclerView comments = page.findViewById(R.id.recycler_view);
        Flow.await(() -> comments.getAdapter() != null && row(comments, "Which organelle makes ATP?") != null);
        assertEquals("1301", backend.state.videoComments.get(backend.state.videoComments.size() - 1).get("video_id").getAsString());

        // back on the page after the comment, it asks for its video again: offline, the error area offers Try again
        ConnectivityManager network = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        controller.pause().resume();
        assertEquals(View.GONE, page.videoScrollView.getVisibility());
        assertTrue(page.tryAgainButton.isShown());
        assertFalse(page.writeCommentLayout.isShown());
        // online again, Try again shows the video
        shadowOf(network).setActiveNetworkInfo(online);
        page.tryAgainButton.performClick();
        Flow.await(() -> !StudyVideoPlayerActivity.getNetworkCall(page).mprogress.isShowing());
        assertFalse(page.tryAgainButton.isShown());
        assertTrue(page.writeCommentLayout.isShown());
        assertEquals(View.GONE, page.errorLayout.getVisibility());
    }
}
