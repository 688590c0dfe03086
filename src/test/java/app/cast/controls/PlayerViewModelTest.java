package app.cast.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityManager;
import androidx.appcompat.app.AppCompatActivity;
import app.player.Player2;
import app.player.PlaybackState;
import app.player.captions.CaptionKind;
import app.player.captions.CaptionTrack;
import app.player.config.PlayerConfig;
import app.player.event.PlayerEvent;
import app.player.events.ErrorEvent;
import app.player.events.PlaylistLoadedEvent;
import app.playback.error.PlaybackCallback;
import app.player.events.FullscreenEvent;
import app.player.events.TimeEvent;
import app.player.locale.DurationLabels;
import app.player.locale.PlayerStrings;
import app.player.media.MediaItem;
import app.player.media.playlist.MediaItem2;
import app.player2.PlayerController2;
import app.player2.events.sources.AdEventSource;
import app.player2.events.sources.CastEventSource;
import app.player2.events.sources.EventDispatcher;
import app.player2.events.sources.EventHub;
import app.player2.events.sources.FullscreenEventSource;
import app.player2.events.sources.PlaybackEventSource;
import app.player2.events.sources.ViewabilityEventSource;
import app.player2.events.types.FullscreenEventType;
import app.player2.web.WebBridge;
import app.suggestions.NextUpTracker;
import d.p.f.flags.FlagState;
import d.p.f.state.PlayerStateTracker;
import d.p.f.state.StreamType;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import media.engine.core.cast.CastManager;
import media.engine.core.player.events.sources.SeekRangeEventSource;
import media.player.api.core.events.BufferChangeEvent;
import media.player.api.core.events.CaptionsChangedEvent;
import media.player.api.core.events.CaptionsListEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import player.controls.AutoHideController;
import player.controls.SubtitleController;
import sdk.core.impl.player.events.sources.BufferEventSource;
import sdk.core.impl.player.events.sources.CaptionEventSource;
import sdk.core.impl.player.events.sources.VolumeEventSource;
import video.engine.core.player.events.sources.SetupEventSource;
import video.engine.core.player.events.sources.TimeEventSource;
import video.player.sdk.models.captions.TextCue;

/** The control bar's view model, auto-hide around it, the chapter list and the playlist overlay. */
@RunWith(RobolectricTestRunner.class)
public class PlayerViewModelTest {
    private final List<String> calls = new ArrayList<>();
    private AutoHideController autoHider;
    private FlagState flags;
    private PlayerViewModel bar;

