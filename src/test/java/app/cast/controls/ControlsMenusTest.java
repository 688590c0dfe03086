package app.cast.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.player.captions.CaptionKind;
import app.player.captions.CaptionTrack;
import app.player.config.PlayerConfig;
import app.player.core.api.model.audio.AudioTrack2;
import app.player.event.VisualQualityEvent;
import app.player.events.PlaybackErrorEvent;
import app.player.locale.PlayerStrings;
import app.player.media.quality.QualityLevel;
import app.player.quality.QualityItem;
import app.player.sdk.api.events.SelectedIndexEvent;
import app.player.sdk.api.events.TrackListEvent;
import app.player2.events.sources.EventDispatcher;
import app.player2.events.sources.EventHub;
import app.player2.events.sources.PlaybackEventSource;
import app.player2.events.types.PlaybackEventType;
import app.core.sdk.player.events.dispatch.EventSource;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import player.controls.AutoHideControl;
import sdk.core.impl.player.events.sources.QualityEventSource;
import sdk.core.impl.player.events.types.CaptionEventType;
import video.engine.core.player.events.sources.AudioTrackEventSource;
import video.engine.core.player.events.sources.SetupEventSource;
import video.engine.core.player.events.sources.UiEventSource;
import video.player.sdk.api.events.AudioTrackChangedEvent;
import video.player.sdk.api.events.AudioTracksEvent;
import video.player.sdk.api.events.LevelsEvent;

/** The settings menus and the error view model: player events in, LiveData out, choices back to the player. */
@RunWith(RobolectricTestRunner.class)
public class ControlsMenusTest {
    private final List<String> calls = new ArrayList<>();
    private final AutoHideControl autoHide = new AutoHideControl() {
        @Override
        public void pauseAutoHide() {
            calls.add("pause auto-hide");
        }

        @Override
        public void resumeAutoHide() {
            calls.add("resume auto-hide");
        }
    };
    private final PlayerConfig config = new PlayerConfig.PlayerConfigBuilder().build();

    @Test
    public void qualityMenuListsLevelsAndSelectsOne() {
        QualityMenu menu = new QualityMenu(new PlayerStrings(RuntimeEnvironment.getApplication()), new QualityEventSource(),
                new EventDispatcher(), new UiEventSource(), autoHide, index -> calls.add("quality " + index));
        menu.attach(config);
        List<QualityLevel> levels = List.of(new QualityLevel(0, 0, "Auto", 0, 0, 0),
                new QualityLevel(1, 1, null, 2500000, 1280, 720), new QualityLevel(2, 2, null, 800000, 640, 360));
        menu.onLevels(new LevelsEvent(null, levels, 0));
        assertEquals(3, ((List<?>) menu.getItems().getValue()).size());
        assertTrue(menu.visibleState().getValue());
        menu.onVisualQuality(new VisualQualityEvent(null, VisualQualityEvent.Mode.AUTO, VisualQualityEvent.Reason.AUTO,
                new QualityItem.Builder().withSize(1280, 720).withBitrate(2500000).build()));
        assertEquals("Auto - 720p", menu.getLabel().getValue());
        menu.onItemSelected(levels.get(2));
        assertEquals("quality 2", calls.get(calls.size() - 1));
        assertTrue(calls.contains("resume auto-hide"));
    }

    @Test
    public void audioMenuShowsTheDefaultTrackAndSwitches() {
        AudioTrackMenu menu = new AudioTrackMenu(new AudioTrackEventSource(), new EventDispatcher(), new UiEventSource(),
                autoHide, index -> calls.add("audio " + index));
        menu.attach(config);
        AudioTrack2 english = new AudioTrack2("English", "en", "aac", true, true);
        AudioTrack2 hindi = new AudioTrack2("Hindi", "hi", "aac", false, true);
        menu.onAudioTracks(new AudioTracksEvent(null, List.of(english, hindi)));
        assertEquals(english, menu.getSelectedItem().getValue());
        menu.onAudioTrackChanged(new AudioTrackChangedEvent(null, 1));
        assertEquals(hindi, menu.getSelectedItem().getValue());
        assertTrue(menu.visibleState().getValue());
        menu.onItemSelected(english);
        assertEquals("audio 0", calls.get(calls.size() - 1));
    }

    @Test
    public void captionsMenuKeepsCaptionsOnly() {
        EventSource<CaptionEventType> captions = new EventSource<>();
        CaptionsMenuPresenter menu = new CaptionsMenuPresenter(captions, new EventDispatcher(), new UiEventSource(),
                autoHide, index -> calls.add("captions " + index));
        menu.attach(config);
        assertTrue(captions.listeners(CaptionEventType.CAPTIONS_LIST).contains(menu));
        CaptionTrack off = new CaptionTrack.CaptionTrackBuilder().file("off").kind(CaptionKind.CAPTIONS).label("Off").build();
        CaptionTrack en = new CaptionTrack.CaptionTrackBuilder().file("en.vtt").kind(CaptionKind.CAPTIONS).label("English").build();
        CaptionTrack chapters = new CaptionTrack.CaptionTrackBuilder().file("ch.vtt").kind(CaptionKind.CHAPTERS).build();
        menu.onTrackListChanged(new TrackListEvent(null, List.of(off, chapters, en), 1));
        assertEquals(List.of(off, en), menu.getItems().getValue());
        assertEquals(en, menu.getSelectedItem().getValue());
        menu.onSelectedIndexChanged(new SelectedIndexEvent(null, 0));
        assertEquals(off, menu.getSelectedItem().getValue());
        menu.onItemSelected(en);
        assertEquals("captions 1", calls.get(calls.size() - 1));
    }

    @Test
    public void errorViewShowsThePlaybackError() {
        PlaybackEventSource playback = new PlaybackEventSource();
        ErrorViewModel model = new ErrorViewModel(new SetupEventSource(), new EventHub(), playback, new EventDispatcher());
        model.attach(config);
        assertTrue(playback.listeners(PlaybackEventType.ERROR).contains(model));
        model.onPlaybackError(new PlaybackErrorEvent(null, "This video cannot be played.", 274002));
        assertEquals("This video cannot be played.", model.getMessage().getValue());
        assertEquals(Integer.valueOf(274002), model.getCode().getValue());
        assertTrue(model.getVisible().getValue());
        model.onItemChanged(null);
        assertFalse(model.getVisible().getValue());
        assertEquals(Integer.valueOf(-1), model.getCode().getValue());
    }
}
