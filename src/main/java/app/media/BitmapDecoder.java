package app.media;

import android.graphics.Bitmap;

/**
 * Decodes an {@link ImageRequest} into a Bitmap.
 */
public interface BitmapDecoder {
  /**
   * The only abstract method, so a lambda can implement this.
   */
  Bitmap decode(ImageRequest req);
}
