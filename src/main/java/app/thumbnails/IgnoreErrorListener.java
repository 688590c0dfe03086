/*
 * Handles a failed thumbnail image request by doing nothing. The failed image therefore never
 * enters the cache, and getThumbnailAt skips every cue that points at it.
 */
package app.thumbnails;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class IgnoreErrorListener implements Response.ErrorListener {
    public final ThumbnailProvider provider;
    public final String imagePath;

    public IgnoreErrorListener(ThumbnailProvider provider, String imagePath) {
        this.provider = provider;
        this.imagePath = imagePath;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
