/*
 * Backs the captions submenu. A track-list event is filtered down to tracks of the CAPTIONS kind,
 * which become the menu items and the current selection. The menu's visible state is true only
 * when more than one caption track exists. attach registers for caption list, caption change and
 * playlist item events, and detach removes them and clears the items. Picking an entry sends its
 * position in the current item list to the playlist controller. onReset clears items, selection
 * and visibility.
 */
package app.cast.controls;

import androidx.lifecycle.LiveData;

import app.core.sdk.player.events.dispatch.EventBus;
import app.player2.events.sources.EventDispatcher;
import app.core.sdk.player.events.dispatch.EventSource;
import sdk.core.impl.player.events.types.CaptionEventType;
import app.player2.events.types.EventType;
import player.controls.AutoHideControl;
import app.player.UiElement;
import app.player.config.PlayerConfig;
import app.player.event.PlayerEvent;
import app.player.sdk.api.events.SelectedIndexEvent;
import app.player.sdk.api.events.TrackListEvent;
import app.player.events.listeners.PlayerEventListener;
import app.player.sdk.api.events.listeners.SelectedIndexListener;
import app.player.sdk.api.events.listeners.TrackListChangeListener;
import app.player.captions.CaptionKind;
import app.player.captions.CaptionTrack;
import app.player.tracks.PlaylistController;

import java.util.ArrayList;
import java.util.List;

/**
 * Captions selection submenu.
 */
public final class CaptionsMenuPresenter extends ListMenu implements TrackListChangeListener, SelectedIndexListener, PlayerEventListener {
    // External dependencies.
    private EventSource captionEvents;
    private EventDispatcher eventBus;
    private PlaylistController playlist;

// Lifecycle

    /**
     * Creates a captions menu.
     */
    public CaptionsMenuPresenter(EventSource captionEvents, EventDispatcher eventBus, EventBus mediaTargetDriver, AutoHideControl autoHideHost, PlaylistController playlist) {
        super(
            mediaTargetDriver,
            UiElement.SETTINGS_CAPTIONS_SUBMENU,
            autoHideHost
        );
        this.captionEvents = captionEvents;
        this.eventBus = eventBus;
        this.playlist = playlist;
    }

    @Override
    public final void onTrackListChanged(TrackListEvent event) {
        // Take only captions out of the complete list of tracks.
        ArrayList<CaptionTrack> newList = new ArrayList<>();
        // Other track kinds are dropped, so every position in the list published below counts
        // caption tracks only.
        for (CaptionTrack track : event.getTracks()) {
            if (track.getKind() == CaptionKind.CAPTIONS) {
                newList.add(track);
            }
        }

        // Set the new list and whether it has more than one element.
        items.setValue(newList);
        // A single caption track gives false, which hides the submenu through visibleState; an
        // empty list does the same.
        hasMultiple.setValue(newList.size() > 1);

        int selectedIndex = event.getSelectedIndex();
        // The event's selected index is looked up in the filtered list. A negative index such as
        // -1, or index 3 against two caption tracks, clears the selection instead of throwing.
        if (newList.size() > 0 && selectedIndex >= 0 && selectedIndex < newList.size()) {
            CaptionTrack selectedTrack = newList.get(selectedIndex);
            selectedItem.setValue(selectedTrack);
        } else {
            selectedItem.setValue(null);
        }
    }

// Detach

    @Override
    public final void detach() {
        super.detach();
        // Removes exactly the three registrations made in attach, then clears items and selection
        // so observers do not keep showing a stale track list.
        eventBus.removeListener(EventType.PLAYLIST_ITEM, this);
        captionEvents.removeListener(CaptionEventType.CAPTIONS_CHANGED, this);
        captionEvents.removeListener(CaptionEventType.CAPTIONS_LIST, this);
        this.items.setValue(null);
        this.selectedItem.setValue(null);
    }

    @Override
    public final void destroy() {
        super.destroy();
        // After these references are nulled, attach would fail on captionEvents, so the menu must
        // not be re-attached after destroy.
        eventBus = null;
        captionEvents = null;
        playlist = null;
    }

// Operations forwarded to the player.

    @Override
    public final void onSelectedIndexChanged(SelectedIndexEvent event) {
        int index = event.getIndex();
        // Guards against a missing list and an out-of-range index. Unlike onTrackListChanged, an
        // invalid index here keeps the previous selection rather than clearing it.
        if (items.getValue() != null && index < ((List<?>) items.getValue()).size() && index >= 0) {
            selectedItem.setValue(((List<?>) items.getValue()).get(index));
        }
    }

    @Override
    public final void onItemSelected(Object track) {
        // Any argument that is not a CaptionTrack throws ClassCastException; null passes through
        // to selectCaption.
        selectCaption((CaptionTrack) track);
    }

    public final void selectCaption(CaptionTrack track) {
        super.onItemSelected(track);
        List<CaptionTrack> itemsSnapshot = (List<CaptionTrack>) items.getValue();
        if (track != null && itemsSnapshot != null) {
            // indexOf returns -1 for a track not in the current list, and Math.max turns that into
            // 0, so an unknown track selects the first caption. A null track or list still reaches
            // super.onItemSelected but leaves the playlist untouched.
            int index = itemsSnapshot.indexOf(track);
            this.playlist.setCaptionsIndex(Math.max(0, index));
        }
    }

// Callbacks

    @Override
    public final LiveData<Boolean> visibleState() {
        // Visibility follows hasMultiple directly, so it changes whenever a track list or reset
        // arrives.
        return hasMultiple;
    }

    @Override
    public final void onReset(PlayerEvent event) {
        // Also sets hasMultiple to false, so the submenu hides until a new track list with two or
        // more captions arrives.
        items.setValue(null);
        selectedItem.setValue(null);
        hasMultiple.setValue(false);
    }

    @Override
    public final void attach(PlayerConfig config) {
        super.attach(config);

        // Add listeners for the captions track list announcement and selection
        // change.
        captionEvents.addListener(CaptionEventType.CAPTIONS_CHANGED, this);
        captionEvents.addListener(CaptionEventType.CAPTIONS_LIST, this);

        // Listen for the playlist changes to reset the captions list.
        eventBus.addListener(EventType.PLAYLIST_ITEM, this);

        // Starts hidden until the first qualifying track list is received.
        hasMultiple.setValue(false);
        setVisible(false);
    }
}
