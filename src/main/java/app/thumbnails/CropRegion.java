/*
 * Holds a mutable pixel rectangle (top-left x and y, then width and height) that VttParser fills
 * from a #xywh fragment and ThumbnailProvider checks before cropping.
 */
package app.thumbnails;

public final class CropRegion {
    public int x;
    public int y;
    public int width;
    public int height;
}
