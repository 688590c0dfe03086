/*
 * Keeps the audio-track submenu in step with the player. Track-list and track-changed events fill
 * items and selectedItem, a user's pick becomes a list index for the AudioTrackSelector, and a new
 * playlist item clears everything. Visibility goes out through hasMultiple2, not the inherited
 * hasMultiple, and is true only when more than one track is listed. Listeners are added in attach
 * and removed in detach, which must run before destroy nulls the sources.
 */
package app.cast.controls;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import video.engine.core.player.events.sources.AudioTrackEventSource;
import app.player2.events.sources.EventDispatcher;
import video.engine.core.player.events.sources.UiEventSource;
import video.engine.core.player.events.types.AudioTrackEventType;
import app.player2.events.types.EventType;
import app.player.UiElement;
import app.player.config.PlayerConfig;
import video.player.sdk.api.events.AudioTrackChangedEvent;
import video.player.sdk.api.events.AudioTracksEvent;
import app.player.event.PlayerEvent;
import video.player.sdk.api.events.listeners.AudioTrackChangedListener;
import video.player.sdk.api.events.listeners.AudioTracksListener;
import app.player.events.listeners.PlayerEventListener;
import app.player.core.api.model.audio.AudioTrack2;
import sdk.player.scripts.AudioTrackSelector;
import player.controls.AutoHideControl;

import java.util.Iterator;
import java.util.List;

/**
 * Settings submenu listing the audio tracks of the current item.
 *
 * The menu is shown only when more than one track is available.
 */

public final class AudioTrackMenu extends ListMenu implements AudioTracksListener, AudioTrackChangedListener, PlayerEventListener {

    /**
     * Backs visibleState(). It is set false on attach and on each playlist item, and otherwise
     * recomputed from the track count.
     */
    private MutableLiveData<Boolean> hasMultiple2 = new MutableLiveData<>();
    private AudioTrackSelector selector;

    private EventDispatcher playlistEvents;
    private AudioTrackEventSource trackSource;

    public AudioTrackMenu(AudioTrackEventSource trackSource, EventDispatcher playlistEvents, UiEventSource
            eventDispatcher, AutoHideControl host, AudioTrackSelector selector) {

        super(eventDispatcher, UiElement.SETTINGS_AUDIOTRACKS_SUBMENU, host);
        this.trackSource = trackSource;
        this.playlistEvents = playlistEvents;
        this.selector = selector;
    }

    private boolean hasMultipleTracks()
    {
        // A null list, as after a playlist item, or a one-track list both give false.
        return this.items.getValue() != null && ((List) this.items.getValue()).size() > 1;
    }

    /**
     * Stops listening to audio track and playlist item events.
     */
    @Override
    public final void detach()
    {
        super.detach();

        this.trackSource.removeListener(AudioTrackEventType.AUDIO_TRACK_CHANGED, this);
        this.trackSource.removeListener(AudioTrackEventType.AUDIO_TRACKS, this);
        this.playlistEvents.removeListener(EventType.PLAYLIST_ITEM, this);
    }

    @Override
    public final void destroy()
    {
        super.destroy();
        // With these references cleared, attach, detach and selectTrack must not be called after
        // destroy.
        this.playlistEvents = null;
        this.trackSource = null;
        this.selector = null;
    }

    @Override
    public final void onItemSelected(Object track)
    {
        selectTrack((AudioTrack2) track);
    }

    /**
     * Passes the index of the chosen track in {@link #items} to the selector.
     */
    public final void selectTrack(AudioTrack2 track)
    {
        // Resumes the host's auto-hide through ListMenu before the index lookup.
        super.onItemSelected(track);

        List<AudioTrack2> audioTracks = (List<AudioTrack2>) this.items.getValue();
        // keep as Integer
        Integer selectorIndex = (audioTracks != null) && audioTracks.contains(track)
                ? audioTracks.indexOf(track)
                : null;

        // The index is null when the list is unset or does not hold the track; with items [A, B,
        // C], picking B gives index 1, which goes to the selector.
        if (selectorIndex != null)
        {
            this.selector.setAudioTrackIndex(selectorIndex.intValue());
        }
    }

    @Override
    public final void onAudioTrackChanged(AudioTrackChangedEvent event)
    {
        int selectedIndex = event.getCurrentTrack();
        List<AudioTrack2> audioTracks = (List<AudioTrack2>) this.items.getValue();
        // Rejects indices outside the list, such as 2 with two tracks, or -1, which leaves
        // selectedTrack null.
        boolean containsSelection = (audioTracks != null) && selectedIndex < audioTracks.size() && selectedIndex >= 0;
        AudioTrack2 selectedTrack = containsSelection
                ? audioTracks.get(selectedIndex)
                : null;

        // Visibility needs both a valid selection and more than one track, so an out-of-range
        // index hides the menu even when several tracks are listed.
        this.hasMultiple2.setValue(selectedTrack != null && this.hasMultipleTracks());
        if (selectedTrack != null)
        {
            this.selectedItem.setValue(selectedTrack);
        }
    }

    /**
     * Stores the new tracks in {@link #items} and selects the first track
     * for which both flags are set.
     */
    @Override
    public final void onAudioTracks(AudioTracksEvent audio)
    {
        // items is set first so that hasMultipleTracks() counts the new list.
        this.items.setValue(audio.getTracks());
        this.hasMultiple2.setValue(this.hasMultipleTracks());
        // An empty list keeps the previous selectedItem, and so does a list where no track is both
        // default and auto-select.
        if (audio.getTracks().isEmpty()) return;
        Iterator tracks = audio.getTracks().iterator();
        while (tracks.hasNext())
        {
            AudioTrack2 track = (AudioTrack2) tracks.next();
            if (track.isDefaultTrack() && track.isAutoSelect())
            {
                this.selectedItem.setValue(track);
                break;
            }
        }
    }

    @Override
    public final LiveData<Boolean> visibleState()
    {
        return this.hasMultiple2;
    }

    @Override
    public final void onPlaylistItem(PlayerEvent event)
    {
        // Drops the previous item's tracks and selection, so nothing stale is listed before the
        // new item's track events arrive.
        items.setValue(null);
        selectedItem.setValue(null);
        hasMultiple2.setValue(Boolean.FALSE);
    }

    /**
     * Starts listening to audio track and playlist item events.
     */
    @Override
    public final void attach(PlayerConfig config)
    {
        // ListMenu.attach resets items to an empty list before the listeners are added.
        super.attach(config);

        this.trackSource.addListener(AudioTrackEventType.AUDIO_TRACKS, this);
        this.trackSource.addListener(AudioTrackEventType.AUDIO_TRACK_CHANGED, this);
        this.playlistEvents.addListener(EventType.PLAYLIST_ITEM, this);

        // The menu starts hidden until track events report more than one track.
        Boolean hidden = Boolean.FALSE;
        this.hasMultiple2.setValue(hidden);
        this.setVisible(hidden);
    }

}
