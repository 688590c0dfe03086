package sdk.api.model.player.media.metadata;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;

import java.util.List;

/** The ID3 frames of one metadata batch. */
public class Id3Metadata {
    public final List<Id3Frame> frames;

    public Id3Metadata(List<Id3Frame> frames) {
        this.frames = frames;
    }
}
