/*
 * Maps player text Formats to CaptionTrack values and back, and builds the subtitle configuration
 * for sideloaded files. Sideloaded tracks make a round trip: toSideloadId serializes a track to
 * JSON behind the "SIDELOADED" prefix, and that string becomes the track id of its media source.
 * toCaptionTrack later sees the prefix on the Format id and parses the track back. The static
 * codec is shared by both directions, and the default flag travels as SELECTION_FLAG_AUTOSELECT.
 */
package app.subtitles;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.util.MimeTypes;

import app.player.LanguageLabels;
import app.player.captions.CaptionKind;
import app.player.captions.CaptionTrack;
import player.bridge.CaptionTrackSerializer;

import org.json.JSONException;

/**
 * Converts between ExoPlayer text formats and CaptionTrack, and builds the subtitle
 * configuration used for sideloaded tracks.
 */
public final class SideloadSubtitles {

    /**
     * Wraps a text Format in a CaptionTrack. Sideloaded formats carry the serialized track
     * in their id after the "SIDELOADED" prefix.
     */
    public static CaptionTrack toCaptionTrack(Format format, String defaultLabel) {
        // Callers such as loadTracks skip a null result, so formats without a sample MIME type
        // never become list entries.
        if (format == null || format.sampleMimeType == null) {
            return null;
        }

        boolean sideloaded = format.id != null && format.id.startsWith("SIDELOADED");

        if (!sideloaded) {
            String label = format.label != null ? format.label : LanguageLabels.forLanguage(format.language, defaultLabel);

            // Prefer the label embedded in the id when it extends the resolved one
            if (format.id != null && format.id.contains(":")) {
                // The -1 limit keeps empty pieces, and index 1 is the text between the first and
                // second colon; for id "3:English CC" with label "English", the label becomes
                // "English CC".
                String trackLabel = format.id.split(":", -1)[1];


                if (trackLabel.contains(label)) {
                    label = trackLabel;
                }
            }

            // Default only when the flags equal AUTOSELECT exactly, so a format with DEFAULT and
            // AUTOSELECT both set is not default here.
            return new CaptionTrack.CaptionTrackBuilder()
                .defaultTrack(format.selectionFlags == C.SELECTION_FLAG_AUTOSELECT)
                .kind(CaptionKind.CAPTIONS)
                .file(format.id)
                .label(label)
                .build();
        }

        // What remains is the JSON written by toSideloadId.
        String id = format.id.substring("SIDELOADED".length());

        try {
            CaptionTrack track = codec.fromString(id);
            // A serialized track without a label gets defaultLabel through a copy builder, not by
            // changing the parsed track.
            if (track.getLabel() == null) {
                track = new CaptionTrack.CaptionTrackBuilder(track).label(defaultLabel).build();
            }

            return track;

        } catch (JSONException e) {
            // A parse failure is logged and ends in the null return below.
            e.printStackTrace();
        }
        return null;
    }

    public static CaptionTrack toAssetUri(CaptionTrack track) {
        String url = track.getFile();
        if (!url.startsWith("/") && !url.contains("//")) {
            return new CaptionTrack.CaptionTrackBuilder(track).file("asset:///" + url).build();
        }
        return track;
    }

    public static boolean isClosedCaption(Format format) {
        if (format == null ||
                format.sampleMimeType == null) {
            return false;
        }
        // Only the CEA-608 and CEA-708 MIME types count as closed captions.
        return format.sampleMimeType.equals("application/cea-608") ||
                format.sampleMimeType.equals("application/cea-708");
    }

    public static MediaItem.SubtitleConfiguration toSubtitleConfiguration(CaptionTrack track) {
        MediaItem.SubtitleConfiguration.Builder builder = new MediaItem.SubtitleConfiguration.Builder(Uri.parse(track.getFile()));

        String mimeType = "";

        String url = track.getFile();

        // Matching is by substring, in order, and the first hit wins, so "a.vtt.srt" is typed as
        // VTT; a file matching none keeps mimeType as set above.
        if (url != null && !url.isEmpty()) {
            if (url.contains(".vtt")) {
                mimeType = MimeTypes.TEXT_VTT;

            } else if (url.contains(".srt")
                    || url.contains(".txt")) {
                mimeType = MimeTypes.APPLICATION_SUBRIP;

            } else if (url.contains(".xml")
                    || url.contains(".dfxp")) {
                mimeType = MimeTypes.APPLICATION_TTML;
            }
        }
        // Default tracks get AUTOSELECT, which toCaptionTrack reads back as default. Other tracks
        // get no selection flags. Language is always null.
        return builder.setMimeType(mimeType).setSelectionFlags(track.isDefault() ? C.SELECTION_FLAG_AUTOSELECT : 0).setLabel(track.getLabel()).setLanguage(null).build();
    }

    private static final CaptionTrackSerializer codec = new CaptionTrackSerializer();

    public static String toSideloadId(CaptionTrack track) {
        // The prefix must stay equal to the one toCaptionTrack tests and strips.
        String id = "SIDELOADED" + codec.toJson(track);
        return id;
    }


}
