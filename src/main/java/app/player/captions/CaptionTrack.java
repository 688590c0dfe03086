package app.player.captions;

/** A text track of an item (captions, chapters or thumbnails); its id is its file. */
public class CaptionTrack {
    private final String file;
    private final CaptionKind kind;
    private final String label;
    private final boolean isDefault;

    private CaptionTrack(CaptionTrackBuilder builder) {
        file = builder.file;
        kind = builder.kind;
        label = builder.label;
        isDefault = builder.isDefault;
    }

    public String getFile() {
        return file;
    }

    public CaptionKind getKind() {
        return kind;
    }

    public String getLabel() {
        return label;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public static class CaptionTrackBuilder {
        private String file;
        private CaptionKind kind;
        private String label;
        private boolean isDefault;

        public CaptionTrackBuilder() {
        }

        public CaptionTrackBuilder(CaptionTrack track) {
            file = track.file;
            kind = track.kind;
            label = track.label;
            isDefault = track.isDefault;
        }

        public CaptionTrackBuilder id(String id) {
            return file(id);
        }

        public CaptionTrackBuilder file(String file) {
            this.file = file;
            return this;
        }

        public CaptionTrackBuilder kind(CaptionKind kind) {
            this.kind = kind;
            return this;
        }

        public CaptionTrackBuilder label(String label) {
            this.label = label;
            return this;
        }

        public CaptionTrackBuilder isDefault(boolean isDefault) {
            this.isDefault = isDefault;
            return this;
        }

        public CaptionTrackBuilder defaultTrack(boolean isDefault) {
            return isDefault(isDefault);
        }

        public CaptionTrack build() {
            return new CaptionTrack(this);
        }
    }
}
