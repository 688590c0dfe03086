package app.player.quality;

/** One quality level the script offers; its key is the level's bitrate, its index the track's (-1: none yet). */
public class QualityItem {
    private final String label;
    private final int bitrate;
    private final int width;
    private final int height;
    private final int index;

    private QualityItem(Builder builder) {
        label = builder.label;
        bitrate = builder.bitrate;
        width = builder.width;
        height = builder.height;
        index = builder.index;
    }

    public int getKey() {
        return bitrate;
    }

    public int index() {
        return index;
    }

    public static class Builder {
        private String label;
        private int bitrate;
        private int width;
        private int height;
        private int index = -1;

        public Builder() {
        }

        public Builder(QualityItem item) {
            label = item.label;
            bitrate = item.bitrate;
            width = item.width;
            height = item.height;
            index = item.index;
        }

        public Builder withLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder withBitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Builder withSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder withIndex(int index) {
            this.index = index;
            return this;
        }

        public QualityItem build() {
            return new QualityItem(this);
        }
    }
}
