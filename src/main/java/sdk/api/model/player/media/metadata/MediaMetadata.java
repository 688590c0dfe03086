package sdk.api.model.player.media.metadata;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;

import java.util.List;

/** What is known of the playing media: its video and audio track and its latest ID3 frames. */
public class MediaMetadata {
    public final int videoBitrate, videoHeight, videoWidth, audioChannels, audioSampleRate, audioBitrate;
    public final float videoFrameRate;
    public final String videoTrackId, videoMimeType, audioLanguage, audioMimeType;
    public final List<Id3Frame> id3Frames;

    private MediaMetadata(Builder builder) {
        videoBitrate = builder.videoBitrate;
        videoHeight = builder.videoHeight;
        videoWidth = builder.videoWidth;
        videoFrameRate = builder.videoFrameRate;
        videoTrackId = builder.videoTrackId;
        videoMimeType = builder.videoMimeType;
        audioChannels = builder.audioChannels;
        audioSampleRate = builder.audioSampleRate;
        audioBitrate = builder.audioBitrate;
        audioLanguage = builder.audioLanguage;
        audioMimeType = builder.audioMimeType;
        id3Frames = builder.id3Frames;
    }

    public static class Builder {
        private int videoBitrate = -1, videoHeight = -1, videoWidth = -1, audioChannels = -1, audioSampleRate = -1, audioBitrate = -1;
        private float videoFrameRate = -1;
        private String videoTrackId, videoMimeType, audioLanguage, audioMimeType;
        private List<Id3Frame> id3Frames;

        public Builder() {
        }

        /** Starts from an earlier record, so the fields it had are kept. */
        public Builder(MediaMetadata metadata) {
            videoBitrate = metadata.videoBitrate;
            videoHeight = metadata.videoHeight;
            videoWidth = metadata.videoWidth;
            videoFrameRate = metadata.videoFrameRate;
            videoTrackId = metadata.videoTrackId;
            videoMimeType = metadata.videoMimeType;
            audioChannels = metadata.audioChannels;
            audioSampleRate = metadata.audioSampleRate;
            audioBitrate = metadata.audioBitrate;
            audioLanguage = metadata.audioLanguage;
            audioMimeType = metadata.audioMimeType;
            id3Frames = metadata.id3Frames;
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
