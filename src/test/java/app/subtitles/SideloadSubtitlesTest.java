package app.subtitles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.player.captions.CaptionKind;
import app.player.captions.CaptionTrack;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.util.MimeTypes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sideloaded subtitle tracks: to the engine's configuration and back from the formats it reports. */
@RunWith(RobolectricTestRunner.class)
public class SideloadSubtitlesTest {
    @Test
    public void aSideloadedTrackRoundTripsThroughItsFormatId() {
        CaptionTrack track = new CaptionTrack.CaptionTrackBuilder().file("https://cdn.example/hi.vtt")
                .kind(CaptionKind.CAPTIONS).label("Hindi").defaultTrack(true).build();
        MediaItem.SubtitleConfiguration config = SideloadSubtitles.toSubtitleConfiguration(track);
        assertEquals(MimeTypes.TEXT_VTT, config.mimeType);
        assertEquals(C.SELECTION_FLAG_AUTOSELECT, config.selectionFlags);
        Format format = new Format.Builder().setId(SideloadSubtitles.toSideloadId(track))
                .setSampleMimeType(MimeTypes.TEXT_VTT).build();
        CaptionTrack back = SideloadSubtitles.toCaptionTrack(format, "Unknown");
        assertEquals("https://cdn.example/hi.vtt", back.getFile());
        assertEquals("Hindi", back.getLabel());
        assertTrue(back.isDefault());
    }

    @Test
    public void anInStreamTrackIsLabelledFromItsLanguage() {
        Format format = new Format.Builder().setId("3").setLanguage("fr").setSampleMimeType(MimeTypes.APPLICATION_CEA608).build();
        CaptionTrack track = SideloadSubtitles.toCaptionTrack(format, "Unknown");
        assertEquals("French", track.getLabel());
        assertFalse(track.isDefault());
        assertTrue(SideloadSubtitles.isClosedCaption(format));
        assertEquals("asset:///subs/en.srt", SideloadSubtitles.toAssetUri(
                new CaptionTrack.CaptionTrackBuilder().file("subs/en.srt").build()).getFile());
    }
}
