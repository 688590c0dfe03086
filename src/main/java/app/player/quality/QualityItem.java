package app.player.quality;

import app.player.media.quality.QualityLevel;

/** One quality level the script offers; its key is the level's bitrate, its index the track's (-1: none yet). */
public class QualityItem extends QualityLevel {
    private QualityItem(Builder builder) {
        super(builder.index, builder.index, builder.label, builder.bitrate, builder.width, builder.height);
    }

    public int getKey() {
        return getBitrate();
    }

    public int index() {
        return getSelectionIndex();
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
            bitrate = item.getBitrate();
            width = item.getWidth();
            height = item.getHeight();
            index = item.index();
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
