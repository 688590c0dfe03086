package com.quarofen.app.video.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.player.Learner;
import com.quarofen.app.Flow;
import com.quarofen.app.R;
import com.quarofen.app.model.Course_subject_master;
import com.quarofen.app.model.Video;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.ui.adapter2.CourseSubjectAdapter;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class IBTVideooActivityTest {

    private Backend backend;

    @Before
    public void signIn() throws Exception {
        backend = Learner.logIn();
        backend.state.favouriteVideos.removeIf(mark -> mark.startsWith("7:"));
    }

    /** Opens the list from a subject tile (CourseSubjectAdapter), as the home screen does. */
    private static IBTVideooActivity openSubject() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Course_subject_master subject = new Course_subject_master();
        subject.setId("12");
        subject.setName("Polity");
        subject.setImage("");
        ArrayList<Course_subject_master> subjects = new ArrayList<>();
        subjects.add(subject);
        CourseSubjectAdapter tiles = new CourseSubjectAdapter(host, subjects);
        CourseSubjectAdapter.SubjectViewHolder tile = tiles.onCreateViewHolder(new FrameLayout(host), 0);
        tiles.onBindViewHolder(tile, 0);
        tile.tileLayout.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        return shown(Robolectric.buildActivity(IBTVideooActivity.class, intent).setup().get());
    }

    /** The extras VideoListFragment2's "see all" passes for a tab (3 is favourites). */
    private static IBTVideooActivity openCategory(int category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IBTVideooActivity.class);
        intent.putExtra("frag_type", "see_all_videos");
        intent.putExtra("video_category", category);
        intent.putExtra("sort_by", " ");
        intent.putExtra("favourite", " ");
        return shown(Robolectric.buildActivity(IBTVideooActivity.class, intent).setup().get());
    }

    private static IBTVideooActivity shown(IBTVideooActivity activity) {
        Flow.await(() -> activity.videoAdapter != null);
        Flow.pause(20);
        return activity;
    }

    private static View row(IBTVideooActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.ibt_frag_video_all_RV);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int star(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.ibt_single_iv_fav)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTheSubjectsVideos() {
        IBTVideooActivity activity = openSubject();
        assertEquals("Polity", activity.titleTextView.getText().toString());
        assertEquals(View.VISIBLE, activity.titleTextView.getVisibility());
        assertEquals(2, activity.videoAdapter.getItemCount());
        View first = row(activity, 0);
        assertEquals("Fundamental rights", text(first, R.id.ibt_single_vd_tv_title));
        assertEquals("Articles 12 to 35 and the writs", text(first, R.id.ibt_single_vd_tv_desc));
        assertEquals(R.drawable.ibt_star_grey, star(first));
    }

    @Test
    public void starMarksAFavouriteThatTheFavouritesListThenShows() {
        IBTVideooActivity activity = openSubject();
        row(activity, 1).findViewById(R.id.ibt_single_iv_fav).performClick();
        Flow.await(() -> "1".equals(activity.videoList.get(1).getIs_favourite()));
        assertTrue(backend.state.favouriteVideos.contains("7:302"));
        assertEquals(R.drawable.ibt_star_color, star(row(activity, 1)));
        assertEquals(activity.getString(R.string.video_added), ShadowToast.getTextOfLatestToast());

        // the server keeps the mark: the list opened again shows it
        IBTVideooActivity again = openSubject();
        assertEquals(R.drawable.ibt_star_color, star(row(again, 1)));

        IBTVideooActivity favourites = openCategory(3);
        assertEquals("Favourite Videos", favourites.titleTextView.getText().toString());
        assertEquals(1, favourites.videoAdapter.getItemCount());
        View only = row(favourites, 0);
        assertEquals("The Gupta age", text(only, R.id.ibt_single_vd_tv_title));
        only.findViewById(R.id.ibt_single_iv_fav).performClick();
        Flow.await(() -> "0".equals(favourites.videoList.get(0).getIs_favourite()));
        assertFalse(backend.state.favouriteVideos.contains("7:302"));
        assertEquals(R.drawable.ibt_star_grey, star(row(favourites, 0)));
    }

    @Test
    public void tappingAVideoOpensItsPage() {
        IBTVideooActivity activity = openSubject();
        row(activity, 0).findViewById(R.id.ibt_single_vd_RL).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Video_Detail_IBT.class.getName(), page.getComponent().getClassName());
        assertEquals("301", ((Video) page.getSerializableExtra("data")).getId());
        assertEquals(2, ((ArrayList<?>) page.getSerializableExtra("video_list")).size());
        Video_Detail_IBT detail = Robolectric.buildActivity(Video_Detail_IBT.class, page).setup().get();
        Flow.pause(20);
        assertEquals("Fundamental rights", ((TextView) detail.findViewById(R.id.ibt_frag_watch_title)).getText().toString());
    }
}
