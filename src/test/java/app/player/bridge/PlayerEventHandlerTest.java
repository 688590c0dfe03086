package app.player.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import app.player.event.MetaEvent;
import app.player.event.PlayerEvent;
import app.player2.bridge.EventObserver;
import app.player2.types.MetaEventType;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import player.bridge.js.MetaBridge;
import sdk.api.model.player.media.metadata.EventMessageMetadata;
import sdk.api.model.player.media.metadata.Id3Metadata;

/** Timed metadata of the stream: event messages go to the ads, ID3 frames to the page's meta event. */
@RunWith(RobolectricTestRunner.class)
public class PlayerEventHandlerTest {
    @Test
    public void timedMetadataIsSplitIntoEventMessagesAndId3Frames() throws Exception {
        Handler handler = new Handler(Looper.getMainLooper());
        List<PlayerEvent> metaEvents = new ArrayList<>();
        @SuppressWarnings("unchecked")
        EventObserver<MetaEventType>[] observers = new EventObserver[] {(type, event) -> metaEvents.add(event)};
        MetaBridge meta = new MetaBridge(handler, handler, new WebView(RuntimeEnvironment.getApplication()), "meta", null, observers);
        List<Object> dispatched = new ArrayList<>();
        List<EventMessage> adMessages = new ArrayList<>();
        PlayerEventHandler events = new PlayerEventHandler(null, null, meta, adMessages::addAll, "p1", null, dispatched::add);

        EventMessage cue = new EventMessage("urn:scte:scte35:2013:bin", "1", 30000, 7, new byte[] {1});
        TextInformationFrame title = new TextInformationFrame("TIT2", null, List.of("Lesson 1"));
        events.onMetadata(new Metadata(cue, title));
        events.onMetadata(new Metadata());

        assertEquals(List.of(cue), adMessages);
        assertEquals(2, dispatched.size());
        assertEquals(List.of(cue), ((EventMessageMetadata) dispatched.get(0)).messages);
        assertEquals(List.of(title), ((Id3Metadata) dispatched.get(1)).frames);
        assertEquals(1, metaEvents.size());
        JSONObject frame = ((MetaEvent) metaEvents.get(0)).metadata.getJSONArray("id3").getJSONObject(0);
        assertEquals("TIT2", frame.getString("id"));
        assertTrue(frame.getString("value"), frame.getString("value").contains("Lesson 1"));
    }
}
