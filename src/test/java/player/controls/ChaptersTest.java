package player.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import app.player.Player2;
import app.player.captions.CaptionKind;
import app.player.captions.CaptionTrack;
import app.player.events.TimeEvent;
import app.player.event.PlayerEvent;
import app.player.media.playlist.MediaItem2;
import app.player2.events.sources.EventDispatcher;
import app.player2.events.types.EventType;
import com.android.volley.ExecutorDelivery;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import video.engine.core.player.events.sources.SetupEventSource;
import video.engine.core.player.events.sources.TimeEventSource;
import video.player.sdk.models.captions.TextCue;

/** Chapters: the WebVTT parser and the controller that loads an item's chapter track and follows playback. */
@RunWith(RobolectricTestRunner.class)
public class ChaptersTest {
    private static final String VTT = "WEBVTT\n\nNOTE chapters of a lesson\n\n"
            + "00:00:10.000 --> 00:01:00.000\nTheory\n\n"
            + "00:00:00.000 --> 00:00:10.000\nIntro\n\n"
            + "00:01:00.000 --> 00:02:30.500\nExercises\n";

    @Test
    public void parsesAndSortsCues() {
        List<TextCue> cues = new WebvttCueParser2().parse(VTT.getBytes(StandardCharsets.UTF_8));
        assertEquals(3, cues.size());
        assertEquals("Intro", cues.get(0).getText());
        assertEquals(60, cues.get(2).getStart());
        assertEquals(150, cues.get(2).getEnd());
        assertTrue(new WebvttCueParser2().parse("not a vtt".getBytes(StandardCharsets.UTF_8)).isEmpty());
    }

    @Test
    public void loadsTheChapterTrackAndShowsTheCurrentChapter() throws Exception {
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        RequestQueue queue = new RequestQueue(new NoCache(), request -> {
            asked.add(request.getUrl());
            return new NetworkResponse(VTT.getBytes(StandardCharsets.UTF_8));
        }, 1, new ExecutorDelivery(new Handler(Looper.getMainLooper())));
        queue.start();
        EventDispatcher playlist = new EventDispatcher();
        SubtitleController controller = new SubtitleController(queue, playlist, new TimeEventSource(),
                new SetupEventSource(), new WebvttCueParser2());
        assertTrue(playlist.listeners(EventType.PLAYLIST_ITEM).contains(controller));

        CaptionTrack chapters = new CaptionTrack.CaptionTrackBuilder().file("//cdn.example/ch.vtt").kind(CaptionKind.CHAPTERS).build();
        MediaItem2 item = new MediaItem2("v.m3u8", "Lesson", null, "m1", List.of(chapters));
        Player2 player = (Player2) Proxy.newProxyInstance(Player2.class.getClassLoader(), new Class[]{Player2.class},
                (p, m, a) -> m.getName().equals("getCurrentItem") ? item : null);
        controller.onPlaylistItem(new PlayerEvent(player));
        for (int i = 0; i < 200 && controller.cues.getValue().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("https://cdn.example/ch.vtt"), asked);
        assertEquals(3, controller.cues.getValue().size());

        controller.onTime(new TimeEvent(player, 75, 150));
        assertEquals("Exercises", controller.text.getValue());
        assertTrue(controller.visible.getValue());
        controller.onTime(new TimeEvent(player, 200, 150));
        assertFalse(controller.visible.getValue());
        queue.stop();
    }
}
