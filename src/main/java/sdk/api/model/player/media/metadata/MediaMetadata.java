package sdk.api.model.player.media.metadata;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;

import java.util.List;

/** What is known of the playing media: its video and audio track and its latest ID3 frames. */
public class MediaMetadata {
    public final int videoBitrate, videoHeight, videoWidth, audioChannels, audioSampleRate, audioBitrate;
    public final float videoFrameRate;
    public final String videoTrackId, videoMimeType, audioLanguage, audioMimeType;
    public final List<Id3Frame> id3Frames;

    private MediaMetadata(Builder b) {
        videoBitrate = b.videoBitrate;
        videoHeight = b.videoHeight;
        videoWidth = b.videoWidth;
        videoFrameRate = b.videoFrameRate;
        videoTrackId = b.videoTrackId;
        videoMimeType = b.videoMimeType;
        audioChannels = b.audioChannels;
        audioSampleRate = b.audioSampleRate;
        audioBitrate = b.audioBitrate;
        audioLanguage = b.audioLanguage;
        audioMimeType = b.audioMimeType;
        id3Frames = b.id3Frames;
    }

    public static class Builder {
        private int videoBitrate = -1, videoHeight = -1, videoWidth = -1, audioChannels = -1, audioSampleRate = -1, audioBitrate = -1;
        private float videoFrameRate = -1;
        private String videoTrackId, videoMimeType, audioLanguage, audioMimeType;
        private List<Id3Frame> id3Frames;

        public Builder() {
        }

        /** Starts from an earlier record, so the fields it had are kept. */
        public Builder(MediaMetadata m) {
            videoBitrate = m.videoBitrate;
            videoHeight = m.videoHeight;
            videoWidth = m.videoWidth;
            videoFrameRate = m.videoFrameRate;
            videoTrackId = m.videoTrackId;
            videoMimeType = m.videoMimeType;
            audioChannels = m.audioChannels;
            audioSampleRate = m.audioSampleRate;
            audioBitrate = m.audioBitrate;
            audioLanguage = m.audioLanguage;
            audioMimeType = m.audioMimeType;
            id3Frames = m.id3Frames;
        }

        public Builder videoBitrate(int v) { videoBitrate = v; return this; }
        public Builder videoFrameRate(float v) { videoFrameRate = v; return this; }
        public Builder videoHeight(int v) { videoHeight = v; return this; }
        public Builder videoWidth(int v) { videoWidth = v; return this; }
        public Builder videoTrackId(String v) { videoTrackId = v; return this; }
        public Builder videoMimeType(String v) { videoMimeType = v; return this; }
        public Builder audioChannels(int v) { audioChannels = v; return this; }
        public Builder audioSampleRate(int v) { audioSampleRate = v; return this; }
        public Builder audioBitrate(int v) { audioBitrate = v; return this; }
        public Builder audioLanguage(String v) { audioLanguage = v; return this; }
        public Builder audioMimeType(String v) { audioMimeType = v; return this; }
        public Builder id3Frames(List<Id3Frame> v) { id3Frames = v; return this; }

        public MediaMetadata build() {
            return new MediaMetadata(this);
        }
    }
}
