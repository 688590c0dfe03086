package com.quarofen.app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.model.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.ui.live.CloudFrontCookies;

@RunWith(RobolectricTestRunner.class)
public class PlayerNewLiveTest {

    @Test
    public void aLiveClassPlaysInTheLivePlayer() throws Exception {
        Learner.logIn();
        Video video = new Video();
        video.setId("501");
        video.setTitle("Live class: Anatomy revision");
        video.setChat_node("class_501");
        video.setFile_url("live/501/stream");
        video.setToken("vtok501vtok501vtok501vtok501vtok501vtok501");
        video.setVideo_type("1");
        video.setIs_live("1");
        video.setIs_vod("0");
        video.setLive_status("1");
        video.setRemaining_time("600");
        video.setBookmark(new ArrayList<>());
        video.setIndex(new ArrayList<>());
        // a course's live class goes to the live player
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Helper.GoToLiveVideoActivity2(host, MediaFiles.hls(), video, "1", video.getToken(), "stream", new CloudFrontCookies());
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PlayerNewLive.class.getName(), started.getComponent().getClassName());
        PlayerNewLive activity = Robolectric.buildActivity(PlayerNewLive.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Player player = ((StyledPlayerView) activity.findViewById(R.id.player_view_new)).getPlayer();
        assertNotNull(player);
        assertEquals(MediaFiles.hls(), player.getCurrentMediaItem().localConfiguration.uri.toString());
    }
}
