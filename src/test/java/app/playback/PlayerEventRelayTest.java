package app.playback;

import static org.junit.Assert.assertEquals;

import app.listeners.PlaybackListener;
import app.listeners.PlayerCallback;
import app.playback.error.PlayerEventLogger;
import app.playback.error.PlayerEventRelay;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.video.VideoSize;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The relay hands the engine's events to the listeners registered for each kind. */
@RunWith(RobolectricTestRunner.class)
public class PlayerEventRelayTest {
    @Test
    public void relaysCuesVideoSizeAndSpeed() {
        DefaultTrackSelector selector = new DefaultTrackSelector(RuntimeEnvironment.getApplication());
        SimpleExoPlayer exo = new SimpleExoPlayer.Builder(RuntimeEnvironment.getApplication()).setTrackSelector(selector).build();
        PlayerEventRelay relay = new PlayerEventRelay(exo, new PlayerEventLogger(selector, () -> false));
        List<Object> seen = new ArrayList<>();
        relay.addPlaybackListener(new PlaybackListener() {
            @Override
            public void onCuesChanged(List<Cue> cues) {
                seen.add(cues.get(0).text.toString());
            }
        });
        relay.addCallback(new PlayerCallback() {
            @Override
            public void onVideoSizeChanged(VideoSize size) {
                seen.add(size.width + "x" + size.height);
            }
        });
        relay.addProgressListener(new app.listeners.ProgressListener() {
            @Override
            public void onParamsChanged(PlaybackParameters parameters) {
                seen.add(parameters.speed);
            }
        });
        relay.onCues(List.of(new Cue.Builder().setText("Hello").build()));
        relay.onVideoSizeChanged(new VideoSize(1280, 720));
        relay.onPlaybackParametersChanged(new PlaybackParameters(1.5f));
        assertEquals(List.of("Hello", "1280x720", 1.5f), seen);
        exo.release();
    }
}
