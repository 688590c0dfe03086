package app.suggestions;

import app.util.holder.ItemHolder;
import app.util.holder.ItemList;
import app.player.media.playlist.MediaItem2;

import app.player.config.EndScreenConfig;
import app.util2.FeedTracker;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports what the next-up card shows and what is clicked in it, and hands the loaded and the
 * selected suggestions to its listeners.
 */
public abstract class NextUpTracker {
    public final List<SuggestionsListener> listeners = new ArrayList<>();

    /** The card came up: why ("time"), where ("nextup"), the index and window shown, autoplay, seconds left. */
    public abstract void trackShown(String reason, String placement, int index, List<MediaItem2> window, boolean autoplay, int seconds);

    /** An item of the card was clicked. */
    public abstract void trackClicked(String placement, int index, List<MediaItem2> window, MediaItem2 item, boolean autoplay);

    // The feed session the playlist overlay reports through
    /** The end screen of the feed; null when the setup has none. */
    public EndScreenConfig endScreen;
    /** The items shown, the one advanced to, the feed's mode, data and ids. */
    public List<MediaItem2> items;
    public MediaItem2 target;
    public String mode;
    public JSONObject feedData;
    public String feedId;
    public String shownId;
    public FeedTracker feedTracker;

    /** The overlay advanced (or was interacted with, when advanced is false): what caused it. */
    public abstract void sendAdvance(boolean advanced, String reason);

    /** The items the overlay shows were seen. */
    public abstract void notifyItemsShown(List<MediaItem2> items);

    public interface SuggestionsListener {
        void onSuggestionSelected(ItemHolder item);

        void onSuggestionsLoaded(ItemList suggestions);
    }
}
