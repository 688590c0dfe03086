/*
 * Drives a next-up card that counts down toward the following item near the end of playback. It
 * follows either the loaded playlist or, once NextUpTracker delivers suggestions, the suggestion
 * list, with index pointing at the next entry. Time and position events feed updateCountdown,
 * which shows the card once the position passes the configured start offset. A new playlist item
 * resets the countdown and loads the next entry's title and image. playNext starts that entry
 * through the player or the navigator, and cancelCountdown hides the card until the next item
 * change.
 */
package app.cast.controls;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import player.controls.VisibilityListener;
import d.p.f.flags.Flags;
import app.playback.error.PlaybackCallback;
import app.player.config.PlayerConfig;
import app.player.events.AutoplayEvent;
import app.player.event.PlayerEvent;
import app.player.events.PlaylistLoadedEvent;
import app.player.events.PositionEvent;
import app.player.events.TimeEvent;
import app.player.events.listeners.AutoplayListener;
import app.player.events.listeners.PlayerEventListener;
import app.player.core.api.events.listeners.PlaylistLoadedListener;
import app.player.events.listeners.PositionListener;
import app.player.events.listeners.TimeListener;
import app.player.media.playlist.MediaItem2;
import app.player2.PlayerController;
import app.player2.events.sources.EventDispatcher;
import app.player2.events.sources.EventHub;
import video.engine.core.player.events.sources.TimeEventSource;
import app.player2.events.sources.ViewabilityEventSource;
import app.player2.events.types.EventType;
import app.player2.events.types.TimeEventType;
import app.player2.events.types.ViewabilityEventType;
import app.suggestions.NextUpTracker;
import app.util.holder.ItemHolder;
import app.util.holder.ItemList;

import java.util.ArrayList;
import java.util.List;

public final class NextUpViewModel extends ControlPresenter implements PlayerEventListener, PlaylistLoadedListener, AutoplayListener, PositionListener, TimeListener, VisibilityListener, NextUpTracker.SuggestionsListener {
    private EventDispatcher playlistBus;
    private TimeEventSource playerBus;
    private ViewabilityEventSource viewabilityBus;
    private PlayerController player;
    private PlaybackCallback navigator;
    private NextUpTracker nextUpTracker;
    private Flags countdownListener;
    /**
     * Position of the next entry: the current item index plus one, or 0 right after suggestions
     * load.
     */
    private int index;
    private int startOffset;
    /**
     * Whole seconds left, truncated from duration minus position; passed on to tracking and to
     * item selection.
     */
    private int remainingSeconds;
    private List<MediaItem2> playlist;
    private List<MediaItem2> upcoming;
    @Nullable
    private MediaItem2 nextItem;
    @NonNull
    private MutableLiveData<String> titleData;
    @NonNull
    private MutableLiveData<String> imageData;
    @NonNull
    private MutableLiveData<Integer> secondsData;
    /**
     * Set by cancelCountdown and cleared on the next item; while it is set, updateCountdown does
     * nothing.
     */
    private boolean countdownStopped;
    /**
     * True while onVisibilityChanged last reported visible; the countdown does not change the
     * card's visibility then.
     */
    private boolean paused;
    /**
     * -1 marks that no time event has arrived yet; updateCountdown will not show the card while
     * duration is negative.
     */
    private double duration = -1.0;
    private double position = -1.0;
    private boolean autoplay = false;
    private boolean usingSuggestions = false;

    public NextUpViewModel(@NonNull EventHub eventHub, @NonNull EventDispatcher playlistBus, @NonNull TimeEventSource playerBus, @NonNull ViewabilityEventSource viewabilityBus, @NonNull PlayerController player, @NonNull PlaybackCallback navigator, @NonNull NextUpTracker nextUpTracker, @NonNull Flags countdownListener) {
        super(eventHub);
        this.upcoming = new ArrayList<>();
        this.playlistBus = playlistBus;
        this.playerBus = playerBus;
        this.viewabilityBus = viewabilityBus;
        this.player = player;
        this.navigator = navigator;
        this.nextUpTracker = nextUpTracker;
        this.countdownListener = countdownListener;
        this.titleData = new MutableLiveData<>();
        this.imageData = new MutableLiveData<>();
        this.secondsData = new MutableLiveData<>();
    }

