package com.quarofen.app.video.Activity;

import static com.quarofen.app.Screen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quarofen.app.Flow;
import com.quarofen.app.R;
import com.quarofen.app.Screen;
import com.quarofen.app.courses.CourseTesting;
import com.quarofen.app.model.Video;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.adapter2.CommentAdapter;
import backend.Backend;

/** A video's page: its comments, adding one, and the author editing and deleting theirs through the rows. */
@RunWith(RobolectricTestRunner.class)
public class VideoCommentsTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    private static Video video(String id) {
        Video video = new Video();
        video.setId(id);
        video.setVideo_title("Newton's laws explained");
        video.setVideo_desc("Three laws in ten minutes");
        video.setLikes("4");
        video.setViews("120");
        video.setURL("http://127.0.0.1/media/801.mp4");
        video.setThumbnail_url("");
        return video;
    }


    @Test
    public void aCommentIsAddedEditedAndDeletedByItsAuthor() {
        CourseTesting.logIn("5101");
        JsonObject other = new JsonObject();
        other.addProperty("id", "7001");
        other.addProperty("user_id", "201");
        other.addProperty("name", "Asha Verma");
        other.addProperty("video_id", "801");
        other.addProperty("parent_id", "0");
        other.addProperty("comment", "Great explanation");
        other.addProperty("time", String.valueOf(System.currentTimeMillis()));
        backend.state.videoComments.add(other);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Video_Detail_IBT.class)
                .putExtra("data", video("801")).putExtra("type", "video");
        Video_Detail_IBT page = Robolectric.buildActivity(Video_Detail_IBT.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        Flow.await(() -> row(list, "Great explanation") != null);
        assertTrue(Screen.texts(page.findViewById(android.R.id.content)).contains("Newton's laws explained"));
        // someone else's comment offers no edit or delete
        assertEquals(View.GONE, row(list, "Great explanation").findViewById(R.id.moreoptionIV).getVisibility());

        ((EditText) page.commentInputLayout.findViewById(R.id.writecommentET)).setText("Where is the second law derived?");
        page.commentInputLayout.findViewById(R.id.postcommentIBtn).performClick();
        Flow.await(() -> row(list, "Where is the second law derived?") != null);
        assertEquals(backend.state.videoComments.toString(), "2 comments", ((TextView) page.findViewById(R.id.comment_count)).getText().toString());

        // the author edits it from the row's menu
        row(list, "Where is the second law derived?").findViewById(R.id.moreoptionIV).performClick();
        CommentAdapter.CommentViewHolder holder = ((CommentAdapter) list.getAdapter()).lastHolder;
        holder.showEditMode();
        assertEquals(View.GONE, page.commentInputLayout.getVisibility());
        holder.writeCommentEdit.setText("Where is the second law derived, please?");
        holder.postCommentButton.performClick();
        // the edit's answer shows the page's own input again
        Flow.await(() -> page.commentInputLayout.getVisibility() == View.VISIBLE);
        assertTrue(row(list, "Where is the second law derived, please?") != null);
        JsonObject mine = backend.state.videoComments.stream().filter(c -> c.get("user_id").getAsString().equals("5101")).findFirst().get();
        String id = mine.get("id").getAsString();
        assertEquals("Where is the second law derived, please?", mine.get("comment").getAsString());

        // and deletes it after confirming
        row(list, "Where is the second law derived, please?").findViewById(R.id.moreoptionIV).performClick();
        ((CommentAdapter) list.getAdapter()).lastHolder.showDeleteDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Flow.await(() -> !backend.state.videoComments.toString().contains(id));
        assertTrue(backend.state.videoComments.toString().contains("7001"));
        Flow.await(() -> row(list, "Where is the second law derived, please?") == null);
    }
}
