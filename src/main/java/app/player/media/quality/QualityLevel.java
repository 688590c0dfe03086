package app.player.media.quality;

/** A quality level as the page shows it. */
public class QualityLevel {
    public final int index;
    public final String label;
    public final int bitrate;
    public final int width;
    public final int height;

    public QualityLevel(int index, String label, int bitrate, int width, int height) {
        this.index = index;
        this.label = label;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
    }
}
