package app.thumbnails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import app.player.Player2;
import app.player.captions.CaptionKind;
import app.player.captions.CaptionTrack;
import app.player.event.PlayerEvent;
import app.player.media.playlist.MediaItem2;
import app.player2.events.sources.EventDispatcher;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Seek-bar thumbnails: the item's VTT sprite track is loaded, parsed and its sprite cut per cue. */
@RunWith(RobolectricTestRunner.class)
public class ThumbnailProviderTest {
    private static final String VTT = "WEBVTT\n\n00:00.000 --> 00:10.000\nsprite.png#xywh=0,0,160,90\n\n"
            + "00:10.000 --> 00:20.000\nsprite.png#xywh=160,0,160,90\n";

    @Test
    public void parsesSpriteCues() {
        List<ThumbnailCue> cues = new ArrayList<>();
        VttParser.parseCues(VTT, "https://cdn.example/thumbs/t.vtt", cues);
        assertEquals(2, cues.size());
        assertEquals("https://cdn.example/thumbs/sprite.png", cues.get(1).imagePath);
        assertEquals(160, cues.get(1).region.x);
        assertEquals(10.0, cues.get(1).start, 0);
    }

    @Test
    public void loadsTheTrackAndCutsTheSprite() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(320, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/thumbs/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().endsWith(".vtt") ? VTT.getBytes(StandardCharsets.UTF_8) : png.toByteArray();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/thumbs/t.vtt";
            CaptionTrack track = new CaptionTrack.CaptionTrackBuilder().file(url).kind(CaptionKind.THUMBNAILS).build();
            MediaItem2 item = new MediaItem2("v.m3u8", "Lesson", null, "m1", List.of(track));
            Player2 player = (Player2) Proxy.newProxyInstance(Player2.class.getClassLoader(), new Class[]{Player2.class},
                    (p, m, a) -> m.getName().equals("getCurrentItem") ? item : null);
            ThumbnailProvider provider = new ThumbnailProvider(RuntimeEnvironment.getApplication(), new EventDispatcher());
            provider.onContentUpdated(new PlayerEvent(player));
            for (int i = 0; i < 300 && ThumbnailProvider.getBitmapCache(provider).isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(2, ThumbnailProvider.getCues(provider).size());
            Bitmap thumb = provider.getThumbnailAt(15);
            assertEquals(160, thumb.getWidth());
            assertEquals(90, thumb.getHeight());
            assertNull(provider.getThumbnailAt(25));
            assertTrue(ThumbnailProvider.getBitmapCache(provider).containsKey(url.replace("t.vtt", "sprite.png")));
        } finally {
            server.stop(0);
        }
    }
}
