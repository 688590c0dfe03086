package com.quarofen.app.customviews.exospeeddemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.app.Dialog;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import java.util.List;
import org.robolectric.shadows.ShadowDialog;
import androidx.fragment.app.Fragment;
import java.time.Duration;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.widget.TextView;

import java.util.ArrayList;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.FirebaseDatabase;
import com.quarofen.app.video.model.chatPojo;
import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.model.Bookmark;
import com.quarofen.app.model.Video;
import com.quarofen.app.customviews.feedback.FeedbackActivityTest;
import com.quarofen.app.Flow;
import com.quarofen.app.courses.CourseTesting;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.dashboard.LoggedIn;
import com.quarofen.app.feeds.activity.FeedsActivity;
import com.quarofen.app.player.Learner;
import com.quarofen.app.player.MediaFiles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import app.practice.ExamPrepLayersTest;
import app.ui.live.CloudFrontCookies;
import app.ui.live.TrackSelectionDialog;
import backend.Backend;
import com.quarofen.app.login.activity.SplashScreen;

@RunWith(RobolectricTestRunner.class)
public class LiveAwsActivityTest {

    @Before
    public void signIn() throws Exception {
        Learner.logIn();
        Learner.allowClassPlayer();
    }

    static Video recordedClass() {
        Video video = new Video();
        video.setId("501");
        video.setTitle("Live class: Anatomy revision");
        video.setChat_node("class_501");
        video.setFile_url("live/501/stream");
        video.setToken("vtok501vtok501vtok501vtok501vtok501vtok501");
        video.setVideo_type("0");
        video.setIs_vod("1");
        video.setIs_live("0");
        video.setLive_status("0");
        video.setRemaining_time("600");
        video.setPlaytime("0");
        video.setBookmark(new ArrayList<>());
        video.setIndex(new ArrayList<>());
        return video;
    }