    @Before
    public void setUp() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        autoHider = new AutoHideController(host, new Handler(Looper.getMainLooper()), new PlaybackEventSource(), new EventDispatcher(),
                new AdEventSource(), new CastEventSource(), (AccessibilityManager) host.getSystemService(Context.ACCESSIBILITY_SERVICE));
        flags = new FlagState();
        AdDisplayViewModel ads = new AdDisplayViewModel(new EventHub(), new WebBridge(null), new EventDispatcher(), new AdEventSource());
        bar = new PlayerViewModel(new Handler(Looper.getMainLooper()),
                new PlayerStateTracker(new SetupEventSource(), new PlaybackEventSource(), new EventDispatcher(), new AdEventSource()),
                flags, null, null, new CastManager(null), new SetupEventSource(), new PlaybackEventSource(), new EventDispatcher(),
                new VolumeEventSource(), new FullscreenEventSource(), new TimeEventSource(), new CaptionEventSource(), new BufferEventSource(),
                new EventHub(), new WebBridge(null), new AdEventSource(), () -> true, null, null, autoHider, autoHider, null, ads,
                new SeekRangeEventSource(), null, index -> calls.add("captions " + index));
    }

    private static Player2 playerAt(int index, MediaItem2 item) {
        return (Player2) Proxy.newProxyInstance(Player2.class.getClassLoader(), new Class<?>[]{Player2.class},
                (proxy, method, args) -> method.getName().equals("getCurrentIndex") ? index
                        : method.getName().equals("getCurrentItem") ? item : null);
    }

    @Test
    public void timeEventsTellLiveDvrAndVodApartAndBufferFollows() {
        bar.onTime(new TimeEvent(null, 45, -1));
        assertEquals(StreamType.LIVE, bar.getStreamType().getValue());
        assertTrue(bar.getNearLive().getValue());

        bar.onTime(new TimeEvent(null, -30, -120));
        assertTrue(bar.getIsDvr().getValue());
        assertEquals(90.0, bar.getPosition2().getValue(), 0);

        bar.onTime(new TimeEvent(null, 10, 600));
        assertEquals(StreamType.VOD, bar.getStreamType().getValue());
        assertFalse(bar.getNearLive().getValue());
        bar.onBufferChange(new BufferChangeEvent(null, 50, 600));
        assertEquals(300, (int) bar.getBufferPosition().getValue());
    }

    @Test
    public void captionsToggleBetweenOffAndTheFirstTrack() {
        List<CaptionTrack> tracks = List.of(new CaptionTrack.CaptionTrackBuilder().label("Off").build(),
                new CaptionTrack.CaptionTrackBuilder().label("English").kind(CaptionKind.CAPTIONS).build());
        bar.onCaptionsList(new CaptionsListEvent(null, tracks, 0));
        assertTrue(bar.getHasCaptions().getValue());
        assertFalse(bar.getCaptionsEnabled().getValue());

        bar.toggleCaptions();
        bar.onCaptionsChanged(new CaptionsChangedEvent(null, 1));
        assertTrue(bar.getCaptionsEnabled().getValue());
        bar.toggleCaptions();
        assertEquals(List.of("captions 1", "captions 0"), calls);
    }

    @Test
    public void anErrorPinsTheControlsUntilTheNextItem() {
        bar.onError(new ErrorEvent(null, "no source", null, 1));
        assertTrue(bar.getErrorShown().getValue());
        assertTrue(bar.getVisible().getValue());
        assertTrue(autoHider.locked);
        bar.toggleControls();
        assertTrue(bar.getVisible().getValue());

        MediaItem2 next = new MediaItem2("http://127.0.0.1:1/2.mp4", "Lesson 2", null, "m2");
        bar.onPlaylistItem(new PlayerEvent(playerAt(1, next)));
        assertFalse(bar.getErrorShown().getValue());
        assertFalse(bar.getVisible().getValue());
        assertEquals(101, (int) bar.getThumbnailState().getValue());
    }

    @Test
    public void duringAnAdAutoHideLeavesTheControlBarUp() {
        List<String> other = new ArrayList<>();
        autoHider.listeners.add(bar);
        autoHider.listeners.add(new AutoHideController.AutoHideListener() {
            @Override public void show2() { other.add("show"); }
            @Override public void hide2() { other.add("hide"); }
        });
        autoHider.onPlay(null);
        autoHider.setAdPlaying(true);
        assertTrue(bar.getVisible().getValue());
        assertEquals(List.of(), other);

        autoHider.resumeAutoHide();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(List.of("hide"), other);
        assertTrue(bar.getVisible().getValue());

        flags.setEnabled(true);
        bar.setVisible(true);
        assertFalse("the next-up countdown holds the bar down", bar.getVisible().getValue());
    }

    @Test
    public void chapterListFollowsTheChapterCuesAndFullscreen() {
        FullscreenEventSource fullscreen = new FullscreenEventSource();
        SubtitleController chapters = new SubtitleController(null, new EventDispatcher(), new TimeEventSource(), new SetupEventSource(), null);
        ControlsPresenter list = new ControlsPresenter(new EventHub(), fullscreen, chapters, null, null);
        list.attach(new PlayerConfig.PlayerConfigBuilder().build());
        assertTrue(fullscreen.listeners(FullscreenEventType.FULLSCREEN).contains(list));

        List<TextCue> cues = List.of(new TextCue("Intro", 0, 30), new TextCue("Fractions", 30, 300));
        chapters.cues.setValue(cues);
        assertEquals(cues, list.getChapters().getValue());
        list.toggleVisible();
        assertTrue(list.getVisible().getValue());
        assertTrue(list.showControls.getValue());
        list.toggleVisible();
        assertFalse(list.showControls.getValue());
        list.onFullscreen(new FullscreenEvent(null, true));
        assertTrue(list.getFullscreenState().getValue());
        list.detach();
        assertTrue(fullscreen.listeners(FullscreenEventType.FULLSCREEN).isEmpty());
    }

    @Test
    public void playlistOverlayListsTheSetupTracksAndFollowsTheItem() {
        DurationLabels labels = new PlayerStrings(RuntimeEnvironment.getApplication());
        NextUpTracker session = new NextUpTracker() {
            @Override public void trackShown(String reason, String placement, int index, List<MediaItem2> window, boolean autoplay, int seconds) { }
            @Override public void trackClicked(String placement, int index, List<MediaItem2> window, MediaItem2 item, boolean autoplay) { }
            @Override public void sendAdvance(boolean advanced, String reason) { calls.add("advance " + reason); }
            @Override public void notifyItemsShown(List<MediaItem2> items) { }
        };
        PlayerController2 state = new PlayerController2() {
            @Override public PlaybackState getPlaybackState() { return PlaybackState.IDLE; }
            @Override public boolean isAutoPlay() { return false; }
            @Override public void setAutoPlay(boolean autoPlay) { }
        };
        List<Boolean> overlaid = new ArrayList<>();
        NextUpViewModel2 overlay = new NextUpViewModel2(labels, flags, new EventHub(), new EventDispatcher(), new ViewabilityEventSource(),
                new PlaybackEventSource(), new FullscreenEventSource(), null, null, state, List.of(overlaid::add), session);
        overlay.attach(new PlayerConfig.PlayerConfigBuilder().setTracks(List.of(
                new MediaItem.MediaItemBuilder().url("http://127.0.0.1:1/1.m3u8").label("Lesson 1").build(),
                new MediaItem.MediaItemBuilder().url("http://127.0.0.1:1/2.m3u8").label("Lesson 2").build())).setMaxBitrate(800000).build());
        assertEquals(0, (int) overlay.getIndexLive().getValue());
        overlaid.clear();
        List<MediaItem2> items = overlay.getItemsLive().getValue();
        assertEquals(2, items.size());
        assertEquals("http://127.0.0.1:1/2.m3u8", items.get(1).getFile());
        assertEquals("Lesson 2", items.get(1).getTitle());

        overlay.onPlaylistItem(new PlayerEvent(playerAt(1, items.get(1))));
        assertEquals(1, (int) overlay.getIndexLive().getValue());
        assertEquals(List.of(false), overlaid);
        assertEquals("Next up", overlay.getTitleLive().getValue());
        overlay.onUserInteraction();
        assertEquals(List.of("advance interaction"), calls);
    }

    @Test
    public void nextUpCountsDownToThePlaylistSuccessorAndPlaysIt() {
        List<String> tracked = new ArrayList<>();
        NextUpTracker tracker = new NextUpTracker() {
            @Override public void trackShown(String reason, String placement, int index, List<MediaItem2> window, boolean autoplay, int seconds) { }
            @Override public void trackClicked(String placement, int index, List<MediaItem2> window, MediaItem2 item, boolean autoplay) {
                tracked.add(placement + " " + index + " " + item.getTitle());
            }
            @Override public void sendAdvance(boolean advanced, String reason) { }
            @Override public void notifyItemsShown(List<MediaItem2> items) { }
        };
        PlaybackCallback navigator = new PlaybackCallback() {
            @Override public void playlistItem(int index) { calls.add("play item " + index); }
            @Override public void next() { calls.add("next"); }
        };
        NextUpViewModel nextUp = new NextUpViewModel(new EventHub(), new EventDispatcher(), new TimeEventSource(), new ViewabilityEventSource(),
                null, navigator, tracker, flags);
        nextUp.attach(new PlayerConfig.PlayerConfigBuilder().build());
        List<MediaItem2> lessons = List.of(new MediaItem2("http://127.0.0.1:1/1.mp4", "Lesson 1", "1.jpg", "m1"),
                new MediaItem2("http://127.0.0.1:1/2.mp4", "Lesson 2", "2.jpg", "m2"));
        nextUp.onPlaylistLoaded(new PlaylistLoadedEvent(null, lessons));
        nextUp.onItemChanged(new PlayerEvent(playerAt(0, lessons.get(0))));
        assertEquals("Lesson 2", nextUp.getTitle().getValue());

        nextUp.onTime(new TimeEvent(null, 100, 120));
        assertFalse(nextUp.getVisible().getValue());
        nextUp.onTime(new TimeEvent(null, 110.6, 120));
        assertTrue(nextUp.getVisible().getValue());
        assertEquals(9, (int) nextUp.getSecondsData().getValue());

        nextUp.playNext();
        assertEquals(List.of("play item 1"), calls);
        assertEquals(List.of("nextup 1 Lesson 2"), tracked);
        assertFalse(nextUp.getVisible().getValue());
    }
}
