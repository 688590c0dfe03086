package app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import app.playback.error.PlaybackController;
import app.player.LoadControlHolder;
import app.player2.PlayerState;
import app.player2.events.bus.AdEventBus;
import app.player2.events.sources.AdEventSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.view.JWPlayerView;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The video output puts its render view into the player view as the playback controller builds and releases players. */
@RunWith(RobolectricTestRunner.class)
public class VideoOutputTest {
    private final LoadControlHolder loadControl = app.playback.PlaybackControllerTest.loadControl();

    private AspectRatioFrameLayout videoLayout(JWPlayerView view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof AspectRatioFrameLayout) return (AspectRatioFrameLayout) view.getChildAt(i);
        }
        return null;
    }

    @Test
    public void rendersIntoThePlayerViewAndSwapsToADummySurfaceAndBack() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        JWPlayerView view = new JWPlayerView(host);
        FrameLayout subtitles = new FrameLayout(host);
        subtitles.setId(app.R.id.container_subtitles);
        view.addView(subtitles);
        Handler main = new Handler(Looper.getMainLooper());
        PlayerState state = new PlayerState();
        state.playerConfig = new PlayerConfig.Builder().useTextureView(true).build();
        DummyVideoOutput output = new DummyVideoOutput(host, view, main, state);
        PlaybackController controller = new PlaybackController(host, host, view, main, state,
                loadControl, new AdEventSource(), new AdEventBus(), output, () -> false);

        controller.createPlayer("http://127.0.0.1:1/lesson/video.mp4", false, 0, true, -1, null, 1f, new ArrayList<>(), true);
        shadowOf(Looper.getMainLooper()).idle();
        AspectRatioFrameLayout layout = videoLayout(view);
        TextureViewRenderer renderer = (TextureViewRenderer) layout.getChildAt(0);
        assertEquals(View.VISIBLE, layout.getChildAt(1).getVisibility());
        renderer.onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        Surface surface = renderer.getSurface();
        assertTrue(surface.isValid());

        controller.pauseAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, videoLayout(view));
        assertTrue(output.usingDummySurface);
        assertFalse(surface.isValid());

        controller.resumeAll();
        shadowOf(Looper.getMainLooper()).idle();
        renderer = (TextureViewRenderer) videoLayout(view).getChildAt(0);
        renderer.onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        assertTrue(renderer.getSurface().isValid());
        assertFalse(output.usingDummySurface);

        controller.releasePlayer(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, videoLayout(view));
    }
}
