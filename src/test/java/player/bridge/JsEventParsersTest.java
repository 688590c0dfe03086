package player.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.player.event.ClickEvent;
import app.player.event.MuteEvent;
import app.player.event.PlaylistOpenEvent;
import app.player.event.PlaylistPlayEvent;
import app.player.event.QualityLevelsEvent;
import app.player.event.ViewableEvent;
import app.player.event.VisualQualityEvent;
import app.player.events.FullscreenEvent;
import app.player.events.TimeEvent;
import app.player2.events.types.FullscreenEventType;
import app.player2.types.ClickEventType;
import app.player2.types.PlaylistEventType;
import app.player2.types.QualityEventType;
import app.player2.types.ViewableEventType;
import app.serialization.PlaylistItemParser;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import player.bridge.events.ClickEventParser;
import player.bridge.events.FullscreenEventParser;
import player.bridge.events.PlaylistEventParser;
import player.bridge.events.QualityEventParser;
import player.bridge.events.SeekEventParser;
import player.bridge.events.ViewableEventParser;
import player.bridge.events.VolumeEventParser;
import sdk.core.impl.player.events.types.SeekEventType;
import sdk.core.impl.player.events.types.VolumeEventType;

/** The parsers that turn the script's JSON events into typed events. */
@RunWith(RobolectricTestRunner.class)
public class JsEventParsersTest {
    private static JSONObject json(String s) throws JSONException {
        return new JSONObject(s);
    }

    @Test
    public void clickReadsMethodAndOpenCarriesNothing() throws Exception {
        ClickEvent click = (ClickEvent) new ClickEventParser().parse(ClickEventType.CLICK, json("{method:'interaction'}"));
        assertEquals("interaction", click.method);
        assertTrue(new ClickEventParser().parse(ClickEventType.OPEN, json("{}")) instanceof app.player.event.OpenEvent);
    }

    @Test
    public void fullscreenDefaultsToFalse() throws Exception {
        assertTrue(((FullscreenEvent) new FullscreenEventParser().parse(FullscreenEventType.FULLSCREEN, json("{fullscreen:true}"))).isFullscreen());
        assertFalse(((FullscreenEvent) new FullscreenEventParser().parse(FullscreenEventType.FULLSCREEN, json("{}"))).isFullscreen());
    }

    @Test
    public void playlistOpenAndPlayReadItems() throws Exception {
        PlaylistEventParser parser = new PlaylistEventParser(new PlaylistItemParser());
        PlaylistOpenEvent open = (PlaylistOpenEvent) parser.parse(PlaylistEventType.OPEN,
                json("{method:'complete',items:[{file:'a.m3u8',title:'One'},{file:'b.mp4',title:'Two'}]}"));
        assertEquals(2, open.items.size());
        assertEquals("Two", open.items.get(1).getTitle());
        PlaylistPlayEvent play = (PlaylistPlayEvent) parser.parse(PlaylistEventType.PLAY, json("{item:{file:'b.mp4'},position:1}"));
        assertEquals("b.mp4", play.item.getFile());
        assertTrue(play.auto);
        assertEquals(1, play.position);
    }

    @Test(expected = JSONException.class)
    public void playlistPlayWithoutItemFails() throws Exception {
        new PlaylistEventParser(new PlaylistItemParser()).parse(PlaylistEventType.PLAY, json("{}"));
    }

    @Test
    public void qualityLevelsAndVisualQuality() throws Exception {
        QualityEventParser parser = new QualityEventParser();
        QualityLevelsEvent levels = (QualityLevelsEvent) parser.parse(QualityEventType.LEVELS,
                json("{levels:[{label:'720p',bitrate:2500000},{label:'Auto',bitrate:0,index:0}]}"));
        assertEquals(-1, levels.currentQuality);
        assertEquals(2500000, levels.levels().get(0).getKey());
        assertEquals(-1, levels.levels().get(0).index());
        VisualQualityEvent visual = (VisualQualityEvent) parser.parse(QualityEventType.VISUAL_QUALITY,
                json("{mode:'MANUAL',reason:'initial choice',level:{bitrate:800}}"));
        assertEquals(VisualQualityEvent.Mode.MANUAL, visual.mode);
        assertEquals(VisualQualityEvent.Reason.INITIAL, visual.reason);
        assertEquals(800, visual.level.getKey());
    }

    @Test
    public void timeReadsPositionAndDuration() throws Exception {
        TimeEvent time = (TimeEvent) new SeekEventParser().parse(SeekEventType.TIME, json("{position:12.5,duration:60}"));
        assertEquals(12.5, time.getPosition(), 0);
        assertEquals(60, time.getDuration(), 0);
    }

    @Test
    public void viewableAndMute() throws Exception {
        assertTrue(((ViewableEvent) new ViewableEventParser().parse(ViewableEventType.VIEWABLE, json("{viewable:1}"))).viewable);
        assertFalse(((ViewableEvent) new ViewableEventParser().parse(ViewableEventType.VIEWABLE, json("{}"))).viewable);
        assertTrue(((MuteEvent) new VolumeEventParser().parse(VolumeEventType.MUTE, json("{mute:true}"))).mute);
    }

    @Test(expected = JSONException.class)
    public void volumeWithoutValueFails() throws Exception {
        assertNull(new VolumeEventParser().parse(VolumeEventType.VOLUME, json("{}")));
    }
}
