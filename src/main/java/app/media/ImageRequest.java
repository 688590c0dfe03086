package app.media;

/** An image to decode: where it comes from and the size it is wanted at (0: as it is). */
public class ImageRequest {
    public final String url;
    public final int width;
    public final int height;

    public ImageRequest(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
