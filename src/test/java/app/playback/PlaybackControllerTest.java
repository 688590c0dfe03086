package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import app.playback.error.ExoPlayerWrapper;
import app.playback.error.PlaybackController;
import app.playback.error.PlaybackEngine;
import app.player.LoadControlHolder;
import app.player.captions.CaptionKind;
import app.player.captions.CaptionTrack;
import app.player.core.api.media.playlist.PlaylistItem;
import app.player2.PlayerState;
import app.player2.events.bus.AdEventBus;
import app.player2.events.sources.AdEventSource;
import app.player2.events.types.ControlBarEvent;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.video.VideoSize;
import com.jwplayer.pub.view.JWPlayerView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The playback controller builds the engine for an item: DRM from its licence server, sideloaded subtitles. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackControllerTest {
    private final List<String> calls = new ArrayList<>();

    private final PlaybackController.PlaybackCallback callback = new PlaybackController.PlaybackCallback() {
        @Override public void onPreparePlayer(boolean loadAd) { calls.add("prepare"); }
        @Override public void setPlayer(PlaybackEngine engine) { calls.add(engine == null ? "player none" : "player"); }
        @Override public void onVideoSizeChanged(VideoSize size) { }
        @Override public void onStart() { calls.add("start"); }
        @Override public void onPauseAll() { }
        @Override public void onResumeAll() { }
        @Override public void onPlayerReleased(boolean destroy) { calls.add("released"); }
        @Override public void onPlayerPrepared() { calls.add("prepared"); }
        @Override public void onPlayerReady() { calls.add("ready"); }
        @Override public void setPlayerState(int state) { }
    };

    private final LoadControlHolder loadControl = loadControl();

    /** The load control the SDK's host hands the player (nothing in the app implements the holder). */
    public static LoadControlHolder loadControl() {
        return new LoadControlHolder() {
            private LoadControl control = new DefaultLoadControl();

            @Override public LoadControl getLoadControl() { return control; }
            @Override public void setLoadControl(LoadControl loadControl) { control = loadControl; }
            @Override public boolean isChunkLessPreparationEnabled() { return true; }
            @Override public void enableChunkLessPreparation() { }
        };
    }

    @Test
    public void buildsTheEngineForAProtectedItemWithSideloadedSubtitles() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        JWPlayerView view = new JWPlayerView(host);
        FrameLayout subtitles = new FrameLayout(host);
        subtitles.setId(app.R.id.container_subtitles);
        view.addView(subtitles);
        PlayerState state = new PlayerState();
        String url = "http://127.0.0.1:1/lesson/video.mp4";
        state.drm.set(List.of(new PlaylistItem("m1", "Lesson", null, null, url, "http://127.0.0.1:1/widevine", new ArrayList<>())));
        AdEventBus bus = new AdEventBus();
        PlaybackController controller = new PlaybackController(host, host, view, new Handler(Looper.getMainLooper()), state,
                loadControl, new AdEventSource(), bus, callback, () -> false);
        CaptionTrack hindi = new CaptionTrack.CaptionTrackBuilder().file("http://127.0.0.1:1/lesson/hi.vtt")
                .kind(CaptionKind.CAPTIONS).label("Hindi").build();

        PlaybackEngine engine = controller.createPlayer(url, false, 0, true, -1, null, 1f, List.of(hindi), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(engine instanceof ExoPlayerWrapper);
        assertEquals(List.of("prepare", "player", "ready", "prepared", "start"), calls);
        assertTrue(bus.listeners(ControlBarEvent.CONTROLBAR_VISIBILITY).contains(controller));
        assertEquals(1, subtitles.getChildCount());
        assertNotNull(((ExoPlayerWrapper) engine).player.getCurrentTimeline());
        assertSame(engine, controller.getPlayer());

        controller.releasePlayer(false);
        assertTrue(calls.contains("player none"));
        assertTrue(calls.contains("released"));
        assertTrue(bus.listeners(ControlBarEvent.CONTROLBAR_VISIBILITY).isEmpty());
    }
}
