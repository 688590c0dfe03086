package app.player.core.api.model.media;

/** The kind of media a source file holds. */
public enum SourceType {
    MP4, HLS, DASH, SMOOTH, MP3, AAC, WEBM
}
