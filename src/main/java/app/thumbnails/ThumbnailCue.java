/*
 * Holds one thumbnail cue: a time window in seconds (as parseTimestamp computes it), the absolute
 * image URL, and a crop region that is null when the payload had no #xywh fragment.
 */
package app.thumbnails;

public final class ThumbnailCue {
    public CropRegion region;
    public double start;
    public double end;
    public String imagePath;

    public ThumbnailCue(double start, double end, CropRegion region, String imagePath) {
        this.region = region;
        this.start = start;
        this.end = end;
        this.imagePath = imagePath;
    }
}
