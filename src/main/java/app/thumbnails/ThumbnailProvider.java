/*
 * Supplies preview thumbnails for positions in the current playlist item. For each PLAYLIST_ITEM
 * event the provider clears its bitmap cache and asks Volley for the item's THUMBNAILS track,
 * which is a VTT file. CuesLoadedListener parses that file into cues and requests each referenced
 * image, and BitmapCacheListener stores each loaded image in the cache. getThumbnailAt then finds
 * the cue that covers a time and returns its bitmap, or a sub-bitmap cut out of a sprite sheet.
 * The static accessors give those listener classes access to the private vttUrl, cues, bitmap
 * cache and context.
 */
package app.thumbnails;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.player.event.PlayerEvent;
import app.player.events.listeners.PlayerEventListener;
import app.player.captions.CaptionKind;
import app.player.captions.CaptionTrack;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import app.player2.events.sources.EventDispatcher;
import app.player2.events.types.EventType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ThumbnailProvider implements PlayerEventListener {
    private Context context;
    private EventDispatcher eventBus;
    /**
     * Holds the file URL of the most recently requested THUMBNAILS track; CuesLoadedListener
     * compares its captured URL against this value to drop late responses.
     */
    private String vttUrl;
    /**
     * Maps absolute image URLs to decoded bitmaps; it is cleared on each new playlist item and
     * filled from Volley callbacks.
     */
    private HashMap<String, Bitmap> bitmapCache = new HashMap<>();
    /**
     * Replaced whole by setCues whenever a VTT response is accepted, never changed in place.
     */
    private List<ThumbnailCue> cues = new ArrayList<>();
    private VttParser parser = new VttParser();

    public ThumbnailProvider(Context context, EventDispatcher bus) {
        this.context = context;
        this.eventBus = bus;
        // The provider registers itself here, so onContentUpdated can run as soon as the
        // dispatcher emits PLAYLIST_ITEM.
        bus.addListener(EventType.PLAYLIST_ITEM, this);
    }

    /**
     * Returns the first cue in list order whose window contains the time, counting both ends, and
     * whose image is cached. For cues [0,5] and [5,10], a time of 5 matches the first cue. Returns
     * null when there are no cues, when no image is cached yet, or when the time lies outside
     * every window.
     */
    public final Bitmap getThumbnailAt(double time) {
        for (ThumbnailCue cue : cues) {
            // Written as negated comparisons, so a NaN time fails both tests and no cue can match
            // it.
            if (!(time >= cue.start) || !(time <= cue.end) || !bitmapCache.containsKey(cue.imagePath)) {
                continue;
            }

            Bitmap found = bitmapCache.get(cue.imagePath);
            CropRegion region = cue.region;
            if (region != null) {
                // sprite sheets carry the thumbnail's rectangle in the cue
                if (!fitsWithin(found, region)) {
                    // A crop that does not fit ends the search with null instead of trying the
                    // cues after it.
                    return null;
                }
                // createBitmap would throw IllegalArgumentException for a rectangle outside the
                // source bitmap; the fitsWithin check above rules that out.
                return Bitmap.createBitmap(found, region.x, region.y, region.width, region.height);
            }

            // Without a crop region, the cached bitmap instance itself is returned rather than a
            // copy.
            return found;
        }

        return null;
    }

    /**
     * Checks that the rectangle is non-empty and lies inside the bitmap. For a 320x180 sheet,
     * x=160 with width 160 passes (160 <= 320-160), but x=200 with width 160 fails (160 > 120).
     * Comparing against width minus x avoids the int overflow that x plus width could reach.
     */
    private static boolean fitsWithin(Bitmap bitmap, CropRegion region) {
        return region.x >= 0 && region.y >= 0
                && region.width > 0 && region.height > 0
                && region.width <= bitmap.getWidth() - region.x
                && region.height <= bitmap.getHeight() - region.y;
    }

    @Override
    public final void onContentUpdated(PlayerEvent event) {
        List<CaptionTrack> tracks = event.getPlaylistItem().getTracks();

        // The cache is cleared before any request is made, but the cues list is left alone until
        // CuesLoadedListener accepts a new response.
        bitmapCache.clear();
        for (CaptionTrack track : tracks) {
            if (track.getKind() == CaptionKind.THUMBNAILS) {
                vttUrl = track.getFile();
                RequestQueueProvider.get(context);
                RequestQueue requestQueue = RequestQueueProvider.get(context);

                // The CuesLoadedListener built here captures the vttUrl set just above; when an
                // item has several THUMBNAILS tracks, each is requested, but only the response for
                // the last one matches vttUrl.
                requestQueue.add(new StringRequest(Request.Method.GET, vttUrl, new CuesLoadedListener(this), new CueLoadErrorListener(this)));
            }
        }
    }

    /**
     * A max width and height of 0 make Volley decode at full size, so the pixel coordinates from
     * #xywh fragments refer to the original image.
     */
    public static final ImageRequest createImageRequest(ThumbnailProvider provider, String imagePath) {
        return new ImageRequest(imagePath,
                new BitmapCacheListener(provider, imagePath),
                0,
                0,
                ImageView.ScaleType.CENTER, null,
                new IgnoreErrorListener(provider, imagePath));
    }

    public static final String getVttUrl(ThumbnailProvider provider) {
        return provider.vttUrl;
    }

    public static final List setCues(ThumbnailProvider provider, List cues) {
        return provider.cues = cues;
    }

    public static final VttParser getParser(ThumbnailProvider provider) {
        return provider.parser;
    }

    public static final List getCues(ThumbnailProvider provider) {
        return provider.cues;
    }

    public static final Context getContext(ThumbnailProvider provider) {
        return provider.context;
    }

    public static final HashMap getBitmapCache(ThumbnailProvider provider) {
        return provider.bitmapCache;
    }
}
