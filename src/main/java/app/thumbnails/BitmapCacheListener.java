/*
 * Handles a successful Volley image request for one thumbnail image and stores the decoded bitmap
 * in the provider's cache under the image path the request was made for.
 * ThumbnailProvider.getThumbnailAt reads that cache by the same path string held in
 * ThumbnailCue.imagePath.
 */
package app.thumbnails;

import android.graphics.Bitmap;

import com.android.volley.Response;

public final class BitmapCacheListener implements Response.Listener {
    public final ThumbnailProvider provider;
    public final String imagePath;

    public BitmapCacheListener(ThumbnailProvider provider, String imagePath) {
        this.provider = provider;
        this.imagePath = imagePath;
    }

    @Override
    public final void onResponse(Object result) {
        // The listener is raw, so the result arrives as Object; the cast holds only because
        // createImageRequest pairs this listener with an ImageRequest.
        Bitmap bitmap = (Bitmap) result;
        // A HashMap put, so a second response for the same path replaces the earlier bitmap.
        ThumbnailProvider.getBitmapCache(this.provider).put(this.imagePath, bitmap);
    }
}
