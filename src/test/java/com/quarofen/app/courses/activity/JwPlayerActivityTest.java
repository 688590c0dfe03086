package com.quarofen.app.courses.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jwplayer.pub.view.JWPlayerView;
import com.quarofen.app.Flow;
import com.quarofen.app.R;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.customviews.exospeeddemo.LiveAwsActivityTest;
import com.quarofen.app.dashboard.LoggedIn;
import com.quarofen.app.feeds.activity.FeedsActivity;
import com.quarofen.app.player.Learner;
import com.quarofen.app.player.MediaFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class JwPlayerActivityTest {

    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** From the login, Home's web-player tile opens this player, with three seconds of the learner's watch time left. */
    @Test
    public void playsPausesSeeksTakesABookmarkGoesFullScreenAndStopsWhenTheTimeIsUp() throws Exception {
        Backend backend = Backend.start();
        backend.state.enrolments.add(LoggedIn.MEMBER + ":101");
        backend.state.liveStreams.put("m503", MediaFiles.hls());
        backend.state.watchQuota.put(LoggedIn.MEMBER + ":503", 3L);
        Learner.allowClassPlayer();
        FeedsActivity shell = LoggedIn.throughLogin(backend);
        Intent tile = LoggedIn.tap(shell, LoggedIn.classTile(LoggedIn.home(shell), "Recorded class: Pharmacology").findViewById(R.id.viewVod));
        JwPlayerActivity activity = Robolectric.buildActivity(JwPlayerActivity.class, tile).setup().get();
        assertEquals("Recorded class: Pharmacology", ((TextView) activity.findViewById(R.id.txt_desc)).getText().toString());
        JWPlayerView view = activity.findViewById(R.id.playerView);
        for (int i = 0; i < 200 && view.getPlayer().getDuration() == 0; i++) {
            settle(1);
        }
        assertEquals(30.0, view.getPlayer().getDuration(), 0.1);

        View playPause = activity.findViewById(R.id.jw_play_pause);
        playPause.performClick();
        assertTrue(view.getPlayer().isPlaying());
        playPause.performClick();
        assertFalse(view.getPlayer().isPlaying());
        view.getPlayer().seek(12);
        assertEquals(12.0, view.getPlayer().getPosition(), 0.1);

        // the bookmark's answer plays on
        LiveAwsActivityTest.addBookmark(activity, LoggedIn.MEMBER + ":503", "Beta blockers");
        Flow.await(() -> view.getPlayer().isPlaying());

        activity.findViewById(R.id.jw_fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_info).getVisibility());

        // three seconds of watch time are left: the countdown runs while playing and stops the video at zero
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        settle(5);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_overlay_txt).getVisibility());

        // leaving keeps the video's length for this learner
        activity.onBackPressed();
        assertEquals("00:00:30", SharedPreference.getInstance().getSeekUser().getSeekVideoArrayList().get(0).getTime());
    }
}
