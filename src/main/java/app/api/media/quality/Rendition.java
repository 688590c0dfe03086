package app.api.media.quality;

import app.player.media.quality.QualityLevel;

/**
 * A video rendition of the engine. Renditions order by bitrate, then height; the labelled entry
 * without a size (the automatic choice) orders above all, so a reversed sort puts it first.
 */
public class Rendition extends QualityLevel implements Comparable<Rendition> {
    private Rendition(Builder b) {
        super(b.selectionIndex, b.trackIndex, b.label, b.bitrate, b.width, b.height);
    }

    private boolean isAuto() {
        return getWidth() == 0 && getHeight() == 0 && getBitrate() == 0;
    }

    @Override
    public int compareTo(Rendition other) {
        if (isAuto() != other.isAuto()) {
            return isAuto() ? 1 : -1;
        }
        int byBitrate = Integer.compare(getBitrate(), other.getBitrate());
        return byBitrate != 0 ? byBitrate : Integer.compare(getHeight(), other.getHeight());
    }

    public static class Builder {
        private int selectionIndex = -1;
        private int trackIndex = -1;
        private String label;
        private int bitrate;
        private int width;
        private int height;

        public Builder() {
        }

        public Builder(Rendition r) {
            selectionIndex = r.getSelectionIndex();
            trackIndex = r.getTrackIndex();
            label = r.label;
            bitrate = r.getBitrate();
            width = r.getWidth();
            height = r.getHeight();
        }

        public Builder selectionIndex(int selectionIndex) {
            this.selectionIndex = selectionIndex;
            return this;
        }

        public Builder trackIndex(int trackIndex) {
            this.trackIndex = trackIndex;
            return this;
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder bitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Rendition build() {
            return new Rendition(this);
        }
    }
}
