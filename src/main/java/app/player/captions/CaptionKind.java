package app.player.captions;

public enum CaptionKind {
    CAPTIONS, CHAPTERS, THUMBNAILS
}