    /** Starts the class player the way the app does: through Helper.GoToLiveVideoActivity. */
    static ActivityController<LiveAwsActivity> open(Video video) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CloudFrontCookies cookies = new CloudFrontCookies();
        cookies.setKeyPairId("");
        cookies.setSignature("");
        cookies.setPolicy("");
        Helper.GoToLiveVideoActivity(host, MediaFiles.hls(), video, "1", video.getToken(), "stream", cookies);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(LiveAwsActivity.class, started).setup();
    }

    static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void playsPausesSeeksAndChangesSpeed() throws Exception {
        LiveAwsActivity activity = open(recordedClass()).get();
        settle(5);
        ExoPlayer player = LiveAwsActivity.getPlayer(activity);
        assertEquals(MediaFiles.hls(), player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals("Live class: Anatomy revision", ((TextView) activity.findViewById(R.id.txt_desc)).getText().toString());
        for (int i = 0; i < 100 && player.getDuration() == C.TIME_UNSET; i++) {
            settle(1);
        }
        // it plays on its own; the play/pause button pauses and plays again
        assertTrue(player.getPlayWhenReady());
        View playPause = activity.findViewById(R.id.exo_play_pause);
        playPause.performClick();
        assertFalse(player.getPlayWhenReady());
        playPause.performClick();
        assertTrue(player.getPlayWhenReady());
        activity.findViewById(R.id.exo_ffwd).performClick();
        assertTrue(player.getCurrentPosition() >= 5000);

        activity.findViewById(R.id.speedTV).performClick();
        PopupMenu speeds = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem fast = speeds.getMenu().getItem(4);
        assertEquals("1.5x", fast.getTitle().toString());
        shadowOf(speeds).getOnMenuItemClickListener().onMenuItemClick(fast);
        assertEquals(1.5f, player.getPlaybackParameters().speed, 0.001f);
    }

    @Test
    public void qualityDialogPinsTheChosenTrack() throws Exception {
        LiveAwsActivity activity = open(recordedClass()).get();
        settle(2);
        DefaultTrackSelector trackSelector = (DefaultTrackSelector) LiveAwsActivity.getPlayer(activity).getTrackSelector();
        for (int i = 0; i < 100 && trackSelector.getCurrentMappedTrackInfo() == null; i++) {
            settle(1);
        }
        activity.findViewById(R.id.quality).performClick();
        settle(2);
        TrackSelectionDialog dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TrackSelectionDialog) {
                dialog = (TrackSelectionDialog) f;
            }
        }
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        ListView qualities = shown.getListView();
        assertEquals("Auto", qualities.getAdapter().getItem(0).toString());
        assertEquals("360p", qualities.getAdapter().getItem(2).toString());
        qualities.performItemClick(qualities.getChildAt(2), 2, 2);
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(2);
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        DefaultTrackSelector.SelectionOverride pinned = trackSelector.getParameters().getSelectionOverride(0, info.getTrackGroups(0));
        assertNotNull(pinned);
        assertEquals(360, info.getTrackGroups(0).get(pinned.groupIndex).getFormat(pinned.tracks[0]).height);
        assertFalse(activity.trackDialogOpened);
    }

    @Test
    public void retryRefreshesTheLinkFromTheServer() throws Exception {
        String refreshed = MediaFiles.hls() + "?v=2";
        Backend.start().state.liveStreams.put("live/501/stream", refreshed);
        LiveAwsActivity activity = open(recordedClass()).get();
        // a tap within a second of the last one is ignored
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.retry_button_new).performClick();
        for (int i = 0; i < 200 && !refreshed.equals(uriOf(activity)); i++) {
            settle(1);
        }
        assertEquals(refreshed, uriOf(activity));
        assertEquals("K501", activity.cookieData.getKeyPairId());
    }

    @Test
    public void aLiveClassRefreshesItsLinkWhileItIsNotPlaying() throws Exception {
        Video video = recordedClass();
        video.setIs_vod("0");
        video.setIs_live("1");
        video.setLive_status("1");
        LiveAwsActivity activity = open(video).get();
        String refreshed = MediaFiles.hls() + "?v=3";
        Backend.start().state.liveStreams.put("live/501/stream", refreshed);
        settle(5);
        assertEquals(MediaFiles.hls(), uriOf(activity));
        // the minute's refresh task (the stream's segments are missing, so nothing plays)
        activity.new RefreshTask().run();
        for (int i = 0; i < 200 && !refreshed.equals(uriOf(activity)); i++) {
            settle(1);
        }
        assertEquals(refreshed, uriOf(activity));
    }

    private static String uriOf(LiveAwsActivity activity) {
        ExoPlayer player = LiveAwsActivity.getPlayer(activity);
        return player == null || player.getCurrentMediaItem() == null ? null : player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void chatShowsOwnAndAdminMessagesOnly() throws Exception {
        LiveAwsActivity activity = open(recordedClass()).get();
        settle(3);
        ((EditText) activity.findViewById(R.id.et_message)).setText("Which nerve supplies the quadriceps?");
        activity.findViewById(R.id.iv_send).performClick();
        DatabaseReference node = FirebaseDatabase.getInstance().getReference("QuaroFen_appsquadz/class_501");
        node.push().setValue(new chatPojo("1", "The femoral nerve.", "Teacher", "Dec 15,2026 10:00 AM", "1", "", "admin", ""));
        node.push().setValue(new chatPojo("9", "Someone else's question", "Ravi", "Dec 15,2026 10:01 AM", "1", "", "android", ""));
        settle(5);
        ArrayList<String> shown = new ArrayList<>();
        for (chatPojo message : activity.chatMessages) {
            shown.add(message.getName() + ": " + message.getMessage());
        }
        assertEquals(2, shown.size());
        assertTrue(shown.contains("Asha Rao: Which nerve supplies the quadriceps?"));
        assertTrue(shown.contains("Teacher: The femoral nerve."));
    }

    @Test
    public void aCroppedPictureIsUploadedAndItsLinkPostedToTheVodChat() throws Exception {
        Backend backend = Backend.start();
        // the course screen stores the course and its room before opening a class
        SharedPreference.getInstance().putString("id", "11");
        SharedPreference.getInstance().putString("main_id", "40");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LiveAwsActivity activity = open(recordedClass()).get();
        settle(2);
        activity.findViewById(R.id.chatAddButton).performClick();
        com.quarofen.app.Screen.pickAndCrop(activity);

        DataSnapshot message = vodChatMessage("40");
        assertEquals("image", message.child("message_type").getValue());
        String link = String.valueOf(message.child("message").getValue());
        assertTrue(link, link.startsWith(S3 + "example-app-bucket/vod_live_chat/11_40/7_"));
        assertTrue(backend.state.publicObjects.contains(link.substring(S3.length())));
    }

    static final String S3 = "https://s3.ap-south-1.amazonaws.com/";

    /** The one message of the course room's VOD chat, once the upload has posted it. */
    static DataSnapshot vodChatMessage(String mainId) throws InterruptedException {
        List<DataSnapshot> posted = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference("VOD_CHAT_LIVE/" + mainId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                posted.clear();
                snapshot.getChildren().forEach(posted::add);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        for (int i = 0; i < 500 && posted.isEmpty(); i++) {
            settle(1);
        }
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    @Test
    public void watchTimeAtZeroStopsTheClass() throws Exception {
        SharedPreference.getInstance().putString("video_id", "501");
        Backend backend = Backend.start();
        LiveAwsActivity activity = open(recordedClass()).get();
        settle(2);
        backend.state.watchQuota.put("7:" + activity.videoId, 0L);
        LiveAwsActivity.callUpdateVideoView(activity);
        for (int i = 0; i < 200 && LiveAwsActivity.getPlayer(activity).getPlaybackState() != Player.STATE_IDLE; i++) {
            settle(1);
        }
        assertEquals(Player.STATE_IDLE, LiveAwsActivity.getPlayer(activity).getPlaybackState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_overlay_txt).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.add_bookmark).getVisibility());
    }

    @Test
    public void bookmarksAreAddedSeekedToAndDeleted() throws Exception {
        Backend backend = Backend.start();
        LiveAwsActivity activity = open(recordedClass()).get();
        ExoPlayer player = LiveAwsActivity.getPlayer(activity);
        for (int i = 0; i < 100 && player.getDuration() == C.TIME_UNSET; i++) {
            settle(1);
        }
        player.seekTo(20_000);
        activity.findViewById(R.id.add_bookmark).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.nameTV)).setText("Femoral nerve");
        add.findViewById(R.id.btn_dialog_submit).performClick();
        for (int i = 0; i < 200 && LiveAwsActivity.getBooks().isEmpty(); i++) {
            settle(1);
        }
        List<JsonObject> stored = backend.state.videoBookmarks.get("7:" + activity.videoId);
        assertEquals(1, stored.size());
        assertEquals("Femoral nerve", stored.get(0).get("info").getAsString());
        assertEquals("00:00:20", ((Bookmark) LiveAwsActivity.getBooks().get(0)).getTime());

        player.seekTo(0);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        assertEquals(20_000, player.getCurrentPosition());

        list.getChildAt(0).findViewById(R.id.del_iv).performClick();
        for (int i = 0; i < 200 && !stored.isEmpty(); i++) {
            settle(1);
        }
        assertTrue(stored.isEmpty());
    }

    /** From the login, Home's live tile opens this player: it plays, keeps a bookmark and asks about a doubt session once the teacher offers one. */
    @Test
    public void theLiveTilePlaysTakesABookmarkAndOffersTheTeachersDoubtSession() throws Exception {
        Backend backend = Backend.start();
        backend.state.enrolments.add(LoggedIn.MEMBER + ":103");
        backend.state.liveStreams.put("live/501/stream", MediaFiles.hls());
        FeedsActivity shell = LoggedIn.throughLogin(backend);
        Intent tile = LoggedIn.tap(shell, LoggedIn.classTile(LoggedIn.home(shell), "Live class: Anatomy revision").findViewById(R.id.livestatusLayout));
        LiveAwsActivity activity = Robolectric.buildActivity(LiveAwsActivity.class, tile).setup().get();
        settle(5);
        assertEquals(MediaFiles.hls(), uriOf(activity));
        assertTrue(LiveAwsActivity.getPlayer(activity).getPlayWhenReady());
        assertTrue(activity.findViewById(R.id.add_bookmark).isShown());
        // no debug readout, no Stop while nothing records, one message field
        for (int id : new int[]{R.id.debug_text_view_new, R.id.stopaudio, R.id.chat_massage}) {
            assertFalse(activity.findViewById(id).isShown());
        }
        addBookmark(activity, LoggedIn.MEMBER + ":501", "Brachial plexus");

        assertFalse(activity.findViewById(R.id.yes).isShown());
        offerDoubtSession("class_501");
        assertTrue(activity.findViewById(R.id.yes).isShown());
        assertEquals("A doubt session will happen after this class", ((TextView) activity.findViewById(R.id.txt1)).getText().toString());
        activity.findViewById(R.id.yes).performClick();
        for (int i = 0; i < 200 && !backend.state.doubtStatus.containsKey(LoggedIn.MEMBER + ":class_501"); i++) {
            settle(1);
        }
        assertEquals("1", backend.state.doubtStatus.get(LoggedIn.MEMBER + ":class_501"));
        String[] doubt = new String[1];
        FirebaseDatabase.getInstance().getReference("QuaroFen_Live/class_501/" + LoggedIn.MEMBER + "/doubt").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                doubt[0] = String.valueOf(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        settle(2);
        assertEquals("1", doubt[0]);
        assertTrue(activity.findViewById(R.id.yescancel).isShown());
    }

    /** Adds a bookmark titled so through the player's dialog and waits until the server keeps it for the user's video. */
    public static void addBookmark(Activity player, String userVideo, String title) throws Exception {
        player.findViewById(R.id.add_bookmark).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.nameTV)).setText(title);
        add.findViewById(R.id.btn_dialog_submit).performClick();
        backend.State state = Backend.start().state;
        com.quarofen.app.Flow.await(() -> {
            synchronized (state) {
                return state.videoBookmarks.getOrDefault(userVideo, List.of()).stream().anyMatch(b -> b.get("info").getAsString().equals(title));
            }
        });
    }

    /** The teacher offers a doubt session after the class (no fixed time); the player's prompt shows. */
    static void offerDoubtSession(String chatNode) throws InterruptedException {
        FirebaseDatabase.getInstance().getReference("Doubt_Management/" + chatNode).setValue(java.util.Map.of("doubt_schedule", "1", "is_doubt_available", "1"));
        settle(3);
    }

    @Test
    public void aLoginElsewhereEndsThisSession() throws Exception {
        LiveAwsActivity activity = open(recordedClass()).get();
        settle(2);
        assertNotNull(SharedPreference.getInstance().getLoggedInUser());
        FirebaseDatabase.getInstance().getReference("QuaroFen_Live/7/loginStatus").setValue("false");
        settle(3);
        assertTrue(activity.isFinishing());
        assertEquals(SplashScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A course video whose feedback form asks after a minute watched: the sheet opens at that minute. */
    @Test
    public void aCourseVideoOpensItsFeedbackSheetAtTheFeedbackTime() throws Exception {
        Backend backend = Backend.start();
        backend.state.enrolments.add(LoggedIn.MEMBER + ":101");
        backend.state.liveStreams.put("vod/701/stream", MediaFiles.hls());
        CourseTesting.withBluetooth();
        FeedsActivity shell = LoggedIn.throughLogin(backend);
        CourseActivity videos = ExamPrepLayersTest.layer3(ExamPrepLayersTest.course(shell, LoggedIn.home(shell), "Physics Foundation"), "Videos", "Mechanics", "Laws of motion");
        RecyclerView rows = videos.findViewById(R.id.examPrepLayerRV);
        Flow.await(() -> ExamPrepLayersTest.row(rows, "Newton's laws") != null);
        Flow.idleFor(10001);
        ExamPrepLayersTest.row(rows, "Newton's laws").findViewById(R.id.ibt_single_sub_vd_RL).performClick();
        Flow.await(() -> shadowOf(videos).peekNextStartedActivity() != null);
        LiveAwsActivity activity = Robolectric.buildActivity(LiveAwsActivity.class, shadowOf(videos).getNextStartedActivity()).setup().get();
        // the test stream has no segments, so the player stops with an error before it is ready:
        // the watch countdown that its ready state starts is started here
        for (int i = 0; i < 100 && !LiveAwsActivity.isInErrorState(activity); i++) {
            Flow.idleFor(1000);
            settle(1);
        }
        LiveAwsActivity.setTimerForActivity(activity, LiveAwsActivity.getTotalRemainingTime(activity));
        Flow.idleFor(60_000);
        Flow.await(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar) != null);
        assertFalse(LiveAwsActivity.getPlayer(activity).getPlayWhenReady());
        // the watched time stays on the feedback minute while the sheet pauses the player, for
        // three of the feedback timer's one-second polls
        Flow.pause(3500);
        List<Dialog> sheets = new ArrayList<>();
        for (Dialog d : app.practice.CourseHomeTest.sheetsOf(activity)) {
            if (d.findViewById(R.id.ratingBar) != null) {
                sheets.add(d);
            }
        }
        assertEquals(1, sheets.size());
        int before = backend.state.feedbackReplies.size();
        ((RatingBar) sheets.get(0).findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) sheets.get(0).findViewById(R.id.et_feedback)).setText("Clear and slow enough");
        sheets.get(0).findViewById(R.id.tv_submit).performClick();
        Flow.await(() -> backend.state.feedbackReplies.size() > before);
        assertEquals("Clear and slow enough", backend.state.feedbackReplies.get(before).get("feedback").getAsString());
        activity.finish();
    }

    /** A feedback form flagged mandatory keeps its sheet open on back, whatever flag its opener passes. */
    @Test
    public void aMandatoryFeedbackSheetStaysOpenOnBack() throws Exception {
        Backend.start();
        Video video = recordedClass();
        video.setFeedback_data(FeedbackActivityTest.ratingFeedback(0));
        video.getFeedback_data().getFeedbackData().setIsMandatory("1");
        open(video);
        settle(2);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.onBackPressed();
        assertTrue(sheet.isShowing());
    }

    @Test
    public void feedbackAtTheStartIsSentWithItsRating() throws Exception {
        Backend backend = Backend.start();
        Video video = recordedClass();
        video.setFeedback_data(FeedbackActivityTest.ratingFeedback(0));
        int before = backend.state.feedbackReplies.size();
        open(video);
        settle(2);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        ((RatingBar) sheet.findViewById(R.id.ratingBar)).setRating(5);
        sheet.findViewById(R.id.tv_submit).performClick();
        for (int i = 0; i < 200 && backend.state.feedbackReplies.size() == before; i++) {
            settle(1);
        }
        JsonObject sent = backend.state.feedbackReplies.get(before);
        assertEquals("5", sent.get("rating").getAsString());
        assertEquals("501", sent.get("entity_id").getAsString());
        assertEquals("video", sent.get("entity_type").getAsString());
    }
}
