package app.player.media.quality;

/** A quality level (rendition) as the page shows it: its place in the menu, its track and its size. */
public class QualityLevel {
    private final int selectionIndex;
    private final int trackIndex;
    protected final String label;
    private final int bitrate;
    private final int width;
    private final int height;

    public QualityLevel(int selectionIndex, int trackIndex, String label, int bitrate, int width, int height) {
        this.selectionIndex = selectionIndex;
        this.trackIndex = trackIndex;
        this.label = label;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
    }

    public int getSelectionIndex() {
        return selectionIndex;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    /** The label given, else the height as "720p", else the bitrate in kbps. */
    public String getLabel() {
        if (label != null) {
            return label;
        }
        return height > 0 ? height + "p" : (bitrate / 1000) + " kbps";
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
