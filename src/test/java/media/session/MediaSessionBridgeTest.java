package media.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import app.player.PlaybackState;
import app.player.core.api.Player;
import app.player.core.api.media.playlist.PlaylistItem;
import app.player2.events.types.EventType;
import com.quarofen.app.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The media session that mirrors the player, its notification and the transport controls. */
@RunWith(RobolectricTestRunner.class)
public class MediaSessionBridgeTest {
    /** A player of two lessons, recording what the session asks of it. */
    static class LessonPlayer implements Player {
        PlaybackState state = PlaybackState.PLAYING;
        int index;
        double position = 30;
        final List<String> calls = new ArrayList<>();
        final List<PlaylistItem> items = Arrays.asList(new PlaylistItem("m1", "Lesson 1", "Algebra", null),
                new PlaylistItem("m2", "Lesson 2", "Geometry", null));

        public void play() { calls.add("play"); }
        public void pause() { calls.add("pause"); }
        public void stop() { calls.add("stop"); }
        public void seek(double p) { calls.add("seek " + p); }
        public double getPosition() { return position; }
        public PlaybackState getState() { return state; }
        public List<PlaylistItem> getPlaylist() { return items; }
        public int getPlaylistIndex() { return index; }
        public PlaylistItem getCurrentItem() { return items.get(index); }
        public void playlistItem(int i) { calls.add("item " + i); }
        public void addListeners(Object l, EventType... t) { calls.add("listen " + t.length); }
        public void removeListeners(Object l, EventType... t) { calls.add("unlisten " + t.length); }
    }

    private static List<String> actions(Notification n) {
        List<String> titles = new ArrayList<>();
        for (Notification.Action a : n.actions) {
            titles.add(a.title.toString());
        }
        return titles;
    }

    @Test
    public void mirrorsThePlayerInSessionAndNotification() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        LessonPlayer player = new LessonPlayer();
        player.state = PlaybackState.IDLE;
        PlaybackCallback callback = new PlaybackCallback(player);
        MediaSessionBridge bridge = new MediaSessionBridge(context,
                new NotificationHelper(manager, R.drawable.bg_jw_no_image, 7, "player", "Player", "Playback"), callback);
        assertTrue(player.calls.contains("listen 10"));
        // Robolectric's controllers do not see their session's metadata: hand the one the bridge set on.
        MediaMetadataCompat set = ReflectionHelpers.getField(ReflectionHelpers.getField(bridge.session, "mImpl"), "mMetadata");
        shadowOf((MediaController) bridge.session.getController().getMediaController()).setMetadata((MediaMetadata) set.getMediaMetadata());
        player.state = PlaybackState.PLAYING;
        bridge.onPlay(null);
        assertTrue(bridge.session.isActive());
        assertEquals(PlaybackStateCompat.STATE_PLAYING, bridge.session.getController().getPlaybackState().getState());
        Notification shown = shadowOf(manager).getNotification(7);
        assertEquals(Arrays.asList("Pause", "Next"), actions(shown));
        assertEquals("Lesson 1", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        player.state = PlaybackState.PAUSED;
        bridge.onPause(null);
        assertEquals(Arrays.asList("Play", "Next"), actions(shadowOf(manager).getNotification(7)));

        callback.onSkipToNext();
        callback.onRewind();
        callback.onSeekTo(30000);
        assertTrue(player.calls.contains("item 1"));
        assertTrue(player.calls.contains("seek 20.0"));
        assertTrue(player.calls.contains("seek 30.0"));

        bridge.release();
        assertTrue(player.calls.contains("unlisten 10"));
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void anIdlePlayerAfterAnErrorStopsTheSession() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        LessonPlayer player = new LessonPlayer();
        player.state = PlaybackState.IDLE;
        MediaSessionBridge bridge = new MediaSessionBridge(context,
                new NotificationHelper(manager, R.drawable.bg_jw_no_image, 8, "player", "Player", "Playback"),
                new PlaybackCallback(player));
        assertFalse(bridge.session.isActive());
        assertEquals(0, shadowOf(manager).size());
    }
}
