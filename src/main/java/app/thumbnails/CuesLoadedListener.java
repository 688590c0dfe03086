/*
 * Handles the thumbnail VTT text once Volley returns it. The listener records the provider's
 * vttUrl when it is created, and ignores the response if the provider has since moved to another
 * URL. An accepted response is parsed into a new cue list that replaces the provider's cues. One
 * ImageRequest is then queued for each distinct image path, and BitmapCacheListener later fills
 * the bitmap cache with the results.
 */
package app.thumbnails;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CuesLoadedListener implements Response.Listener {
    public final ThumbnailProvider provider;
    /**
     * The URL this listener's request was made for; it stays fixed even after the provider's
     * vttUrl changes.
     */
    private final String requestedVttUrl;

    public CuesLoadedListener(ThumbnailProvider provider) {
        this.provider = provider;
        // For example, if item A requests a.vtt and item B then sets vttUrl to b.vtt before A's
        // answer arrives, this field still says a.vtt, so A's response fails the check below.
        this.requestedVttUrl = ThumbnailProvider.getVttUrl(provider);
    }

    @Override
    public final void onResponse(Object result) {
        String response = (String) result;
        ThumbnailProvider target = this.provider;
        ThumbnailProvider.getParser(target);
        // vttUrl is captured when the request was made; responses for an older item are dropped.
        String url = this.requestedVttUrl;
        // Objects.equals also copes with a null URL on either side.
        if (!Objects.equals(url, ThumbnailProvider.getVttUrl(this.provider))) {
            return;
        }
        // Cues are parsed into a new list and swapped in whole, so cues from the previous VTT are
        // replaced, not appended to.
        ArrayList<ThumbnailCue> parsed = new ArrayList<>();
        // The VTT URL is passed as the base against which relative image paths in the payloads are
        // resolved.
        VttParser.parseCues(response, url, parsed);
        ThumbnailProvider.setCues(target, parsed);

        // several cues may point into the same sprite sheet; load each image once
        List<String> imagePaths = new ArrayList<>();
        for (ThumbnailCue cue : (List<ThumbnailCue>) ThumbnailProvider.getCues(this.provider)) {
            // List.contains is a linear scan, so this step grows with the square of the number of
            // distinct paths; the order of first appearance is kept.
            if (!imagePaths.contains(cue.imagePath)) {
                imagePaths.add(cue.imagePath);
            }
        }

        for (String image : imagePaths) {
            RequestQueueProvider.get(ThumbnailProvider.getContext(this.provider)).add(ThumbnailProvider.createImageRequest(this.provider, image));
        }
    }
}
