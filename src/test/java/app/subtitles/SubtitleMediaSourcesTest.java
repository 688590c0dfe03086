package app.subtitles;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.player.captions.CaptionKind;
import app.player.captions.CaptionTrack;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sideloaded subtitles join the item's media source, one source per track with a file. */
@RunWith(RobolectricTestRunner.class)
public class SubtitleMediaSourcesTest {
    @Test
    public void mergesTracksWithTheMediaSource() {
        Context context = RuntimeEnvironment.getApplication();
        MediaSource video = new ProgressiveMediaSource.Factory(new DefaultDataSource.Factory(context))
                .createMediaSource(MediaItem.fromUri("https://cdn.example/v.mp4"));
        CaptionTrack remote = new CaptionTrack.CaptionTrackBuilder().file("https://cdn.example/en.vtt").kind(CaptionKind.CAPTIONS).build();
        CaptionTrack bundled = new CaptionTrack.CaptionTrackBuilder().file("subs/hi.srt").kind(CaptionKind.CAPTIONS).build();
        MergingMediaSource merged = SubtitleMediaSources.mergeWithSubtitles(context, video, List.of(remote, bundled));
        assertNotNull(merged);
        assertTrue(merged.getMediaItem().localConfiguration.uri.toString().endsWith("v.mp4"));
        assertNull(SubtitleMediaSources.mergeWithSubtitles(context, video, List.of()));
    }
}
