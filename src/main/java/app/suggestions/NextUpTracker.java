package app.suggestions;

import app.util.holder.ItemHolder;
import app.util.holder.ItemList;
import media.core.engine.api.model.playlist.MediaItem2;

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

    public interface SuggestionsListener {
        void onSuggestionSelected(ItemHolder item);

        void onSuggestionsLoaded(ItemList suggestions);
    }
}
