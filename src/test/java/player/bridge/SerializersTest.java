package player.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.player.captions.CaptionKind;
import app.player.captions.CaptionTrack;
import app.player.core.api.model.ads.stream.AdConfig;
import app.player.core.api.model.audio.AudioTrack2;
import app.player.core.api.model.cues.Cue2;
import app.player.core.api.model.media.MediaSource2;
import app.player.core.api.model.media.MessagePayload;
import app.player.core.api.model.media.SourceType;
import app.player.media.playlist.MediaItem2;
import app.serialization.MediaItemSerializer;
import app.player.bridge.ads.request.model.AdRequestConfig;
import app.sdk.internal.context.PlayerContext;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The serializers that carry the player's models to and from the page's JSON. */
@RunWith(RobolectricTestRunner.class)
public class SerializersTest {
    @Test
    public void adConfigPicksAssetKeyOrVideoAndCms() throws Exception {
        AdConfigSerializer s = new AdConfigSerializer();
        AdConfig live = s.fromString("{assetKey:'k1',streamType:'dash',adTagParameters:{a:'1'}}");
        assertEquals(AdConfig.AdStreamType.DASH, live.getStreamType());
        assertEquals("1", live.getAdTagParameters().get("a"));
        AdConfig vod = s.fromString("{videoId:'v',cmsId:'c'}");
        assertEquals(AdConfig.AdStreamType.HLS, vod.getStreamType());
        assertEquals("c", s.toJson(vod).getString("cmsId"));
        assertNull(s.fromString("{videoId:'v'}"));
    }

    @Test
    public void adRequestConfigRoundTrips() throws Exception {
        AdRequestConfigSerializer s = new AdRequestConfigSerializer();
        AdRequestConfig c = s.fromString("{sessionId:'s',maxRedirects:4,isDebugMode:true}");
        JSONObject back = s.toJson(c);
        assertEquals(4, back.getInt("maxRedirects"));
        assertTrue(back.getBoolean("isDebugMode"));
        assertNull(s.fromJson(null));
    }

    @Test
    public void audioTracksReadTheirFlags() throws Exception {
        List<AudioTrack2> tracks = new AudioTrackSerializer().listFromString("[{name:'English',language:'en',groupid:'aac',defaulttrack:true}]");
        assertTrue(tracks.get(0).isDefaultTrack());
        assertFalse(tracks.get(0).isAutoSelect());
        assertEquals("aac", new AudioTrackSerializer().toJson(tracks.get(0)).getString("groupid"));
    }

    @Test
    public void captionTracksTakeFileAsIdAndKnownKinds() throws Exception {
        CaptionTrackSerializer s = new CaptionTrackSerializer();
        List<CaptionTrack> tracks = s.listFromString("{tracks:[{file:'en.vtt',kind:'chapters',label:'Chapters'},{file:'x.vtt',kind:'odd'}]}");
        assertEquals("en.vtt", tracks.get(0).getFile());
        assertEquals(CaptionKind.CHAPTERS, tracks.get(0).getKind());
        assertNull(tracks.get(1).getKind());
        assertEquals("chapters", s.toJson(tracks.get(0)).getString("kind"));
    }

    @Test
    public void cuesKeepTheirEnd() throws Exception {
        Cue2 cue = new CueSerializer().listFromString("[{begin:'10',end:'20',text:'Intro'}]").get(0);
        assertEquals("10", cue.getBegin());
        assertEquals("20", cue.getEnd());
        assertEquals("Intro", new CueSerializer().toJson(cue).getString("text"));
    }

    @Test
    public void localizedErrorsUseTheLocaleAndStrings() throws Exception {
        JSONObject json = new LocalizedErrorsSerializer().toJson(new PlayerContext(RuntimeEnvironment.getApplication()));
        JSONObject errors = json.getJSONObject("en").getJSONObject("errors");
        assertEquals("This video cannot be played.", errors.getString("cantPlayVideo"));
    }

    @Test
    public void mediaSourcesFindTheirTypeAndHeaders() throws Exception {
        MediaSourceSerializer s = new MediaSourceSerializer();
        List<MediaSource2> list = s.listFromString("[{file:'https://h/v/master.m3u8?t=1',httpheaders:{Auth:'x'}},{file:'https://h/v.mpd',type:'mp4'}]");
        assertEquals(SourceType.HLS, list.get(0).getType());
        assertEquals("x", list.get(0).getHttpHeaders().get("Auth"));
        assertEquals(SourceType.MP4, list.get(1).getType());
        assertEquals("mp4", s.toJson(list.get(1)).getString("type"));
    }

    @Test
    public void playlistItemsKeepTheirTracksAndHeaders() throws Exception {
        MediaItemSerializer s = MediaItemSerializer.getInstance();
        MediaItem2 item = s.parse(s.serialize(s.parse("{file:'a.m3u8',tracks:[{file:'en.vtt',kind:'captions',label:'English'}],httpheaders:{Auth:'x'}}")).toString());
        assertEquals("en.vtt", item.getTracks().get(0).getFile());
        assertEquals(CaptionKind.CAPTIONS, item.getTracks().get(0).getKind());
        assertEquals("x", item.httpHeaders.get("Auth"));
    }

    @Test
    public void timedMarkersRoundTrip() throws Exception {
        MessagePayload m = new TimedMarkerSerializer().fromString("{id:3,startTime:1.5,endTime:4}");
        assertEquals(3, m.getId());
        assertEquals(4, new TimedMarkerSerializer().toJson(m).getDouble("endTime"), 0);
    }
}
