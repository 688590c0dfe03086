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
import com.quarofen.app.R;
import com.quarofen.app.player.Learner;
import com.quarofen.app.player.MediaFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class JwPlayerActivityTest {

    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void playsPausesSeeksGoesFullScreenAndStopsWhenTheTimeIsUp() throws Exception {
        Learner.logIn().state.liveStreams.put("m501", MediaFiles.hls());
        // the extras the home tile passes
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JwPlayerActivity.class)
                .putExtra("MediaId", "m501").putExtra("titel", "Anatomy revision").putExtra("remaining_time", "3")
                .putExtra("is_vod", "1").putExtra("videoid", "501").putExtra("course_id", "12")
                .putExtra("Bookmark", (Serializable) new ArrayList<>());
        JwPlayerActivity activity = Robolectric.buildActivity(JwPlayerActivity.class, intent).setup().get();
        assertEquals("Anatomy revision", ((TextView) activity.findViewById(R.id.txt_desc)).getText().toString());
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

        activity.findViewById(R.id.jw_fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_info).getVisibility());

        // three seconds of watch time are left: the countdown runs while playing and stops the video at zero
        playPause.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        settle(5);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_overlay_txt).getVisibility());
    }
}
