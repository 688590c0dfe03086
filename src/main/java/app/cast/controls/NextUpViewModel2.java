/*
 * Backs a "next up" overlay shown when playback ends. It listens for playlist, completion,
 * viewability, fullscreen, autoplay and suggestion events and publishes the results as LiveData
 * for a view to observe. attach must run first: it registers the listeners and seeds the LiveData,
 * and several handlers unbox values it sets. detach unregisters and stops the countdown, and
 * destroy then drops every reference. On completion, the end screen's click action decides whether
 * a main-thread countdown ticks the title down and then plays item 0, item 0 plays at once, or the
 * overlay is only shown.
 */
package app.cast.controls;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.cast.VisibilityDispatcher;
import player.controls.VisibilityListener;
import d.p.f.flags.Flags;
import app.playback.error.PlaybackCallback;
import app.player.PlaybackState;
import app.player.config.EndScreenConfig;
import app.player.config.PlayerConfig;
import app.player.events.AutoplayEvent;
import app.player.media.MediaItem;
import app.player.events.CompleteEvent;
import app.player.events.FullscreenEvent;
import app.player.event.PlayerEvent;
import app.player.events.PlaylistLoadedEvent;
import player.core.api.events.listeners.CompleteListener;
import app.player.events.listeners.AutoplayListener;
import app.player.events.listeners.FullscreenListener;
import app.player.events.listeners.PlayerEventListener;
import app.player.events.listeners.PlaylistItemsListener;
import app.player.core.api.events.listeners.PlaylistLoadedListener;
import app.player.locale.DurationLabels;
import app.player.media.playlist.MediaItem2;
import app.player2.PlayerController;
import app.player2.PlayerController2;
import app.player2.events.sources.EventDispatcher;
import app.player2.events.sources.FullscreenEventSource;
import app.player2.events.sources.EventHub;
import app.player2.events.sources.PlaybackEventSource;
import app.player2.events.sources.ViewabilityEventSource;
import app.player2.events.types.EventType;
import app.player2.events.types.FullscreenEventType;
import app.player2.events.types.PlaybackEventType;
import app.player2.events.types.ViewabilityEventType;
import app.serialization.MediaItemSerializer;
import app.util.holder.ItemHolder;
import app.util.holder.ItemList;
import app.util2.FeedTracker;
import app.suggestions.NextUpTracker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class NextUpViewModel2 extends ControlPresenter implements PlaylistItemsListener, PlaylistLoadedListener, PlayerEventListener, FullscreenListener, CompleteListener, AutoplayListener, NextUpTracker.SuggestionsListener {
    // The event sources this needs to listen to
    private EventDispatcher playlistEvents;

    private ViewabilityEventSource viewabilityEvents;

    private PlaybackEventSource completeEvents;

    private FullscreenEventSource fullscreenEvents;

    // The controller that this View Model acts on
    private PlayerController player;

    /**
     * Used by playAt when not loading, to play a playlist entry by index.
     */
    private PlaybackCallback playbackCallback;

    /**
     * Read in setVisible to capture the playback state at the moment the overlay opens.
     */
    private PlayerController2 sessionSource;

    /**
     * Playback state captured when the overlay is shown; hiding the overlay calls play only if
     * this is PLAYING. attach sets it to IDLE, so a hide before any show never resumes playback.
     */
    private PlaybackState playerState;


    // The active Next Up session
    public NextUpTracker session;

    // The duration labels
    private DurationLabels labels;

    // Current feature flags
    private Flags flags;

    private final int noIndex = -1;
    /**
     * Configured countdown length from the end screen, set in onSuggestionsLoaded and onComplete
     * and returned by getCountdownSeconds.
     */
    private int countdownSeconds = 0;

    private final int stepSize = 1;

    // The current paging index
    private int pageIndex = 0;

    /**
     * Stays null until onComplete derives it from the click action; setVisible treats null as
     * "viewable whenever visible".
     */
    private Boolean autoAdvance = null;

    /**
     * Seconds remaining in the running countdown; countdownTask decrements it, and it is passed to
     * the tracking and selection calls.
     */
    private int countdown = 0;

    private boolean autoPlayEnabled = false;

    /**
     * Bound to the main looper so countdown ticks run on the main thread, where
     * MutableLiveData.setValue must be called.
     */
    private Handler handler;

    // String data
    private String defaultTitle, titleFormat;

    private List<VisibilityListener> visibilityListeners;

    // The actual data
    private MutableLiveData<List<MediaItem2>> itemsLive = new MutableLiveData<>();

    /**
     * Suggestion list that clicks and playItem index into, kept separate from itemsLive, which
     * gates whether the overlay may be shown at all.
     */
    private MutableLiveData<List<MediaItem2>> playlistLive = new MutableLiveData<>();

    private MutableLiveData<Integer> indexLive = new MutableLiveData<>();

    /**
     * attach sets this false before any handler can run; onItemClick, playAt and onComplete unbox
     * it and would throw on null.
     */
    private MutableLiveData<Boolean> loadingLive = new MutableLiveData<>();

    private MutableLiveData<String> titleLive = new MutableLiveData<>();

    private MutableLiveData<String> subtitleLive = new MutableLiveData<>();

    private MutableLiveData<Boolean> fullscreenLive = new MutableLiveData<>();

    private MutableLiveData<Boolean> countdownLive = new MutableLiveData<>();

    // Items for tracking the countdowns
    private Runnable countdownTask = new Runnable() {
        // Each tick with time left shows the current number, decrements it and reschedules itself
        // one second later. Starting at 3, the title shows 3, 2, 1 at one-second steps, and the
        // third second ends with the auto-advance.
        @Override
        public void run() {
            if (countdown > 0) {
                NextUpViewModel2.this.updateTitle();
                --NextUpViewModel2.this.countdown;
                handler.postDelayed(this, 1000L);
                return;
            }

            // Dereferences session.endScreen without a check, so a countdown must only start while
            // an end screen is configured; a null countdown value counts as 0 and selects the
            // "nextup" ui label.
            EndScreenConfig endScreen = session.endScreen;
            Integer countdown = endScreen.getCountdownSeconds();

            int count = countdown != null ? countdown: 0;
            sendAutoAdvance(count);
            playAt(0);
            NextUpViewModel2.this.cancelCountdown();
        }
    };

    /**
     * Items on the current page, used only for tracking; setPage replaces it and attach resets it
     * to an empty list.
     */
    private List<MediaItem2> items = new ArrayList<>();

    /**
     * Only stores collaborators and creates the handler; nothing is registered until attach.
     */
    public NextUpViewModel2(DurationLabels labels,
                            Flags flags,
                            EventHub menuEvents,
                            EventDispatcher playlistEvents,
                            ViewabilityEventSource viewabilityEvents,
                            PlaybackEventSource completeEvents,
                            FullscreenEventSource fullscreenEvents,
                            PlayerController player,
                            PlaybackCallback playbackCallback,
                            PlayerController2 sessionSource,
                            List<VisibilityListener> visibilityListeners,
                            NextUpTracker session) {
        super(menuEvents);

        this.labels = labels;
        this.flags = flags;

        this.playlistEvents = playlistEvents;
        this.viewabilityEvents = viewabilityEvents;
        this.completeEvents = completeEvents;
        this.fullscreenEvents = fullscreenEvents;
        this.player = player;
        this.playbackCallback = playbackCallback;
        this.sessionSource = sessionSource;
        this.visibilityListeners = visibilityListeners;
        this.session = session;

        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Reports the page as shown with the "paged" mode. Any page other than the one equal to total
     * cancels a running countdown; for example, page 1 with total 3 cancels it.
     */
    public void setPage(int pageIndex, List<MediaItem2> items, int total) {
        this.pageIndex = pageIndex;
        this.items = items;
        session.trackShown("paged", "overlay", pageIndex, items, autoPlayEnabled, countdown);
        if (pageIndex != total) {
            this.cancelCountdown();
        }
    }

    @Override
    public void onSuggestionSelected(ItemHolder item) {
        subtitleLive.setValue(item.item.getTitle());
    }

    @Override
    public void onSuggestionsLoaded(ItemList list) {
        List<MediaItem2> originalPlaylist = list.items;

        // Loading is raised even when the list has no items, so playAt and onItemClick switch to
        // the suggestion path either way.
        this.loadingLive.setValue(true);
        if (originalPlaylist != null) {
            this.playlistLive.setValue(originalPlaylist);
            this.indexLive.setValue(0);
        }

        final EndScreenConfig endScreen = session.endScreen;
        if (endScreen != null) {
            // countdownSeconds holds the end screen countdown seconds, which getCountdownSeconds returns.
            this.countdownSeconds = endScreen.getCountdownSeconds();
        }
    }


    @Override
    public void attach(PlayerConfig config) {
        super.attach(config);

        // Configure the strings
        this.defaultTitle = this.labels.getNextUpText();
        this.titleFormat = this.labels.getNextUpCountdownText();
        // Reset before listeners are registered so early events see a known state.
        this.playerState = PlaybackState.IDLE;

        // Both flags get non-null values here before any listener that unboxes them is registered.
        this.loadingLive.setValue(false);
        this.countdownLive.setValue(false);

        // Register listeners
        this.session.listeners.add(this);
        this.completeEvents.addListener(PlaybackEventType.COMPLETE, this);
        this.playlistEvents.addListener(EventType.PLAYLIST_ITEM, this);

        playlistEvents.addListener(EventType.PLAYLIST, this);

        this.viewabilityEvents.addListener(ViewabilityEventType.VIEWABLE, this);
        this.fullscreenEvents.addListener(FullscreenEventType.FULLSCREEN, this);

        // Configure the initial state of the live values.
        int index = -1;
        // With no tracks itemsLive is null, which keeps setVisible hiding the overlay, and
        // indexLive starts at -1; with tracks it starts at the first.
        List<MediaItem> tracks = config.getTracks();
        if (tracks != null && tracks.size() > 0) {
            // The setup's tracks as playlist items (URL as file, label as title)
            List<MediaItem2> playlist = new ArrayList<>();
            for (MediaItem track : tracks) {
                playlist.add(new MediaItem2(track.url, track.label, null, null));
            }
            this.itemsLive.setValue(playlist);
            index = 0;
        } else {
            this.itemsLive.setValue(null);
        }
        this.indexLive.setValue(index);
        // A fresh empty list, so tracking calls made before the first setPage never receive null.
        this.items = new ArrayList<>();
        this.subtitleLive.setValue("");
    }

    /**
     * Configure the visibility of this overlay
     */
    @Override
    public void setVisible(Boolean visible) {
        // With no items, the overlay is forced hidden and listeners are told it is not viewable,
        // whatever was requested.
        if (this.itemsLive.getValue() != null) {
            visible = (visible != null) ? visible : false;
            super.setVisible(visible);

            // With autoAdvance true the overlay counts as not viewable even when visible; with
            // false or null it follows visible.
            boolean viewable = (this.autoAdvance != null) ? (!this.autoAdvance && visible) : visible;
            VisibilityDispatcher.dispatchVisibility(this.visibilityListeners, viewable);

            // Update playback
            if (visible) {
                // Capture the state before pausing, because after pause it would no longer read as
                // PLAYING.
                this.playerState = sessionSource.getPlaybackState();
                player.pause();
            } else if (this.playerState == PlaybackState.PLAYING) {
                player.play();
            }
        } else {
            super.setVisible(false);
            VisibilityDispatcher.dispatchVisibility(this.visibilityListeners, false);
        }
    }

    public void onItemClick(int index) {
        // Out-of-range indexes are ignored. Outside the loading state, the tracker's items are
        // first reported as shown.
        if (this.playlistLive.getValue() != null && index < this.playlistLive.getValue().size()) {
            if (!this.loadingLive.getValue()) {
                session.notifyItemsShown(session.items);
            }

            // Play at the given location
            this.playItem(index);
        }
    }

    public void onInteraction() {
        this.sendOverlayOrUpdate("interaction", "interaction");
    }

    /**
     * Shows the overlay if hidden, then reports the advance and a "shown" event under the given ui
     * mode. getVisible's value is unboxed, so it must already be set.
     */
    public void sendOverlayOrUpdate(String action, String uimode) {
        if (!this.getVisible().getValue()) {
            this.setVisible(true);
        }

        session.sendAdvance(true, action);
        session.trackShown(uimode, "overlay", this.pageIndex, this.items, this.autoPlayEnabled, this.countdown);
    }

    @Override
    public void detach() {
        super.detach();
        // The pending tick is removed first, so no countdown callback fires after the listeners
        // are gone.
        this.handler.removeCallbacks(this.countdownTask);

        this.session.listeners.remove(this);
        this.playlistEvents.removeListener(EventType.PLAYLIST_ITEM, this);
        this.playlistEvents.removeListener(EventType.PLAYLIST, this);
        this.viewabilityEvents.removeListener(ViewabilityEventType.VIEWABLE, this);
        this.completeEvents.removeListener(PlaybackEventType.COMPLETE, this);
        this.fullscreenEvents.removeListener(FullscreenEventType.FULLSCREEN, this);

        // Clears the list in place rather than setting a new value, so observers are not notified,
        // and the list object that came from onPlaylistItems or onSuggestionsLoaded is emptied.
        if (this.playlistLive.getValue() != null) {
            this.playlistLive.getValue().clear();
        }
    }

    @Override
    public void onPlaylistItems(ItemList list) {
        this.playlistLive.setValue(list.items);
    }

    @Override
    public void destroy() {
        // Call detach before this: detach and cancelCountdown dereference the event sources and
        // session that are nulled here.
        super.destroy();

        // Clean up the listeners
        playlistEvents = null;
        viewabilityEvents = null;
        completeEvents = null;
        fullscreenEvents = null;

        // Cleanup the controller and managers
        player = null;
        session = null;
        playbackCallback = null;
        sessionSource = null;

        // Cleanup the labels and flags
        labels = null;
        flags = null;
    }

    /**
     * Stops ticking and lowers the flag but leaves countdown at its last value. The title is
     * restored only when an end screen exists.
     */
    public final void cancelCountdown() {
        this.countdownLive.setValue(false);
        this.handler.removeCallbacks(this.countdownTask);
        if (this.session.endScreen != null) {
            this.titleLive.setValue(this.defaultTitle);
        }
    }

    public final void onUserInteraction() {
        session.sendAdvance(false, "interaction");
    }

    // Play the given item at the index in the current playlist
    private void playItem(int index) {
        // Expects a valid index into a non-null playlistLive; onItemClick checks this, but playAt
        // does not. The click is tracked before the selection, and the remaining countdown is
        // passed along.
        MediaItem2 item = this.playlistLive.getValue().get(index);
        this.trackOverlayClick(item);
        session.sendAdvance(false, "play");
        player.selectPlaylistItem(item, index, this.countdown);
    }

    public void trackOverlayClick(MediaItem2 item) {
        boolean autoplay = this.autoPlayEnabled;
        session.trackClicked("overlay", this.pageIndex, this.items, item, autoplay);
    }

    /**
     * The null check lets this be called after destroy without throwing.
     */
    public final void exitFullscreen() {
        if (player != null) {
            player.setFullscreen(false);
        }
    }

    @Override
    public void onPlaylistLoaded(PlaylistLoadedEvent event) {
        // Loading ends, the subtitle clears, and a non-null playlist here is what allows
        // setVisible to show the overlay.
        this.loadingLive.setValue(false);
        this.subtitleLive.setValue("");
        this.itemsLive.setValue(event.getPlaylist());
    }

    /**
     * Outside the loading state, the index goes to the playback callback and the overlay hides.
     * While loading, it is resolved against the suggestion playlist through playItem.
     */
    public void playAt(int index) {
        if (!this.loadingLive.getValue()) {
            this.playbackCallback.playlistItem(index);
            this.setVisible(false);
            session.sendAdvance(false, "play");
        } else {
            this.playItem(index);
        }
    }

    /**
     * With countdown 5 the title is titleFormat formatted with 5. At zero, the unformatted format
     * string is used.
     */
    private void updateTitle() {
        final String title;
        if (this.countdown > 0) {
            title = String.format(titleFormat, countdown);
        } else {
            title = titleFormat;
        }
        this.titleLive.setValue(title);
    }

    @Override
    public void onPlaylistItem(PlayerEvent event) {
        // A new item starting publishes its index, hides the overlay, restores the title and stops
        // any countdown.
        this.indexLive.setValue(event.getIndex());
        this.setVisible(false);
        this.titleLive.setValue(this.defaultTitle);
        this.cancelCountdown();
    }

    @Override
    public void onComplete(CompleteEvent event) {
        // Set up the view model for the current session.
        List<MediaItem2> value = this.itemsLive.getValue();
        // Only the loading state with at least one item sets up the end screen; the index always
        // resets to 0 first.
        if ((this.loadingLive.getValue()) && value.size() > 0) {
            Integer index = 0;
            this.indexLive.setValue(index);
            EndScreenConfig endScreen = this.session.endScreen;
            if (endScreen == null){
                return;
            }
            String clickAction = endScreen.getClickAction();
            // Click action mapping: "autoplay" follows and auto-advances, "none" only follows,
            // "show" only auto-advances, and anything else does neither.
            boolean follow = clickAction.equals("autoplay") || clickAction.equals("none");
            this.autoAdvance = clickAction.equals("autoplay") || clickAction.equals("show");
            // With the flag off, a positive countdown starts ticking. A countdown of 0 advances at
            // once, and autoAdvance is cleared so the overlay is then hidden.
            if (follow && !this.flags.isEnabled()) {
                if (endScreen.getCountdownSeconds() > 0) {
                    int countdownSeconds = endScreen.getCountdownSeconds();
                    this.countdown = countdownSeconds;
                    this.countdownSeconds = countdownSeconds;
                    this.startCountdown();
                } else {
                    autoAdvance = false;
                    this.sendAutoAdvance(endScreen.getCountdownSeconds());
                    this.playAt(0);
                }
            }
            // Auto-advance shows the overlay through sendOverlayOrUpdate. Otherwise visibility
            // follows only the flag, because autoAdvance is false on this path.
            if (autoAdvance) {
                this.sendOverlayOrUpdate("complete", "complete");
            } else {
                this.setVisible(this.autoAdvance || this.flags.isEnabled());
            }
        } else if (!this.loadingLive.getValue() && value.size() > 1) {
            // Outside the loading state with several items, the flag's visibility turns off only
            // on the last entry; for 3 items, index 2 gives false.
            this.flags.setVisible(indexLive.getValue() != (value.size() - 1));
        }
    }

    @Override
    public void onAutoplayChanged(AutoplayEvent event) {
        this.autoPlayEnabled = event.isEnabled();
    }

    @Override
    public void onFullscreen(final FullscreenEvent event) {
        this.fullscreenLive.setValue(event.isFullscreen());
    }

    /**
     * Removing pending callbacks first keeps a single tick chain. The first tick runs
     * synchronously, so the caller must set countdown beforehand.
     */
    public final void startCountdown() {
        this.countdownLive.setValue(true);
        this.updateTitle();
        handler.removeCallbacks(countdownTask);
        countdownTask.run();
    }

    public final Integer getCountdownSeconds() {
        return countdownSeconds;
    }

    public final Integer getCountdownValue() {
        return countdown;
    }

    private void sendAutoAdvance(int countdown) {
        // A countdown of 0 reports the "nextup" ui, and anything else reports "overlay".
        String ui = (countdown == 0) ? "nextup" : "overlay";
        FeedTracker feedTracker = session.feedTracker;
        String mode = session.mode;
        List<MediaItem2> items = session.items;
        MediaItem2 target = session.target;
        JSONObject feedData = session.feedData;
        String feedId = session.feedId;
        String shownId = session.shownId;
        JSONObject payload = new JSONObject();
        MediaItemSerializer serializer = MediaItemSerializer.getInstance();
        // A JSONException is only printed, and whatever was already added is still reported. With
        // org.json, putting a null value leaves that key out.
        try {
            payload.put("mode", mode);
            payload.put("feedData", feedData);
            payload.put("feedShownId", shownId);
            payload.put("itemsShown", serializer.serializeItems(items));
            payload.put("ui", ui);
            payload.put("target", serializer.serialize(target));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        feedTracker.reporter.report("feedAutoAdvance", FeedTracker.buildEvent(payload, feedId));
    }

    /**
     * The getters below expose the mutable fields as read-only LiveData for observers.
     */
    public final LiveData<Integer> getIndexLive() {
        return indexLive;
    }

    public final LiveData<Boolean> getLoadingLive() {
        return loadingLive;
    }

    public final LiveData<String> getTitleLive() {
        return titleLive;
    }

    public final LiveData<String> getSubtitleLive() {
        return subtitleLive;
    }

    public final LiveData<List<MediaItem2>> getItemsLive() {
        return itemsLive;
    }

    public final LiveData<List<MediaItem2>> getPlaylistLive() {
        return playlistLive;
    }

    public final LiveData<Boolean> getCountdownLive() {
        return countdownLive;
    }

    public final LiveData<Boolean> getFullscreenLive() {
        return fullscreenLive;
    }
}