    private List<MediaItem2> getCurrentWindow() {
        int nextIndex = this.index;
        List<MediaItem2> itemList = this.usingSuggestions ? this.upcoming : this.playlist;
        // Returns a one-element view holding only the entry at index; for example, index 2 gives
        // subList(2, 3).
        return itemList.subList(nextIndex, this.index + 1);
    }

    private void updateCountdown(double position) {
        double seconds;
        if (this.nextItem != null && !this.countdownStopped) {
            seconds = position;
            // A positive offset counts from the start of the item, otherwise from its end
            boolean canCountdown = this.duration < 0.0 ? false : (this.startOffset > 0 ? seconds >= this.startOffset : seconds >= this.startOffset + this.duration);
            position = this.duration - seconds;
            // The cast truncates toward zero: 120 - 110.7 = 9.3 gives 9.
            this.remainingSeconds = (int) position;
            // The inherited visible value is unboxed here, so it must already hold a value before
            // this runs.
            if (!this.paused && canCountdown != this.getVisible().getValue()) {
                // Even when the countdown could run, a remaining 0 keeps the card hidden.
                this.setVisible((!canCountdown || this.remainingSeconds == 0) ? false : true);
                if (canCountdown && this.usingSuggestions) {
                    // The shown event is tracked only for suggestions, and only when the card is
                    // being turned on.
                    this.nextUpTracker.trackShown("time", "nextup", this.index, this.getCurrentWindow(), this.autoplay, this.remainingSeconds);
                }
            }
        }
    }

    private void updateMetadata(@Nullable MediaItem2 item) {
        MutableLiveData<String> liveData = this.titleData;
        String imageUrl = null;

        // A null item clears both the title and the image.
        liveData.setValue(item == null ? null : item.getTitle());
        liveData = this.imageData;
        if (item != null) {
            imageUrl = item.getImage();
        }

        liveData.setValue(imageUrl);
    }

    @Override
    public final void detach() {
        super.detach();
        // Detaching mirrors attach, so later suggestion, playlist, time and viewability events no
        // longer reach this presenter.
        this.nextUpTracker.listeners.remove(this);
        this.playlistBus.removeListener(EventType.PLAYLIST, this);
        this.playlistBus.removeListener(EventType.PLAYLIST_ITEM, this);
        this.playerBus.removeListener(TimeEventType.SEEK, this);
        this.playerBus.removeListener(TimeEventType.TIME, this);
        this.viewabilityBus.removeListener(ViewabilityEventType.VIEWABLE, this);
    }

    @Override
    public final void destroy() {
        super.destroy();
        this.playlistBus = null;
        this.playerBus = null;
        this.viewabilityBus = null;
        this.player = null;
        this.navigator = null;
        this.nextUpTracker = null;
        this.countdownListener = null;
    }

    public final void cancelCountdown() {
        this.setVisible(false);
        this.countdownStopped = true;
        // The injected flag stays enabled while the countdown is cancelled; onItemChanged disables
        // it again.
        this.countdownListener.setEnabled(true);
    }

    @NonNull
    public final LiveData<Integer> getSecondsData() {
        return this.secondsData;
    }

    @NonNull
    public final LiveData<String> getTitle() {
        return this.titleData;
    }

    @NonNull
    public final LiveData<String> getImage() {
        return this.imageData;
    }

    public final boolean isUsingSuggestions() {
        return this.usingSuggestions;
    }

