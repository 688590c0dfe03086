/*
 * Handles a failed thumbnail VTT request; onContentUpdated registers it next to
 * CuesLoadedListener. Nothing is written back to the provider when the request fails, so cues and
 * cache stay as they were.
 */
package app.thumbnails;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class CueLoadErrorListener implements Response.ErrorListener {
    public final ThumbnailProvider provider;

    public CueLoadErrorListener(ThumbnailProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ThumbnailProvider.getVttUrl(this.provider);
    }
}
