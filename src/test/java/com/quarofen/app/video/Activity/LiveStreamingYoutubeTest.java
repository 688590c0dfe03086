package com.quarofen.app.video.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;
import com.quarofen.app.player.Learner;
import com.quarofen.app.Flow;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.model.Video;
import com.quarofen.app.video.model.Original;
import com.quarofen.app.video.model.chatPojo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import com.quarofen.app.feeds.activity.FeedsActivity;

@RunWith(RobolectricTestRunner.class)
public class LiveStreamingYoutubeTest {

    private static final String TOKEN = "ytok601ytok601ytok601ytok601ytok601ytok601";
    private ActivityController<LiveStreamingYoutube> controller;

    @Before
    public void signIn() throws Exception {
        Learner.logIn();
    }

    @After
    public void close() {
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    static Video liveClass(String id) {
        Video video = new Video();
        video.setId(id);
        video.setTitle("Polity live: the Preamble");
        video.setVideo_type("4");
        video.setLive_status("1");
        video.setChat_node("yt_" + id);
        video.setToken(TOKEN);
        video.setFile_url(AES.encrypt(AES.generatekey(TOKEN), AES.generateVector(TOKEN), "https://www.youtube.com/watch?v=PreAmb1e_" + id));
        video.setPlaytime("3600");
        video.setRemaining_time("900");
        return video;
    }

    /** Opens the screen with the extras ExamPrepLayer3Adapter passes for a YouTube live class. */
    private LiveStreamingYoutube open(Video video) {
        ArrayList<Video> list = new ArrayList<>();
        list.add(video);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LiveStreamingYoutube.class);
        intent.putExtra("video_list", list);
        intent.putExtra("data", video);
        intent.putExtra("type", "video");
        intent.putExtra("total_time", video.getPlaytime());
        intent.putExtra("video_id", video.getId());
        controller = Robolectric.buildActivity(LiveStreamingYoutube.class, intent).setup();
        Flow.pause(20);
        return controller.get();
    }

    @Test
    public void playsTheClassFromItsEncryptedLinkAndGoesFullScreenInLandscape() {
        LiveStreamingYoutube activity = open(liveClass("601"));
        assertEquals("PreAmb1e_601", activity.youtubePlayerView.videoId);
        assertFalse(activity.youtubePlayerView.getPlayerUIController().youTubeButtonShown);
        assertEquals("Live Chat", activity.<TextView>findViewById(R.id.tvHeading).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.trans_Layout).getVisibility());

        Configuration land = new Configuration(activity.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(land);
        assertTrue(activity.youtubePlayerView.isFullScreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.trans_Layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayout).getVisibility());

