/*
 * Builds one MergingMediaSource that plays the main media together with each sideloaded subtitle
 * file. Each track with a file gets a data source factory, has a relative path rewritten to an
 * asset URI, becomes a SubtitleConfiguration, and is wrapped in a SingleSampleMediaSource. The
 * sideload id is set as the track id of that source, so toCaptionTrack can rebuild the
 * CaptionTrack from the Format the player later reports.
 */
package app.subtitles;

import android.content.Context;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import app.playback.error.UserAgents;
import app.player.captions.CaptionTrack;

import java.util.ArrayList;
import java.util.List;

public final class SubtitleMediaSources {

    public static MergingMediaSource mergeWithSubtitles(Context context, MediaSource mediaSource, List<CaptionTrack> subtitleTracks) {
        MergingMediaSource mergingMediaSource = null;
        // A null or empty list returns null, so callers must handle null; if every track is
        // skipped, the merge holds only the main source.
        if (subtitleTracks != null && !subtitleTracks.isEmpty()) {

            List<MediaSource> mediaSourceList = new ArrayList<>();
            // The main source goes first, ahead of every subtitle source.
            mediaSourceList.add(mediaSource);

            for (int i = 0; i < subtitleTracks.size(); i++) {
                CaptionTrack track = subtitleTracks.get(i);

                if (track.getFile() == null || track.getFile().isEmpty()) {
                    continue;
                }

                DataSource.Factory dataSourceFactory;

                // The prefix test also matches "https"; other paths, including asset URIs, use the
                // default factory.
                if (track.getFile().startsWith("http")) {
                    dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent(UserAgents.buildUserAgent(context));
                } else {
                    dataSourceFactory = new DefaultDataSourceFactory(context, UserAgents.buildUserAgent(context));
                }

                // Relative paths are loaded as assets
                track = SideloadSubtitles.toAssetUri(track);

                MediaItem.SubtitleConfiguration subtitleConfiguration = SideloadSubtitles.toSubtitleConfiguration(track);
                // The id is built after the asset rewrite, so the serialized track carries the
                // asset URI.
                String sideloadedId = SideloadSubtitles.toSideloadId(track);

                // C.TIME_UNSET leaves the duration of the subtitle sample unset.
                SingleSampleMediaSource sideloadedSource = new SingleSampleMediaSource.Factory(dataSourceFactory).setTrackId(sideloadedId).createMediaSource(subtitleConfiguration, C.TIME_UNSET);

                mediaSourceList.add(sideloadedSource);
            }

            mergingMediaSource = new MergingMediaSource(mediaSourceList.toArray(new MediaSource[0]));
        }

        return mergingMediaSource;
    }
}
