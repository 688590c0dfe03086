package d.p.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.player.SourceState;
import app.player.core.api.events.PauseEvent;
import app.player.core.api.events.PlayEvent;
import app.player.events.ErrorEvent;
import app.player2.events.sources.AdEventSource;
import app.player2.events.sources.EventDispatcher;
import app.player2.events.sources.PlaybackEventSource;
import app.player2.events.types.AdEventType;
import app.player2.events.types.PlaybackEventType;
import d.p.f.state.PlayerStateTracker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import video.engine.core.player.events.sources.SetupEventSource;
import video.player.core.api.events.SetupEvent;
import video.player.sdk.api.events.AdBreakEndEvent;
import video.player.sdk.api.events.AdBreakStartEvent;

/** The player-state tracker: the events it registers for and the state it shows. */
@RunWith(RobolectricTestRunner.class)
public class PlayerStateTrackerTest {
    @Test
    public void followsPlaybackAndAdBreaks() {
        PlaybackEventSource playback = new PlaybackEventSource();
        AdEventSource ads = new AdEventSource();
        PlayerStateTracker tracker = new PlayerStateTracker(new SetupEventSource(), playback, new EventDispatcher(), ads);
        assertEquals(SourceState.UNSET, tracker.playerState.getValue());
        assertTrue(playback.listeners(PlaybackEventType.BUFFER).contains(tracker));
        assertTrue(ads.listeners(AdEventType.AD_BREAK_END).contains(tracker));

        tracker.onSetup(new SetupEvent(null));
        assertEquals(SourceState.IDLE, tracker.playerState.getValue());
        tracker.onPlay(new PlayEvent(null));
        assertEquals(SourceState.PLAYING, tracker.playerState.getValue());
        tracker.onAdBreakStart(new AdBreakStartEvent(null));
        assertTrue(tracker.adBreakActive);
        tracker.onAdBreakEnd(new AdBreakEndEvent(null));
        assertFalse(tracker.adBreakActive);
        tracker.onPause(new PauseEvent(null));
        assertEquals(SourceState.PAUSED, tracker.playerState.getValue());
        tracker.onError(new ErrorEvent(null, "bad", null, 1));
        assertEquals(SourceState.ERROR, tracker.playerState.getValue());
    }
}