        // back leaves full screen first, then the screen
        activity.onBackPressed();
        assertFalse(activity.youtubePlayerView.isFullScreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chatShowsOwnMessagesAndAdminAnswersOnly() {
        DatabaseReference node = FirebaseDatabase.getInstance().getReference("QuaroFen_appsquadz/yt_602");
        node.push().setValue(new chatPojo("1", "Welcome to the class", "Teacher", "Dec 16,2026 09:00 AM", "1", "", "admin", ""));
        node.push().setValue(new chatPojo("9", "What is a republic?", "Ravi", "Dec 16,2026 09:01 AM", "1", "", "android", ""));
        node.push().setValue(answer("9", "A state whose head is elected."));
        node.push().setValue(answer("7", "Yes, it was amended once, in 1976."));
        LiveStreamingYoutube activity = open(liveClass("602"));

        activity.<EditText>findViewById(R.id.et_message).setText("Was the Preamble ever amended?");
        activity.findViewById(R.id.iv_send).performClick();
        activity.findViewById(R.id.iv_send).performClick();
        Flow.pause(20);

        assertEquals(List.of("Welcome to the class", "Yes, it was amended once, in 1976.", "Was the Preamble ever amended?"), messages(activity.chatMessages));
        assertEquals("", activity.<EditText>findViewById(R.id.et_message).getText().toString());
        // the empty second send wrote nothing
        assertEquals(5, count(node));
    }

    @Test
    public void chatDropDownOpensAndClosesTheList() {
        DatabaseReference node = FirebaseDatabase.getInstance().getReference("QuaroFen_appsquadz/yt_603");
        node.push().setValue(new chatPojo("1", "Welcome to the class", "Teacher", "Dec 16,2026 09:00 AM", "1", "", "admin", ""));
        node.push().setValue(new chatPojo("1", "We start at 9:05", "Teacher", "Dec 16,2026 09:02 AM", "1", "", "admin", ""));
        LiveStreamingYoutube activity = open(liveClass("603"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(0, list.getHeight());

        activity.findViewById(R.id.chat_dropdown).performClick();
        Flow.idleFor(1000);
        assertTrue(list.getHeight() > 0);
        // opened, it shows the latest message
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        assertEquals(1, rows.findLastVisibleItemPosition());
        assertEquals("We start at 9:05", ((TextView) rows.findViewByPosition(1).findViewById(R.id.messageAdminTextView)).getText().toString());
        assertEquals(R.mipmap.up_arrow, shadowOf(((ImageButton) activity.findViewById(R.id.dropdown_button)).getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.chat_dropdown).performClick();
        Flow.idleFor(500);
        assertEquals(0, list.getHeight());
        assertEquals(R.mipmap.down_arrow, shadowOf(((ImageButton) activity.findViewById(R.id.dropdown_button)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void chatDropDownOpensBeforeAnyMessage() {
        LiveStreamingYoutube activity = open(liveClass("606"));
        activity.findViewById(R.id.chat_dropdown).performClick();
        Flow.idleFor(1000);
        assertEquals(0, activity.chatMessages.size());
        assertEquals(R.mipmap.up_arrow, shadowOf(((ImageButton) activity.findViewById(R.id.dropdown_button)).getDrawable()).getCreatedFromResId());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void reportsTheWatchTimeLeftWhilePlaying() throws Exception {
        Backend backend = Backend.start();
        int before = backend.state.videoViews.size();
        LiveStreamingYoutube activity = open(liveClass("604"));
        Flow.await(() -> backend.state.videoViews.size() > before);
        JsonObject sent = backend.state.videoViews.get(before);
        assertEquals("7", sent.get("user_id").getAsString());
        assertEquals("604", sent.get("video_id").getAsString());
        assertEquals("3600", sent.get("total_time").getAsString());
        assertEquals("900", sent.get("view_time").getAsString());
        Flow.pause(50);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void watchTimeUsedUpEndsTheClass() throws Exception {
        Backend.start().state.watchQuota.put("7:605", 0L);
        LiveStreamingYoutube activity = open(liveClass("605"));
        Flow.await(activity::isFinishing);
        assertEquals("Video Time Expire...", ShadowToast.getTextOfLatestToast());
        assertEquals(FeedsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void findsTheVideoIdInEachLinkForm() {
        assertEquals("AbC_123", LiveStreamingYoutube.extractYoutubeId("https://youtu.be/AbC_123?t=5"));
        assertEquals("XyZ-9", LiveStreamingYoutube.extractYoutubeId("https://www.youtube.com/embed/XyZ-9"));
        assertEquals("Q1w2", LiveStreamingYoutube.extractYoutubeId("https://www.youtube.com/watch?v=Q1w2&list=PL1"));
        assertEquals("Q1w2", LiveStreamingYoutube.extractYoutubeId("  Live now: https://www.youtube.com/watch?v=Q1w2 join in  "));
        assertNull(LiveStreamingYoutube.extractYoutubeId("https://example.com/class/12"));
    }

    private static chatPojo answer(String askedBy, String text) {
        chatPojo reply = new chatPojo("1", text, "Teacher", "Dec 16,2026 09:03 AM", "1", "", "admin", "");
        Original original = new Original();
        original.setId(askedBy);
        reply.setOriginal(original);
        return reply;
    }

    private static List<String> messages(List<chatPojo> shown) {
        List<String> texts = new ArrayList<>();
        for (chatPojo message : shown) {
            texts.add(message.getMessage());
        }
        return texts;
    }

    private static long count(DatabaseReference node) {
        long[] n = {-1};
        node.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                n[0] = snapshot.getChildrenCount();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        Flow.pause(10);
        return n[0];
    }
}
