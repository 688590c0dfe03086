package com.quarofen.app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.live.TrackSelectionDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayerNewVodTest {

    @Test
    public void playsAStreamLinkAndOffersItsQualities() throws Exception {
        Learner.logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // a course video opens the recorded-class player with its link
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Helper.GoToVideoActivity(host, MediaFiles.hls(), "stream");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PlayerNewVod.class.getName(), started.getComponent().getClassName());
        PlayerNewVod activity = Robolectric.buildActivity(PlayerNewVod.class, started).setup().get();
        Player player = ((StyledPlayerView) activity.findViewById(R.id.player_view_new)).getPlayer();
        assertNotNull(player);
        assertEquals(MediaFiles.hls(), player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(player.getPlayWhenReady());
        for (int i = 0; i < 200 && ((com.google.android.exoplayer2.trackselection.DefaultTrackSelector) ((com.google.android.exoplayer2.ExoPlayer) player).getTrackSelector()).getCurrentMappedTrackInfo() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.findViewById(R.id.quality).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TrackSelectionDialog));
        assertTrue(activity.trackDialogOpen);
    }
}
