package app.thumbnails;

import http.Response;
import http.RequestError;

/**
 * A failed cue file leaves the previous cue list in place and reports nothing.
 */
public final class CueLoadErrorListener implements Response.ErrorListener {
    public final ThumbnailProvider provider;

    public CueLoadErrorListener(ThumbnailProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onError(RequestError error) {
        ThumbnailProvider.getVttUrl(this.provider);
    }
}
