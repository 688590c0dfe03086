/*
 * Keeps the caption choices shown to the user and maps them to player track groups. loadTracks
 * turns each text Format into a CaptionTrack, drops null results and duplicates, and puts an "off"
 * entry first. It records each list position against the format's index. selectTrack reads that
 * map to choose a group for renderer index 2, or disables it for entry 0, then reports the new
 * position to the listener.
 */
package app.subtitles;

import androidx.collection.SparseArrayCompat;

import com.google.android.exoplayer2.Format;

import app.player.captions.CaptionKind;
import app.player.captions.CaptionTrack;
import app.player2.selection.SelectionListener;
import app.playback.error.PlaybackEngine;
import app.player.locale.DurationLabels;

import java.util.ArrayList;
import java.util.List;

public final class SubtitleTracks {

    private final DurationLabels labels;

    public PlaybackEngine playerControl;

    public final List<CaptionTrack> tracks;

    public SelectionListener selectionListener;

    /**
     * Keys are positions in tracks and values are indices into the formats given to loadTracks;
     * position 0 has no entry.
     */
    private SparseArrayCompat<Integer> trackIndexMap;

    public int selectedGroupIndex = -1;

    // Index of the selected entry in tracks; 0 is the "off" entry
    public int currentPosition = 0;

    private int captionFormatIndex = -1;

    public SubtitleTracks(DurationLabels labels, PlaybackEngine player, SelectionListener listener) {
        this.playerControl = player;
        this.selectionListener = listener;
        tracks = new ArrayList<>();
        trackIndexMap = new SparseArrayCompat<>();
        this.labels = labels;
    }

    public final void selectTrack(int index) {
        if (index >= 0 && index < tracks.size()) {
            currentPosition = index;

            // Choosing "off" pauses playback and passes -1 as the group.
            if (index == 0) {
                playerControl.pause();
                playerControl.selectTrack(2, -1);

            } else {
                // A position with no mapping yields -1.
                selectedGroupIndex = trackIndexMap.get(index, -1);

                playerControl.selectTrack(2, selectedGroupIndex);
                playerControl.play();
            }

            // An index out of range changes nothing and notifies no one.
            selectionListener.onSelectionChanged(currentPosition);
        }
    }

    public final void loadTracks(List<Format> trackFormats) {

        String disabledValue = labels.getOffText();
        String defValue = labels.getUnknownCcText();

        for (int i = 0; i < trackFormats.size(); i++) {
            Format format = trackFormats.get(i);

            CaptionTrack track = SideloadSubtitles.toCaptionTrack(format, defValue);

            // Duplicates are found with tracks.contains, so CaptionTrack equality decides. The
            // list is never cleared, and repeated calls keep adding new tracks.
            if (track != null && !tracks.contains(track)) {
                boolean isDefault = track.isDefault();

                if (SideloadSubtitles.isClosedCaption(format)) {
                    captionFormatIndex = i;
                }

                // The "off" entry is added only before the first real track, so a load yielding no
                // tracks leaves the list empty.
                if (tracks.isEmpty()) {
                    tracks.add(new CaptionTrack.CaptionTrackBuilder()
                            .file("off")
                            .kind(CaptionKind.CAPTIONS)
                            .label(disabledValue)
                            .defaultTrack(false).build());
                }

                tracks.add(track);
                int pos = tracks.size() - 1;

                // For three formats where the second yields null, the list is off, format 0,
                // format 2 and the map is {1→0, 2→2}.
                trackIndexMap.put(pos, i);

                // When several tracks are default, the last one wins.
                if (isDefault) {
                    currentPosition = pos;
                    selectedGroupIndex = i;
                }
            }
        }
    }
}
