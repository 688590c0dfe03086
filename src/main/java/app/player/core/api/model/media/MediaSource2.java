package app.player.core.api.model.media;

import java.util.Map;

/** One source (file) of a playlist item. */
public class MediaSource2 {
    private final String file;
    private final String label;
    private final boolean isDefault;
    private final SourceType type;
    private final Map<String, String> httpHeaders;

    private MediaSource2(MediaSourceBuilder builder) {
        file = builder.file;
        label = builder.label;
        isDefault = builder.isDefault;
        type = builder.type;
        httpHeaders = builder.httpHeaders;
    }

    public String getFile() {
        return file;
    }

    public String getLabel() {
        return label;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public SourceType getType() {
        return type;
    }

    public Map<String, String> getHttpHeaders() {
        return httpHeaders;
    }

    public static class MediaSourceBuilder {
        private String file;
        private String label;
        private boolean isDefault;
        private SourceType type;
        private Map<String, String> httpHeaders;

        public MediaSourceBuilder file(String file) {
            this.file = file;
            return this;
        }

        public MediaSourceBuilder label(String label) {
            this.label = label;
            return this;
        }

        public MediaSourceBuilder isDefault(boolean isDefault) {
            this.isDefault = isDefault;
            return this;
        }

        public MediaSourceBuilder type(SourceType type) {
            this.type = type;
            return this;
        }

        public MediaSourceBuilder httpHeaders(Map<String, String> httpHeaders) {
            this.httpHeaders = httpHeaders;
            return this;
        }

        public MediaSource2 build() {
            return new MediaSource2(this);
        }
    }
}