    public final void playNext() {
        MediaItem2 item;
        // Suggestions are started through the player with the entry, its index and the seconds
        // left; otherwise the navigator selects the playlist index. Both paths record a click
        // first.
        if (this.usingSuggestions && this.upcoming.size() > 0) {
            item = this.upcoming.get(this.index);
            this.nextUpTracker.trackClicked("nextup", this.index, this.getCurrentWindow(), item, this.autoplay);
            this.player.selectPlaylistItem(item, this.index, this.remainingSeconds);
        } else {
            // index must be below the playlist size here, because get(index) is called before the
            // navigator.
            this.nextUpTracker.trackClicked("nextup", this.index, this.getCurrentWindow(), this.playlist.get(this.index), this.autoplay);
            this.navigator.playlistItem(this.index);
        }
        this.setVisible(false);
    }

    @Override
    public final void onPlaylistLoaded(@NonNull PlaylistLoadedEvent event) {
        // A freshly loaded playlist switches back from suggestions; index is set on the next item
        // change.
        this.usingSuggestions = false;
        this.playlist = event.getPlaylist();
    }

    @Override
    public final void onSuggestionSelected(@NonNull ItemHolder item) {
        this.updateMetadata(item.item);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        // When another component becomes visible the card hides; once it goes away, the countdown
        // is re-evaluated at the last known position.
        this.paused = visible;
        if (visible) {
            this.setVisible(false);
        } else {
            this.updateCountdown(this.position);
        }
    }

    @Override
    public final void onSuggestionsLoaded(@NonNull ItemList suggestions) {
        this.usingSuggestions = true;
        this.upcoming = suggestions.items;
        // An empty suggestion list still switches to suggestions but keeps the previous index and
        // nextItem.
        if (upcoming.size() > 0) {
            this.index = 0;
            this.nextItem = this.upcoming.get(0);
        }
    }

    @Override
    public final void onAutoplayChanged(@NonNull AutoplayEvent event) {
        this.autoplay = event.isEnabled();
    }

    @Override
    public final void onPositionChanged(@NonNull PositionEvent event) {
        this.updateCountdown(event.getPosition());
    }

    @Override
    public final void onItemChanged(@NonNull PlayerEvent event) {
        this.countdownStopped = false;
        this.countdownListener.setEnabled(false);
        this.setVisible(false);
        // Example: event index 3 in a 5-item playlist gives index 4 and nextItem playlist[4];
        // event index 4 gives index 5, which equals the size, so the playlist has no next item.
        this.index = event.getIndex() + 1;
        this.nextItem = null;

        if (this.index != this.playlist.size()) {
            this.nextItem = this.playlist.get(this.index);
        }

        MediaItem2 item;
        // When the playlist has no next item, the suggestion at the same index is used, or null if
        // index is past the end of the suggestions.
        if (this.nextItem == null && this.upcoming.size() > 0) {
            item = null;
            if (this.index < this.upcoming.size()) {
                item = this.upcoming.get(this.index);
            }

            this.nextItem = item;
        }

        this.updateMetadata(this.nextItem);
    }

    @Override
    public final void onTime(@NonNull TimeEvent event) {
        this.duration = event.getDuration();
        this.position = event.getPosition();
        this.updateCountdown(event.getPosition());
        // The whole seconds left are published on every time event; for example, duration 60.0 and
        // position 59.4 give 0, which hides the card.
        int seconds = (int) (this.duration - this.position);
        this.secondsData.setValue(seconds);
        if (seconds == 0) {
            this.setVisible(false);
        }
    }

    @Override
    public final void attach(@NonNull PlayerConfig config) {
        super.attach(config);
        this.nextUpTracker.listeners.add(this);
        // startOffset is read once per attach and used by every later countdown check.
        this.startOffset = config.getStartOffset();
        this.playlistBus.addListener(EventType.PLAYLIST, this);
        this.playlistBus.addListener(EventType.PLAYLIST_ITEM, this);
        this.playerBus.addListener(TimeEventType.SEEK, this);
        this.playerBus.addListener(TimeEventType.TIME, this);
        this.viewabilityBus.addListener(ViewabilityEventType.VIEWABLE, this);
    }
}
